/*
 * Connects a WSFirstUseV2Fragment's page indicator, view pager and OK button fields to views found
 * by resource id under an inflated layout, and clears them again on unbind. Each lookup also
 * checks the view's class, so a missing or mistyped view fails when binding rather than on first
 * use.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatix.dordatix.v2.apps.widgets.CirclePageIndicator;
import com.dordatix.dordatix.v2.apps.widgets.FontButton;

public class WSFirstUseV2Fragment_ViewBinding implements Unbinder {
  private WSFirstUseV2Fragment target;

  public WSFirstUseV2Fragment_ViewBinding(WSFirstUseV2Fragment target, View source) {
    this.target = target;

    target.pageIndicator = Utils.findRequiredViewAsType(source, 2131362815, "field 'pageIndicator'", CirclePageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, 2131362821, "field 'viewPager'", ViewPager.class);
    target.okButton = Utils.findRequiredViewAsType(source, 2131362814, "field 'okButton'", FontButton.class);
  }

  @Override
  public void unbind() {
    WSFirstUseV2Fragment target = this.target;
    // A second unbind call throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageIndicator = null;
    target.viewPager = null;
    target.okButton = null;
  }
}
