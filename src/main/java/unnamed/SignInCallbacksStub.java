/*
 * Abstract base that passes a fixed interface descriptor string to ApiStub.
 */
package unnamed;

public abstract class SignInCallbacksStub extends ApiStub implements SignInCallbacks {
  public SignInCallbacksStub() {
    super("com.google.android.gms.signin.internal.ISignInCallbacks");
  }
}
