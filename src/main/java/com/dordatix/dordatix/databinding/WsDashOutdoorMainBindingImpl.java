/*
 * Binds a WSDashOutdoorModelMain onto the outdoor main card: its unities go into six included
 * bindings, its extra value into the weather icon, and a click listener onto the root. setModel
 * stores the model, raises bit 0x80 and requests a rebind; invalidateAll raises 0x100 and
 * invalidates every child. executeBindings snapshots and clears the bits, hands the model's values
 * to the children only when 0x80 or 0x100 is set, then always lets each child flush its own
 * pending work. hasPendingBindings reports true if this binding or any child has work left.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.WeatherImageView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelMain;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorView;

public class WsDashOutdoorMainBindingImpl extends WsDashOutdoorMainBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexes;
    private OnClickListenerImpl clickListener;
    // Bit flags of the bound values that changed; -1 marks everything as dirty.
    private long dirtyFlags = -1L;
    private final LinearLayout contentRoot;

    static {
        // Sixteen slots; each setIncludes call names the container slot, the included layout
        // names, the slots the child bindings take and their layout ids, so slot 3 holds the
        // includes at 8 and 9.
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        WsDashOutdoorMainBindingImpl.includedLayouts.setIncludes(6, new String[] { "ws_dash_outdoor_measure_unity_tendancy" }, new int[] { 13 }, new int[] { 2131558736 });
        WsDashOutdoorMainBindingImpl.includedLayouts.setIncludes(3, new String[] { "ws_dash_outdoor_measure_unity_tendancy_big", "ws_dash_outdoor_measure_unity_tendancy_min_max" }, new int[] { 8, 9 }, new int[] { 2131558737, 2131558741 });
        WsDashOutdoorMainBindingImpl.includedLayouts.setIncludes(4, new String[] { "ws_dash_outdoor_measure_unity_tendancy" }, new int[] { 10 }, new int[] { 2131558736 });
        WsDashOutdoorMainBindingImpl.includedLayouts.setIncludes(5, new String[] { "ws_dash_outdoor_measure_unity_tendancy_degree", "ws_dash_outdoor_measure_unity_tendancy_degree" }, new int[] { 11, 12 }, new int[] { 2131558740, 2131558740 });
        (viewIndexes = new SparseIntArray()).put(2131362622, 7);
        WsDashOutdoorMainBindingImpl.viewIndexes.put(2131362770, 14);
        WsDashOutdoorMainBindingImpl.viewIndexes.put(2131362792, 15);
    }

    public WsDashOutdoorMainBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, WsDashOutdoorMainBindingImpl.includedLayouts, WsDashOutdoorMainBindingImpl.viewIndexes));
    }

    private WsDashOutdoorMainBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 0 is the root exteriorView; extraLayout, contentLayout and trafficPollution get
        // null, so those fields stay null in this class.
        super(bindingComponent, root, (WsDashOutdoorMeasureUnityTendancyBigBinding) bindings[8], (WSDashboardItemExteriorView) bindings[0], (View) bindings[7], (FrameLayout) bindings[2], null, (WsDashOutdoorMeasureUnityTendancyDegreeBinding) bindings[12], (LinearLayout) bindings[5], (WsDashOutdoorMeasureUnityTendancyDegreeBinding) bindings[11], (WsDashOutdoorMeasureUnityTendancyMinMaxBinding) bindings[9], (WeatherImageView) bindings[1], (FrameLayout) bindings[14], null, null, (FrameLayout) bindings[15], (View) bindings[6], (ViewDataBinding) bindings[13], (View) bindings[4], (WsDashOutdoorMeasureUnityTendancyBinding) bindings[10]);
        this.exteriorView.setTag(null);
        // The LinearLayout at slot 3 contains the bigTendency and minMax includes.
        this.contentRoot = (LinearLayout) bindings[3];
        this.contentRoot.setTag(null);
        this.topFrame.setTag(null);
        this.sideLayout.setTag(null);
        this.weatherIcon.setTag(null);
        this.separator.setTag(null);
        this.footerDivider.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 256 is bit 0x100, which executeBindings treats like a model change, so the next pass
            // rebinds every view from the current model.
            this.dirtyFlags = 256L;
        }
        // Children are invalidated before this binding requests its rebind.
        this.bigTendency.invalidateAll();
        this.minMax.invalidateAll();
        this.tendencyUnit.invalidateAll();
        this.degreeRight.invalidateAll();
        this.degreeLeft.invalidateAll();
        this.tendencyUnity.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks its own bits first, then each child, stopping at the first that has work.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.bigTendency.hasPendingBindings()) {
            return true;
        }
        if (this.minMax.hasPendingBindings()) {
            return true;
        }
        if (this.tendencyUnit.hasPendingBindings()) {
            return true;
        }
        if (this.degreeRight.hasPendingBindings()) {
            return true;
        }
        if (this.degreeLeft.hasPendingBindings()) {
            return true;
        }
        if (this.tendencyUnity.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(final WSDashOutdoorModelMain model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final WSDashOutdoorModelMain model = this.model;
        // Every local defaults to null, so a null model with a dirty bit clears the children and
        // removes the click listener.
        OnClickListenerImpl clickListener2 = null;
        DashUnityTendency rain = null;
        DashUnityMinMax time = null;
        DashUnityTendency wind = null;
        DashUnityTendency unit = null;
        String imageId = null;
        DashUnityMinMax innerTemp = null;
        DashUnityTendency outteTemp = null;
        DashUnityTendency innerHum = null;
        DashUnityTendency bigTendency = null;
        // Mask 0x180 covers a model change or a full refresh: after setModel alone the flags are
        // 0x80, and 0x80 & 0x180 is nonzero.
        if ((dirtyFlags & 0x180L) != 0x0L && model != null) {
            rain = model.rainUnity;
            time = model.maxUnity;
            wind = model.windUnity;
            unit = model.temperatureUnity;
            imageId = model.extraValue;
            innerTemp = model.minUnity;
            outteTemp = model.pressureUnity;
            innerHum = model.humidityUnity;
            // The listener is created once and reused, with its model field updated on each pass.
            if (this.clickListener == null) {
                this.clickListener = new OnClickListenerImpl();
            }
            this.clickListener.model = model;
            clickListener2 = this.clickListener;
            // pressureUnity feeds both bigTendency here and the minMax tendency through outteTemp.
            bigTendency = model.pressureUnity;
        }
        if ((dirtyFlags & 0x180L) != 0x0L) {
            this.bigTendency.setTendency(bigTendency);
            this.exteriorView.setOnClickListener(clickListener2);
            this.degreeLeft.setTendency(innerHum);
            this.degreeRight.setTendency(rain);
            this.minMax.setOtherMinMax(time);
            this.minMax.setMinMax(innerTemp);
            this.minMax.setTendency(outteTemp);
            this.weatherIcon.setImageId(imageId);
            ((WsDashOutdoorMeasureUnityTendancyBinding) this.tendencyUnity).setTendency(wind);
            this.tendencyUnit.setTendency(unit);
        }
        // Runs outside the mask check because a child may have pending changes of its own even
        // when this binding's bits are clear.
        this.executeBindingsOn(this.bigTendency);
        this.executeBindingsOn(this.minMax);
        this.executeBindingsOn(this.tendencyUnit);
        this.executeBindingsOn(this.degreeRight);
        this.executeBindingsOn(this.degreeLeft);
        this.executeBindingsOn(this.tendencyUnity);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        WSDashOutdoorModelMain model;

        @Override
        public void onClick(final View view) {
            // Delegates to the static toggleCards with the clicked view.
            WSDashOutdoorModelMain.toggleCards(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 is the same id setModel raises with notifyPropertyChanged; other ids return false.
        if (3 == variableId) {
            setModel((WSDashOutdoorModelMain) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound here; the included bindings rebind themselves.
        return false;
    }
}
