/*
 * ButterKnife binding for the star view: the constructor finds the favorite image and the progress
 * spinner in source by id, requiring each to exist with the right type, and unbind clears both
 * fields.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatix.libraries.base_gui.views.ProgressBarSpinner;
import com.dordatix.dordatix.R;

public class WSDashboardFavoriteStarView_ViewBinding implements Unbinder {
    private WSDashboardFavoriteStarView target;

    public WSDashboardFavoriteStarView_ViewBinding(WSDashboardFavoriteStarView target, View source) {
        this.target = target;
        target.favoriteImage = Utils.findRequiredViewAsType(source, R.id.favorite_image, "field 'favoriteImage'", ImageView.class);
        target.progressBarFavorite = Utils.findRequiredViewAsType(source, R.id.progressBarFavorite, "field 'progressBarFavorite'", ProgressBarSpinner.class);
    }

    @Override
    public void unbind() {
        WSDashboardFavoriteStarView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.favoriteImage = null;
        target.progressBarFavorite = null;
    }
}
