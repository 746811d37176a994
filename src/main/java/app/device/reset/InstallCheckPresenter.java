package app.device.reset;

import app.product.errors.ProductInstallErrorPresenter;
import app.reset.ResetStepException;
import app.threading.MainThreadExecutorHolder;
import app.workflow2.Context2;
import app.workflow2.WorkflowController;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.impl.DeviceInstalledResponse;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.logger.Logger;

import request.keys.ServiceKeys;
import steps.StepBuilder;

/**
 * Asks the cloud whether the station is already installed and whether the user can reach its
 * home (InstallFlows' DeviceResetSwitch; the app.workflow twin of the kit's GetInstallStatus),
 * through the device client the install flow holds (deviceClientApiKey). The answer gives the
 * state the flow goes on with, read as IsInstalledCallback reads it: installed with access ->
 * USER_HAS_ACCESS; installed without access -> NO_ACCESS_HOME_EMPTY or NO_ACCESS_HOME_NOT_EMPTY (a
 * missing flag counts as not empty); not installed -> NOT_INSTALLED_NEXT_RESET when a reset is
 * due, else NOT_INSTALLED_NO_RESET. A failed call or an answer without the installed flag records
 * reset error 0 and raises InstallerRequestException. The install page (InstallCheckView) shows
 * meanwhile and is told when the check is done.
 */
public final class InstallCheckPresenter extends StepBuilder {

    public enum InstallState {
        USER_HAS_ACCESS,
        NOT_INSTALLED_NO_RESET,
        NOT_INSTALLED_NEXT_RESET,
        NO_ACCESS_HOME_EMPTY,
        NO_ACCESS_HOME_NOT_EMPTY
    }

    public InstallCheckPresenter() {
        addOutput(ServiceKeys.deviceClientApiKey);
    }

    @Override
    public Class<?> getViewClass() {
        return InstallCheckView.class;
    }

    @Override
    public InstallState[] getCases() {
        return InstallState.values();
    }

    /** The state of the cloud's answer; null when the answer has no installed flag. */
    public static InstallState stateOf(DeviceInstalledResponse response) {
        if (response == null || response.getInstalled() == null) {
            return null;
        }
        if (response.getInstalled()) {
            if (Boolean.TRUE.equals(response.getHasAccessToHome())) {
                return InstallState.USER_HAS_ACCESS;
            }
            return Boolean.TRUE.equals(response.getHomeEmpty()) ? InstallState.NO_ACCESS_HOME_EMPTY : InstallState.NO_ACCESS_HOME_NOT_EMPTY;
        }
        return Boolean.TRUE.equals(response.getResetNextInstall()) ? InstallState.NOT_INSTALLED_NEXT_RESET : InstallState.NOT_INSTALLED_NO_RESET;
    }

    @Override
    public void startWith(Context2 context) {
        DeviceClient client = (DeviceClient) requireParameter(ServiceKeys.deviceClientApiKey);
        client.isDeviceInstalled(new DeviceClient.DeviceResponse<DeviceInstalledResponse>() {
            @Override
            public void onSuccess(DeviceInstalledResponse response) {
                InstallState state = stateOf(response);
                if (state == null) {
                    Logger.warn("isDeviceInstalled response null body");
                    onRequestFailed();
                } else {
                    setState(state);
                }
            }

            @Override
            public boolean onFailure(RequestError error) {
                Logger.warn("isDeviceInstalled request failed");
                onRequestFailed();
                return true;
            }
        });
    }

    /** The cloud's answer: the page is told, and the flow goes on with the state's branch. */
    public void setState(InstallState state) {
        final InstallCheckView page = (InstallCheckView) this.view;
        if (page != null) {
            MainThreadExecutorHolder.mainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    page.onInstallCheckDone();
                }
            });
        }
        evaluate(state);
    }

    public void onRequestFailed() {
        setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new ResetStepException(0));
        ((WorkflowController) this.context).handleException(new InstallerRequestException());
    }
}
