package app.firmware;

import app.install3.SetupKeys;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow.BooleanSwitchBlock;
import app.workflow2.Context2;
import app.workflow2.WorkflowController;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.impl.FirmwareInfo;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.logger.Logger;

import request.keys.ServiceKeys;

/**
 * Whether the station needs a new firmware (the app.workflow twin of the kit's
 * IsFirmwareUpdateNeeded): the device client the install flow holds is asked for the firmware of
 * the station's versions (read by ChallengeStep); true when the cloud names a firmware, whose URL
 * is stored under deviceFirmwareUrlKey for FirmwareUpdater, false otherwise. A failed request
 * records request error 31 and raises InstallerRequestException.
 */
public final class FirmwareUpdateSwitch extends BooleanSwitchBlock {

    public FirmwareUpdateSwitch() {
        addOutput(ServiceKeys.deviceClientApiKey);
        addOutput(SetupKeys.obvezaDeviceFirmwareVersion);
        addOutput(SetupKeys.obvezaDeviceHardwareVersion);
        addInput(ServiceKeys.deviceFirmwareUrlKey);
    }

    @Override
    public void startWith(Context2 context) {
        DeviceClient client = (DeviceClient) requireParameter(ServiceKeys.deviceClientApiKey);
        Object firmwareVersion = requireParameter(SetupKeys.obvezaDeviceFirmwareVersion);
        Object hardwareVersion = requireParameter(SetupKeys.obvezaDeviceHardwareVersion);
        client.getFirmwareInfo(String.valueOf(firmwareVersion), String.valueOf(hardwareVersion), new DeviceClient.DeviceResponse<FirmwareInfo>() {
            @Override
            public void onSuccess(FirmwareInfo info) {
                if (info == null || info.getFirmwareUrl() == null) {
                    Logger.info("No update required");
                    evaluate(false);
                    return;
                }
                setParameter(ServiceKeys.deviceFirmwareUrlKey, info.getFirmwareUrl());
                evaluate(true);
            }

            @Override
            public boolean onFailure(RequestError error) {
                Logger.error("Request getFirmwareInfo error");
                setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new net.quavotia.RequestError(31, "Could not get firmware info"));
                ((WorkflowController) FirmwareUpdateSwitch.this.context).handleException(new InstallerRequestException());
                return true;
            }
        });
    }
}
