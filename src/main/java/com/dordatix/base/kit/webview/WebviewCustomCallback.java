/*
 * A Parcelable holding a JavaScript callback name, a JSON payload and a shouldExit flag, so it can
 * travel inside WebViewConfig lists and in broadcast intents. equals, hashCode and toString all
 * cover the same three fields.
 */
package com.dordatix.base.kit.webview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class WebviewCustomCallback implements Parcelable {
    public String jsCallback;
    public boolean shouldExit;
    public String jsonObject;

    public WebviewCustomCallback(String jsCallback, String jsonObject, boolean shouldExit) {
        this.jsCallback = jsCallback;
        this.shouldExit = shouldExit;
        this.jsonObject = jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        WebviewCustomCallback that = (WebviewCustomCallback) o;

        // equals compares the same three fields that hashCode hashes, so equal objects always get
        // equal hashes.
        if (shouldExit != that.shouldExit) {
            return false;
        }
        if (!jsCallback.equals(that.jsCallback)) {
            return false;
        }
        return Objects.equals(jsonObject, that.jsonObject);
    }

    @Override
    public int hashCode() {
        return Objects.hash(jsCallback, shouldExit, jsonObject);
    }

    @Override
    public String toString() {
        return "WebviewCustomCallback{" +
                "jsCallback='" + jsCallback + '\'' +
                ", shouldExit=" + shouldExit +
                ", jsonObject='" + jsonObject + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as one byte between the two strings, and createFromParcel must read
        // the fields in this same order.
        dest.writeString(this.jsCallback);
        dest.writeByte((byte) (this.shouldExit ? 1 : 0));
        dest.writeString(this.jsonObject);
    }

    /**
     * CREATOR uses this empty constructor and then fills the fields directly from the Parcel.
     */
    public WebviewCustomCallback() {
    }

    public static final Parcelable.Creator<WebviewCustomCallback> CREATOR = new Parcelable.Creator<WebviewCustomCallback>() {
        @Override
        public WebviewCustomCallback createFromParcel(Parcel source) {
            WebviewCustomCallback callback = new WebviewCustomCallback();
            callback.jsCallback = source.readString();
            // Any non-zero byte counts as true.
            callback.shouldExit = source.readByte() != 0;
            callback.jsonObject = source.readString();
            return callback;
        }

        @Override
        public WebviewCustomCallback[] newArray(int size) {
            return new WebviewCustomCallback[size];
        }
    };
}
