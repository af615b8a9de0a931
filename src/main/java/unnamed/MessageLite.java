/*
 * Contract for a serializable message that writes itself to an output, reports its size and
 * produces builders that merge input.
 */
package unnamed;

import java.io.IOException;

public interface MessageLite extends rw1 {

   void writeTo(ix output) throws IOException;

   int getSerializedSize();

   Builder newBuilderForType();

   Builder toBuilder();

   interface Builder extends Cloneable, rw1 {

      MessageLite build();

      Builder mergeFrom(hx input, bn0 registry) throws IOException;
   }
}
