/*
 * Shows the add-favorite error snackbar with a retry action; $5 posts it when adding fails. The
 * snackbar field works as a guard: while it is set, later failures show nothing, and clicking the
 * action clears it so the next failure can show one again.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.app.Activity;
import android.view.View;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.controllers.WSSnackbarHelper;

class WSDashboardFavoriteStarView$7 implements Runnable {
    final WSDashboardFavoriteStarView this$0;

    WSDashboardFavoriteStarView$7(WSDashboardFavoriteStarView this$0) {
        this.this$0 = this$0;
    }

            @Override
            public void run() {
                if (this.this$0.snackbar == null) {
                    this.this$0.snackbar = WSSnackbarHelper.createSnackbar((Activity) this.this$0.context, this.this$0.context.getString(R.string.twdc_mood_lighting_star_error), this.this$0.context.getString(R.string.global_retry_user), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action only clears the field; it does not send the request
                            // again.
                            WSDashboardFavoriteStarView$7.this.this$0.snackbar = null;
                        }
                    });
                    if (this.this$0.snackbar != null) {
                        this.this$0.snackbar.show();
                    }
                }
            }
        }
