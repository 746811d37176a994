/*
 * Declares the traffic-pollution card binding: a back frame, a front layout and a right layout,
 * plus a model slot. A static bind attaches the binding to an already inflated view.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelTrafficPollution;

public abstract class WsDashOutdoorTrafficPollutionBinding extends ViewDataBinding {
  protected WSDashOutdoorModelTrafficPollution mModel;

  public final FrameLayout backLayout;

  public final LinearLayout frontLayout;

  public final LinearLayout rightLayout;

  protected WsDashOutdoorTrafficPollutionBinding(DataBindingComponent _bindingComponent,
      View _root, FrameLayout backLayout, LinearLayout frontLayout, LinearLayout rightLayout) {
    // The 0 means no model fields are observed, so updates arrive only by calling setModel again.
    super(_bindingComponent, _root, 0);
    this.backLayout = backLayout;
    this.frontLayout = frontLayout;
    this.rightLayout = rightLayout;
  }

  public static WsDashOutdoorTrafficPollutionBinding bind(View view) {
    // Binds through the default component and checks the view against the given layout id. The
    // cast holds only if that layout yields this binding type.
    return (WsDashOutdoorTrafficPollutionBinding) bind(DataBindingUtil.getDefaultComponent(), view, 2131558749);
  }

  public abstract void setModel(WSDashOutdoorModelTrafficPollution model);
}
