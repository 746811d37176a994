/*
 * Drives the traffic-pollution card by handing its model to two included face bindings and by
 * setting the visibility of the back and front layouts. Both includes sit under slot 1 and are
 * registered as contained bindings, so invalidation, pending checks and execution cascade into
 * them. A model change sets 0x1 and a full invalidation sets 0x2. executeBindings reacts to either
 * bit by forwarding the model and the two visibilities, then flushes both includes.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelTrafficPollution;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemTrafficPollutionView;

public class WsDashOutdoorTrafficPollutionBindingImpl extends WsDashOutdoorTrafficPollutionBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 1, the right layout, holds two includes: the traffic face at slot 4 and the
        // pollution back face at slot 5.
        sIncludes.setIncludes(
            1,
            new String[] {"ws_dash_outdoor_traffic_pollution_traffic_unity", "ws_dash_outdoor_traffic_pollution_back_unity"},
            new int[] {4, 5},
            new int[] {2131558751,
                2131558750});
        // Nothing is located by id; all six slots come from tags and includes.
        sViewsWithIds = null;
    }
    // views
    private final WSDashboardItemTrafficPollutionView mboundView0;
    private final WsDashOutdoorTrafficPollutionTrafficUnityBinding TrafficLayout;
    private final WsDashOutdoorTrafficPollutionBackUnityBinding PollutionLayout;
    // variables
    private long mDirtyFlags = -1L;
    public WsDashOutdoorTrafficPollutionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WsDashOutdoorTrafficPollutionBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Slot 3 is the back frame, 2 the front layout and 1 the right layout. Slot 0, the item
        // view root, is kept privately below.
        super(bindingComponent, root
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (WSDashboardItemTrafficPollutionView) bindings[0];
        this.mboundView0.setTag(null);
        this.TrafficLayout = (WsDashOutdoorTrafficPollutionTrafficUnityBinding) bindings[4];
        // Registers the include as contained by this binding, so its rebinds are driven from here.
        setContainedBinding(TrafficLayout);
        this.PollutionLayout = (WsDashOutdoorTrafficPollutionBackUnityBinding) bindings[5];
        setContainedBinding(PollutionLayout);
        this.backLayout.setTag(null);
        this.frontLayout.setTag(null);
        this.rightLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask, so the next pass forwards the model even if it
                // was never set.
                mDirtyFlags = 0x2L;
        }
        // Each include is invalidated as well, so both faces redraw on the same pass.
        TrafficLayout.invalidateAll();
        PollutionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for the whole card.
        if (TrafficLayout.hasPendingBindings()) {
            return true;
        }
        if (PollutionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(WSDashOutdoorModelTrafficPollution Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under id 3, which is also the id accepted by setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both visibilities default to VISIBLE, so with no model both layouts stay shown.
        int modelPollutionVisibility = View.VISIBLE;
        int modelTrafficVisibility = View.VISIBLE;
        WSDashOutdoorModelTrafficPollution model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    modelPollutionVisibility = model.pollutionVisibility;
                    modelTrafficVisibility = model.trafficVisibility;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both includes get the same model object, null included, and each reads its own
            // fields from it.
            this.TrafficLayout.setModel(model);
            this.PollutionLayout.setModel(model);
            // The back layout takes the model's traffic visibility and the front layout its
            // pollution visibility.
            this.backLayout.setVisibility(modelTrafficVisibility);
            this.frontLayout.setVisibility(modelPollutionVisibility);
        }
        // Flushed after setModel, so the includes bind the new model within this same pass.
        executeBindingsOn(TrafficLayout);
        executeBindingsOn(PollutionLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 3 returns false without touching the model.
        if (3 == variableId) {
            setModel((WSDashOutdoorModelTrafficPollution) variable);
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
