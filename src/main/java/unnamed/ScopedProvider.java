/*
 * Provides instances tied to one scope. getOrCreate compares the request's ModuleScope id with the
 * definition's scopeId and rejects a mismatch before any creation, then runs creation while
 * holding this provider's monitor. release returns at once for a null scope.
 */
package unnamed;

/* Provides instances that belong to a single scope. */
public final class ScopedProvider<T> extends ProviderBase<T>
{
    @Override
    public T provide(final InstanceRequest request) {
        NullChecks.checkNotNullParameter(request, "context");
        final String name = ((ModuleScope) request.scope).name;
        throw null;
    }
    
    @Override
    public T getOrCreate(final InstanceRequest request) {
        // For example, a request whose scope id differs from definition.scopeId fails with a
        // message naming the scope and the definition, and no lock is taken.
        if (!NullChecks.areEqual(((ModuleScope) request.scope).id, this.definition.scopeId)) {
            final String message = StringBuilderFactory.create("Wrong Scope: trying to open instance for ").append(((ModuleScope) request.scope).name).append(" in ")
                    .append(this.definition).toString();
            throw new IllegalStateException(message.toString());
        }
        final class CreateInstance extends LambdaBase implements NoArgFunction {
            @Override
            public Object invoke() {
                throw null;
            }

            public CreateInstance(final InstanceRequest context) {
                super(0);
            }
        }
        final CreateInstance createInstance = new CreateInstance(request);
        // Creation is synchronized on this provider so that concurrent requests for the same
        // provider do not create in parallel.
        synchronized (this) {
            createInstance.invoke();
            throw null;
        }
    }
    
    @Override
    public void release(final ModuleScope scope) {
        if (scope == null) {
            return;
        }
        if (this.definition.callbacks.onClose == null) {
            throw null;
        }
        throw null;
    }
    
    @Override
    public void clear() {
        throw null;
    }
    
    protected ScopedProvider() {
        super(null);
    }
}
