/*
 * Reads and writes primitives at an offset inside an object, on top of an Unsafe-backed base.
 * Doubles and floats are stored as their long and int bit patterns through the base's integer
 * accessors. Byte and boolean access picks MemoryUtils' direct or non-direct routines from the
 * shared MemoryUtils.enabled flag, read on each call.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeMemoryBase {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe, 1);
    }

    @Override
    public double getDouble(Object object, long j) {
        return Double.longBitsToDouble(getLong(object, j));
    }

    @Override
    public float getFloat(Object object, long j) {
        return Float.intBitsToFloat(getInt(object, j));
    }

    @Override
    public void putBoolean(Object object, long j, boolean z) {
        byte b;
        // A boolean takes one byte, 1 for true and 0 for false, on either path.
        if (MemoryUtils.enabled) {
            if (z) {
                b = 1;
            } else {
                b = 0;
            }
            MemoryUtils.putByteDirect(object, j, b);
            return;
        }
        if (z) {
            b = 1;
        } else {
            b = 0;
        }
        MemoryUtils.putByteSafe(object, j, b);
    }

    @Override
    public void putByte(Object object, long j, byte b) {
        if (MemoryUtils.enabled) {
            MemoryUtils.putByteDirect(object, j, b);
        } else {
            MemoryUtils.putByteSafe(object, j, b);
        }
    }

    @Override
    public void putDouble(Object object, long j, double d) {
        // doubleToLongBits maps every NaN to one canonical bit pattern.
        putLong(object, j, Double.doubleToLongBits(d));
    }

    @Override
    public void putFloat(Object object, long j, float f) {
        putInt(object, j, Float.floatToIntBits(f));
    }

    @Override
    public boolean getBoolean(Object object, long j) {
        if (MemoryUtils.enabled) {
            return MemoryUtils.getBooleanDirect(object, j);
        }
        return MemoryUtils.getBooleanSafe(object, j);
    }
}
