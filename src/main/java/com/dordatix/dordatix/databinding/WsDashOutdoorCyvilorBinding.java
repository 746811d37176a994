/*
 * Declares the binding type for the outdoor Cyvilor dashboard layout. It exposes the item view,
 * the rain view and the rain frame, along with three included sub-bindings: two tendency rows and
 * one large pluviometer block. A concrete subclass supplies setCyvilorModel, which stores the
 * model in the protected field for its binding pass. The constructor registers each included
 * sub-binding as contained, so the library treats it as a child of this binding. bind(View) builds
 * the binding from a view that is already inflated.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.RainView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelCyvilor;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorCyvilorView;

public abstract class WsDashOutdoorCyvilorBinding extends ViewDataBinding {
    /**
     * Model the subclass reads when it binds; it stays null until setCyvilorModel is called.
     */
    protected WSDashOutdoorModelCyvilor cyvilorModel;


    public final WSDashboardItemExteriorCyvilorView cyvilorView;
    public final WsDashOutdoorMeasureUnityTendancyBinding tendencyTop;
    public final RainView rainView;
    public final WsDashOutdoorMeasureUnityTendancyBigPluvioBinding bigPluvio;
    public final FrameLayout rainContainer;
    public final WsDashOutdoorMeasureUnityTendancyBinding tendencyBottom;

    public abstract void setCyvilorModel(WSDashOutdoorModelCyvilor cyvilorModel);

    protected WsDashOutdoorCyvilorBinding(DataBindingComponent bindingComponent, View root, WSDashboardItemExteriorCyvilorView cyvilorView, WsDashOutdoorMeasureUnityTendancyBinding tendencyTop, RainView rainView, WsDashOutdoorMeasureUnityTendancyBigPluvioBinding bigPluvio, FrameLayout rainContainer, WsDashOutdoorMeasureUnityTendancyBinding tendencyBottom) {
        // The 3 is the number of local observable slots the base class reserves for change
        // listeners on this binding.
        super(bindingComponent, root, 3);
        this.cyvilorView = cyvilorView;
        this.tendencyTop = tendencyTop;
        setContainedBinding(this.tendencyTop);
        this.rainView = rainView;
        this.bigPluvio = bigPluvio;
        setContainedBinding(this.bigPluvio);
        this.rainContainer = rainContainer;
        this.tendencyBottom = tendencyBottom;
        setContainedBinding(this.tendencyBottom);
    }

    /**
     * The result is cast to this type, so view has to come from
     * R.layout.ws_dash_outdoor_cyvilor.
     */
    public static WsDashOutdoorCyvilorBinding bind(View view) {
        // getDefaultComponent() supplies the component set globally through DataBindingUtil, if
        // one was set.
        return (WsDashOutdoorCyvilorBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.dordatix.dordatix.R.layout.ws_dash_outdoor_cyvilor);
    }

}
