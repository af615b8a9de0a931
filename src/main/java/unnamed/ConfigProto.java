/*
 * Message type with a boolean, a title and two repeated fields. Its shared default instance is
 * registered with GeneratedMessage in the static initializer. dynamicMethod dispatches on an
 * integer and returns the initialization byte, the schema info, a fresh instance, a builder or the
 * default.
 */
package unnamed;

public final class ConfigProto extends GeneratedMessage<ConfigProto, ConfigBuilder> implements MessageFactory {
    private static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();
    private int bitField0_;
    private boolean enabled_;
    private String title_ = "";
    private ProtoList<ConfigEntry> entries_ = (ProtoList<ConfigEntry>) (ProtoList) ProtoArrayList.EMPTY;
    /**
     * Starts out as the same shared empty list that entries_ holds.
     */
    private ProtoList<ProtoTextMessage> targets_ = (ProtoList<ProtoTextMessage>) (ProtoList) entries_;

    static {
        GeneratedMessage.registerDefaultInstance(ConfigProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The argument is shifted down by one. For example, 1 returns the byte 1, 3 the
        // RawMessageInfo, 4 a new message, 5 a builder and 6 the default instance. Any other
        // value, including 2, returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", ConfigEntry.class, "", ProtoTextMessage.class, ""};
                ConfigProto defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ConfigProto();
            case 4:
                return new ConfigBuilder(3);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
