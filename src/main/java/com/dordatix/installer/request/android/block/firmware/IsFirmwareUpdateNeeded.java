/*
 * Asks the device client for firmware info matching the device's current firmware and hardware
 * versions and turns the answer into a branch decision. The check runs in initialize, and the
 * result goes through evaluate. It is false when no info comes back or the info has no URL, and
 * true when a URL is present, in which case the URL is stored for DownloadFirmware. A failed
 * request stores error 31 and raises an InstallerRequestException instead of evaluating.
 */
package com.dordatix.installer.request.android.block.firmware;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.impl.FirmwareInfo;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.RequestInstallError;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

public class IsFirmwareUpdateNeeded extends BaseIfBlock {

   public enum Error {
      COULD_NOT_GET_FIRMWARE_INFO;
   }

   public IsFirmwareUpdateNeeded() {
      addProvidedParameter(RequestParameters.deviceClientApi);
      addProvidedParameter(SharedParameters.obvezaDeviceFirmwareVersion);
      addProvidedParameter(SharedParameters.obvezaDeviceHardwareVersion);
      addRequiredParameter(RequestParameters.firmwareUrl);
   }

   @Override
   public final void initialize(BlockContext blockContext) {
      short obvezaDeviceFirmwareVersion = getRequiredParameter(SharedParameters.obvezaDeviceFirmwareVersion);
      short obvezaDeviceHardwareVersion = getRequiredParameter(SharedParameters.obvezaDeviceHardwareVersion);
      // Both versions are shorts sent as decimal strings, e.g. 12 becomes "12".
      getRequiredParameter(RequestParameters.deviceClientApi).getFirmwareInfo(String.valueOf(obvezaDeviceFirmwareVersion), String.valueOf(obvezaDeviceHardwareVersion), new DeviceClient.DeviceResponse<FirmwareInfo>() {
         @Override public final void onSuccess(FirmwareInfo firmwareInfo) {
            if (firmwareInfo == null) {
               Logger.info("No update required");
               evaluate(false);
            } else {
               String firmwareUrl = firmwareInfo.getFirmwareUrl();
               // firmwareUrl is written only when present, so on the false branch any earlier
               // value of the parameter stays as it was.
               if (firmwareUrl != null) {
                  setParameter(RequestParameters.firmwareUrl, firmwareUrl);
               }
               new StringBuilder().append("DordatixDeviceFirmware need to update : ").append(firmwareInfo.getFirmwareUrl() != null);
               evaluate(firmwareUrl != null);
            }
         }

         @Override public final boolean onFailure(RequestError requestError) {
            Logger.error("Request getFirmwareInfo error");
            setParameter(ShowProductInstallError.errorParameter, new RequestInstallError(31, "Could not get firmware info"));
            context.handleException(new InstallerRequestException());
            return true;
         }
      });
   }
}
