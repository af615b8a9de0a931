/*
 * A single shared one-argument Kotlin lambda whose result is always null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Lambda that ignores its receiver and returns null. */
public final class NullResultFunction extends Lambda implements Function1 {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    @Override
    public Object invoke(Object o) {
        // The cast makes a non-BuilderScope argument throw ClassCastException, and a null argument
        // fails the not-null check.
        Intrinsics.checkNotNullParameter((BuilderScope) o, "$this$null");
        return null;
    }

    public NullResultFunction() {
        // 1 is the lambda's arity.
        super(1);
    }
}
