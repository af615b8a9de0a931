/*
 * Supplies intSettingValue from the current NumericFlags object, narrowed to an int by the cast
 * and then boxed.
 */
package unnamed;

public final class IntSettingProvider implements SettingSupplier
{
    public static final IntSettingProvider INSTANCE = new IntSettingProvider();

    @Override
    public final Object get()
    {
        SettingKey<Long> key = SettingKeys.longKey;
        return (int) NumericFlags.instance.get().intSettingValue();
    }
}
