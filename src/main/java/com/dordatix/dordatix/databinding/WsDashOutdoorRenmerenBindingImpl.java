/*
 * Binds a WSDashOutdoorModelRenmeren onto the renmeren card: one unity goes to the RenmerenView
 * and three more to the included wind speed, wind gust and big anemo bindings. setModel stores the
 * model, raises bit 0x8 and requests a rebind; invalidateAll raises 0x10 and invalidates the three
 * children. executeBindings snapshots and clears the bits, passes the model's values on when
 * either bit is set, then lets each child run its own pending bindings.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.RenmerenView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.AnemoCardinalDashUnity;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.AnemoDashUnity;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelRenmeren;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorRenmerenView;

public class WsDashOutdoorRenmerenBindingImpl extends WsDashOutdoorRenmerenBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexes;
    // Bit flags of the bound values that changed; -1 marks everything as dirty.
    private long dirtyFlags = -1L;
    private final FrameLayout windSpeedFrame;
    private final FrameLayout windGustFrame;

    static {
        // Eight slots: the frames at 3 and 4 each hold a wind include (slots 6 and 7), and slot 2
        // holds the big anemo include at 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        WsDashOutdoorRenmerenBindingImpl.includedLayouts.setIncludes(3, new String[] { "ws_dash_outdoor_measure_unity_wind" }, new int[] { 6 }, new int[] { 2131558743 });
        WsDashOutdoorRenmerenBindingImpl.includedLayouts.setIncludes(4, new String[] { "ws_dash_outdoor_measure_unity_wind" }, new int[] { 7 }, new int[] { 2131558743 });
        WsDashOutdoorRenmerenBindingImpl.includedLayouts.setIncludes(2, new String[] { "ws_dash_outdoor_measure_unity_tendancy_big_anemo" }, new int[] { 5 }, new int[] { 2131558738 });
        // No view is found by id alone; mapBindings relies on tags and includes.
        viewIndexes = null;
    }

    public WsDashOutdoorRenmerenBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, WsDashOutdoorRenmerenBindingImpl.includedLayouts, WsDashOutdoorRenmerenBindingImpl.viewIndexes));
    }

    private WsDashOutdoorRenmerenBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 0 is the root exteriorView and slot 1 the RenmerenView.
        super(bindingComponent, root, (WSDashboardItemExteriorRenmerenView) bindings[0], (RenmerenView) bindings[1], (WsDashOutdoorMeasureUnityWindBinding) bindings[6], (WsDashOutdoorMeasureUnityWindBinding) bindings[7], (FrameLayout) bindings[2], (WsDashOutdoorMeasureUnityTendancyBigAnemoBinding) bindings[5]);
        this.exteriorView.setTag(null);
        // The frames at slots 3 and 4 wrap the wind speed and wind gust includes.
        this.windSpeedFrame = (FrameLayout) bindings[3];
        this.windSpeedFrame.setTag(null);
        this.windGustFrame = (FrameLayout) bindings[4];
        this.windGustFrame.setTag(null);
        this.renmerenView.setTag(null);
        this.frame.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10; 16 & 0x18 is nonzero, so the next pass rebinds all four targets from
            // the current model.
            this.dirtyFlags = 16L;
        }
        this.bigTendency.invalidateAll();
        this.windSpeed.invalidateAll();
        this.windGust.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own bits are checked first, then bigTendency, windSpeed and windGust in that order,
        // returning at the first with work.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.bigTendency.hasPendingBindings()) {
            return true;
        }
        if (this.windSpeed.hasPendingBindings()) {
            return true;
        }
        if (this.windGust.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(final WSDashOutdoorModelRenmeren model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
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
        final WSDashOutdoorModelRenmeren model = this.model;
        WSDashOutdoorModelRenmeren.AnemoUnityForView maxWindDir = null;
        AnemoDashUnity gustUnity = null;
        AnemoDashUnity maxWindUnity = null;
        AnemoCardinalDashUnity cardinal = null;
        // With a null model every local stays null, so the block below clears the renmeren view
        // and all three includes.
        if ((dirtyFlags & 0x18L) != 0x0L && model != null) {
            gustUnity = model.gustUnity;
            maxWindUnity = model.maxWindUnity;
            maxWindDir = model.viewUnity;
            cardinal = model.cardinalUnity;
        }
        // After setModel alone the flags are 0x8, and 0x8 & 0x18 is 8, so this block runs.
        if ((dirtyFlags & 0x18L) != 0x0L) {
            this.renmerenView.setUnity(maxWindDir);
            this.windSpeed.setAnemoUnity(maxWindUnity);
            this.windGust.setAnemoUnity(gustUnity);
            // The cardinal unity goes to the big anemo include, while the view unity drives the
            // RenmerenView.
            this.bigTendency.setAnemoUnity(cardinal);
        }
        // Called on every pass, dirty or not, so changes a child picked up on its own are flushed
        // along with the parent.
        this.executeBindingsOn(this.bigTendency);
        this.executeBindingsOn(this.windSpeed);
        this.executeBindingsOn(this.windGust);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 matches the id setModel raises; other ids return false.
        if (3 == variableId) {
            setModel((WSDashOutdoorModelRenmeren) variable);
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
