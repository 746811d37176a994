/*
 * Binds a WSDashIndoorModelMain to the default-size indoor main card. The name goes into a text
 * view, the click listener onto the card, and the CO2 level and gradient flag onto the CO2 view.
 * The noise text and level go onto a sweep gradient view, and the min, max, temperature, CO2,
 * humidity and sound unities go into four child bindings. setModel and setVariable store the
 * model, set bit 0x4 and request a rebind, while invalidateAll sets 0x8. executeBindings snapshots
 * and clears those bits under the lock, copies fields out of the model, writes them and flushes
 * each child. Temperature reaches the screen through the min/max block, because this variant has
 * no standalone big tendency child.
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

public class WsDashIndoorMainBindingImpl extends WsDashIndoorMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 16 slots, 0 to 15. Slot 5 hosts the noise include in 10, slot 4 the CO2
        // include in 9, slot 7 the humidity include in 11 and slot 3 the min/max block in 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(5,
                new String[]{"ws_dash_indoor_measure_unity_color_point_noise"},
                new int[]{10},
                new int[]{R.layout.ws_dash_indoor_measure_unity_color_point_noise});
        sIncludes.setIncludes(4,
                new String[]{"ws_dash_indoor_measure_unity_color_co2"},
                new int[]{9},
                new int[]{R.layout.ws_dash_indoor_measure_unity_color_co2});
        sIncludes.setIncludes(7,
                new String[]{"ws_dash_indoor_measure_unity_tendancy"},
                new int[]{11},
                new int[]{R.layout.ws_dash_indoor_measure_unity_tendancy});
        sIncludes.setIncludes(3,
                new String[]{"ws_dash_indoor_measure_min_max_big_block"},
                new int[]{8},
                new int[]{R.layout.ws_dash_indoor_measure_min_max_big_block});
        // The four id-only views take the last slots, 12 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_top, 12);
        sViewsWithIds.put(R.id.frame_middle, 13);
        sViewsWithIds.put(R.id.frame_noise, 14);
        sViewsWithIds.put(R.id.neck, 15);
    }
    // variables
    private OnClickListenerImpl mModelOnItemClickAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set; the constructor's invalidateAll then leaves only 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    private final StationFontTextView mboundView1;
    private final WsDashIndoorMeasureMinMaxBigBlockBinding minMaxBigBlockBinding;
    private final WsDashIndoorMeasureUnityColorCo2Binding color02;
    private final LinearLayout mboundView5;
    private final SonoSweepGradientView sweepGradientView;
    private final WsDashIndoorMeasureUnityTendancyBinding tendancyBinding;

    public WsDashIndoorMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 16-entry array in one walk of root, and the private constructor
        // casts each slot to its view or child binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private WsDashIndoorMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing null for the big tendency child leaves the base class's tendancyBigBinding null.
        // This class never invalidates, queries or flushes it.
        super(bindingComponent, root
            , null
            , (FrameLayout) bindings[15]
            , (WSDashboardItemInteriorView) bindings[0]
            , (FrameLayout) bindings[4]
            , (C02View) bindings[2]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[13]
            , (ImageView) bindings[14]
            , (WsDashIndoorMeasureUnityColorPointNoiseBinding) bindings[10]
            );
        // Clears the tag that mapBindings used to find the card; the other setTag(null) calls do
        // the same for their views.
        itemView.setTag(null);
        this.mboundView1 = (StationFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.minMaxBigBlockBinding = (WsDashIndoorMeasureMinMaxBigBlockBinding) bindings[8];
        setContainedBinding(this.minMaxBigBlockBinding);
        this.color02 = (WsDashIndoorMeasureUnityColorCo2Binding) bindings[9];
        setContainedBinding(this.color02);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.sweepGradientView = (SonoSweepGradientView) bindings[6];
        this.sweepGradientView.setTag(null);
        tendancyBinding = (WsDashIndoorMeasureUnityTendancyBinding) bindings[11];
        // The humidity child from slot 11 is registered like the other includes, so its rebinds
        // route through this binding.
        setContainedBinding(tendancyBinding);
        frameMiddle.setTag(null);
        co2View.setTag(null);
        frameBottom.setTag(null);
        frameExtra.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 is enough, because it alone satisfies the 0xc mask, so a pending
                // 0x4 bit need not be kept.
                mDirtyFlags = 0x8L;
        }
            // Only the four children this variant holds are invalidated; pointNoiseBinding comes
            // from the base class.
            minMaxBigBlockBinding.invalidateAll();
            color02.invalidateAll();
            pointNoiseBinding.invalidateAll();
            tendancyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true at the first source of work: its own flags, read under the lock, then each
        // child in order.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (minMaxBigBlockBinding.hasPendingBindings()) {
            return true;
        }
        if (color02.hasPendingBindings()) {
            return true;
        }
        if (pointNoiseBinding.hasPendingBindings()) {
            return true;
        }
        if (tendancyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(WSDashIndoorModelMain Model) {
        // Stored before the bit is set, so the pass that consumes 0x4 reads this model.
        this.mModel = Model;
        synchronized(this) {
            // From clean flags 0 this gives 0x4, and 0x4 & 0xc = 0x4 is nonzero, so
            // executeBindings rewrites all outputs.
            mDirtyFlags |= 0x4L;
        }
        // 3 is the BR id of the model variable
        notifyPropertyChanged(3);
        // Schedules the pass rather than running it, so repeated setModel calls before it runs
        // cost one executeBindings.
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset share one lock, so a concurrent setter's bit is either in
            // this snapshot or left for the next pass.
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

        // Either the model bit 0x4 or the full-invalidate bit 0x8 triggers reading the model.
        if ((dirtyFlags & 0xcL) != 0) {
            // A null model leaves every local at null or false. Each view and child is then
            // cleared, and the card loses its click listener.
            if (model != null) {
                // read model.temperatureUnity
                modelTemperatureUnity = model.temperatureUnity;
                // read model.sonoUnity
                modelSonoUnity = model.sonoUnity;
                // read model.co2Level
                modelCo2Level = model.co2Level;
                // read model.name
                modelName = model.name;
                // The listener instance is built once, so the card keeps the same object across
                // model changes.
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
        // Outputs are written even for a null model, so values from a previous model are
        // overwritten.
        if ((dirtyFlags & 0xcL) != 0) {
            this.itemView.setOnClickListener(modelOnItemClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView1, modelName);
            // max goes into the block's secondary slot and min into its primary slot, with
            // temperature as its tendency; swapping these calls swaps what the block shows.
            this.minMaxBigBlockBinding.setMinMaxSecondary(modelMaxUnity);
            this.minMaxBigBlockBinding.setMinMaxPrimary(modelMinUnity);
            this.minMaxBigBlockBinding.setTendency(modelTemperatureUnity);
            this.color02.setUnity(modelCo2Unity);
            // The noise text and level are passed straight through; this class does not check them
            // for null.
            this.sweepGradientView.setData(modelNoiseText);
            this.sweepGradientView.setMaxScale(modelNoiseLevel);
            this.tendancyBinding.setUnity(modelHumidityUnity);
            this.co2View.setCo2(modelCo2Level);
            // True only when co2Value is non-null, whatever co2Level holds. A model with co2Level
            // set but co2Value null still passes the level, but with the gradient off.
            this.co2View.setEnableGradient(androidxDatabindingViewDataBindingSafeUnbox);
            this.pointNoiseBinding.setUnity(modelSonoUnity);
        }
        // Children run their pending passes now, so their new values show in the same frame.
        executeBindingsOn(minMaxBigBlockBinding);
        executeBindingsOn(color02);
        executeBindingsOn(pointNoiseBinding);
        executeBindingsOn(tendancyBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        WSDashIndoorModelMain model;
        @Override
        public void onClick(android.view.View arg0) {
        WSDashIndoorModelMain.toggleCrossfade(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3 is handled, and other ids return false. For id 3, an object that is not a
        // WSDashIndoorModelMain fails the cast with ClassCastException.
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
