/*
 * Supplier that creates a new SystemClock2 on every get, with one shared provider made when Holder
 * is first used.
 */
package unnamed;

public final class ClockProvider implements SupplierContract {

    public static final class Holder {
        public static final ClockProvider INSTANCE = new ClockProvider();
    }

    @Override
    public Object get() {
        return new SystemClock2();
    }
}
