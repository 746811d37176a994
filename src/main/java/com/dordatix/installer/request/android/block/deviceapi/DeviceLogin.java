/*
 * Logs the device in through the device client using its MAC address and secret. On success it
 * stores the returned API token, which AssociateDevice later reads, and finishes. On failure it
 * logs the request error, records an install error under the product-install error parameter and
 * passes a ProductInstallException to the context without finishing.
 */
package com.dordatix.installer.request.android.block.deviceapi;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.RequestInstallError;
import com.dordatix.installer.request.android.interruption.exception.ProductInstallException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;

public class DeviceLogin extends Block {

   public enum Error {
      DEVICE_LOGIN_FAILURE;
   }

   public DeviceLogin() {
      // The three parameters registered as provided are the inputs read in execute; the token
      // registered below as required is the output written in onSuccess.
      addProvidedParameter(RequestParameters.deviceClientApi);
      addProvidedParameter(SharedParameters.deviceMacAddress);
      addProvidedParameter(SharedParameters.obvezaDeviceSecret);
      addRequiredParameter(RequestParameters.deviceApiToken);
   }

   @Override
   public final void execute() {
      getRequiredParameter(RequestParameters.deviceClientApi).login(getRequiredParameter(SharedParameters.deviceMacAddress), getRequiredParameter(SharedParameters.obvezaDeviceSecret), new DeviceClient.DeviceResponse<String>() {
         @Override public final void onSuccess(String apiToken) {
            setParameter(RequestParameters.deviceApiToken, apiToken);
            finish();
         }

         @Override public final boolean onFailure(RequestError requestError) {
            Logger.error("Could not login the device : " + requestError.message());
            Error error = Error.DEVICE_LOGIN_FAILURE;
            // error is always DEVICE_LOGIN_FAILURE at this point, so the stored error is code 22
            // with the login message.
            switch (error) {
               case DEVICE_LOGIN_FAILURE:
                  setParameter(ShowProductInstallError.errorParameter, new RequestInstallError(22, "DeviceLogin could not login the device"));
                  break;
               default:
                  setParameter(ShowProductInstallError.errorParameter, new RequestInstallError(21, "DeviceLogin error"));
                  break;
            }
            context.handleException(new ProductInstallException());
            return true;
         }
      });
   }
}
