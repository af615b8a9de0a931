/*
 * Paired callbacks, each receiving an item together with its position.
 */
package unnamed;

public interface ItemActionListener {
   void bindItem(Object item, int position);

   void unbindItem(Object item, int position);
}
