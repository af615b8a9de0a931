/*
 * Function2 that also reports how many parameters it takes.
 */
package unnamed;

public interface FunctionWithArity<R> extends Function2<R> {
    int getArity();
}
