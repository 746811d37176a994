/*
 * Links the station naming view with its interactor: the view submits names and back events, and
 * the interactor can ask it to show a name error.
 */
package com.dordatix.android.kit.weather.install.hardware.stationname;

import com.dordatix.installer.base.ui.BlockView;

public class EnterStationNameContract {
  public interface Interactor {
    void submitName(String stationName, String mainName);
    void onBack();
  }

  public interface View extends BlockView {
    void setInteractor(EnterStationNameContract.Interactor interactor);
    void showNameError();
  }
}
