/*
 * Singleton one-argument function that checks the event is non-null, then discards it and returns
 * Unit; the arity 1 is passed to Lambda.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpConsumer extends Lambda<Unit> implements Function1<ViewEvent, Unit> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    public NoOpConsumer() {
        super(1);
    }

    @Override
    public Unit invoke(ViewEvent event) {
        Intrinsics.checkNotNullParameter(event, "it");
        return Unit.INSTANCE;
    }
}
