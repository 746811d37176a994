/*
 * Negative-button handler of the remove-favorite dialog: it cancels the dialog and leaves the
 * star, its lock and the favorite unchanged.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.DialogInterface;

class WSDashboardFavoriteStarView$3 implements DialogInterface.OnClickListener {
    final WSDashboardFavoriteStarView this$0;

    WSDashboardFavoriteStarView$3(WSDashboardFavoriteStarView this$0) {
        this.this$0 = this$0;
    }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
