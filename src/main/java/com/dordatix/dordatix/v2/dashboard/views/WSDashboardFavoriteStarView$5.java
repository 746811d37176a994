/*
 * Result listener for adding a favorite, built with the device id read at tap time. On failure it
 * puts the star back to an unlocked empty state and, if the view still has a handler, posts $7 to
 * show the error snackbar. On success it records the add with Tracker and, only when a
 * WSDashboardFragment is found in the activity, posts $5$1 to refresh preview data and dispatch
 * the add action.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.os.Handler;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.dordatix.v2.dashboard.fragments.WSDashboardFragment;
import com.dordatix.dordatix.v2.tracking.Tracker;

class WSDashboardFavoriteStarView$5 implements GenericListener {
    final WSDashboardFavoriteStarView this$0;
    final String val$deviceId;
    /**
     * Copy of val$deviceId, read by $5$1 when it runs.
     */
    String deviceId;

    WSDashboardFavoriteStarView$5(WSDashboardFavoriteStarView this$0, String str) {
        this.this$0 = this$0;
        this.val$deviceId = str;
        this.deviceId = this.val$deviceId;
    }

        @Override
        public boolean onFailure(RequestError error, boolean isTimeout) {
            new StringBuilder("addFavoritesListener onFailure error:").append(error.getCause());
            this.this$0.updateStarState(WSDashboardFavoriteStarView.StarState.emptyStar);
            this.this$0.favoriteButtonLocked = false;
            // View.getHandler returns null while the view is detached, so no snackbar is shown
            // then.
            Handler handler = this.this$0.getHandler();
            if (handler != null) {
                handler.post(new WSDashboardFavoriteStarView$7(this.this$0));
            }
            return false;
        }

        @Override
        public void onSuccess(Object object) {
            Tracker.addFavorite();
            DordatixGenericActivity activity = (DordatixGenericActivity) this.this$0.context;
            WSDashboardFragment fragment = NAGenericFragmentV2.findFragment(activity, WSDashboardFragment.class);
            if (fragment != null) {
                activity.handler.post(new WSDashboardFavoriteStarView$5$1(this));
            }
        }
    }
