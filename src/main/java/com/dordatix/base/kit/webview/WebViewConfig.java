/*
 * Holds the fixed settings for one webview screen and carries them across an Intent as a
 * Parcelable. The settings are URL, title, JavaScript callbacks, blocked domains and
 * back/home-button flags. Callers go through the nested Builder, whose build() rejects a null URL
 * or title and hands its lists to the public constructor. writeToParcel and the Parcel constructor
 * must keep the same field order, because a Parcel holds values only by position. equals and
 * hashCode cover all nine fields, so two configs match only when every field matches.
 */
package com.dordatix.base.kit.webview;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class WebViewConfig implements Parcelable {
    @Nullable
    public final String url;
    @Nullable
    public final String title;
    @NonNull
    public final List<WebviewCustomCallback> customCallbacks;
    @NonNull
    public final List<String> jsBlackListedDomains;
    public final boolean customBackHandling;
    public final boolean useBackNavigation;
    public final boolean showHomeButton;
    public final boolean hideActionBar;
    public final boolean dispatchBackEvent;


    /**
     * A null callbacks list is replaced by a new empty list, so customCallbacks is never null
     * afterwards. A non-null callbacks list and jsBlackListedDomains are stored by reference, not
     * copied, so later changes to those lists show through this config.
     */
    public WebViewConfig(@NonNull String url,
                  @NonNull String title,
                  @Nullable ArrayList<WebviewCustomCallback> callbacks,
                  @NonNull ArrayList<String> jsBlackListedDomains,
                  boolean useBackNavigation,
                  boolean showHomeButton) {

        this.url = url;
        this.title = title;
        if (callbacks != null) {
            this.customCallbacks = callbacks;
        } else {
            this.customCallbacks = new ArrayList<>();
        }
        this.jsBlackListedDomains = jsBlackListedDomains;
        // These three flags have no constructor parameter and are always false when built here;
        // among the constructors, only the Parcel constructor can set them true.
        this.customBackHandling = false;
        this.useBackNavigation = useBackNavigation;
        this.showHomeButton = showHomeButton;
        this.hideActionBar = false;
        this.dispatchBackEvent = false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        WebViewConfig that = (WebViewConfig) o;

        if (customBackHandling != that.customBackHandling) {
            return false;
        }
        if (useBackNavigation != that.useBackNavigation) {
            return false;
        }
        if (hideActionBar != that.hideActionBar) {
            return false;
        }
        // The string and list comparisons tolerate null on either side, so a config read back from
        // a Parcel with null values still compares without throwing.
        if (url != null ? !url.equals(that.url) : that.url != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (customCallbacks != null ? !customCallbacks.equals(that.customCallbacks)
            : that.customCallbacks != null) {
            return false;
        }
        if (showHomeButton != that.showHomeButton) {
            return false;
        }
        if (dispatchBackEvent != that.dispatchBackEvent) {
            return false;
        }

        return jsBlackListedDomains != null ? jsBlackListedDomains.equals(that.jsBlackListedDomains)
            : that.jsBlackListedDomains == null;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the usual multiply-by-31 step, with booleans counted as 1
        // or 0. For example, a url hash of 5 and a title hash of 2 give 5*31+2 = 157 before the
        // lists are added.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (customCallbacks != null ? customCallbacks.hashCode() : 0);
        result = 31 * result + (jsBlackListedDomains != null ? jsBlackListedDomains.hashCode() : 0);
        result = 31 * result + (customBackHandling ? 1 : 0);
        result = 31 * result + (useBackNavigation ? 1 : 0);
        result = 31 * result + (showHomeButton ? 1 : 0);
        result = 31 * result + (hideActionBar ? 1 : 0);
        result = 31 * result + (dispatchBackEvent ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two strings go first, then the two lists, then each boolean as a single byte (1 for
        // true, 0 for false).
        dest.writeString(url);
        dest.writeString(title);
        dest.writeList(customCallbacks);
        dest.writeStringList(jsBlackListedDomains);
        dest.writeByte(customBackHandling ? (byte) 1 : 0);
        dest.writeByte(useBackNavigation ? (byte) 1 : 0);
        dest.writeByte(showHomeButton ? (byte) 1 : 0);
        dest.writeByte(hideActionBar ? (byte) 1 : 0);
        dest.writeByte(dispatchBackEvent ? (byte) 1 : 0);
    }

    public WebViewConfig(Parcel in) {
        // Fields are read in exactly the order writeToParcel wrote them, and a byte counts as true
        // only when it equals 1.
        this.url = in.readString();
        this.title = in.readString();
        // readList fills an existing list, so the list is created first. The callback class loader
        // lets the Parcel rebuild the WebviewCustomCallback objects.
        this.customCallbacks = new ArrayList<>();
        in.readList(customCallbacks, WebviewCustomCallback.class.getClassLoader());
        this.jsBlackListedDomains = in.createStringArrayList();
        this.customBackHandling = in.readByte() == 1;
        this.useBackNavigation = in.readByte() == 1;
        this.showHomeButton = in.readByte() == 1;
        this.hideActionBar = in.readByte() == 1;
        this.dispatchBackEvent = in.readByte() == 1;
    }

    public WebViewConfig() {
        throw null;
    }

    /**
     * Android uses this to rebuild configs from a Parcel, for example when WebviewActivity reads
     * its intent extra.
     */
    public static final Creator<WebViewConfig> CREATOR = new Creator<WebViewConfig>() {
        @Override
        public WebViewConfig createFromParcel(Parcel source) {
            return new WebViewConfig(source);
        }

        @Override
        public WebViewConfig[] newArray(int size) {
            return new WebViewConfig[size];
        }
    };

    public static final class Builder {

        @Nullable
        public final String url;
        @Nullable public final String title;
        @NonNull public final ArrayList<WebviewCustomCallback> customCallbacks;
        public final boolean useBackNavigation;
        public final boolean showHomeButton;

        @NonNull public final ArrayList<String> jsBlackListedDomains;

        /**
         * The builder starts with empty lists, back navigation off and the home button shown.
         * Because these fields are final, build() always passes exactly these defaults.
         */
        public Builder(@NonNull String url, @NonNull String title) {
            this.url = url;
            this.title = title;

            this.customCallbacks = new ArrayList<>();
            this.jsBlackListedDomains = new ArrayList<>();
            this.useBackNavigation = false;
            this.showHomeButton = true;
        }

        /**
         * The url and title parameters are marked NonNull, yet they are still checked here so that
         * a null fails with a clear message.
         */
        public WebViewConfig build() {
            if (url == null) {
                throw new IllegalArgumentException("Url to load can't be null.");
            }

            if (title == null) {
                throw new IllegalArgumentException("Title for the webview activity can't be null.");
            }

            return new WebViewConfig(url, title, customCallbacks, jsBlackListedDomains, useBackNavigation,
                showHomeButton);
        }
    }
}
