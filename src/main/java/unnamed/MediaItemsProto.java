/*
 * Message type with two boolean flags and a repeated list of MediaItemEntry. Its default instance
 * is registered with GeneratedMessage when the class loads. dynamicMethod chooses between the
 * initialization byte, schema info, a new instance, a builder and the default.
 */
package unnamed;

public final class MediaItemsProto extends GeneratedMessage<MediaItemsProto, MediaItemsBuilder> implements MessageFactory {
    private static final MediaItemsProto DEFAULT_INSTANCE = new MediaItemsProto();
    private int bitField0_;
    private boolean flagA_;
    private boolean flagB_;
    private ProtoList<MediaItemEntry> items_ = (ProtoList<MediaItemEntry>) (ProtoList) ProtoArrayList.EMPTY;

    static {
        GeneratedMessage.registerDefaultInstance(MediaItemsProto.class, DEFAULT_INSTANCE);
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
                Object[] objects = {"", "", MediaItemEntry.class, "", ""};
                MediaItemsProto defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new MediaItemsProto();
            case 4:
                return new MediaItemsBuilder(3);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static MediaItemsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
