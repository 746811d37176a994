/*
 * Binds the same traffic-pollution card structure for the Sw534dp layout: two face bindings
 * included under the right layout, plus back and front layouts whose visibility comes from the
 * model. The model and a full invalidation each set a dirty bit, and either bit makes
 * executeBindings pass the model to both faces before flushing them. Invalidation and pending
 * checks reach both included faces as well.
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

public class WsDashOutdoorTrafficPollutionBindingSw534dpImpl extends WsDashOutdoorTrafficPollutionBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The right layout at slot 1 holds the traffic face include at slot 4 and the pollution
        // back face include at slot 5.
        sIncludes.setIncludes(
            1,
            new String[] {"ws_dash_outdoor_traffic_pollution_traffic_unity", "ws_dash_outdoor_traffic_pollution_back_unity"},
            new int[] {4, 5},
            new int[] {2131558751,
                2131558750});
        // No id lookups: every slot is filled from tags or includes.
        sViewsWithIds = null;
    }
    // views
    private final WSDashboardItemTrafficPollutionView mboundView0;
    private final WsDashOutdoorTrafficPollutionTrafficUnityBinding TrafficLayout;
    private final WsDashOutdoorTrafficPollutionBackUnityBinding PollutionLayout;
    // variables
    private long mDirtyFlags = -1L;
    public WsDashOutdoorTrafficPollutionBindingSw534dpImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots, which the private constructor casts to fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WsDashOutdoorTrafficPollutionBindingSw534dpImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Slots 3, 2 and 1 become the back, front and right layouts; slot 0 is the item view root.
        super(bindingComponent, root
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (WSDashboardItemTrafficPollutionView) bindings[0];
        this.mboundView0.setTag(null);
        this.TrafficLayout = (WsDashOutdoorTrafficPollutionTrafficUnityBinding) bindings[4];
        // Marks the include as contained by this binding, so this binding drives its rebinds.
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
                // Replaces any pending bits with 0x2, which still passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Cascades so both faces rebind along with the card.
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
        // The card reports pending work if it or either face has some.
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
        // Raises id 3, the same id that setVariable routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the bits under the lock, so a model set mid-pass leaves its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        // VISIBLE stays in place for both layouts when the model is null.
        int modelPollutionVisibility = View.VISIBLE;
        int modelTrafficVisibility = View.VISIBLE;
        WSDashOutdoorModelTrafficPollution model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // Only the two visibility fields are read here; each face reads the rest of the
                // model itself.
                if (model != null) {
                    modelPollutionVisibility = model.pollutionVisibility;
                    modelTrafficVisibility = model.trafficVisibility;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same model reference, possibly null, is handed to both faces.
            this.TrafficLayout.setModel(model);
            this.PollutionLayout.setModel(model);
            // The back layout follows the traffic visibility and the front layout the pollution
            // visibility.
            this.backLayout.setVisibility(modelTrafficVisibility);
            this.frontLayout.setVisibility(modelPollutionVisibility);
        }
        // Flushing after setModel lets the faces apply the new model in this same pass.
        executeBindingsOn(TrafficLayout);
        executeBindingsOn(PollutionLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id but 3.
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
