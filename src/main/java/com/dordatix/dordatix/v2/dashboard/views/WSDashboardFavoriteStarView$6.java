/*
 * Result listener for removing a favorite, built with the device id and label read when the
 * removal was confirmed. On failure it restores an unlocked full star, undoing the empty star that
 * $4 showed. On success it records the removal with Tracker and posts $6$1 on the activity
 * handler.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.dordatix.v2.dashboard.fragments.WSDashboardFragment;
import com.dordatix.dordatix.v2.tracking.Tracker;

class WSDashboardFavoriteStarView$6 implements GenericListener {
    final WSDashboardFavoriteStarView this$0;
    final String val$deviceId;
    final String val$label;
    /**
     * Copy of val$deviceId read by $6$1, which takes the label from val$label.
     */
    String deviceId;

    WSDashboardFavoriteStarView$6(WSDashboardFavoriteStarView this$0, String str, String str2) {
        this.this$0 = this$0;
        this.val$deviceId = str;
        this.val$label = str2;
        this.deviceId = this.val$deviceId;
    }

        @Override
        public boolean onFailure(RequestError error, boolean isTimeout) {
            new StringBuilder("removeFavoritesListener onFailure error:").append(error.getCause());
            this.this$0.updateStarState(WSDashboardFavoriteStarView.StarState.fullStar);
            this.this$0.favoriteButtonLocked = false;
            return false;
        }

        @Override
        public void onSuccess(Object object) {
            Tracker.removeFavorite();
            // The cast needs the view's context to be the activity type that owns the handler.
            DordatixGenericActivity activity = (DordatixGenericActivity) this.this$0.context;
            NAGenericFragmentV2.findFragment(activity, WSDashboardFragment.class);
            activity.handler.post(new WSDashboardFavoriteStarView$6$1(this));
        }
    }
