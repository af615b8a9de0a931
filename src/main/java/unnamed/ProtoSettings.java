/*
 * Protobuf-style message for a set of settings fields. Each static setter writes one field and
 * sets that field's presence bit in bitField0. A single default instance is created and registered
 * in the static initializer; it serves as the source of new builders and the answer to
 * default-instance requests. dynamicMethod answers the runtime's requests by op code.
 */
package unnamed;

import java.util.Objects;

public final class ProtoSettings extends GeneratedMessage<ProtoSettings, PartialSource> implements MessageFactory {
    private static final ProtoSettings DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 vendorInfo, 2 enabled, 4 timestamp, 64 bitrate, 128 maxBitrate, 1024 flags.
     */
    private int bitField0;
    private ProtoTextMessage vendorInfo;
    private boolean enabled;
    private long timestamp;
    private int channels;
    private int sampleRate;
    private int codec;
    private int bitrate;
    private int maxBitrate;
    private ProtoMetadata metadata;
    private int extra;
    private int flags;

    static {
        ProtoSettings basicSettings = new ProtoSettings();
        DEFAULT_INSTANCE = basicSettings;
        register(ProtoSettings.class, basicSettings);
    }

    public static PartialSource newBuilder() {
        return (PartialSource) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static PartialSource newBuilder(ProtoSettings protoSettings) {
        // A builder from the default instance, merged with the given message's values.
        MessageBuilder builder = DEFAULT_INSTANCE.newBuilderForType();
        builder.mergeFrom(protoSettings);
        return (PartialSource) builder;
    }

    public static void setVendorInfo(ProtoSettings basicSettings, ProtoTextMessage proto) {
        // Null is rejected before the presence bit is set, so the bit never marks a missing value.
        Objects.requireNonNull(proto);
        basicSettings.vendorInfo = proto;
        basicSettings.bitField0 |= 1;
    }

    @Override
    public final Object dynamicMethod(int opCode, Object obj, Object value) {
        // Op 1 returns byte 1, 3 the schema info built on the default instance, 4 a new empty
        // message, 5 a new builder and 6 the default instance; any other code returns null.
        switch (opCode) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] objs = new Object[]{"", "", "", "", "", "", ProtoFields.DEFAULT_FIELD, "", ViewFinder.FIELD_ATTRS, "", "", "", "", ViewBindingAdapters.FIELD_NAMES, ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objs);
            case 4:
                return new ProtoSettings();
            case 5:
                return new PartialSource(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoSettings getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static void setEnabled(ProtoSettings basicSettings, boolean enabled) {
        basicSettings.bitField0 |= 2;
        basicSettings.enabled = enabled;
    }

    public static void setTimestamp(ProtoSettings basicSettings, long timestamp) {
        basicSettings.bitField0 |= 4;
        basicSettings.timestamp = timestamp;
    }

    public static void setBitrate(ProtoSettings basicSettings, int bitrate) {
        basicSettings.bitField0 |= 64;
        basicSettings.bitrate = bitrate;
    }

    public static void setMaxBitrate(ProtoSettings basicSettings, int maxBitrate) {
        basicSettings.bitField0 |= 128;
        basicSettings.maxBitrate = maxBitrate;
    }

    public static void setFlags(ProtoSettings basicSettings, int flags) {
        basicSettings.bitField0 |= 1024;
        basicSettings.flags = flags;
    }
}
