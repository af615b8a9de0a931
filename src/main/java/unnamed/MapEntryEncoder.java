/*
 * Stateless encoder for Map.Entry objects, shared through the single INSTANCE; the key is added
 * before the value, each under its own descriptor.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

// Writes a map entry as its key and value fields
public final class MapEntryEncoder implements ObjectEncoder {

  public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    Map.Entry entry = (Map.Entry) obj;
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    ctx.add(EncoderDescriptors.KEY_DESCRIPTOR, entry.getKey());
    ctx.add(EncoderDescriptors.VALUE_DESCRIPTOR, entry.getValue());
  }
}
