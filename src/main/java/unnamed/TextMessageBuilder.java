/*
 * Builder for ProtoTextMessage. Both constructors start from the shared default instance, whatever
 * registry is passed.
 */
package unnamed;

public final class TextMessageBuilder extends GeneratedBuilder<ProtoTextMessage, TextMessageBuilder> {
    public TextMessageBuilder() {
        super(ProtoTextMessage.getDefaultInstance());
    }

    public TextMessageBuilder(ExtensionRegistry2 registry) {
        super(ProtoTextMessage.getDefaultInstance());
    }
}
