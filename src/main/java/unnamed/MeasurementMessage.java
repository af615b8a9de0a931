/*
 * Lite message type whose shared default instance is created and registered with the base class
 * when the class loads. dynamicMethod answers requests by methodId - 1: 0 gives the byte 1, 2
 * gives schema info built on the default instance, 3 a new empty message, 4 a new builder, 5 the
 * default instance, and anything else null. For example, methodId 4 yields a new message.
 */
package unnamed;

public final class MeasurementMessage extends LiteMessageBase<MeasurementMessage, MeasurementMessageBuilder>
    implements LiteMessageView {
  private static final MeasurementMessage DEFAULT_INSTANCE;
  private int zze;
  private int zzf;
  private double zzg;
  private double zzh;
  private double zzi;
  private double zzj;

  static {
    MeasurementMessage measurementMessage = new MeasurementMessage();
    DEFAULT_INSTANCE = measurementMessage;
    LiteMessageBase.registerDefaultInstance(MeasurementMessage.class, measurementMessage);
  }

  @Override
  public final Object dynamicMethod(int methodId, Object argument, Object extra) {
    int index = methodId - 1;
    if (index == 0) {
      return (byte) 1;
    }
    if (index == 2) {
      Object[] objects = {"", "", "", "", "", ""};
      MeasurementMessage defaultInstance = DEFAULT_INSTANCE;
      return new RawSchemaInfo(defaultInstance, "", objects);
    } else if (index == 3) {
      return new MeasurementMessage();
    } else {
      if (index == 4) {
        return new MeasurementMessageBuilder(0);
      }
      if (index != 5) {
        return null;
      }
      return DEFAULT_INSTANCE;
    }
  }

  public static MeasurementMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
