/*
 * Declares the renmeren card's view handles, its three included bindings and the model slot that
 * an implementation fills through setModel. The constructor stores each value and registers each
 * include right after its field is set.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.RenmerenView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelRenmeren;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorRenmerenView;

/**
 * Base binding for the outdoor renmeren card. The three included bindings are registered as
 * contained bindings, so they follow this binding.
 */
public abstract class WsDashOutdoorRenmerenBinding extends ViewDataBinding {
    /**
     * Set only through setModel in the subclass and read when bindings execute.
     */
    protected WSDashOutdoorModelRenmeren model;
    public final WSDashboardItemExteriorRenmerenView exteriorView;
    public final RenmerenView renmerenView;
    /**
     * windSpeed and windGust share a binding type but receive different unities from the model.
     */
    public final WsDashOutdoorMeasureUnityWindBinding windSpeed;
    public final WsDashOutdoorMeasureUnityWindBinding windGust;
    /**
     * Frame that holds the bigTendency include in WsDashOutdoorRenmerenBindingImpl.
     */
    public final FrameLayout frame;
    public final WsDashOutdoorMeasureUnityTendancyBigAnemoBinding bigTendency;

    protected WsDashOutdoorRenmerenBinding(DataBindingComponent bindingComponent, View root, WSDashboardItemExteriorRenmerenView exteriorView, RenmerenView renmerenView, WsDashOutdoorMeasureUnityWindBinding windSpeed, WsDashOutdoorMeasureUnityWindBinding windGust, FrameLayout frame, WsDashOutdoorMeasureUnityTendancyBigAnemoBinding bigTendency) {
        // Reserves three local observable field slots in ViewDataBinding.
        super(bindingComponent, root, 3);
        this.exteriorView = exteriorView;
        this.renmerenView = renmerenView;
        this.windSpeed = windSpeed;
        this.setContainedBinding(this.windSpeed);
        this.windGust = windGust;
        this.setContainedBinding(this.windGust);
        this.frame = frame;
        this.bigTendency = bigTendency;
        this.setContainedBinding(this.bigTendency);
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setModel(final WSDashOutdoorModelRenmeren model);

    /**
     * Binds an already inflated view against the renmeren layout resource id, using the default
     * binding component.
     */
    public static WsDashOutdoorRenmerenBinding bind(final View view) {
        return (WsDashOutdoorRenmerenBinding) bind(DataBindingUtil.getDefaultComponent(), view, 2131558734);
    }
}
