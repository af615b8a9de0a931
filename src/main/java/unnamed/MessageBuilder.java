/*
 * Builder contract that adds copy and merge from a CodedInput2 source.
 */
package unnamed;

public interface MessageBuilder extends MessageLite2 {
    public abstract MessageBuilder copy();

    public abstract MessageBuilder mergeFrom(CodedInput2 codedInput);
}
