package com.dordatix.dordatix.nslibrary;

import com.dordatix.dordatix.nslibrary.common.receivers.DordaTixReceiver;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;

/**
 * Base of the legacy dashboard activity. It records whether a dashboard is in the foreground, so
 * a push received meanwhile can refresh it instead of posting a notification.
 */
public abstract class DashBoardActivityBase extends DordatixGenericActivity implements DordaTixReceiver.IDordaTixReceiver {

    private static int resumedCount = 0;

    /**
     * The app's install and push broadcasts, handed to onAction while the dashboard is resumed; a
     * subclass unregisters and clears it when it stops.
     */
    protected DordaTixReceiver receiver;

    /** The page shown (tag and position, -1 when unspecified), set by the subclass. */
    protected String pageTag;
    protected int pagePosition = -1;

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
        if (receiver == null) {
            receiver = new DordaTixReceiver(this, "DashBoardActivity");
        }
        receiver.register();
    }

    public void setPageTag(String tag, int position) {
        this.pageTag = tag;
        this.pagePosition = position;
    }

    /**
     * True when the base already handled the context menu item; the base has no context menu of
     * its own.
     */
    public boolean isContextMenuHandled() {
        return false;
    }

    @Override
    public void onAction(String action) {
    }

    @Override
    public void onPause() {
        changeResumed(-1);
        super.onPause();
    }
}
