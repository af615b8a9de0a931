/*
 * Base for byte sources that wrap another source. close, timeout and toString forward to a
 * delegate that the constructor requires to be non-null, and the rest is left to subclasses.
 * toString gives text such as Name(delegate).
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingSource implements ByteSource {

  public final ByteSource delegate;

  public ForwardingSource(ByteSource delegate) {
    Checks.checkNotNullParameter(delegate, "delegate");
    this.delegate = delegate;
  }

  @Override
  public void close() throws IOException {
    this.delegate.close();
  }

  @Override
  public IoTimeout timeout() {
    return this.delegate.timeout();
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + '(' + this.delegate + ')';
  }
}
