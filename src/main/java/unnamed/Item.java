package unnamed;

/** A list item a Presenter gets clicks of. */
public interface Item {
}
