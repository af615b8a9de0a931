/*
 * Turns the nanoseconds elapsed since a start timestamp into fractional milliseconds.
 */
package unnamed;

import android.os.SystemClock;

public final class TimeUtil
{
  public static final int NONE = 0;
  // Factor converting nanoseconds to milliseconds.
  public static final double ZERO = 1.0D / Math.pow(10.0D, 6.0D);

  public static final double elapsedMillisSince(long startNanos)
  {
    // The start must come from elapsedRealtimeNanos; for example, 2,500,000 ns gives 2.5.
    return ZERO * (SystemClock.elapsedRealtimeNanos() - startNanos);
  }
}
