/*
 * A leaf node whose topLevel flag is computed once at construction. The flag is true when its
 * parent node, or any node further up the chain of ParentLink handles, reports isTopLevel;
 * otherwise it is false.
 */
package unnamed;

public class TopLevelNode extends Node {
    public final boolean topLevel;

    public TopLevelNode(final CallbackBase c) {
        super(true);
        boolean result = true;
        initParent(c);
        ErrorPredicate pred = getParentHandle();
        NodeHolder parent;
        // Without a ParentLink parent handle, no chain is walked and topLevel is false.
        if (pred instanceof ParentLink) {
            parent = (ParentLink) pred;
        } else {
            parent = null;
        }
        if (parent != null) {
            Node node = parent.getNode();
            // walk up the parent chain until a top-level node is found
            while (true) {
                if (node.isTopLevel()) {
                    topLevel = result;
                    return;
                }
                ErrorPredicate nextPred = node.getParentHandle();
                NodeHolder nextParent;
                if (nextPred instanceof ParentLink) {
                    nextParent = (ParentLink) nextPred;
                } else {
                    nextParent = null;
                }
                // The chain ends at the first handle that is not a ParentLink; reaching it means
                // no top-level ancestor was found.
                if (nextParent == null) {
                    break;
                }
                node = nextParent.getNode();
            }
        }
        result = false;
        topLevel = result;
    }

    @Override
    public boolean isTopLevel() {
        return topLevel;
    }

    @Override
    public boolean isLeaf() {
        return true;
    }
}
