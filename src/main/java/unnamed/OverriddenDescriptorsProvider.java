/*
 * Neighbour function for a graph walk that returns the descriptors a node overrides. When
 * useOriginal is set, the node's original is used instead of the node itself. A null node, or a
 * null original, yields an empty list.
 */
package unnamed;

import java.util.Collection;

public final class OverriddenDescriptorsProvider<N> implements GraphWalker.OverrideProvider {
    public final boolean useOriginal;

    public OverriddenDescriptorsProvider(boolean useOriginal) {
        this.useOriginal = useOriginal;
    }

    @Override
    public Iterable getOverriddenDescriptors(Object n) {
        DescriptorNode target = (DescriptorNode) n;
        if (this.useOriginal) {
            target = target == null ? null : target.getOriginal();
        }
        if (target == null) {
            return EmptyCollections.EMPTY_LIST;
        }
        Collection overrides = target.getOverrides();
        // Rejects a null overrides collection before handing it to the walk.
        NullChecks.checkExpressionValue(overrides, "descriptor?.overriddenDescriptors ?: emptyList()");
        return overrides;
    }
}
