/*
 * Copies the fragment's four annotated views from an inflated layout into its fields, and later
 * clears them. The constructor looks up each view by id, and ButterKnife fails when it is missing
 * or of another class; unbind nulls the fields and drops the target.
 */
package com.dordatix.dordatix.v2.wmap.foreground.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatix.libraries.base_gui.views.VectorImageButton;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.widgets.CirclePageIndicator;
import com.dordatix.dordatix.v2.apps.widgets.FontButton;

public class WSFirstUseWmapFragment_ViewBinding implements Unbinder {
  private WSFirstUseWmapFragment target;

  public WSFirstUseWmapFragment_ViewBinding(WSFirstUseWmapFragment target, View source) {
    this.target = target;

    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", VectorImageButton.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pageIndicator'", CirclePageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.okButton, "field 'okButton'", FontButton.class);
  }

  @Override
  public void unbind() {
    WSFirstUseWmapFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextButton = null;
    target.pageIndicator = null;
    target.viewPager = null;
    target.okButton = null;
  }
}
