package unnamed;

public final class AppModuleDefinition extends pi1 implements ou0 {

   public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

   public AppModuleDefinition() {
      super(1);
   }

   public final el3 define(cy1 module) {
      b81.e(module, "$this$module");
      mx2 firstFactory = mx2.u;
      m53 scopeQualifier = ht2.f;
      fi0 emptyTypes = fi0.u;
      tk firstDefinition = new tk(scopeQualifier, tl2.a(vx2.class), null, firstFactory, 1, emptyTypes);
      q03 firstInstance = d23.f(firstDefinition, module, sm.D0(firstDefinition.b_3, null, scopeQualifier), false);
      if (module.a) {
         module.b.add(firstInstance);
      }
      nx2 secondFactory = nx2.u;
      tk secondDefinition = new tk(scopeQualifier, tl2.a(x31.class), null, secondFactory, 1, emptyTypes);
      q03 secondInstance = d23.f(secondDefinition, module, sm.D0(secondDefinition.b_3, null, scopeQualifier), false);
      if (module.a) {
         module.b.add(secondInstance);
      }
      ox2 thirdFactory = ox2.u;
      tk definition = new tk(scopeQualifier, tl2.a(c22.class), null, thirdFactory, 2, emptyTypes);
      module.a(sm.D0(definition.b_3, null, scopeQualifier), new jn0(definition), false);
      px2 fourthFactory = px2.u;
      definition = new tk(scopeQualifier, tl2.a(zx2.class), null, fourthFactory, 2, emptyTypes);
      module.a(sm.D0(definition.b_3, null, scopeQualifier), new jn0(definition), false);
      return el3.a;
   }

   @Override
   public Object invoke(Object module) {
      return this.define((cy1) module);
   }
}
