/*
 * Message type with a single shared default instance, registered with its base class when the
 * class loads; the e dispatcher answers requests by index.
 */
package unnamed;

public final class ProtoMessage extends u05<ProtoMessage, cs4> implements v35 {

   private static final p15<Integer, Object> LIST_CONVERTER = new oi2();

   private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

   private int zzf;

   private int zzg;

   private int zzh;

   private int zzj;

   private n15 zzi = w05.x;

   static {
      // Registration runs at class load, so the base knows the default instance before any lookup.
      u05.c(ProtoMessage.class, DEFAULT_INSTANCE);
   }

   // Generated-message operations, selected by method index
   @Override
   public final Object e(int method, Object arg0, Object arg1) {
      // The index is shifted by one: 1 gives byte 1, 3 an e45 over the object table, 4 a new empty
      // message, 5 a new cs4 and 6 the shared default; any other index gives null.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2:
            Object[] objects = new Object[]{"", "", bo.k0, "", y8.P, "", c82.R, "", oi2.u0};
            return new e45(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoMessage();
         case 4:
            return new cs4(4);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static ProtoMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

}
