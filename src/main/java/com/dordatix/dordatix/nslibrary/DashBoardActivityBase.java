package com.dordatix.dordatix.nslibrary;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;

/**
 * Base of the legacy dashboard activity. It records whether a dashboard is in the foreground, so
 * a push received meanwhile can refresh it instead of posting a notification.
 */
public abstract class DashBoardActivityBase extends DordatixGenericActivity {

    private static int resumedCount = 0;

    /**
     * The logger argument is the legacy log facade; the activity logs under its own tag.
     */
    public DashBoardActivityBase(Object logger) {
        super("DashBoardActivity");
    }

    /**
     * True while a dashboard activity is between onResume and onPause.
     */
    public static synchronized boolean isRunning() {
        return resumedCount > 0;
    }

    private static synchronized void changeResumed(int delta) {
        resumedCount = Math.max(0, resumedCount + delta);
    }

    @Override
    public void onResume() {
        super.onResume();
        changeResumed(1);
    }

    @Override
    public void onPause() {
        changeResumed(-1);
        super.onPause();
    }
}
