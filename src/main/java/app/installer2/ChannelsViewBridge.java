package app.installer2;

import app.kit.ui.ViewCallbacks;

/**
 * View contract of WifiAskStep (shown by WacExplainFragment): the page explaining the WAC setup
 * of the station when the chosen network is not on a 2.4 GHz channel. The step hands the page a
 * Callback; a back press on the page runs the step's back (outer.r()).
 */
public interface ChannelsViewBridge extends ViewCallbacks {

    void setCallback(Callback outer);

    /** The page's link to its step. */
    final class Callback {
        public final WifiAskStep outer;

        public Callback(WifiAskStep outer) {
            this.outer = outer;
        }
    }
}
