/*
 * Passes its arguments straight to the base chain constructor and keeps the Provider as owner.
 */
package unnamed;

public final class ChainedCall extends BaseInterceptorChain {

   public final Provider owner;

   public ChainedCall(Provider owner, Object first, Object[] entries, boolean flag, int count) {
      super(first, entries, flag, count);
      this.owner = owner;
   }
}
