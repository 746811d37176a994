/*
 * Condition block that decides whether the station still needs a name. initialize extracts the
 * device id from the device API token, fetches all stations through the legacy API and looks for
 * the device whose _id matches. evaluate(true) means no name was found, and evaluate(false) means
 * the matching device already has a station_name. A JSON parsing failure or an API error stores a
 * RequestInstallError with code 21 and hands an InstallerRequestException to the block context
 * instead of evaluating.
 */
package com.dordatix.android.kit.weather.install.hardware.stationname;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.install.hardware.islegacyapi.IsLegacyApi;
import com.dordatix.api.error.RequestError;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.request.android.interruption.RequestInstallError;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.google.common.base.Charsets;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationNameNeeded extends BaseIfBlock {

  public StationNameNeeded() {
    addProvidedParameter(IsLegacyApi.weatherLegacyApi);
    addProvidedParameter(RequestParameters.deviceApiToken);
  }

  @Override public final void initialize(final BlockContext bc) {
      final String deviceApiToken = getRequiredParameter(RequestParameters.deviceApiToken);
      final WeatherLegacyApi legacyApi = getRequiredParameter(IsLegacyApi.weatherLegacyApi);
      final String deviceId = WeatherLegacyApi.extractDeviceId(deviceApiToken);

    legacyApi.getStationsData(new WeatherLegacyApi.LegacyListener() {
      @Override
      public void onResponse(final byte[] data) {
        try {
            String stationName = null;
          // With a null device id the search is skipped and stationName stays null, so the block
          // evaluates to true.
          if (null != deviceId) {
              String response = new String(data, Charsets.UTF_8);
              JSONObject root = new JSONObject(response);
              JSONObject body = root.getJSONObject("body");
              JSONArray devicesJSON = body.getJSONArray("devices");
              // Stops at the first device whose _id matches, so any later duplicates are ignored.
              for (int i = 0; i < devicesJSON.length(); i++) {
                if (devicesJSON.getJSONObject(i) != null
                        && deviceId.equals(devicesJSON.getJSONObject(i).getString("_id"))) {
                  // The null fallback leaves a matching device without a station_name key as null,
                  // so that device also counts as needing a name.
                  stationName = devicesJSON.getJSONObject(i).optString("station_name", null);
                  break;
                }
              }
          }
          if (null != stationName) {
            evaluate(false);
          } else {
            evaluate(true);
          }
        } catch (JSONException e) {
            Logger.error(e.getMessage());
            setParameter(ShowProductInstallError.errorParameter, new RequestInstallError(21, "weatherLegacyApi StationNameNeeded: Api failed."));
            bc.handleException(new InstallerRequestException());
        }
      }

      @Override
      public final void onError(com.dordatix.api.error.RequestError requestError) {
          // The error code is only appended to the message, and the result is the same code 21
          // path as a parsing failure.
          setParameter(ShowProductInstallError.errorParameter, new RequestInstallError(21, "weatherLegacyApi StationNameNeeded error code " + requestError.errorCode()));
          bc.handleException(new InstallerRequestException());
      }
    });
  }
}
