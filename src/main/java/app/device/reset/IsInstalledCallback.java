/*
 * Turns the reply of an is-device-installed request into one InstallCheckPresenter state. A
 * missing body, a missing installed flag or a failed request all go to onRequestFailed. Otherwise
 * the installed flag chooses the branch. Home access and home emptiness, or the reset-next-install
 * flag, then pick one of five states.
 */
package app.device.reset;

import com.dordatix.api.error.RequestError;
import device.DeviceInstalledInfo;
import com.dordatix.device.DeviceClient;
import com.dordatix.logger.Logger;

public final class IsInstalledCallback implements DeviceClient.DeviceResponse {
    public final InstallCheckPresenter owner;

    public IsInstalledCallback(InstallCheckPresenter installCheckPresenter) {
        this.owner = installCheckPresenter;
    }

    @Override
    public final void onSuccess(Object result) {
        DeviceInstalledInfo deviceInstalledInfo = (DeviceInstalledInfo) result;
        InstallCheckPresenter installCheckPresenter = this.owner;
        // Both a null body and a null installed flag end here, so the branches below only run with
        // a non-null installed flag.
        if (deviceInstalledInfo == null || deviceInstalledInfo.getInstalled() == null) {
            Logger.warn("isDeviceInstalled response null body");
            installCheckPresenter.onRequestFailed();
            return;
        }
        if (deviceInstalledInfo.getInstalled() == null) {
            Logger.warn("installed flag not present in IsDeviceInstalled response");
            installCheckPresenter.onRequestFailed();
        } else if (deviceInstalledInfo.getInstalled().booleanValue()) {
            // A null hasAccessToHome counts as no access; for example installed=true,
            // hasAccessToHome=null and homeEmpty=true gives NO_ACCESS_HOME_EMPTY.
            if (deviceInstalledInfo.getHasAccessToHome() == null || !deviceInstalledInfo.getHasAccessToHome().booleanValue()) {
                Boolean homeEmpty = deviceInstalledInfo.getHomeEmpty();
                // A null homeEmpty is treated the same as a non-empty home.
                if (homeEmpty == null || !homeEmpty.booleanValue()) {
                    installCheckPresenter.setState(InstallCheckPresenter.InstallState.NO_ACCESS_HOME_NOT_EMPTY);
                } else {
                    installCheckPresenter.setState(InstallCheckPresenter.InstallState.NO_ACCESS_HOME_EMPTY);
                }
            } else {
                installCheckPresenter.setState(InstallCheckPresenter.InstallState.USER_HAS_ACCESS);
            }
        } else if (deviceInstalledInfo.getResetNextInstall() == null || !deviceInstalledInfo.getResetNextInstall().booleanValue()) {
            installCheckPresenter.setState(InstallCheckPresenter.InstallState.NOT_INSTALLED_NO_RESET);
        } else {
            installCheckPresenter.setState(InstallCheckPresenter.InstallState.NOT_INSTALLED_NEXT_RESET);
        }
    }

    @Override
    public final boolean onFailure(RequestError apiError) {
        Logger.warn("isDeviceInstalled request failed");
        this.owner.onRequestFailed();
        // Every request failure is reported as handled.
        return true;
    }
}
