/*
 * Declares the typed handle for the indoor additional module card. It exposes the card, its
 * containers, the CO2 gauge and the included tendency bindings, and keeps the
 * WSDashIndoorModelAdditional that the subclass spreads across them. Each included layout has its
 * own binding; the constructor registers each one as contained, so that this binding drives its
 * rebinds.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.C02View;
import com.dordatix.dordatix.v2.dashboard.interactors.models.indoor.WSDashIndoorModelAdditional;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemAdditionalModuleView;

public abstract class WsDashIndoorAdditionalModuleBinding extends ViewDataBinding {

  protected WSDashIndoorModelAdditional mIndoorModel;

  public final WsDashIndoorMeasureUnityTendancyBigBinding tendencyBigBinding;

  public final FrameLayout moduleContainer;

  public final WSDashboardItemAdditionalModuleView additionalModuleView;

  public final FrameLayout co2Container;

  public final C02View co2View;

  public final FrameLayout tendencyContainer;

  public final WsDashIndoorMeasureUnityTendancyBinding tendencyBinding;

  public final FrameLayout minMaxContainer;

  protected WsDashIndoorAdditionalModuleBinding(DataBindingComponent bindingComponent, View root,
      WsDashIndoorMeasureUnityTendancyBigBinding tendencyBigBinding,
      FrameLayout moduleContainer, WSDashboardItemAdditionalModuleView additionalModuleView,
      FrameLayout co2Container, C02View co2View, FrameLayout tendencyContainer,
      WsDashIndoorMeasureUnityTendancyBinding tendencyBinding, FrameLayout minMaxContainer) {
    // Passes 2 as the count of observable local fields the base class tracks for this layout.
    super(bindingComponent, root, 2);
    this.tendencyBigBinding = tendencyBigBinding;
    // Registers the included binding as a child, making this binding its container.
    setContainedBinding(this.tendencyBigBinding);
    this.moduleContainer = moduleContainer;
    this.additionalModuleView = additionalModuleView;
    this.co2Container = co2Container;
    this.co2View = co2View;
    this.tendencyContainer = tendencyContainer;
    this.tendencyBinding = tendencyBinding;
    setContainedBinding(this.tendencyBinding);
    this.minMaxContainer = minMaxContainer;
  }

  public abstract void setIndoorModel(WSDashIndoorModelAdditional indoorModel);

  public static WsDashIndoorAdditionalModuleBinding bind(View view) {
    // Binds an existing view with the default component against this layout's resource id and
    // casts the result to this abstract type.
    return (WsDashIndoorAdditionalModuleBinding) bind(DataBindingUtil.getDefaultComponent(), view, 2131558717);
  }
}
