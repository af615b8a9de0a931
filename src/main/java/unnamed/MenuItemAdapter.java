/*
 * Class implementing androidx.appcompat.view.menu.i, adding no fields or methods.
 */
package unnamed;

public class MenuItemAdapter implements androidx.appcompat.view.menu.i {
}
