/*
 * Runs on the activity handler after a favorite is added: it resets the preview data manager,
 * turns its refresh flag on, marks the added device as the pending key and dispatches an
 * AddFavoriteAction for that device.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.netflux.actions.uni.AddFavoriteAction;

class WSDashboardFavoriteStarView$5$1 implements Runnable {
    final WSDashboardFavoriteStarView$5 this$1;

    WSDashboardFavoriteStarView$5$1(WSDashboardFavoriteStarView$5 this$1) {
        this.this$1 = this$1;
    }

                @Override
                public void run() {
                    this.this$1.this$0.previewDataManager.reset();
                    this.this$1.this$0.previewDataManager.setRefreshFlag(true);
                    this.this$1.this$0.previewDataManager.setPendingKey(this.this$1.deviceId);
                    this.this$1.this$0.dispatcher.dispatchAction(new AddFavoriteAction(this.this$1.deviceId));
                }
            }
