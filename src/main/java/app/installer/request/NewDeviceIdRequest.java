/*
 * Queries the weather API for a new device id during installation and branches the workflow on the
 * answer. startWith reads the stored request, API token and firmware version, wraps them with a
 * callback in a TokenRefreshTask and hands it to the request's environment; the callback is the
 * only way back into this block.
 */
package app.installer.request;

import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.google.common.base.Charsets;

import app.install.software.InstallKeys;
import app.product.errors.ProductInstallErrorPresenter;
import app.weather.install.DeviceParamsRequest;
import app.weather.install.TokenRefreshTask;
import app.workflow.BooleanSwitchBlock;
import app.workflow2.Context2;
import app.workflow2.WorkflowController;
import api.error.ApiError;
import app.install3.SetupKeys;
import com.dordatix.installer.request.android.interruption.RequestInstallError;
import request.keys.ServiceKeys;

import com.dordatix.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewDeviceIdRequest extends BooleanSwitchBlock {


  public NewDeviceIdRequest() {
    addOutput(InstallKeys.weatherLegacyApiKey);
    addOutput(ServiceKeys.deviceApiTokenKey);
    addOutput(SetupKeys.obvezaDeviceFirmwareVersion);

    addInput(SetupKeys.newDeviceMacAddress);

  }

  @Override
  public void startWith(Context2 context) {

    final DeviceParamsRequest weatherLegacyRequest = (DeviceParamsRequest) requireParameter(InstallKeys.weatherLegacyApiKey);

    final String deviceApiToken = (String) requireParameter(ServiceKeys.deviceApiTokenKey);
    // The firmware version is stored as a number and sent as its decimal text, so 142 becomes
    // "142".
    String deviceApiFirmwareVersion = Long.toString(requireParameter(SetupKeys.obvezaDeviceFirmwareVersion));


    final DeviceParamsRequest.Callback apiCallback = new DeviceParamsRequest.Callback() {

      @Override
      public void onSuccess(byte[] response) {
        String responseStr = new String(response, Charsets.UTF_8);

        //extract new_device_id from response
        String duplicateMacId = null;
        try {
          // A reply that is not JSON, or whose body lacks new_device_id, throws JSONException,
          // which is only logged; that and a missing body both leave the id null.
          JSONObject body = new JSONObject(responseStr).optJSONObject("body");
          if (body != null) {
            duplicateMacId = body.getString("new_device_id");
          }
        } catch (JSONException e) {
          Logger.log(e.getMessage());
        }

        // Only a found id overwrites the new-device MAC parameter before branching true; every
        // other success branches false and leaves it untouched.
        if (duplicateMacId != null) {
          setParameter(SetupKeys.newDeviceMacAddress, duplicateMacId);
          evaluate(true);
        } else {
          evaluate(false);
        }
      }

      @Override
      public void onError(ApiError error) {
        // Errors never call evaluate: they store install error 32 with the API code in its message
        // and pass an exception to the context, which must be a WorkflowController.
        setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY,
            new RequestInstallError(32,
                "weatherLegacyApi IsDuplicatedMacFound error code " + error.code));

        final InstallerRequestException graphicalUserException = new InstallerRequestException();
        ((WorkflowController) context).handleException(graphicalUserException);

      }
    };

    TokenRefreshTask request = new TokenRefreshTask(weatherLegacyRequest,
        deviceApiToken,
        deviceApiFirmwareVersion,
        apiCallback);
    weatherLegacyRequest.environment.onErrorHandler(request);
  }
}
