/*
 * Handle that decides from a Throwable whether a condition holds.
 */
package unnamed;

public interface ErrorPredicate extends Handle {
    boolean test(Throwable throwable);
}
