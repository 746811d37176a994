/*
 * Binds a WSDashIndoorModelMain to the sw534dp indoor main card. Here temperature goes to a
 * standalone big tendency child, and min and max each get their own min/max unit child instead of
 * a combined block. setModel or setVariable stores the model, sets bit 0x4 and requests a rebind,
 * while invalidateAll sets 0x8. executeBindings snapshots and clears the bits under the lock,
 * reads every model field once and writes the direct views and six child bindings. It then flushes
 * each child in the same order invalidateAll uses. mDirtyFlags is shared by the setter,
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.widgets.C02View;
import com.dordatix.dordatix.v2.apps.widgets.SonoSweepGradientView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.CO2DashUnity;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.SonoDashUnity;
import com.dordatix.dordatix.v2.dashboard.interactors.models.indoor.WSDashIndoorModelMain;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemInteriorView;

public class WsDashIndoorMainBindingSw534dpImpl extends WsDashIndoorMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 19 slots, 0 to 18. Slot 3 hosts the big tendency in 9 and slot 6 the humidity
        // include in 13. Slot 7 hosts the noise include in 14, slot 4 the two min/max units in 10
        // and 11, and slot 5 the CO2 include in 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(3,
                new String[]{"ws_dash_indoor_measure_unity_tendancy_big"},
                new int[]{9},
                new int[]{R.layout.ws_dash_indoor_measure_unity_tendancy_big});
        sIncludes.setIncludes(6,
                new String[]{"ws_dash_indoor_measure_unity_tendancy"},
                new int[]{13},
                new int[]{R.layout.ws_dash_indoor_measure_unity_tendancy});
        sIncludes.setIncludes(7,
                new String[]{"ws_dash_indoor_measure_unity_color_point_noise"},
                new int[]{14},
                new int[]{R.layout.ws_dash_indoor_measure_unity_color_point_noise});
        sIncludes.setIncludes(4,
                new String[]{"ws_dash_indoor_measure_unity_tendancy_min_max_unity",
                        "ws_dash_indoor_measure_unity_tendancy_min_max_unity"},
                new int[]{10, 11},
                new int[]{R.layout.ws_dash_indoor_measure_unity_tendancy_min_max_unity,
                        R.layout.ws_dash_indoor_measure_unity_tendancy_min_max_unity});
        sIncludes.setIncludes(5,
                new String[]{"ws_dash_indoor_measure_unity_color_co2"},
                new int[]{12},
                new int[]{R.layout.ws_dash_indoor_measure_unity_color_co2});
        // The id-only views take slots 15 to 18, after every tagged view and include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_top, 15);
        sViewsWithIds.put(R.id.frame_middle, 16);
        sViewsWithIds.put(R.id.frame_noise, 17);
        sViewsWithIds.put(R.id.neck, 18);
    }

    // variables
    private OnClickListenerImpl mModelOnItemClickAndroidViewViewOnClickListener;
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    private final StationFontTextView mboundView1;
    private final LinearLayout mboundView4;
    private final WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding minMaxUnityOne;
    private final WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding minMaxUnityTwo;
    private final WsDashIndoorMeasureUnityColorCo2Binding color023;
    /**
     * Child that receives the humidity unity in executeBindings.
     */
    private final WsDashIndoorMeasureUnityTendancyBinding tendency;
    private final LinearLayout mboundView7;
    /**
     * Receives the noise text and noise level in executeBindings.
     */
    private final SonoSweepGradientView sweepGradientView;

    public WsDashIndoorMainBindingSw534dpImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills a 19-entry array indexed by slot, creating include
        // bindings through sIncludes and finding id-only views through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private WsDashIndoorMainBindingSw534dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are matched to base constructor parameters by position. For example, slot 9
        // becomes tendancyBigBinding and slot 14 pointNoiseBinding, so any slot change must be
        // mirrored here.
        super(bindingComponent, root
                , (WsDashIndoorMeasureUnityTendancyBigBinding) bindings[9]
                , (FrameLayout) bindings[18]
                , (WSDashboardItemInteriorView) bindings[0]
                , (FrameLayout) bindings[5]
                , (C02View) bindings[2]
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[15]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[16]
                , (ImageView) bindings[17]
                , (WsDashIndoorMeasureUnityColorPointNoiseBinding) bindings[14]
        );
        // Clears the tag that mapBindings used to locate the card; the later setTag(null) calls do
        // the same.
        itemView.setTag(null);
        this.mboundView1 = (StationFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.minMaxUnityOne = (WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding) bindings[10];
        // Each include child is registered as contained, so its rebind requests route through this
        // binding.
        setContainedBinding(minMaxUnityOne);
        this.minMaxUnityTwo = (WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding) bindings[11];
        setContainedBinding(minMaxUnityTwo);
        this.color023 = (WsDashIndoorMeasureUnityColorCo2Binding) bindings[12];
        setContainedBinding(color023);
        tendency = (WsDashIndoorMeasureUnityTendancyBinding) bindings[13];
        setContainedBinding(tendency);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.sweepGradientView = (SonoSweepGradientView) bindings[8];
        this.sweepGradientView.setTag(null);
        frameMiddle.setTag(null);
        co2View.setTag(null);
        frameBottom.setTag(null);
        frameExtra.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        setRootTag(root);
        // Schedules the first full pass, setting 0x8 here and invalidating all six children.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A plain assignment suffices, because 0x8 alone matches the 0xc mask, so an earlier
            // 0x4 bit is not needed.
            mDirtyFlags = 0x8L;
        }
        // Covers all six children, including the two held by the base class.
        tendancyBigBinding.invalidateAll();
        minMaxUnityOne.invalidateAll();
        minMaxUnityTwo.invalidateAll();
        color023.invalidateAll();
        tendency.invalidateAll();
        pointNoiseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked under the lock, then each child; the first one with work ends the
        // search.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tendancyBigBinding.hasPendingBindings()) {
            return true;
        }
        if (minMaxUnityOne.hasPendingBindings()) {
            return true;
        }
        if (minMaxUnityTwo.hasPendingBindings()) {
            return true;
        }
        if (color023.hasPendingBindings()) {
            return true;
        }
        if (tendency.hasPendingBindings()) {
            return true;
        }
        if (pointNoiseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(WSDashIndoorModelMain Model) {
        // The model is stored before the bit, so the pass that sees 0x4 reads this value.
        this.mModel = Model;
        synchronized (this) {
            // From flags 0 this gives 0x4, and 0x4 & 0xc = 0x4 is nonzero, so every output is
            // rewritten on the next pass.
            mDirtyFlags |= 0x4L;
        }
        // 3 is the BR id of the model variable
        notifyPropertyChanged(3);
        // Only schedules a pass, so several setModel calls before it runs collapse into one
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under one lock means a setter running concurrently either joins
            // this snapshot or marks the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final WSDashIndoorModelMain model = mModel;
        CO2DashUnity modelCo2Unity = null;
        boolean androidxDatabindingViewDataBindingSafeUnbox = false;
        java.lang.Integer modelCo2Level = null;
        DashUnityTendency modelHumidityUnity = null;
        DashUnityMinMax modelMaxUnity = null;
        java.lang.Integer modelNoiseLevel = null;
        java.lang.String modelName = null;
        DashUnityMinMax modelMinUnity = null;
        DashUnityTendency modelTemperatureUnity = null;
        android.view.View.OnClickListener modelOnItemClickAndroidViewViewOnClickListener = null;
        SonoDashUnity modelSonoUnity = null;
        java.lang.String modelNoiseText = null;

        // Bit 0x4 for a new model or 0x8 for a full invalidate causes the model fields to be read.
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null model all locals stay null or false, so the card loses its listener and
            // every view and child is cleared.
            if (model != null) {
                // read model.temperatureUnity
                modelTemperatureUnity = model.temperatureUnity;
                // read model.sonoUnity
                modelSonoUnity = model.sonoUnity;
                // read model.co2Level
                modelCo2Level = model.co2Level;
                // read model.name
                modelName = model.name;
                // The listener is created once and then only retargeted, so the card keeps one
                // instance.
                OnClickListenerImpl modelOnItemClickAndroidViewViewOnClickListenerTemp = mModelOnItemClickAndroidViewViewOnClickListener;
                if (modelOnItemClickAndroidViewViewOnClickListenerTemp == null) {
                    modelOnItemClickAndroidViewViewOnClickListenerTemp = new OnClickListenerImpl();
                    mModelOnItemClickAndroidViewViewOnClickListener = modelOnItemClickAndroidViewViewOnClickListenerTemp;
                }
                modelOnItemClickAndroidViewViewOnClickListenerTemp.model = model;
                modelOnItemClickAndroidViewViewOnClickListener = modelOnItemClickAndroidViewViewOnClickListenerTemp;
                // read model.noiseLevel
                modelNoiseLevel = model.noiseLevel;
                // read model.co2Value
                java.lang.String modelCo2Value = model.co2Value;
                // read model.maxUnity
                modelMaxUnity = model.maxUnity;
                // read model.noiseText
                modelNoiseText = model.noiseText;
                // read model.co2Unity
                modelCo2Unity = model.co2Unity;
                // read model.minUnity
                modelMinUnity = model.minUnity;
                // read model.humidityUnity
                modelHumidityUnity = model.humidityUnity;
                // the gradient is only shown when a CO2 value is present
                androidxDatabindingViewDataBindingSafeUnbox = (modelCo2Value != null);
            }
        }
        // Runs for a null model as well, overwriting whatever an earlier model left on screen.
        if ((dirtyFlags & 0xcL) != 0) {
            this.tendancyBigBinding.setUnity(modelTemperatureUnity);
            this.itemView.setOnClickListener(modelOnItemClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView1, modelName);
            // min goes to the first unit and max to the second; swapping these lines swaps what
            // the two units show.
            this.minMaxUnityOne.setMinMax(modelMinUnity);
            this.minMaxUnityTwo.setMinMax(modelMaxUnity);
            this.color023.setUnity(modelCo2Unity);
            this.tendency.setUnity(modelHumidityUnity);
            // The noise text and level are handed over unchecked, null included.
            this.sweepGradientView.setData(modelNoiseText);
            this.sweepGradientView.setMaxScale(modelNoiseLevel);
            this.co2View.setCo2(modelCo2Level);
            // The flag is true only when co2Value is non-null. A model with co2Level set but no
            // co2Value passes its level with the gradient off.
            this.co2View.setEnableGradient(androidxDatabindingViewDataBindingSafeUnbox);
            this.pointNoiseBinding.setUnity(modelSonoUnity);
        }
        // Children run their pending passes immediately after receiving values, so their content
        // updates in the same pass.
        executeBindingsOn(tendancyBigBinding);
        executeBindingsOn(minMaxUnityOne);
        executeBindingsOn(minMaxUnityTwo);
        executeBindingsOn(color023);
        executeBindingsOn(tendency);
        executeBindingsOn(pointNoiseBinding);
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        WSDashIndoorModelMain model;

        @Override
        public void onClick(android.view.View arg0) {
            WSDashIndoorModelMain.toggleCrossfade(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3 is handled, and other ids return false. A wrong object type for id 3 fails the
        // cast with ClassCastException.
        if (3 == variableId) {
            setModel((WSDashIndoorModelMain) variable);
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
