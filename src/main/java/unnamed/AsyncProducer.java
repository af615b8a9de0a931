/*
 * Abstract producer that takes a value and a continuation and returns an Object.
 */
package unnamed;

public abstract class AsyncProducer<T> {
    public abstract Object produce(T t, v20<? super UnitResult> continuation);
}
