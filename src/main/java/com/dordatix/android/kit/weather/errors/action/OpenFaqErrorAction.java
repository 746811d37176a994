package com.dordatix.android.kit.weather.errors.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

/**
 * The "need help" button of a station error (WeatherErrorFactory): it carries the help-center
 * article to open; WeatherInstallModule registers OpenFaqErrorHandler for it, which views faqUrl.
 */
public class OpenFaqErrorAction extends FormattedErrorAction {

    public static final Parcelable.Creator<OpenFaqErrorAction> CREATOR = new Parcelable.Creator<OpenFaqErrorAction>() {
        @Override
        public OpenFaqErrorAction createFromParcel(Parcel source) {
            return new OpenFaqErrorAction(source);
        }

        @Override
        public OpenFaqErrorAction[] newArray(int size) {
            return new OpenFaqErrorAction[size];
        }
    };

    public final String faqUrl;

    public OpenFaqErrorAction(CharSequence text, String faqUrl) {
        super(text);
        this.faqUrl = faqUrl;
    }

    public OpenFaqErrorAction(Parcel source) {
        super(source);
        this.faqUrl = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields first, then the URL, in the order the Parcel constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeString(faqUrl);
    }
}
