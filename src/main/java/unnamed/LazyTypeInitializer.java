/*
 * Zero-argument initializer that looks up the built-in class matching the owner's qualified name
 * in the module's built-ins and returns its default type.
 */
package unnamed;

public final class LazyTypeInitializer extends LambdaBase implements Func0 {

    public final ResolverContext moduleContext;
    public final LazyBuiltInType owner;

    @Override public Object invoke() {

        final SimpleTypeModel ret = moduleContext.components.module.getBuiltIns().getBuiltInClassByFqName(owner.fqName).getDefaultType();
        return ret;
    }

    public LazyTypeInitializer(ResolverContext moduleContext, LazyBuiltInType owner) {
        super(0);
        this.moduleContext = moduleContext;
        this.owner = owner;
    }
}
