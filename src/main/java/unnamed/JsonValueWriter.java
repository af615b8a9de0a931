/*
 * Writes string or boolean JSON values, returning the writer for chaining.
 */
package unnamed;

import java.io.IOException;

public interface JsonValueWriter
{
  JsonValueWriter stringValue(String value) throws IOException;

  JsonValueWriter value(boolean value) throws IOException;
}
