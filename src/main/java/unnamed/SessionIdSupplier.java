/*
 * Singleton supplier that, on each call, returns the value currently read from the shared flag
 * store's source.
 */
package unnamed;

public final class SessionIdSupplier implements ValueSupplier {

	public static final SessionIdSupplier instance = new SessionIdSupplier();

	@Override
	public final Object get() {

		ConfigFlag<Long> flag = ConfigFlags.sessionIdFlag;
		return FlagStore.instance.source.get().value();
	}
}
