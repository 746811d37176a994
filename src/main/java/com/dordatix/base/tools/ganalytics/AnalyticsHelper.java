package com.dordatix.base.tools.ganalytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dordatix.library.utils.log.ReleaseFlags;

/**
 * Holds the analytics instance and its tracker for DordatixAnalyticsHelper.
 */
public class AnalyticsHelper
{
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Variables
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    private GoogleAnalytics mGoogleAnalytics = null;

    /**
     * Package-visible so DordatixAnalyticsHelper can read it directly. It stays null when analytics
     * were disabled at construction.
     */
    Tracker tracker = null;

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Constructors
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    public AnalyticsHelper(GoogleAnalytics googleAnalytics)
    {
        // With analytics disabled, both fields stay null and nothing is taken from the argument.
        if(!ReleaseFlags.analyticsDisabled)
        {
            this.mGoogleAnalytics = googleAnalytics;
            // The app's tracker, made from its tracker setting.
            tracker = googleAnalytics.newTracker(com.dordatix.dordatix.R.xml.global_tracker);
        }
    }
}
