/*
 * Resolves the description text, more-info button, install button and hide view inside a source
 * view into a WSDashboardItemBuyModuleView's fields, and nulls all four fields on unbind.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.widgets.FontButton;

public class WSDashboardItemBuyModuleView_ViewBinding implements Unbinder {
  private WSDashboardItemBuyModuleView target;

  public WSDashboardItemBuyModuleView_ViewBinding(WSDashboardItemBuyModuleView target,
      View source) {
    this.target = target;

    // Optional lookup: descriptionTextView stays null when the layout has no
    // description_text_view, so code using it must check for null. The three required views below
    // throw when absent.
    target.descriptionTextView = Utils.findOptionalViewAsType(source, R.id.description_text_view, "field 'descriptionTextView'", TextView.class);
    target.moreInfosButton = Utils.findRequiredViewAsType(source, R.id.more_infos_button, "field 'moreInfosButton'", FontButton.class);
    target.installButton = Utils.findRequiredViewAsType(source, R.id.install_button, "field 'installButton'", FontButton.class);
    target.hideButton = Utils.findRequiredViewAsType(source, R.id.hide_button, "field 'hideButton'", StationFontTextView.class);
  }

  @Override
  public void unbind() {
    WSDashboardItemBuyModuleView target = this.target;
    // A second unbind on the same object throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionTextView = null;
    target.moreInfosButton = null;
    target.installButton = null;
    target.hideButton = null;
  }
}
