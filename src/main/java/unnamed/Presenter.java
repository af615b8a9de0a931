/*
 * Callback interface, plus a mutable holder that lets the presenter be set later.
 */
package unnamed;

/** Gets a list's item clicks and events. */
public interface Presenter {
    void onEvent(Event event);

    void onItemClicked(Item item);

    final class Holder {
        public Presenter presenter;
    }
}
