package removal;

import api.error.ApiError;
import app.api.callback.ResultCallback;
import app.install.software.InstallKeys;
import app.install3.SetupKeys;
import app.location.ModuleInfo;
import app.product.errors.ProductInstallErrorPresenter;
import app.weather.install.DeviceParamsRequest;
import app.workflow.Block;
import app.workflow2.WorkflowController;
import request.keys.ServiceKeys;

import com.dordatix.installer.request.android.interruption.RequestInstallError;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.logger.Logger;

/**
 * The last step of a module removal (BlockFactory.createBlock, after the station forgot the module
 * over Obveza): removes the module from the station in the account, as the kit's DissociateModule
 * does at the same place, with the station's device token (ServiceKeys.deviceApiTokenKey); the
 * module the one chosen in the module list (SetupKeys.moduleIdToRemove). A failed request is
 * request error 32 and an InstallerRequestException (the removal's watch shows the failure page).
 */
public final class ModuleRemoveCheck extends Block {

    public ModuleRemoveCheck() {
        addOutput(InstallKeys.weatherLegacyApiKey);
        addOutput(ServiceKeys.deviceApiTokenKey);
        addOutput(SetupKeys.moduleIdToRemove);
    }

    @Override
    public void start() {
        DeviceParamsRequest api = (DeviceParamsRequest) requireParameter(InstallKeys.weatherLegacyApiKey);
        String deviceApiToken = (String) requireParameter(ServiceKeys.deviceApiTokenKey);
        ModuleInfo module = (ModuleInfo) requireParameter(SetupKeys.moduleIdToRemove);
        api.dissociateModule(deviceApiToken, module.id, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The answer carries nothing to read: any answer is success.
                done();
            }

            @Override
            public boolean onError(ApiError apiError, boolean connectionError) {
                Logger.error("dissociateModule error " + apiError);
                setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new RequestInstallError(32, "weatherLegacyApi dissociateModule error code " + apiError));
                ((WorkflowController) context).handleException(new InstallerRequestException());
                return true;
            }
        });
    }
}
