/*
 * Pushes the rain fields of a cyvilor model into a rain view and three included bindings: one big
 * pluvio binding and two tendency bindings. setCyvilorModel stores the model and raises a dirty
 * bit. executeBindings then snapshots and clears the bits under the lock, reads the model's four
 * fields once, forwards them, and finally runs the included bindings' own pending work.
 * invalidateAll and hasPendingBindings cascade into the same three included bindings, so the whole
 * tree rebinds and reports as one unit.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.RainView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelCyvilor;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorCyvilorView;

/**
 * Binds a cyvilor model onto the rain view and three included tendency bindings. All updates
 * go through the dirty-flag bitmask and are applied in executeBindings.
 */
public class WsDashOutdoorCyvilorBindingImpl extends WsDashOutdoorCyvilorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all. Each setIncludes call hangs one included layout under a
        // parent slot: slot 4 holds the include at slot 7, slot 2 holds the big pluvio include at
        // slot 5, and slot 3 holds the include at slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            4,
            new String[] {"ws_dash_outdoor_measure_unity_tendancy"},
            new int[] {7},
            new int[] {2131558736});
        sIncludes.setIncludes(
            2,
            new String[] {"ws_dash_outdoor_measure_unity_tendancy_big_pluvio"},
            new int[] {5},
            new int[] {2131558739});
        sIncludes.setIncludes(
            3,
            new String[] {"ws_dash_outdoor_measure_unity_tendancy"},
            new int[] {6},
            new int[] {2131558736});
        // No views are looked up by id, so every slot is filled from the layout's binding tags or
        // from the includes.
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout mboundView0;
    private final FrameLayout mboundView1;
    // variables
    private long mDirtyFlags = -1L;
    public WsDashOutdoorCyvilorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills the eight-slot array; the private constructor then
        // casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WsDashOutdoorCyvilorBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Slot 0 is the cyvilor item view, 1 the rain view, 2 its container, and 5 to 7 the
        // included bindings. The casts must match what mapBindings put in each slot.
        super(bindingComponent, root
            , (WSDashboardItemExteriorCyvilorView) bindings[0]
            , (WsDashOutdoorMeasureUnityTendancyBinding) bindings[7]
            , (RainView) bindings[1]
            , (WsDashOutdoorMeasureUnityTendancyBigPluvioBinding) bindings[5]
            , (FrameLayout) bindings[2]
            , (WsDashOutdoorMeasureUnityTendancyBinding) bindings[6]
            );
        this.mboundView0 = (FrameLayout) bindings[3];
        // Clears the tag each view carried for mapBindings, now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[4];
        this.mboundView1.setTag(null);
        this.cyvilorView.setTag(null);
        this.rainView.setTag(null);
        this.rainContainer.setTag(null);
        setRootTag(root);
        // Starts fully dirty, so the first executeBindings pushes the current model even while it
        // is still null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any pending model bit is replaced. 0x10 alone
                // still passes the 0x18 mask in executeBindings, so nothing is skipped.
                mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too; otherwise they would keep their own cleared
        // state and skip their next pass.
        bigPluvio.invalidateAll();
        tendencyBottom.invalidateAll();
        tendencyTop.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own dirty bits are checked first, then each included binding in turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bigPluvio.hasPendingBindings()) {
            return true;
        }
        if (tendencyBottom.hasPendingBindings()) {
            return true;
        }
        if (tendencyTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setCyvilorModel(WSDashOutdoorModelCyvilor cyvilorModel) {
        // Only the bitmask update is synchronized; the model field itself is written before the
        // lock is taken.
        this.cyvilorModel = cyvilorModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners under variable id 3, the same id that setVariable routes to this
        // setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under the lock. A setter running during this pass sets a
            // fresh bit for a later pass instead of having it cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WSDashOutdoorModelCyvilor cyvilorModel = this.cyvilorModel;
        String rainModelTotalRain = null;
        DashUnityTendency rainModelTotalRainUnity = null;
        DashUnityTendency rainModelDayRainUnity = null;
        DashUnityTendency rainModelWeekRainUnity = null;

        // 0x8: model changed, 0x10: everything invalidated
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null model, all four locals stay null, and null is still passed to every
                // target below.
                if (cyvilorModel != null) {
                    rainModelWeekRainUnity = cyvilorModel.weekRainUnity;
                    rainModelTotalRainUnity = cyvilorModel.totalRainUnity;
                    rainModelDayRainUnity = cyvilorModel.dayRainUnity;
                    rainModelTotalRain = cyvilorModel.totalRain;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The week unity goes to the top tendency, the day unity to the bottom one, the total
            // unity to the big pluvio, and the total rain string to the rain view.
            this.tendencyTop.setTendency(rainModelWeekRainUnity);
            this.rainView.setHourSumValue(rainModelTotalRain);
            this.bigPluvio.setUnity(rainModelTotalRainUnity);
            this.tendencyBottom.setTendency(rainModelDayRainUnity);
        }
        // Runs after the setters above, so each included binding applies the values it was just
        // given within this same pass.
        executeBindingsOn(this.bigPluvio);
        executeBindingsOn(this.tendencyBottom);
        executeBindingsOn(this.tendencyTop);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (3 == variableId) {
            setCyvilorModel((WSDashOutdoorModelCyvilor) variable);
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
