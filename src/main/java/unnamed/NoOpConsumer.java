package unnamed;

/**
 * Shared stateless consumer that ignores each event. A null event still fails the not-null check.
 */
public final class NoOpConsumer extends JsonModuleBase implements Function1<ViewEvent, UnitResult> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    public NoOpConsumer() {
        super(1);
    }

    @Override
    public UnitResult invoke(ViewEvent event) {
        Checks.checkNotNullParameter(event, "it");
        return UnitResult.INSTANCE;
    }
}
