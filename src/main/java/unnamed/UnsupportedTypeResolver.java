/*
 * Schema source that reports every class as unsupported; asking it for schema info throws
 * IllegalStateException.
 */
package unnamed;

public final class UnsupportedTypeResolver implements SchemaInfoSource {
  @Override
  public final boolean isSupported(Class<?> type) {
    return false;
  }

  @Override
  public final SchemaInfo schemaInfoFor(Class<?> type) {
    throw new IllegalStateException("This should never be called.");
  }
}
