/*
 * Sends screen views and events through the Tracker held by the AnalyticsHelper, so that helper
 * must be built first and passed in. Each send is skipped when ReleaseFlags.analyticsDisabled is
 * set or the tracker is null. The tracker is null when analytics were off at the time
 * AnalyticsHelper was built. Events with category Installer and action Failed are also added to
 * the public events queue as DordatixAnalyticsEvent records. That happens whenever the flag is
 * off, even when no tracker exists.
 */
package com.dordatix.base.tools.ganalytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dordatix.library.utils.log.ReleaseFlags;

import java.util.LinkedList;
import java.util.Queue;

public class DordatixAnalyticsHelper {

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Variables
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    public Queue<DordatixAnalyticsEvent> events = new LinkedList<>();

    /**
     * Shared with the caller and read on every tracking call. It must not be null while analytics
     * are enabled, because both tracking methods dereference it.
     */
    private AnalyticsHelper analyticsHelper;

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Constructors
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    public DordatixAnalyticsHelper(AnalyticsHelper analyticsHelper)
    {
        this.analyticsHelper = analyticsHelper;
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Tracking
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    public final void trackScreen(String title) {
        // The flag is read on each call, not only at construction, so setting it later also stops
        // sends.
        if (!ReleaseFlags.analyticsDisabled) {
            AnalyticsHelper analyticsHelper = this.analyticsHelper;
            if (analyticsHelper.tracker != null) {
                // "&cd" is the screen name parameter
                analyticsHelper.tracker.set("&cd", title);
                // Values set on a Tracker stay for the hits that follow, so later hits from this
                // tracker also carry this screen name until another trackScreen call replaces it.
                analyticsHelper.tracker.send(new HitBuilders.AppViewBuilder().build());
            }
        }
    }

    /**
     * Builds one event hit from the three strings, sends it when analytics are on and a tracker
     * exists, and then may queue a local copy.
     */
    public final void trackEvent(String category, String action, String message)
    {
        new StringBuilder("category:").append(category).append(" ,action:").append(action).append(" ,msg:").append(message);
        if(!ReleaseFlags.analyticsDisabled)
        {
            AnalyticsHelper analyticsHelper = this.analyticsHelper;
            if (analyticsHelper.tracker != null)
            {
                new StringBuilder("sendingEvent : ").append(category).append(action).append(".").append(message);
                Tracker tracker = analyticsHelper.tracker;
                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                // Event category, action and label parameters
                builder.set("&ec", category);
                builder.set("&ea", action);
                builder.set("&el", message);
                // The category, action and label are set on the builder rather than the tracker,
                // so only this one hit carries them.
                tracker.send(builder.build());
            }
        }
        // This check runs outside the tracker guard, so a failure is queued even when no tracker
        // exists. A null category throws NullPointerException here even when analytics are
        // disabled.
        if (category.equals("Installer") && action.equals("Failed"))
        {
            if(!ReleaseFlags.analyticsDisabled)
            {
                events.add(new DordatixAnalyticsEvent(category, "Failed", message));
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Utils
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    public static class DordatixAnalyticsEvent
    {
        private String category;
        private String action;
        private String message;

        /**
         * Stores the three values exactly as given, with no checks.
         */
        public DordatixAnalyticsEvent(String category, String action, String message)
        {
            this.category = category;
            this.action = action;
            this.message = message;
        }
    }
}
