/*
 * On any event, asks the controller to reload station data, then finds the station whose id equals
 * the stationMac held in InstallationStorage. If that station's name is null or empty, the install
 * pager jumps to the station-name page; otherwise module association starts with the existing
 * name. A failed reload hides the pager's progress and shows an alert with the pager's failure
 * message, which requires the pager to be a ViewBTInstallPagerBase.
 */
package com.dordatix.dordatix.main.install.logic;

import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase;
import com.google.common.collect.ImmutableList;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.interfaces.GenericListener;
import com.dordatix.libraries.base_gui.helpers.Alert;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage;
import com.dordatix.library.utils.log.log.log;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;
import com.dordatix.dordatix.nslibrary.generic.install.ViewBTInstallPagerBase;
import com.dordatix.utils.tools.CollectionUtils;

public class StationNameListener implements GenericListener<Object> {
  /**
   * Controller whose refreshStations supplies the fresh station list; it is set once in the
   * constructor.
   */
  final WSInstObvezaCtrl controller;
  /**
   * Activity that owns the pager for navigation and alerts; it is also passed on to
   * associateModule.
   */
  final InstallActivityBase activity;

  public StationNameListener(WSInstObvezaCtrl aController, InstallActivityBase anActivity) {
    controller = aController;
    activity = anActivity;
  }

  /**
   * The event payload is ignored; every event triggers a full station reload through the
   * controller.
   */
  @Override
  public void onEvent(Object aO) {
    controller.refreshStations(new WSInstObvezaCtrl.RefreshListener() {
      @Override
      public void onStationsRefreshed(final ImmutableList<WeatherStation> aWeatherStations) {
        // The MAC is read inside the callback, so it reflects the storage contents when the reload
        // finishes, not when the event arrived.
        final String installDevMac = InstallationStorage.getInstance().devices.stationMac;
        final WeatherStation stationWithSelectedId = CollectionUtils.find(aWeatherStations, new CollectionUtils.CollectionSelector<WeatherStation>() {
          @Override public boolean matches(WeatherStation aElement) {
            // Matching compares each station's id with the stored MAC string, so a station counts
            // as selected only when its id equals that MAC exactly.
            return aElement.id().equals(installDevMac);
          }
        });
        // A null name and an empty string both count as unnamed, so a name of "" sends the user to
        // the naming page just like null.
        boolean stationIsNamed = stationWithSelectedId.name() != null && !stationWithSelectedId.name().isEmpty();
        log.builder().key("named").value(stationIsNamed).commit();
        if (!stationIsNamed) {
          // The pager expects the page's numeric value from InstallFragmentTypes rather than the
          // enum constant itself.
          activity.getPager().goToPage(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_NAME.value);
        } else {
          // Association goes through the shared InstObvezaCtrlBase instance and reuses the
          // station's current name as the name to post.
          InstObvezaCtrlBase.getInstance().associateModule(activity, stationWithSelectedId.name());
        }

      }

      @Override public void onRefreshError() {
        // The progress indicator is hidden first so the alert is not shown on top of a running
        // spinner.
        activity.getPager().hideProgress();
        Alert alert = new Alert(activity);
        alert.message = ((ViewBTInstallPagerBase)activity.getPager()).getIapFailedMessage();
        alert.show();
      }
    });
  }
}
