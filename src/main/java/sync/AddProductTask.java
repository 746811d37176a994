/*
 * Workflow block that records one more installed module. It counts the install and appends the
 * module type for stationType to the installed-types list. It writes both back as parameters and
 * reports the completed step with the elapsed seconds.
 */
package sync;

import app.analytics.installer.InstallationEvents;
import app.install.software.InstallKeys;
import app.sync.ModuleType;
import app.workflow.Block;

import named.NamedFlag;

import java.util.List;

import setup2.SetupStep;

public final class AddProductTask extends Block {
    /** Declares a key this task reads (BlockFactory declares them where it builds the task). */
    public final void requireKey(app.store.Key2 key) {
        addOutput(key);
    }

    /** Declares a key this task writes back (the module count and the installed types). */
    public final void addKey(app.store.Key2 key) {
        addInput(key);
    }

    /**
     * Read by start to pick the module type: 0 outdoor, 1 indoor, 2 Renmeren, 3 rain gauge, any
     * other value Unknown; left unset it is 0, so outdoor.
     */
    public int stationType;
    public long durationSeconds;
    public int attemptCount;
    public InstallationEvents productRepository;
    public List<ModuleType> stationTypes;

    @Override
    public final void start() {
        NamedFlag namedFlag = InstallKeys.installedModuleTypesKey;
        this.stationTypes = (List) requireParameter(namedFlag);
        this.productRepository = (InstallationEvents) requireParameter(InstallKeys.weatherKitTrackerKey);
        // Counts whole seconds since the stored start time; integer division truncates, so 1,999
        // ms gives 1.
        this.durationSeconds = (System.currentTimeMillis() - ((Long) requireParameter(InstallKeys.startTimeKey)).longValue()) / 1000;
        NamedFlag namedFlag2 = InstallKeys.quantityOfModulesInstalledKey;
        // The stored count is incremented and written back (for example, 2 becomes 3), and the new
        // value is also the attempt count sent to tracking.
        int intValue = ((Integer) requireParameter(namedFlag2)).intValue() + 1;
        this.attemptCount = intValue;
        setParameter(namedFlag2, Integer.valueOf(intValue));
        List<ModuleType> list = this.stationTypes;
        int i = this.stationType;
        ModuleType moduleType = ModuleType.Unknown;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        moduleType = ModuleType.WeatherStationRainGauge;
                    }
                } else {
                    moduleType = ModuleType.WeatherStationRenmeren;
                }
            } else {
                moduleType = ModuleType.WeatherStationIndoor;
            }
        } else {
            moduleType = ModuleType.WeatherStationOutdoor;
        }
        // The list from the parameter must accept add; it is changed in place and then stored
        // again.
        list.add(moduleType);
        setParameter(namedFlag, this.stationTypes);
        InstallationEvents installationEvents = this.productRepository;
        List<ModuleType> list2 = this.stationTypes;
        // Copied to an array in list order for the tracking call.
        ModuleType[] moduleTypes = list2.toArray(new ModuleType[list2.size()]);
        // Null check on the tracker before the static tracking call
        installationEvents.getClass();
        InstallationEvents.trackCompleted(SetupStep.AddProduct, moduleTypes, this.attemptCount, this.durationSeconds);
        done();
    }
}
