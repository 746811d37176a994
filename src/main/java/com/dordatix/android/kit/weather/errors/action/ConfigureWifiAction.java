/*
 * An error action that carries only its button text, which the base class writes to and reads from
 * a Parcel.
 */
package com.dordatix.android.kit.weather.errors.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

/**
 * The "configure Wi-Fi" button of a station error (WeatherErrorFactory); WeatherInstallModule
 * registers ConfigureWifiErrorHandler for it, which opens ConfigureWifiActivity.
 */
public class ConfigureWifiAction extends FormattedErrorAction {

    /**
     * Rebuilds parcelled instances through the Parcel constructor, so an action comes back as this
     * type rather than the base type.
     */
    public static final Parcelable.Creator<ConfigureWifiAction> CREATOR = new Parcelable.Creator<ConfigureWifiAction>() {
        @Override
        public ConfigureWifiAction createFromParcel(Parcel source) {
            return new ConfigureWifiAction(source);
        }

        @Override
        public ConfigureWifiAction[] newArray(int size) {
            return new ConfigureWifiAction[size];
        }
    };

    public ConfigureWifiAction(CharSequence text) {
        super(text);
    }

    /**
     * Reads only the base fields, matching the base class's writeToParcel, which this class does
     * not override.
     */
    public ConfigureWifiAction(Parcel source) {
        super(source);
    }
}
