/*
 * Returns the Class object for libcore.io.Memory, which it references directly.
 */
package unnamed;

import libcore.io.Memory;

public final class MemoryClassHolder
{
  public static final int NONE;

  static
  {
    NONE = 0;
    Class<Memory> memoryClass = Memory.class;
  }

  public static Class<?> getMemoryClass()
  {
    return Memory.class;
  }
}
