/*
 * Function0 that resolves a scope for a service. invoke looks up the service's scope id in its
 * container's registry. If no scope is found, it creates one through the container, qualified by
 * the service's concrete class.
 */
package unnamed;

import android.app.Service;

import java.util.Objects;

public final class ServiceViewModelLazy extends JsonModuleBase implements Function0 {
    public final Service service;

    public ServiceViewModelLazy(Service service) {
        super(0);
        this.service = service;
    }

    // Returns the service's existing scope, creating it when none is registered yet.
    @Override
    public Object invoke() {
        Service service = this.service;
        Checks.checkNotNullParameter(service, "<this>");
        ScopeContainer container = ResourceColors.getScopeContainer(service);
        String scopeId = ResourceColors.getScopeId(service);
        // Throws if the service has no scope container.
        Objects.requireNonNull(container);
        Checks.checkNotNullParameter(scopeId, "scopeId");
        ScopeRegistry registry = container.registry;
        Objects.requireNonNull(registry);
        ModuleScope s = registry.scopes.get(scopeId);
        if (s == null) {
            Service owner = this.service;
            Checks.checkNotNullParameter(owner, "<this>");
            // The container and id are fetched again for the same service. The new scope's
            // qualifier comes from the service's runtime class, not a declared type.
            s = ResourceColors.getScopeContainer(owner).createScope(ResourceColors.getScopeId(owner), new TypeQualifier(ClassRefs.forClass(owner.getClass())), null);
        }
        return s;
    }
}
