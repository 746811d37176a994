/*
 * Stand-in for Google Analytics (com.google.android.gms:play-services-analytics). The only version served, 8.4.0,
 * is built against play-services-basement 8.x and cannot start beside the basement 18.x that the other Play
 * services need (getInstance fails with IncompatibleClassChangeError). Only the members that the app calls.
 * No hit leaves the device: each hit sent while the app has not opted out is written to the log.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

/** The application's analytics: makes trackers and keeps the app-wide opt-out. */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;
    private volatile boolean appOptOut;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    /** A tracker from a tracker setting: an XML resource whose string "ga_trackingId" names the property. */
    public Tracker newTracker(int configResId) {
        String trackingId = null;
        try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
            }
        } catch (Exception e) {
            android.util.Log.w("GoogleAnalytics", "tracker setting unreadable", e);
        }
        return new Tracker(this, trackingId);
    }

    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }

    public boolean getAppOptOut() {
        return appOptOut;
    }
}
