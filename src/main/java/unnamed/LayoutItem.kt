/*
 * Lets a list item name the layout resource it is drawn with.
 */
package unnamed

/** A list item drawn with its own layout. */
interface LayoutItem {
    fun getLayoutId(): Int
}
