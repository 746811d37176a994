/*
 * Declares the holder for the labelled tendency layout: it exposes the value and unit text views
 * and keeps the DashUnityTendency that an implementation renders through the abstract setUnity.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public abstract class WsDashIndoorMeasureUnityTendancyBinding extends ViewDataBinding {
  public final StationFontTextView valueText;

  public final SmallDecimalTextView unitText;

  /**
   * Written only by the implementation's setUnity and copied into a local at the start of each
   * pass.
   */
  protected DashUnityTendency mUnity;

  protected WsDashIndoorMeasureUnityTendancyBinding(DataBindingComponent _bindingComponent,
      View _root, StationFontTextView valueText,
      SmallDecimalTextView unitText) {
    // Passes 0 watched fields, so no observable object is tracked here.
    super(_bindingComponent, _root, 0);
    this.valueText = valueText;
    this.unitText = unitText;
  }

  public abstract void setUnity(DashUnityTendency unity);
}
