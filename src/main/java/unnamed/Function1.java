/*
 * One-argument function interface returning R, and also a dv0 of R.
 */
package unnamed;

public interface Function1<P1, R> extends dv0<R> {
    R invoke(P1 arg1);
}
