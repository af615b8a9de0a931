package unnamed;

public final class ChainedCall extends BaseInterceptorChain {

   public final Provider owner;

   public ChainedCall(Provider owner, am1 first, zn0[] entries, boolean flag, int count) {
      super(first, entries, flag, count);
      this.owner = owner;
   }
}
