/*
 * Fills the traffic face from a traffic-pollution model. It sets the gauge container's visibility,
 * the gauge's data and scale, a title, and a value line joining the traffic alert with the NO2
 * value. setModel sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears both
 * bits under the lock and writes every view whenever either bit is set. The detail text is found
 * by id but never written here.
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

public class WsDashOutdoorTrafficPollutionTrafficUnityBindingImpl extends WsDashOutdoorTrafficPollutionTrafficUnityBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes. The one view located by id goes into slot 4 and becomes detailText.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362605, 4);
    }
    // variables
    private long mDirtyFlags = -1L;
    public WsDashOutdoorTrafficPollutionTrafficUnityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 the gauge container, 1 the gauge, 2 the title, 3 the value text and 4 the
        // detail text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WsDashOutdoorTrafficPollutionTrafficUnityBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root
            , (StationFontTextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (SweepGradientView) bindings[1]
            , (StationFontTextView) bindings[2]
            , (StationFontTextView) bindings[3]
            );
        // detailText is filled from the id lookup, not from a tag, so its tag is left alone.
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
                // 0x2 passes the 0x3 mask, so a full invalidation rebinds even without a model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, the dirty bits alone answer the question.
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
        // Uses id 3, the id that setVariable maps here.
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
        // Without a model the gauge container is shown.
        int modelTrafficBackVisibility = View.VISIBLE;
        String modelTrafficText = null;
        String modelNO2Value = null;
        String modelTitle = null;
        WSDashOutdoorModelTrafficPollution model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, the scale and strings stay null and the visibility keeps
                // VISIBLE.
                if (model != null) {
                    modelTitle = model.trafficTitle;
                    modelTrafficBackVisibility = model.trafficBackVisibility;
                    modelMaxScale = model.maxScale;
                    modelNO2Value = model.no2Value;
                    modelAlert = model.trafficAlert;
                }


                // Concatenation prints nulls as text. Alert "Low" with NO2 "35" gives "Low (35)";
                // a null model gives "null (null)".
                modelTrafficText = modelAlert + " (" + modelNO2Value + ")";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.gaugeContainer.setVisibility(modelTrafficBackVisibility);
            // The gauge takes the alert string as its data and the shared max scale, which may be
            // null.
            this.gauge.setData(modelAlert);
            this.gauge.setMaxScale(modelMaxScale);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
            TextViewBindingAdapter.setText(this.valueText, modelTrafficText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id but 3 is rejected with false.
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
