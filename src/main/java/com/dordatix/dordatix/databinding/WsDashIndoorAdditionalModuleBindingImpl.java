/*
 * Binds the indoor additional module card from a WSDashIndoorModelAdditional. It splits the
 * model's values between its own views (subtitle, CO2 gauge, click handling) and three included
 * child bindings (min-max block, CO2 colour, humidity tendency). setIndoorModel sets bit 0x4 and
 * invalidateAll sets bit 0x8. executeBindings clears the bits, passes the values to the children's
 * setters, and then runs each child's pending bindings in the same pass. invalidateAll and
 * hasPendingBindings both reach the children too, so the card and its included layouts stay in
 * step.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.v2.apps.widgets.C02View;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.CO2DashUnity;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.interactors.models.indoor.WSDashIndoorModelAdditional;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemAdditionalModuleView;

public class WsDashIndoorAdditionalModuleBindingImpl extends WsDashIndoorAdditionalModuleBinding {

    private static final IncludedLayouts sIncludes;
    // Views with an id but no binding expression, mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots. Each setIncludes entry gives a host slot and the slot that receives
        // the included layout's binding: 3 holds the min-max big block (slot 6), 4 the CO2 colour
        // block (slot 7), and 5 the tendency block (slot 8). Slot 9 is found by id.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(3, new String[] {"ws_dash_indoor_measure_min_max_big_block"},
            new int[] {6}, new int[] {2131558719});
        sIncludes.setIncludes(4, new String[] {"ws_dash_indoor_measure_unity_color_co2"},
            new int[] {7}, new int[] {2131558720});
        sIncludes.setIncludes(5, new String[] {"ws_dash_indoor_measure_unity_tendancy"},
            new int[] {8}, new int[] {2131558722});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362187, 9);
    }
    /**
     * The subtitle text at slot 1 and two child bindings that have no public field.
     */
    private final StationFontTextView mboundView1;
    private final WsDashIndoorMeasureMinMaxBigBlockBinding mboundView3;
    private final WsDashIndoorMeasureUnityColorCo2Binding mboundView4;
    /**
     * A single listener is created on first use and reused; each pass only swaps its model.
     */
    private OnClickListenerImpl mAModelOnClickAndroidViewViewOnClickListener;

    public WsDashIndoorAdditionalModuleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WsDashIndoorAdditionalModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes null for tendencyBigBinding, so that field is null in bindings built by this
        // class.
        super(bindingComponent, root
            , null
            , (FrameLayout) bindings[9]
            , (WSDashboardItemAdditionalModuleView) bindings[0]
            , (FrameLayout) bindings[4]
            , (C02View) bindings[2]
            , (FrameLayout) bindings[3]
            , (WsDashIndoorMeasureUnityTendancyBinding) bindings[8]
            , (FrameLayout) bindings[5]
            );
        this.additionalModuleView.setTag(null);
        this.mboundView1 = (StationFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (WsDashIndoorMeasureMinMaxBigBlockBinding) bindings[6];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (WsDashIndoorMeasureUnityColorCo2Binding) bindings[7];
        setContainedBinding(this.mboundView4);
        // Clears the markers used to locate these views; the child bindings handle their own
        // views.
        this.co2Container.setTag(null);
        this.co2View.setTag(null);
        this.tendencyContainer.setTag(null);
        this.minMaxContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is the invalidate-all bit. The three children are invalidated as well, so
            // the whole card, included layouts and all, rebinds.
            mDirtyFlags = 0x8L;
        }
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        tendencyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card is still pending if its own bits are set or if any child has work waiting.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (tendencyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setIndoorModel(WSDashIndoorModelAdditional IndoorModel) {
        // Bit 0x4 marks a new model; the pass tests it together with 0x8 through the mask 0xc.
        this.mIndoorModel = IndoorModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a model set during the pass triggers another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashUnityTendency indoorModelTemperatureUnity = null;
        String indoorModelSubtitle = null;
        DashUnityMinMax indoorModelMinUnity = null;
        DashUnityTendency indoorModelHumidityUnity = null;
        String indoorModelCo2Value = null;
        CO2DashUnity indoorModelCo2Unity = null;
        boolean indoorModelCo2ValueJavaLangObjectNull = false;
        WSDashIndoorModelAdditional indoorModel = mIndoorModel;
        Integer indoorModelCo2 = null;
        DashUnityMinMax indoorModelMaxUnity = null;
        OnClickListenerImpl indoorModelOnClickListener = null;

        if ((dirtyFlags & 0xcL) != 0) {



                // A null model leaves every local null: the click listener is removed, texts and
                // child values are cleared, and the gradient is turned off.
                if (indoorModel != null) {
                    // read indoorModel.temperatureUnity
                    indoorModelTemperatureUnity = indoorModel.temperatureUnity;
                    // read indoorModel.co2
                    indoorModelCo2 = indoorModel.co2Level;
                    // read indoorModel.subtitle
                    indoorModelSubtitle = indoorModel.subtitle;


                    if (mAModelOnClickAndroidViewViewOnClickListener == null) {
                        mAModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    mAModelOnClickAndroidViewViewOnClickListener.value = indoorModel;
                    if (indoorModel != null) {
                        indoorModelOnClickListener = mAModelOnClickAndroidViewViewOnClickListener;
                    }
                    // read indoorModel.co2Value
                    indoorModelCo2Value = indoorModel.co2Value;
                    // read indoorModel.maxUnity
                    indoorModelMaxUnity = indoorModel.maxUnity;
                    // read indoorModel.co2Unity
                    indoorModelCo2Unity = indoorModel.co2Unity;
                    // read indoorModel.minUnity
                    indoorModelMinUnity = indoorModel.minUnity;
                    // read indoorModel.humidityUnity
                    indoorModelHumidityUnity = indoorModel.humidityUnity;
                }


                // read (indoorModel.co2Value) != (null)
                indoorModelCo2ValueJavaLangObjectNull = (indoorModelCo2Value) != (null);
        }

        if ((dirtyFlags & 0xcL) != 0) {

            this.additionalModuleView.setOnClickListener(indoorModelOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView1, indoorModelSubtitle);
            // These calls only store values in the child bindings; the children write their views
            // when executeBindingsOn runs below.
            this.mboundView3.setMinMaxSecondary(indoorModelMaxUnity);
            this.mboundView3.setMinMaxPrimary(indoorModelMinUnity);
            this.mboundView3.setTendency(indoorModelTemperatureUnity);
            this.mboundView4.setUnity(indoorModelCo2Unity);
            this.co2View.setCo2(indoorModelCo2);
            this.co2View.setEnableGradient(indoorModelCo2ValueJavaLangObjectNull);
            this.tendencyBinding.setUnity(indoorModelHumidityUnity);
        }
        // Runs after the setters above, so each child binds the values from this pass, and it runs
        // even when this card had no dirty bits.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(tendencyBinding);
    }
    /**
     * Click handler for the card. value holds the current model, and onClick passes the clicked
     * view to the static toggleCrossfade.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        WSDashIndoorModelAdditional value;
        @Override
        public void onClick(View arg0) {
            WSDashIndoorModelAdditional.toggleCrossfade(arg0);
        }
    }
    /**
     * The constructor's invalidateAll overwrites this all-ones start value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 3, cast to WSDashIndoorModelAdditional; any other id returns false.
        if (3 == variableId) {
            setIndoorModel((WSDashIndoorModelAdditional) variable);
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
