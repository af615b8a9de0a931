/*
 * Node that exposes a name and a method taking two child lists.
 */
package unnamed;

import java.util.List;

public interface TreeNode {
  String getName();
  void compareChildren(List<TreeNode> renderedChildren, List<TreeNode> renderItemChildren);
}
