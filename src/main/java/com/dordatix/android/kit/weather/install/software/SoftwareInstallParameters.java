/*
 * Typed keys that store and read values in the workflow's BlockParameterContainer.
 * SoftwareInstallInteractorImpl.start sets the injected services, the start time and the station
 * strings under these keys before the workflow begins.
 */
package com.dordatix.android.kit.weather.install.software;

import com.dordatix.android.kit.weather.netflux.notifiers.WeatherHomesNotifier;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.installer.base.InstallParameter;
import com.dordatix.workflow.parameters.BlockParameter;

import java.util.List;

/**
 * All the parameters needed by the workflow
 */
public final class SoftwareInstallParameters {

    // region Injected

    public static final BlockParameter<DefaultNameManager> defaultNameManager = new InstallParameter<>("DefaultNameManager", (byte) 0);
    /**
     * The service keys pass a second byte argument to InstallParameter, while the data keys below
     * use the one-argument form.
     */
    public static final BlockParameter<WeatherKitTracker> weatherKitTracker = new InstallParameter<>("WeatherKitTracker", (byte) 0);

    /**
     * Holds System.currentTimeMillis taken in SoftwareInstallInteractorImpl.start.
     */
    public static final BlockParameter<Long> startTime = new InstallParameter<>("StartTime");
    public static final BlockParameter<Integer> quantityOfModulesInstalled = new InstallParameter<>("QuantityOfModulesInstalled");
    public static final BlockParameter<List<ModuleType>> installedModuleTypes = new InstallParameter<>("InstalledModuleTypes");
    /**
     * Set unchanged from the start arguments; null is passed through if the caller gives null.
     */
    public static final BlockParameter<String> stationName = new InstallParameter<>("StationName");
    public static final BlockParameter<String> stationTown = new InstallParameter<>("StationTown");
    public static final BlockParameter<WeatherHomesNotifier> weatherHomesNotifier = new InstallParameter<>("WeatherHomesNotifier", (byte) 0);

    // endregion
}
