/*
 * Declares the view handles and model slot for the outdoor main card binding, and lets an already
 * inflated view be bound through the default component. The constructor stores each view and, for
 * each included layout binding, registers it as contained so it is tied to this binding.
 * Subclasses supply the views from their bindings array and implement setModel to push the model
 * into them.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.WeatherImageView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelMain;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorView;

public abstract class WsDashOutdoorMainBinding extends ViewDataBinding {
    public final WsDashOutdoorMeasureUnityTendancyBigBinding bigTendency;
    public final WSDashboardItemExteriorView exteriorView;
    public final View divider;
    public final FrameLayout topFrame;
    /**
     * WsDashOutdoorMainBindingImpl passes null here, and also for contentLayout and
     * trafficPollution.
     */
    public final LinearLayout extraLayout;
    public final WsDashOutdoorMeasureUnityTendancyDegreeBinding degreeLeft;
    public final LinearLayout sideLayout;
    public final WsDashOutdoorMeasureUnityTendancyDegreeBinding degreeRight;
    public final WsDashOutdoorMeasureUnityTendancyMinMaxBinding minMax;
    public final WeatherImageView weatherIcon;
    public final FrameLayout middleFrame;
    public final LinearLayout contentLayout;
    public final WsDashOutdoorTrafficPollutionBinding trafficPollution;
    public final FrameLayout bottomFrame;
    public final View separator;
    /**
     * Typed as the plain ViewDataBinding, so code that needs its setters must cast it.
     */
    public final ViewDataBinding tendencyUnity;
    public final View footerDivider;
    public final WsDashOutdoorMeasureUnityTendancyBinding tendencyUnit;
    /**
     * Filled by setModel in the subclass and read when bindings run.
     */
    protected WSDashOutdoorModelMain model;

    protected WsDashOutdoorMainBinding(DataBindingComponent bindingComponent, View root, WsDashOutdoorMeasureUnityTendancyBigBinding bigTendency, WSDashboardItemExteriorView exteriorView, View divider, FrameLayout topFrame, LinearLayout extraLayout, WsDashOutdoorMeasureUnityTendancyDegreeBinding degreeLeft, LinearLayout sideLayout, WsDashOutdoorMeasureUnityTendancyDegreeBinding degreeRight, WsDashOutdoorMeasureUnityTendancyMinMaxBinding minMax, WeatherImageView weatherIcon, FrameLayout middleFrame, LinearLayout contentLayout, WsDashOutdoorTrafficPollutionBinding trafficPollution, FrameLayout bottomFrame, View separator, ViewDataBinding tendencyUnity, View footerDivider, WsDashOutdoorMeasureUnityTendancyBinding tendencyUnit) {
        // Reserves seven local observable field slots in the base ViewDataBinding.
        super(bindingComponent, root, 7);
        this.bigTendency = bigTendency;
        // setContainedBinding marks the include as owned by this binding; each remaining include
        // below takes the same step right after its field is set.
        this.setContainedBinding(this.bigTendency);
        this.exteriorView = exteriorView;
        this.divider = divider;
        this.topFrame = topFrame;
        this.extraLayout = extraLayout;
        this.degreeLeft = degreeLeft;
        this.setContainedBinding(this.degreeLeft);
        this.sideLayout = sideLayout;
        this.degreeRight = degreeRight;
        this.setContainedBinding(this.degreeRight);
        this.minMax = minMax;
        this.setContainedBinding(this.minMax);
        this.weatherIcon = weatherIcon;
        this.middleFrame = middleFrame;
        this.contentLayout = contentLayout;
        this.trafficPollution = trafficPollution;
        this.setContainedBinding(this.trafficPollution);
        this.bottomFrame = bottomFrame;
        this.separator = separator;
        this.tendencyUnity = tendencyUnity;
        this.setContainedBinding(this.tendencyUnity);
        this.footerDivider = footerDivider;
        this.tendencyUnit = tendencyUnit;
        this.setContainedBinding(this.tendencyUnit);
    }

    public abstract void setModel(final WSDashOutdoorModelMain model);

    public static WsDashOutdoorMainBinding bind(final View view) {
        // Checks the view against this layout's resource id and returns the binding, cast to this
        // type.
        return (WsDashOutdoorMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, 2131558735);
    }
}
