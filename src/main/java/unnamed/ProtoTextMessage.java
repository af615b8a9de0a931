/*
 * Message type with name and description strings and a bitField that records which fields were
 * set. A single DEFAULT_INSTANCE, created when the class loads, supplies builders and is returned
 * by e for the default-instance request.
 */
package unnamed;

import java.util.Objects;

public final class ProtoTextMessage extends u05<ProtoTextMessage, ProtoTextMessageBuilder> implements MessageFactory {
    private static final ProtoTextMessage DEFAULT_INSTANCE;
    private int bitField;
    private String name = "";
    private String description = "";

    static {
        // DEFAULT_INSTANCE is assigned before the instance is handed to u05.c, so it is already
        // set when other code reads it.
        ProtoTextMessage ProtoTextMessage = new ProtoTextMessage();
        DEFAULT_INSTANCE = ProtoTextMessage;
        u05.c(ProtoTextMessage.class, ProtoTextMessage);
    }

    public static ProtoTextMessageBuilder newBuilder() {
        // Asks the default instance for its builder through f and casts the result.
        return (ProtoTextMessageBuilder) DEFAULT_INSTANCE.f();
    }

    public static void setName(ProtoTextMessage message, String name) {
        // A null name throws NullPointerException before either the flag or the field changes.
        Objects.requireNonNull(name);
        // Bit 1 of bitField records that name was set explicitly.
        message.bitField |= 1;
        message.name = name;
    }

    public static ProtoTextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object e(int i, Object obj, Object obj2) {
        // Shifts by one, so i = 1 returns the byte 1, i = 4 a new message, i = 5 a new builder and
        // i = 6 the default instance. Values outside 1 to 6 return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new e45(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoTextMessage();
            case 4:
                return new ProtoTextMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
