package unnamed;

/* Lambda that ignores its receiver and returns null. */
public final class NullResultFunction extends LambdaBase implements SingleArgFunction {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    @Override
    public Object invoke(Object o) {
        // The receiver must be non-null even though it is otherwise ignored.
        NullChecks.checkNotNullParameter((BuilderScope) o, "$this$null");
        return null;
    }

    public NullResultFunction() {
        super(1);
    }
}
