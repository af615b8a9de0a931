/*
 * Function that takes no arguments and returns a value of type R.
 */
package unnamed;

public interface Function0<R> extends Function2<R> {
    R invoke();
}
