/*
 * Runs on the activity handler after a favorite is removed: it activates the preview data manager
 * for the removed device and its label with null as the third argument, turns the refresh flag
 * off, clears the pending key and dispatches a DeleteFavoriteAction.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.netflux.actions.uni.DeleteFavoriteAction;

class WSDashboardFavoriteStarView$6$1 implements Runnable {
    final WSDashboardFavoriteStarView$6 this$1;

    WSDashboardFavoriteStarView$6$1(WSDashboardFavoriteStarView$6 this$1) {
        this.this$1 = this$1;
    }

                @Override
                public void run() {
                    this.this$1.this$0.previewDataManager.activate(this.this$1.deviceId, this.this$1.val$label, null);
                    this.this$1.this$0.previewDataManager.setRefreshFlag(false);
                    this.this$1.this$0.previewDataManager.setPendingKey(null);
                    this.this$1.this$0.dispatcher.dispatchAction(new DeleteFavoriteAction(this.this$1.deviceId));
                }
            }
