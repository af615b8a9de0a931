/*
 * Callback contract that receives a single Result, and is also a CallbackBase.
 */
package unnamed;

public interface ResultListener extends CallbackBase {
    void onResult(Result result);
}
