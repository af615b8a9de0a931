/*
 * Stateless binary operator, shared through INSTANCE, that combines two values into one. andThen
 * delegates to the default BiFunction composition from the j$ library.
 */
package unnamed;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

public final class ReturnFirstOperator implements BinaryOperator {
    public static final ReturnFirstOperator INSTANCE = new ReturnFirstOperator();

    @Override
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    // Keeps the first of the two values and drops the second.
    @Override
    public final Object apply(Object obj, Object obj2) {
        // Both casts run before the return. An argument of any other type throws
        // ClassCastException, even the second argument, which is then discarded.
        androidx.mediarouter.media.d first = (androidx.mediarouter.media.d) obj;
        androidx.mediarouter.media.d second = (androidx.mediarouter.media.d) obj2;
        boolean flag = androidx.mediarouter.media.c.z;
        return first;
    }
}
