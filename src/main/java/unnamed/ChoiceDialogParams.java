/*
 * Mutable settings for a choice dialog: icon, title, items, checked index and message.
 */
package unnamed;

public class ChoiceDialogParams {
    public int iconRes, titleRes, checkedItem;
    public CharSequence[] items;
    public String message;
}
