package unnamed;

/** An event a Presenter gets. */
public interface Event {
}
