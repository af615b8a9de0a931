/*
 * Abstract callback implementing two interfaces; subclasses supply onError to receive a Throwable.
 */
package unnamed;

public abstract class ThrowableCallback implements FailureListener, SingleArgFunction {
    public abstract void onError(Throwable throwable);
}
