/*
 * Returns a byte array of the requested size, from the allocator's e method when one is set,
 * otherwise a fresh zero-filled array.
 */
package unnamed;

public final class ByteArrayAllocator implements rw0.a {

   public final ll pool;

   public final la allocator;

   public ByteArrayAllocator(ll pool, la allocator) {
      this.pool = pool;
      this.allocator = allocator;
   }

   @Override
   public byte[] a(int size) {
      la allocator = this.allocator;
      return allocator == null ? new byte[size] : (byte[]) allocator.e(size, byte[].class);
   }
}
