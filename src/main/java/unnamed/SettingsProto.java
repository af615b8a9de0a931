/*
 * Message type holding two booleans and four ints. Its default instance is registered with
 * GeneratedMessage when the class loads. dynamicMethod returns the initialization byte, schema
 * info, a new instance, a builder or the default. Its schema carries two enum verifiers for
 * validating enum fields.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessage<SettingsProto, SettingsBuilder> implements MessageFactory {
    private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
    private boolean active_;
    private int bitField0_;
    private int count_;
    private boolean enabled_;
    private int height_;
    private int offset_;
    private int width_;

    static {
        GeneratedMessage.registerDefaultInstance(SettingsProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The argument is shifted down by one. For example, 1 returns the byte 1, 3 the
        // RawMessageInfo, 4 a new message, 5 a builder and 6 the default instance. Any other value
        // returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", ProtoEnums.VERIFIER, "", "", "", ExtensionRegistry2.ENUM_VERIFIER, ""};
                SettingsProto defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new SettingsProto();
            case 4:
                return new SettingsBuilder(3);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static SettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
