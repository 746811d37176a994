package com.dordatix.dordatix.v2.dashboard.views;

import android.content.DialogInterface;

class WSDashboardFavoriteStarView$4 implements DialogInterface.OnClickListener {
    final WSDashboardFavoriteStarView this$0;

    WSDashboardFavoriteStarView$4(WSDashboardFavoriteStarView this$0) {
        this.this$0 = this$0;
    }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            this.this$0.favoriteButtonLocked = true;
            this.this$0.interactor.removeFavorite(this.this$0.deviceId, this.this$0.favoriteData.label, new WSDashboardFavoriteStarView$6(this.this$0, this.this$0.deviceId, this.this$0.favoriteData.label));
            // The empty star is shown before the result arrives; $6 puts back an unlocked full
            // star if the removal fails.
            this.this$0.updateStarState(WSDashboardFavoriteStarView.StarState.emptyStarBlocked);
        }
    }
