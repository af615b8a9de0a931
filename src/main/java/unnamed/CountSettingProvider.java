/*
 * Supplies the count setting value from the flags object that CountFlags.instance currently holds,
 * boxed as an Object.
 */
package unnamed;

public final class CountSettingProvider implements SettingSupplier
{
    public static final CountSettingProvider INSTANCE = new CountSettingProvider();

    @Override
    public final Object get()
    {
        SettingKey<Long> key = SettingKeys.longKey;
        return CountFlags.instance.get().countSettingValue();
    }
}
