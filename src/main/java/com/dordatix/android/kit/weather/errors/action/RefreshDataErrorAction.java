package com.dordatix.android.kit.weather.errors.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

/**
 * The "retry" button of a station error (WeatherErrorFactory); WeatherInstallModule registers
 * RefreshDataErrorHandler for it, which reloads the homes and then the selected home's status.
 */
public class RefreshDataErrorAction extends FormattedErrorAction {

    public static final Parcelable.Creator<RefreshDataErrorAction> CREATOR = new Parcelable.Creator<RefreshDataErrorAction>() {
        @Override
        public RefreshDataErrorAction createFromParcel(Parcel source) {
            return new RefreshDataErrorAction(source);
        }

        @Override
        public RefreshDataErrorAction[] newArray(int size) {
            return new RefreshDataErrorAction[size];
        }
    };

    public RefreshDataErrorAction(CharSequence text) {
        super(text);
    }

    public RefreshDataErrorAction(Parcel source) {
        super(source);
    }
}
