/*
 * Contract pairing a timestamp with a readable, replaceable SourceValue.
 */
package unnamed;

public interface TimedSource {
    long getTimestamp();

    SourceValue getSource();

    void setSource(SourceValue source);
}
