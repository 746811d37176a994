/*
 * Collects the named keys under which install-time values are stored, such as start time,
 * installed module count and types, and tracker and notifier settings.
 */
package app.install.software;

import named.NamedFlag;
import app.store.NamedKey;

public final class InstallKeys {
    /**
     * Some flags are built with a second argument of false, while startTimeKey and the two module
     * keys use the one-argument form.
     */
    public static final NamedFlag defaultNameKey = new NamedFlag<>("DefaultNameManager", false);
    public static final NamedFlag weatherKitTrackerKey = new NamedFlag<>("WeatherKitTracker", false);
    public static final NamedFlag startTimeKey = new NamedFlag<>("StartTime");
    public static final NamedFlag quantityOfModulesInstalledKey = new NamedFlag<>("QuantityOfModulesInstalled");
    public static final NamedFlag installedModuleTypesKey = new NamedFlag<>("InstalledModuleTypes");
    public static final NamedFlag weatherHomesNotifierKey = new NamedFlag<>("WeatherHomesNotifier", false);
    public static final NamedFlag weatherStationsNotifierKey = new NamedFlag<>("WeatherStationsNotifier", false);

    /**
     * Unlike every other member here, this is a NamedKey rather than a NamedFlag.
     */
    public static final NamedKey weatherLegacyApiKey = new NamedKey<>("WeatherLegacyApi", false);
}
