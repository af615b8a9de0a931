package unnamed;

public final class AppModule {

   public static final cy1 appModule = y8.b0(false, AppModuleDefinition.INSTANCE, 1);
}
