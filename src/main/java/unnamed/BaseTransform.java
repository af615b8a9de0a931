package unnamed;

/**
 * Abstract base for {@link Transform} implementations.
 */
public abstract class BaseTransform implements Transform {
}
