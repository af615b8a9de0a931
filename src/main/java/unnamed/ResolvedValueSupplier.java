/*
 * Defers a lookup: each invoke asks the owner's component resolver for this key in the owner's
 * scope and returns the result passed through ListOps.toList.
 */
package unnamed;

public final class ResolvedValueSupplier extends LambdaBase implements Func0 {

    public final ValueResolverHost owner;

    public final ResolveKey key;

    @Override
    public Object invoke() {
        ValueResolverHost owner = this.owner;
        return ListOps.toList(owner.component.graph.resolver.resolve(owner.scope, this.key));
    }

    public ResolvedValueSupplier(ValueResolverHost owner, ResolveKey key) {
        super(0);
        this.owner = owner;
        this.key = key;
    }
}
