/*
 * Write strategy that emits the given string as a JSON member name.
 */
package unnamed;

import java.io.IOException;

public final class StringEncoder implements WriteStrategy {
    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public final void write(Object obj, Object obj2) throws IOException {
        TypeRegistry.Companion trustStore = TypeRegistry.COMPANION;
        ((JsonValueWriter) obj2).name((String) obj);
    }
}
