/*
 * Looks up each of the fragment's seven bound views by id in the given root and assigns them to
 * its fields, then clears them again on unbind. The constructor uses ButterKnife's required-view
 * helper, which fails when a view is missing or of the wrong type and names the field in its
 * message. unbind may be called once: it drops the target and nulls every field, and a second call
 * throws IllegalStateException.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatix.libraries.base_gui.views.VectorImageButton;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.widgets.CirclePageIndicator;
import com.dordatix.dordatix.v2.apps.widgets.FontButton;

public class WSFirstUseFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private WSFirstUseFragment target;

    public WSFirstUseFragment_ViewBinding(WSFirstUseFragment target, View source) {
        this.target = target;
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_vector_image_button, "field 'nextButton'", VectorImageButton.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_first_use_indicator, "field 'pageIndicator'", CirclePageIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_filled, "field 'okButton'", FontButton.class);
        target.joinButton = Utils.findRequiredViewAsType(source, R.id.button_join_filled, "field 'joinButton'", FontButton.class);
        target.refuseButton = Utils.findRequiredViewAsType(source, R.id.button_refuse_filled, "field 'refuseButton'", FontButton.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WSFirstUseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call sees null and throws.
        this.target = null;
        target.nextButton = null;
        target.pageIndicator = null;
        target.viewPager = null;
        target.okButton = null;
        target.joinButton = null;
        target.refuseButton = null;
        target.progressBar = null;
    }
}
