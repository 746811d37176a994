/*
 * Installation step that loads the module identifier and API client from bound keys and hands them
 * to the naming view. activate reads both after the base activation, then gives the view this step
 * as its presenter and the step number as its illustration type.
 */
package app.installer.name;

import app.install.software.InstallKeys;
import app.install3.SetupKeys;
import activation.ActivationStep;
import app.weather.install.DeviceParamsRequest;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

public final class ModuleNameStep extends ActivationStep<ModuleNameStepView> implements ModuleNamePresenter {
    public DeviceParamsRequest client;
    public String moduleName;
    public final int step;

    /**
     * Both keys are bound here so that activate can read them with getValue.
     */
    public ModuleNameStep(int step) {
        this.step = step;
        bindKey(InstallKeys.weatherLegacyApiKey);
        bindKey(SetupKeys.deviceMacAddress);
    }

    @Override
    public Class<ModuleNameStepView> getViewClass() {
        return ModuleNameStepView.class;
    }

    @Override
    public void activate() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.activate();
        // The value stored under the device MAC address key is what submitName sends as the module
        // to rename.
        this.moduleName = (String) getValue(SetupKeys.deviceMacAddress);
        this.client = (DeviceParamsRequest) getValue(InstallKeys.weatherLegacyApiKey);
        this.view.setPresenter(this);
        this.view.setIllustrationType(this.step);
    }
}
