package unnamed;

/* Time source backed by the system wall clock. */
public class SystemClock2 implements TimeSource {
    @Override
    public long now() {
        // Wall-clock milliseconds, which jump when the system time is changed.
        return System.currentTimeMillis();
    }
}
