/*
 * Finds a sun.misc.Unsafe instance by reading Unsafe's declared fields reflectively and returning
 * the first value that is an Unsafe. run() delegates to this search so it can serve as a
 * PrivilegedExceptionAction.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeLocator implements PrivilegedExceptionAction {
	public static final Unsafe getUnsafe() throws Exception {
		for (Field field : Unsafe.class.getDeclaredFields()) {
			field.setAccessible(true);
			// Reads each field with a null receiver, which is valid for static fields.
			Object value = field.get(null);
			if (Unsafe.class.isInstance(value)) {
				return (Unsafe) Unsafe.class.cast(value);
			}
		}
		// Returns null when no field holds an Unsafe instance.
		return null;
	}

	@Override
	public final Object run() throws Exception {
		return getUnsafe();
	}
}
