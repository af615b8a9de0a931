package unnamed;

/** The size spec of an article table: the base spec's sizes. */
public final class ViewSizeSpec extends ViewSizeBase {
}
