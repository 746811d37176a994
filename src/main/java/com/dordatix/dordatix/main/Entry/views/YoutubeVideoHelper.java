package com.dordatix.dordatix.main.Entry.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Plays the product video of the legacy discover screens (DiscoverStationActivity,
 * DiscoverModulesActivity): the video's link is handed to whatever app views it (the YouTube app
 * claims its links, otherwise the browser), as the current discover screen does with its video link.
 */
public class YoutubeVideoHelper {

    private final Activity activity;
    private final String url;

    public YoutubeVideoHelper(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * Returns false when no link was given or no app on the device can show it.
     */
    public boolean play() {
        if (url == null) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
