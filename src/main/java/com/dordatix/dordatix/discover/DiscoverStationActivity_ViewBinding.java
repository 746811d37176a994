/*
 * Binds nine views to a DiscoverStationActivity. The constructor finds each view by resource id
 * inside the given source view and stores it in the activity's field. unbind sets all nine fields
 * back to null. Each lookup is required, so a missing view makes the constructor fail rather than
 * leave a field null.
 */
package com.dordatix.dordatix.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiscoverStationActivity_ViewBinding implements Unbinder {
  private DiscoverStationActivity target;

  public DiscoverStationActivity_ViewBinding(DiscoverStationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, 2131361825, "field 'toolbar'", Toolbar.class);
    target.rootView = Utils.findRequiredViewAsType(source, 2131362482, "field 'rootView'", ViewGroup.class);
    // The five button fields are looked up as plain View, with no type check.
    target.playButton = Utils.findRequiredView(source, 2131362602, "field 'playButton'");
    target.demoButton = Utils.findRequiredView(source, 2131362601, "field 'demoButton'");
    target.buyButton = Utils.findRequiredView(source, 2131362600, "field 'buyButton'");
    target.demoButtonEnd = Utils.findRequiredView(source, 2131362058, "field 'demoButtonEnd'");
    target.buyButtonEnd = Utils.findRequiredView(source, 2131362056, "field 'buyButtonEnd'");
    target.meteoImage = Utils.findRequiredViewAsType(source, 2131362183, "field 'meteoImage'", ImageView.class);
    target.graphImage = Utils.findRequiredViewAsType(source, 2131362184, "field 'graphImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscoverStationActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is dropped before the fields are cleared, so this binding no
    // longer holds the activity once unbind has run.
    this.target = null;

    target.toolbar = null;
    target.rootView = null;
    target.playButton = null;
    target.demoButton = null;
    target.buyButton = null;
    target.demoButtonEnd = null;
    target.buyButtonEnd = null;
    target.meteoImage = null;
    target.graphImage = null;
  }
}
