package com.dordatix.wacmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the WAC setup needs to configure one accessory: how to find its access point (SSID, SSID
 * pattern, BSSID and mask, MAC prefix, security), the home network it must join (ssid, password),
 * the name it gets and the Bonjour type it answers to once configured, and where the setup was
 * started from (for analytics). Passed to the setup screens as an intent extra.
 */
public final class WacConfiguration implements Parcelable {

    public final String ssid;
    public final String password;
    public final String deviceName;
    public final String deviceType;
    public final String accessPointSsid;
    public final String ssidRegex;
    public final String bssid;
    public final String bssidMask;
    public final String macPrefix;
    public final String securityMode;
    public final String securityKey;
    public final String origin;
    public final String context;

    public WacConfiguration(final String ssid, final String password, final String deviceName, final String deviceType,
                            final String accessPointSsid, final String ssidRegex, final String bssid, final String bssidMask,
                            final String macPrefix, final String securityMode, final String securityKey,
                            final String origin, final String context) {
        this.ssid = ssid;
        this.password = password;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.accessPointSsid = accessPointSsid;
        this.ssidRegex = ssidRegex;
        this.bssid = bssid;
        this.bssidMask = bssidMask;
        this.macPrefix = macPrefix;
        this.securityMode = securityMode;
        this.securityKey = securityKey;
        this.origin = origin;
        this.context = context;
    }

    WacConfiguration(final Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
             in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
             in.readString());
    }

    /**
     * Name of the setup context reported with analytics events.
     */
    public String contextName() {
        return this.context;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.ssid);
        dest.writeString(this.password);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceType);
        dest.writeString(this.accessPointSsid);
        dest.writeString(this.ssidRegex);
        dest.writeString(this.bssid);
        dest.writeString(this.bssidMask);
        dest.writeString(this.macPrefix);
        dest.writeString(this.securityMode);
        dest.writeString(this.securityKey);
        dest.writeString(this.origin);
        dest.writeString(this.context);
    }

    public static final Creator<WacConfiguration> CREATOR = new Creator<WacConfiguration>() {
        @Override
        public WacConfiguration createFromParcel(final Parcel in) {
            return new WacConfiguration(in);
        }

        @Override
        public WacConfiguration[] newArray(final int size) {
            return new WacConfiguration[size];
        }
    };
}
