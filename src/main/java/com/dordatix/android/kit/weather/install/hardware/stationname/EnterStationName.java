/*
 * Workflow block that renames a station through the legacy weather API. execute reads the API and
 * the device MAC address from the block parameters and hands itself to the view. submitName then
 * sends the update and finishes the block on success or on any error except a prohibited-string
 * error. That error instead asks the view to show a name error and leaves the block open for
 * another try.
 */
package com.dordatix.android.kit.weather.install.hardware.stationname;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.install.hardware.islegacyapi.IsLegacyApi;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.parameters.SharedParameters;

public class EnterStationName extends InteractorBlock<EnterStationNameContract.View>
    implements EnterStationNameContract.Interactor {

  private WeatherLegacyApi legacyApi;
  /**
   * Holds the deviceMacAddress parameter despite its name. It is passed as the first argument of
   * updateDeviceParams, and the this. prefix is needed there because submitName's parameter
   * shadows it.
   */
  private String stationName;

  public EnterStationName() {
    addProvidedParameter(IsLegacyApi.weatherLegacyApi);
    addProvidedParameter(SharedParameters.deviceMacAddress);
  }

  @Override public final Class<EnterStationNameContract.View> getViewClass() {
    return EnterStationNameContract.View.class;
  }

  @Override
  public final void execute() {
    super.execute();

    legacyApi = getRequiredParameter(IsLegacyApi.weatherLegacyApi);
    stationName =  getRequiredParameter(SharedParameters.deviceMacAddress);
    view.setInteractor(this);
  }

  @Override
  public final void submitName(final String stationName, final String mainNewName) {
    legacyApi.updateDeviceParams(this.stationName, stationName, mainNewName, null, new WeatherLegacyApi.LegacyListener() {
      @Override
      public final void onResponse(final byte[] response) {
        finish();
      }

      @Override public final void onError(final RequestError requestError) {
        if (requestError.errorCode() == ErrorCode.ProhibittedString) {
          view.showNameError();
        } else {
          finish();
        }
      }
    });
  }
}
