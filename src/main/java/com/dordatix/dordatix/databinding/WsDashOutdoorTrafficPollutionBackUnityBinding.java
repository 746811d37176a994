/*
 * Declares the views and model slot for the pollution back face: a detail text, a gauge container
 * holding a sweep gradient gauge, and title and value texts. A subclass implements setModel and
 * turns the model into view updates.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.SweepGradientView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelTrafficPollution;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public abstract class WsDashOutdoorTrafficPollutionBackUnityBinding extends ViewDataBinding {
  /**
   * Set through setModel and read by the subclass on each executeBindings pass.
   */
  protected WSDashOutdoorModelTrafficPollution mModel;

  public final StationFontTextView detailText;

  public final LinearLayout gaugeContainer;

  public final SweepGradientView gauge;

  public final StationFontTextView titleText;

  public final StationFontTextView valueText;

  protected WsDashOutdoorTrafficPollutionBackUnityBinding(DataBindingComponent _bindingComponent,
      View _root, StationFontTextView detailText, LinearLayout gaugeContainer,
      SweepGradientView gauge, StationFontTextView titleText, StationFontTextView valueText) {
    // The 0 declares no observed local fields. Changes inside the model are therefore not tracked,
    // and a new value must be passed through setModel to take effect.
    super(_bindingComponent, _root, 0);
    this.detailText = detailText;
    this.gaugeContainer = gaugeContainer;
    this.gauge = gauge;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  /**
   * Implemented by the subclass to store the model and schedule a rebind.
   */
  public abstract void setModel(WSDashOutdoorModelTrafficPollution model);
}
