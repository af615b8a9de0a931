/*
 * Zero-argument function whose invoke always returns the same fixed label text; INSTANCE offers
 * one shared object.
 */
package unnamed;

public final class ClearParameterStack extends JsonModuleBase implements Function0 {

    public static final ClearParameterStack INSTANCE = new ClearParameterStack();

    public ClearParameterStack() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "| clear parameter stack";
    }
}
