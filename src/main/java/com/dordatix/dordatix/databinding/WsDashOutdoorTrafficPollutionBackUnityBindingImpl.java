/*
 * Fills the pollution back face from a traffic-pollution model. It sets the gauge container's
 * visibility, the gauge's data and scale, a title, and a value line built from the alert and the
 * CO2 value. setModel sets bit 0x1 and invalidateAll sets 0x2. executeBindings reads and clears
 * both bits under the lock and pushes every value whenever either bit is set. The detail text is
 * located but never written here.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.v2.apps.widgets.SweepGradientView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelTrafficPollution;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsDashOutdoorTrafficPollutionBackUnityBindingImpl extends WsDashOutdoorTrafficPollutionBackUnityBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes. The single view found by id is placed in slot 4, which becomes detailText.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362599, 4);
    }
    // variables
    private long mDirtyFlags = -1L;
    public WsDashOutdoorTrafficPollutionBackUnityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 the gauge container, 1 the gauge, 2 the title, 3 the value text and 4 the
        // detail text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WsDashOutdoorTrafficPollutionBackUnityBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root
            , (StationFontTextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (SweepGradientView) bindings[1]
            , (StationFontTextView) bindings[2]
            , (StationFontTextView) bindings[3]
            );
        // detailText comes from the id lookup rather than a binding tag, so its tag is left alone.
        this.gaugeContainer.setTag(null);
        this.gauge.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask in executeBindings, so a full invalidation rebinds
                // even when no model was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so the dirty bits alone decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setModel(WSDashOutdoorModelTrafficPollution Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 3, the same id that setVariable maps to this setter.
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
        Integer modelMaxScale = null;
        String modelAlert = null;
        String modelTitle = null;
        String modelBackText = null;
        String modelCo2Value = null;
        WSDashOutdoorModelTrafficPollution model = mModel;
        // Without a model the gauge container is shown.
        int modelPollutionBackVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, the scale and strings stay null and the visibility keeps its
                // VISIBLE default.
                if (model != null) {
                    modelAlert = model.pollutionAlert;
                    modelMaxScale = model.maxScale;
                    modelPollutionBackVisibility = model.pollutionBackVisibility;
                    modelCo2Value = model.co2Value;
                    modelTitle = model.pollutionTitle;
                }


                // Java string concatenation prints nulls as text. An alert "Good" with value "410"
                // gives "Good (410)"; a null model gives "null (null)".
                modelBackText = modelAlert + " (" + modelCo2Value + ")";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The gauge takes the alert string as its data and the model's max scale, which may be
            // null.
            this.gaugeContainer.setVisibility(modelPollutionBackVisibility);
            this.gauge.setData(modelAlert);
            this.gauge.setMaxScale(modelMaxScale);
            // TextViewBindingAdapter.setText skips the write when the new text equals what the
            // view already shows.
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
            TextViewBindingAdapter.setText(this.valueText, modelBackText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is handled; any other id returns false.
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
