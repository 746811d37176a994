/*
 * Activation step that, on start, sends a device parameter change for the device's MAC address,
 * with a default module name read from string resources. The step finishes on either outcome.
 */
package setup;

import activation.ActivationStep;

import android.content.Context;

import api.error.ApiError;

import app.api.callback.ResultCallback;
import app.install.software.InstallKeys;
import app.install3.SetupKeys;
import app.keys.FeatureKeys;
import app.melrelix.ZonesHolder;
import app.weather.install.DeviceParamsRequest;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.dordatix.R;

import java.lang.reflect.InvocationTargetException;

public final class ModuleNameStep extends ActivationStep<ModuleNameView> {
    @Override
    public final Class<ModuleNameView> getViewClass() {
        return ModuleNameView.class;
    }

    @Override
    public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        // The MAC address, the application context and the request object all come from the step's
        // inputs; the third argument is passed as null.
        super.start();
        ((DeviceParamsRequest) requireParameter(InstallKeys.weatherLegacyApiKey)).modifyDeviceParam((String) requireParameter(SetupKeys.deviceMacAddress), ((Context) requireParameter(FeatureKeys.applicationContext)).getString(R.string.KW__MODULE_DEFAULT_NAME_MAIN), null, new ResultCallback() {
            @Override
            public final boolean onError(ApiError apiError, boolean handled) {
                // An API error does not stop setup: the step is marked done and onError returns
                // true.
                ModuleNameStep.this.done();
                return true;
            }

            @Override
            public final void onSuccess(Object obj) {
                ZonesHolder zonesHolder = (ZonesHolder) obj;
                // Success ends the step the same way as an error.
                ModuleNameStep.this.done();
            }
        });
    }

    /**
     * Declares the three parameters that start reads through requireParameter.
     */
    public ModuleNameStep() {
        addInput(FeatureKeys.applicationContext);
        addInput(InstallKeys.weatherLegacyApiKey);
        addInput(SetupKeys.deviceMacAddress);
    }
}
