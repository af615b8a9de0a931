/*
 * Supplies floatSettingValue from the current NumericFlags object, narrowed to an int by the cast
 * and then boxed.
 */
package unnamed;

public final class FloatSettingProvider implements SettingSupplier
{
    public static final FloatSettingProvider INSTANCE = new FloatSettingProvider();

    @Override
    public final Object get()
    {
        SettingKey<Long> key = SettingKeys.longKey;
        return (int) NumericFlags.instance.get().floatSettingValue();
    }
}
