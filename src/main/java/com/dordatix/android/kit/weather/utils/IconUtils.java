/*
 * Picks the drawable for a module type, a battery level, a Wi-Fi signal or a radio signal. The
 * three numeric methods first sort the percentage into a level enum through a chain of thresholds,
 * then map that level to a drawable resource. Every method loads its result through
 * ContextCompat.getDrawable.
 */
package com.dordatix.android.kit.weather.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.dordatix.android.kit.weather.R;
import com.dordatix.base.model.module.ModuleType;

public final class IconUtils {

  /**
   * Only the renmeren and rain gauge get their own icon; every other type, listed or not, uses
   * the generic module icon.
   */
  public static Drawable getModuleIcon(Context context, ModuleType moduleType) {
    int drawableId;

    // moduleType must not be null, because switching on a null enum throws NullPointerException
    // before the default branch is reached.
    switch (moduleType) {
      case WeatherStation:
        drawableId = R.drawable.kw_ic_module;
        break;
      case WeatherStationOutdoor:
        drawableId = R.drawable.kw_ic_module;
        break;
      case WeatherStationRenmeren:
        drawableId = R.drawable.kw_ic_module_anemo;
        break;
      case WeatherStationRainGauge:
        drawableId = R.drawable.kw_ic_module_pluvio;
        break;
      case WeatherStationIndoor:
        drawableId = R.drawable.kw_ic_module;
        break;
      default:
        drawableId = R.drawable.kw_ic_module;
        break;
    }

    return ContextCompat.getDrawable(context, drawableId);
  }

  public static Drawable getBatteryIcon(Context context, int percentBatteryLevel) {
    int drawableId;

    BatteryLevel batteryLevel;
    // Bounds are lower-inclusive: 10 is LOW, 30 is MEDIUM, 70 is HIGH, and 90 or above is FULL;
    // anything under 10, including negative values, is VERY_LOW.
    if (percentBatteryLevel < 10) {
      batteryLevel = BatteryLevel.VERY_LOW;
    } else if (percentBatteryLevel < 30) {
      batteryLevel = BatteryLevel.LOW;
    } else if (percentBatteryLevel < 70) {
      batteryLevel = BatteryLevel.MEDIUM;
    } else if (percentBatteryLevel < 90) {
      batteryLevel = BatteryLevel.HIGH;
    } else {
      batteryLevel = BatteryLevel.FULL;
    }

    // VERY_LOW uses the same alert drawable as UNKNOWN and the default branch.
    switch (batteryLevel) {
      case VERY_LOW:
        drawableId = R.drawable.kw_ic_battery_alert;
        break;
      case LOW:
        drawableId = R.drawable.kw_ic_battery_low;
        break;
      case MEDIUM:
        drawableId = R.drawable.kw_ic_battery_medium;
        break;
      case HIGH:
        drawableId = R.drawable.kw_ic_battery_high;
        break;
      case FULL:
        drawableId = R.drawable.kw_ic_battery_full;
        break;
      case UNKNOWN:
      default:
        drawableId = R.drawable.kw_ic_battery_alert;
        break;
    }

    return ContextCompat.getDrawable(context, drawableId);
  }

  public static Drawable getWifiIcon(Context context, int percentSignalStrength) {
    int drawableId;

    WifiSignalLevel signalLevel;
    // A negative input means there is no reading and selects the alert icon; other values are
    // bucketed with bounds at 56, 71 and 86, each bound starting the next bucket, so 56 falls in
    // the MEDIUM range and 86 in the VERY_LOW range.
    if (percentSignalStrength < 0) {
      signalLevel = WifiSignalLevel.UNKNOWN;
    } else if (percentSignalStrength < 56) {
      signalLevel = WifiSignalLevel.HIGH;
    } else if (percentSignalStrength < 71) {
      signalLevel = WifiSignalLevel.MEDIUM;
    } else if (percentSignalStrength < 86) {
      signalLevel = WifiSignalLevel.LOW;
    } else {
      signalLevel = WifiSignalLevel.VERY_LOW;
    }

    switch (signalLevel) {
      case VERY_LOW:
        drawableId = R.drawable.kw_ic_wifi_very_low;
        break;
      case LOW:
        drawableId = R.drawable.kw_ic_wifi_low;
        break;
      case MEDIUM:
        drawableId = R.drawable.kw_ic_wifi_medium;
        break;
      case HIGH:
        drawableId = R.drawable.kw_ic_wifi_high;
        break;
      case UNKNOWN:
      default:
        drawableId = R.drawable.kw_ic_wifi_alert;
        break;
    }

    return ContextCompat.getDrawable(context, drawableId);
  }

  public static Drawable getRadioSignalIcon(Context context, int percentSignalStrength) {
    int drawableId;

    RadioSignalLevel signalLevel;
    // Follows the same scheme as the Wi-Fi icon with bounds at 60, 70 and 80; for example, 65
    // gives MEDIUM and 80 gives VERY_LOW.
    if (percentSignalStrength < 0) {
      signalLevel = RadioSignalLevel.UNKNOWN;
    } else if (percentSignalStrength < 60) {
      signalLevel = RadioSignalLevel.HIGH;
    } else if (percentSignalStrength < 70) {
      signalLevel = RadioSignalLevel.MEDIUM;
    } else if (percentSignalStrength < 80) {
      signalLevel = RadioSignalLevel.LOW;
    } else {
      signalLevel = RadioSignalLevel.VERY_LOW;
    }

    switch (signalLevel) {
      case VERY_LOW:
        drawableId = R.drawable.kw_ic_signal_cellular_very_low;
        break;
      case LOW:
        drawableId = R.drawable.kw_ic_signal_cellular_low;
        break;
      case MEDIUM:
        drawableId = R.drawable.kw_ic_signal_cellular_medium;
        break;
      case HIGH:
        drawableId = R.drawable.kw_ic_signal_cellular_high;
        break;
      case UNKNOWN:
      default:
        drawableId = R.drawable.kw_ic_signal_cellular_alert;
        break;
    }

    return ContextCompat.getDrawable(context, drawableId);
  }

  /**
   * These buckets are package-private, exist only to choose a drawable, and no method returns
   * them.
   */
  enum BatteryLevel {
    VERY_LOW,
    LOW,
    MEDIUM,
    HIGH,
    FULL,
    UNKNOWN
  }

  /**
   * Each bucket name matches the drawable it selects, so LOW picks kw_ic_wifi_low.
   */
  enum WifiSignalLevel {
    VERY_LOW,
    LOW,
    MEDIUM,
    HIGH,
    UNKNOWN
  }

  /**
   * Selects the cellular-signal drawables, and its bounds differ from the Wi-Fi ones.
   */
  enum RadioSignalLevel {
    VERY_LOW,
    LOW,
    MEDIUM,
    HIGH,
    UNKNOWN
  }
}
