/*
 * Looks up the interior pager and page indicator inside a source view, assigns them to the
 * target's fields, and clears those fields again on unbind.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.widgets.CirclePageIndicator;

public class WSDashboardInteriorView_ViewBinding implements Unbinder {
  private WSDashboardInteriorView target;

  public WSDashboardInteriorView_ViewBinding(WSDashboardInteriorView target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id, or a view of another type, throws instead of
    // leaving the field null.
    target.interiorViewPager = Utils.findRequiredViewAsType(source, R.id.interior_view_pager, "field 'interiorViewPager'", ViewPager.class);
    target.interiorIndicator = Utils.findRequiredViewAsType(source, R.id.interior_indicator, "field 'interiorIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    WSDashboardInteriorView target = this.target;
    // Each binding object can be unbound only once; a second call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.interiorViewPager = null;
    target.interiorIndicator = null;
  }
}
