/*
 * Abstract base for self-typed message classes paired with a builder type, holding a per-instance
 * unknown-field set on top of MessageBase.
 */
package unnamed;

public abstract class GeneratedMessageBase<MessageType extends GeneratedMessageBase<MessageType, BuilderType>, BuilderType> extends MessageBase<MessageType, BuilderType> implements MessageContract {
    public UnknownFields unknownFieldSet;

    public GeneratedMessageBase() {
        int size = UnknownFields.defaultSize;
        // Always fails with a NullPointerException.
        throw null;
    }
}
