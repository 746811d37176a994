/*
 * Final block of the add-product flow. It counts the module just installed and appends that
 * module's type to the list of installed module types, then writes both back to the workflow
 * parameters. It then reports the installation as completed with the elapsed time and finishes.
 * The scanned product type given at construction decides which ModuleType is recorded.
 */
package com.dordatix.android.kit.weather.install.addproduct.finished;

import com.dordatix.android.kit.weather.install.WeatherInstallerType;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallParameters;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.workflow.Block;

import java.util.List;

public class AddProductFinished extends Block {

    /**
     * Count of installed modules including this one, read from quantityOfModulesInstalled and
     * written back to it.
     */
    private int attemptCount;

    private long elapsedSeconds;

    private int productType;

    private WeatherKitTracker tracker;

    private List<ModuleType> moduleTypes;

    /**
     * Create an AddProductFinished Block :
     * Input Parameters :
     *      {@link SoftwareInstallParameters#weatherKitTracker}
     *      {@link SoftwareInstallParameters#startTime}
     *      {@link SoftwareInstallParameters#installedModuleTypes}
     *      {@link SoftwareInstallParameters#quantityOfModulesInstalled}
     * Output parameters
     *      {@link SoftwareInstallParameters#installedModuleTypes}
     *      {@link SoftwareInstallParameters#quantityOfModulesInstalled}
     * @param scannedProductType : type of the product
     */
    public AddProductFinished(int scannedProductType) {
        this.productType = scannedProductType;

        addProvidedParameter(SoftwareInstallParameters.weatherKitTracker);
        addProvidedParameter(SoftwareInstallParameters.startTime);
        addProvidedParameter(SoftwareInstallParameters.installedModuleTypes);
        addProvidedParameter(SoftwareInstallParameters.quantityOfModulesInstalled);

        addRequiredParameter(SoftwareInstallParameters.installedModuleTypes);
        addRequiredParameter(SoftwareInstallParameters.quantityOfModulesInstalled);
    }

    @Override
    public final void execute() {
        moduleTypes = getRequiredParameter(SoftwareInstallParameters.installedModuleTypes);
        tracker = getRequiredParameter(SoftwareInstallParameters.weatherKitTracker);
        long startTime = getRequiredParameter(SoftwareInstallParameters.startTime);
        // Whole seconds since startTime, truncated by integer division: a start 125,900 ms ago
        // gives 125.
        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000L;
        attemptCount = getRequiredParameter(SoftwareInstallParameters.quantityOfModulesInstalled);
        // Incremented before it is stored, so a workflow that had 2 modules installed records 3.
        attemptCount ++;

        setParameter(SoftwareInstallParameters.quantityOfModulesInstalled, attemptCount);

        ModuleType moduleType;
        // Uses the same numbering as the error screen's illustration index. Any value outside 0 to
        // 3 is recorded as Unknown rather than rejected.
        switch (productType) {
            case 0 :
                moduleType = ModuleType.WeatherStationOutdoor;
                break;
            case 1 :
                moduleType = ModuleType.WeatherStationIndoor;
                break;
            case 2 :
                moduleType = ModuleType.WeatherStationRenmeren;
                break;
            case 3 :
                moduleType = ModuleType.WeatherStationRainGauge;
                break;
            default:
                moduleType = ModuleType.Unknown;
        }
        // The list from the parameters is modified in place and then set again, so the report
        // covers every type installed so far, including this one.
        moduleTypes.add(moduleType);
        setParameter(SoftwareInstallParameters.installedModuleTypes, moduleTypes);

        // The array is sized to the list, so toArray fills and returns that same array.
        WeatherKitTracker.trackInstallationCompleted(WeatherInstallerType.AddProduct, moduleTypes.toArray(new ModuleType[moduleTypes.size()]), attemptCount, elapsedSeconds);
        finish();
    }
}
