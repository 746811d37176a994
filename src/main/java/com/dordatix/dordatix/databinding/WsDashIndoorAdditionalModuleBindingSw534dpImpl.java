/*
 * Binds a WSDashIndoorModelAdditional to the sw534dp additional-module card. The subtitle, click
 * listener and CO2 level go onto direct views. The temperature, humidity, min, max and CO2 unity
 * objects go to five included child bindings. setIndoorModel or setVariable stores the model, sets
 * dirty bit 0x4 and requests a rebind, and invalidateAll sets 0x8. executeBindings reads and
 * clears mDirtyFlags under the object's lock, reads each model field once, writes every output and
 * then flushes each child. mDirtyFlags is the state shared by the setter, invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.widgets.C02View;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.CO2DashUnity;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.interactors.models.indoor.WSDashIndoorModelAdditional;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemAdditionalModuleView;

public class WsDashIndoorAdditionalModuleBindingSw534dpImpl extends WsDashIndoorAdditionalModuleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 13 binding slots, 0 to 12. Each setIncludes call names the parent slot
        // that hosts an include and the slot its child binding lands in; for example, slot 4 hosts
        // the two min/max includes placed in slots 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(5,
                new String[]{"ws_dash_indoor_measure_unity_color_co2"},
                new int[]{10},
                new int[]{R.layout.ws_dash_indoor_measure_unity_color_co2});
        sIncludes.setIncludes(6,
                new String[]{"ws_dash_indoor_measure_unity_tendancy"},
                new int[]{11},
                new int[]{R.layout.ws_dash_indoor_measure_unity_tendancy});
        sIncludes.setIncludes(4,
                new String[]{"ws_dash_indoor_measure_unity_tendancy_min_max_unity",
                        "ws_dash_indoor_measure_unity_tendancy_min_max_unity"},
                new int[]{8, 9},
                new int[]{R.layout.ws_dash_indoor_measure_unity_tendancy_min_max_unity,
                        R.layout.ws_dash_indoor_measure_unity_tendancy_min_max_unity});
        sIncludes.setIncludes(3,
                new String[]{"ws_dash_indoor_measure_unity_tendancy_big"},
                new int[]{7},
                new int[]{R.layout.ws_dash_indoor_measure_unity_tendancy_big});
        // Views found only by id, not by binding tag, get a slot here; the neck view takes slot
        // 12, the last one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.neck, 12);
    }
    // variables
    private OnClickListenerImpl mIndoorModelOnAdditionalModuleClickAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set, so the card counts as dirty until the constructor's invalidateAll
     * narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    private final StationFontTextView mboundView1;
    private final LinearLayout mboundView4;
    private final WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding minMaxUnityOne;
    private final WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding minMaxUnityTwo;
    private final WsDashIndoorMeasureUnityColorCo2Binding color023;

    public WsDashIndoorAdditionalModuleBindingSw534dpImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root once and fills a 13-entry array indexed by slot,
        // building child bindings from sIncludes and id-only views from sViewsWithIds; the private
        // constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WsDashIndoorAdditionalModuleBindingSw534dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional: slot 7 is the big tendency child, 12 the neck, 0 the root
        // card, 5, 3 and 6 the containers, 2 the CO2 view and 11 the tendency child, so moving a
        // slot means changing the matching cast.
        super(bindingComponent, root
            , (WsDashIndoorMeasureUnityTendancyBigBinding) bindings[7]
            , (FrameLayout) bindings[12]
            , (WSDashboardItemAdditionalModuleView) bindings[0]
            , (FrameLayout) bindings[5]
            , (C02View) bindings[2]
            , (FrameLayout) bindings[3]
            , (WsDashIndoorMeasureUnityTendancyBinding) bindings[11]
            , (FrameLayout) bindings[6]
            );
        // Clears the tag that mapBindings used to locate this view; the other setTag(null) calls
        // do the same for theirs.
        additionalModuleView.setTag(null);
        this.mboundView1 = (StationFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.minMaxUnityOne = (WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding) bindings[8];
        // Registering each child as contained routes its rebind requests through this binding.
        setContainedBinding(this.minMaxUnityOne);
        this.minMaxUnityTwo = (WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding) bindings[9];
        setContainedBinding(this.minMaxUnityTwo);
        this.color023 = (WsDashIndoorMeasureUnityColorCo2Binding) bindings[10];
        setContainedBinding(this.color023);
        co2Container.setTag(null);
        co2View.setTag(null);
        tendencyContainer.setTag(null);
        minMaxContainer.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        setRootTag(root);
        // Schedules the first full bind, marking bit 0x8 here and invalidating every child.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x8 alone passes the 0xc mask in
                // executeBindings, so a pending 0x4 bit adds nothing.
                mDirtyFlags = 0x8L;
        }
        // Each child keeps its own flags, so children are invalidated outside this object's lock.
        tendencyBigBinding.invalidateAll();
            this.minMaxUnityOne.invalidateAll();
            this.minMaxUnityTwo.invalidateAll();
            this.color023.invalidateAll();
            tendencyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are read under the same lock the setter and executeBindings use. The children
        // are then asked in turn, and the method returns at the first one with work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tendencyBigBinding.hasPendingBindings()) {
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
        if (tendencyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setIndoorModel(WSDashIndoorModelAdditional IndoorModel) {
        // The field is written before the bit is set, so the pass that consumes the bit reads this
        // model.
        this.mIndoorModel = IndoorModel;
        synchronized(this) {
            // Bit 0x4 marks a model change. From clean flags 0 this gives 0x4, and 0x4 & 0xc = 0x4
            // is nonzero, so the next executeBindings rewrites every output.
            mDirtyFlags |= 0x4L;
        }
        // 3 is the BR id of the indoor model variable
        notifyPropertyChanged(3);
        // requestRebind schedules the pass instead of running it, so several calls before it runs
        // cost one executeBindings.
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock, so a racing setter's bit either lands
            // in this snapshot or stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final WSDashIndoorModelAdditional indoorModel = mIndoorModel;
        View.OnClickListener indoorModelOnAdditionalModuleClickAndroidViewViewOnClickListener = null;
        java.lang.Integer indoorModelCo2Level = null;
        boolean androidxDatabindingViewDataBindingSafeUnbox = false;
        DashUnityTendency indoorModelTemperatureUnity = null;
        DashUnityMinMax indoorModelMaxUnity = null;
        java.lang.String indoorModelSubtitle = null;
        CO2DashUnity indoorModelCo2Unity = null;
        DashUnityMinMax indoorModelMinUnity = null;
        DashUnityTendency indoorModelHumidityUnity = null;

        // 0xc combines the model bit 0x4 with the full-invalidate bit 0x8; either one causes the
        // model to be read.
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null model every local keeps its default. The views then get null text, a
            // null listener and null unities, and the gradient is turned off.
            if (indoorModel != null) {
                // read indoorModel.temperatureUnity
                indoorModelTemperatureUnity = indoorModel.temperatureUnity;
                // read indoorModel.co2Level
                indoorModelCo2Level = indoorModel.co2Level;
                // read indoorModel.subtitle
                indoorModelSubtitle = indoorModel.subtitle;
                // The listener is built once and then only retargeted, so the view keeps the same
                // instance across model changes.
                OnClickListenerImpl indoorModelOnAdditionalModuleClickAndroidViewViewOnClickListenerTemp = mIndoorModelOnAdditionalModuleClickAndroidViewViewOnClickListener;
                if (indoorModelOnAdditionalModuleClickAndroidViewViewOnClickListenerTemp == null) {
                    indoorModelOnAdditionalModuleClickAndroidViewViewOnClickListenerTemp = new OnClickListenerImpl();
                    mIndoorModelOnAdditionalModuleClickAndroidViewViewOnClickListener = indoorModelOnAdditionalModuleClickAndroidViewViewOnClickListenerTemp;
                }
                indoorModelOnAdditionalModuleClickAndroidViewViewOnClickListenerTemp.model = indoorModel;
                indoorModelOnAdditionalModuleClickAndroidViewViewOnClickListener = indoorModelOnAdditionalModuleClickAndroidViewViewOnClickListenerTemp;
                // read indoorModel.co2Value
                java.lang.String indoorModelCo2Value = indoorModel.co2Value;
                // read indoorModel.maxUnity
                indoorModelMaxUnity = indoorModel.maxUnity;
                // read indoorModel.co2Unity
                indoorModelCo2Unity = indoorModel.co2Unity;
                // read indoorModel.minUnity
                indoorModelMinUnity = indoorModel.minUnity;
                // read indoorModel.humidityUnity
                indoorModelHumidityUnity = indoorModel.humidityUnity;
                // the gradient is only shown when a CO2 value is present
                androidxDatabindingViewDataBindingSafeUnbox = (indoorModelCo2Value != null);
            }
        }
        // Writes happen in a separate block so the null-model defaults are written too,
        // overwriting values from an earlier model.
        if ((dirtyFlags & 0xcL) != 0) {
            this.tendencyBigBinding.setUnity(indoorModelTemperatureUnity);
            this.additionalModuleView.setOnClickListener(indoorModelOnAdditionalModuleClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView1, indoorModelSubtitle);
            this.minMaxUnityOne.setMinMax(indoorModelMinUnity);
            this.minMaxUnityTwo.setMinMax(indoorModelMaxUnity);
            this.color023.setUnity(indoorModelCo2Unity);
            this.co2View.setCo2(indoorModelCo2Level);
            // The flag depends only on co2Value, not on co2Level. A model with co2Level set but
            // co2Value null still passes its level, but with the gradient off.
            this.co2View.setEnableGradient(androidxDatabindingViewDataBindingSafeUnbox);
            this.tendencyBinding.setUnity(indoorModelHumidityUnity);
        }
        // Each child runs its pending pass now, so the unities just handed over appear in this
        // same pass rather than on a later rebind.
        executeBindingsOn(tendencyBigBinding);
        executeBindingsOn(minMaxUnityOne);
        executeBindingsOn(minMaxUnityTwo);
        executeBindingsOn(color023);
        executeBindingsOn(tendencyBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        WSDashIndoorModelAdditional model;
        @Override
        public void onClick(android.view.View arg0) {
        WSDashIndoorModelAdditional.toggleCrossfade(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is handled, and any other id returns false. For id 3, an object of
        // another type fails the cast with ClassCastException.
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
