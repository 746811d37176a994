/*
 * Reports the steps of a weather-kit installation as analytics events, each built as an Event with
 * name-value fields and passed straight to Netatlytics.track. The start and cancel events describe
 * the installer type's own module list. The completion event instead describes the module types
 * the caller passes in, plus a quantity and a duration.
 */
package com.dordatix.android.kit.weather.tracking;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.android.kit.weather.install.WeatherInstallerType;
import com.dordatix.base.model.module.ModuleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeatherKitTracker {

  //region Installation

  public static void trackInstallationStarted(WeatherInstallerType weatherInstallerType) {
    // The module list is sent as one string in Arrays.toString form, such as "[X, Y]", not as
    // separate fields.
    Event event = new Event("installation_started", 0)
        .put("item_name", weatherInstallerType.trackingName)
        .put("module_types", Arrays.toString(weatherInstallerType.modules));

    Netatlytics.track(event);
  }

  public static void trackInstallationStep(String step) {
    Event event = new Event("installation_step", 0)
        .put("item_name", step);

    Netatlytics.track(event);
  }

  public static void trackInstallationCancelled(WeatherInstallerType weatherInstallerType, long duration) {
    Event event = new Event("installation_cancelled", 0)
        .put("item_name", weatherInstallerType.trackingName)
        .put("module_types", Arrays.toString(weatherInstallerType.modules))
        .put("duration", duration);

    Netatlytics.track(event);
  }

  public static void trackInstallationCompleted(WeatherInstallerType weatherInstallerType,
      ModuleType[] moduleTypes, long quantity, long duration) {
    // A null array gives an empty list, so module_types is sent as "[]" instead of failing; each
    // entry is sent as its value() string.
    List<String> moduleTypeList = new ArrayList<>();
    if (moduleTypes != null) {
      for (ModuleType m : moduleTypes) {
        moduleTypeList.add(m.value());
      }
    }

    Event event = new Event("installation_completed", 0)
        .put("item_name", weatherInstallerType.trackingName)
        .put("module_types", moduleTypeList.toString())
        .put("quantity", quantity)
        .put("duration", duration);

    Netatlytics.track(event);
  }

  //endregion
}
