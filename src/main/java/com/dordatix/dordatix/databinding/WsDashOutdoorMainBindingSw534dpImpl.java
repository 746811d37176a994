/*
 * Binds a WSDashOutdoorModelMain to an outdoor dashboard card whose layout embeds eight child
 * bindings. The public constructor maps the view tree into an 18-slot array, and the private one
 * pulls views and child bindings out of that array. setModel or setVariable stores the model,
 * marks bit 0x80 and requests a rebind. executeBindings then reads the model's unities once, hands
 * each to its child binding and runs the children in the same pass. The dirtyFlags word, guarded
 * by synchronizing on this, is the state the setters and the binding pass share.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.widgets.WeatherImageView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelMain;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorView;

public class WsDashOutdoorMainBindingSw534dpImpl extends WsDashOutdoorMainBinding  {

    /**
     * Records which slot of the bindings array each included layout fills; the same total of 18
     * slots is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Each call gives the container slot, then parallel arrays of include tags, target slots
        // and layout ids; for example, container slot 4 holds one tendency include bound into slot
        // 12.
        sIncludes.setIncludes(
            4,
            new String[] {"ws_dash_outdoor_measure_unity_tendancy"},
            new int[] {12},
            new int[] {R.layout.ws_dash_outdoor_measure_unity_tendancy});
        sIncludes.setIncludes(
            2,
            new String[] {"ws_dash_outdoor_measure_unity_tendancy_big"},
            new int[] {9},
            new int[] {R.layout.ws_dash_outdoor_measure_unity_tendancy_big});
        sIncludes.setIncludes(
            6,
            new String[] {"ws_dash_outdoor_measure_unity_tendancy_degree"},
            new int[] {14},
            new int[] {R.layout.ws_dash_outdoor_measure_unity_tendancy_degree});
        sIncludes.setIncludes(
            5,
            new String[] {"ws_dash_outdoor_measure_unity_tendancy_degree"},
            new int[] {13},
            new int[] {R.layout.ws_dash_outdoor_measure_unity_tendancy_degree});
        // Container slot 3 holds two includes of the same min/max layout, landing in slots 10 and
        // 11, which become minUnityBinding and maxUnityBinding.
        sIncludes.setIncludes(
            3,
            new String[] {"ws_dash_outdoor_measure_unity_tendancy_min_max_unity", "ws_dash_outdoor_measure_unity_tendancy_min_max_unity"},
            new int[] {10, 11},
            new int[] {R.layout.ws_dash_outdoor_measure_unity_tendancy_min_max_unity, R.layout.ws_dash_outdoor_measure_unity_tendancy_min_max_unity});
        sIncludes.setIncludes(
            8,
            new String[] {"ws_dash_outdoor_traffic_pollution"},
            new int[] {16},
            new int[] {R.layout.ws_dash_outdoor_traffic_pollution});
        sIncludes.setIncludes(
            7,
            new String[] {"ws_dash_outdoor_measure_unity_tendancy_degree"},
            new int[] {15},
            new int[] {R.layout.ws_dash_outdoor_measure_unity_tendancy_degree});
        sViewsWithIds = new SparseIntArray();
        // The view with id weather_icon is found by its id instead of a tag and stored in slot 17,
        // which the superclass receives as a FrameLayout.
        sViewsWithIds.put(R.id.weather_icon, 17);
    }
    // views
    private final WsDashOutdoorMeasureUnityTendancyMinMaxUnityBinding minUnityBinding;
    private final WsDashOutdoorMeasureUnityTendancyMinMaxUnityBinding maxUnityBinding;
    private final LinearLayout rootLayout;
    private final WsDashOutdoorMeasureUnityTendancyDegreeBinding humidityUnityBinding;
    // listeners
    private WsDashOutdoorMainBindingSw534dpImpl.OnClickListenerImpl clickListener;
    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x100; bit 0x80 marks a
     * new model and 0x100 a full refresh.
     */
    private long dirtyFlags = -1L;

    public WsDashOutdoorMainBindingSw534dpImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once into 18 slots, then the private constructor reads
        // them by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private WsDashOutdoorMainBindingSw534dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The nulls fill superclass parameters that have no view in this layout; each other
        // argument is cast to the type its slot holds.
        super(bindingComponent, root, (WsDashOutdoorMeasureUnityTendancyBigBinding) bindings[9], (WSDashboardItemExteriorView) bindings[0], null, (FrameLayout) bindings[2], (LinearLayout) bindings[7], null, (LinearLayout) bindings[5], (WsDashOutdoorMeasureUnityTendancyDegreeBinding) bindings[13], null, (WeatherImageView) bindings[1], (FrameLayout) bindings[17], (LinearLayout) bindings[8], (WsDashOutdoorTrafficPollutionBinding) bindings[16], null, (View) bindings[6], (ViewDataBinding) bindings[14], (View) bindings[4], (WsDashOutdoorMeasureUnityTendancyBinding) bindings[12]);
        // Clears the mapping tag on each view this binding uses once the array has been built.
        this.exteriorView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[3];
        this.rootLayout.setTag(null);
        this.minUnityBinding = (WsDashOutdoorMeasureUnityTendancyMinMaxUnityBinding) bindings[10];
        // Registers each child kept here as contained by this binding.
        setContainedBinding(this.minUnityBinding);
        this.maxUnityBinding = (WsDashOutdoorMeasureUnityTendancyMinMaxUnityBinding) bindings[11];
        setContainedBinding(this.maxUnityBinding);
        this.humidityUnityBinding = (WsDashOutdoorMeasureUnityTendancyDegreeBinding) bindings[15];
        setContainedBinding(this.humidityUnityBinding);
        this.topFrame.setTag(null);
        this.extraLayout.setTag(null);
        this.sideLayout.setTag(null);
        this.weatherIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.separator.setTag(null);
        this.footerDivider.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds all views even before a model is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending 0x80, which loses nothing because 0x100 alone
            // satisfies the 0x180 mask in executeBindings.
            dirtyFlags = 0x100L;
        }
        // Children are invalidated too, so a full refresh also rebinds their own views.
        this.bigTendency.invalidateAll();
        this.minUnityBinding.invalidateAll();
        this.maxUnityBinding.invalidateAll();
        this.tendencyUnit.invalidateAll();
        this.degreeRight.invalidateAll();
        this.tendencyUnity.invalidateAll();
        this.humidityUnityBinding.invalidateAll();
        this.trafficPollution.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked first under the lock; then each child is asked in turn, and the
        // first one with pending work ends the search.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bigTendency.hasPendingBindings()) {
            return true;
        }
        if (minUnityBinding.hasPendingBindings()) {
            return true;
        }
        if (maxUnityBinding.hasPendingBindings()) {
            return true;
        }
        if (tendencyUnit.hasPendingBindings()) {
            return true;
        }
        if (degreeRight.hasPendingBindings()) {
            return true;
        }
        if (tendencyUnity.hasPendingBindings()) {
            return true;
        }
        if (humidityUnityBinding.hasPendingBindings()) {
            return true;
        }
        if (trafficPollution.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(WSDashOutdoorModelMain model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        // Id 3 is the same id setVariable routes to setModel.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Snapshotting and clearing under the lock means a setModel that arrives while views are
        // being bound sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WSDashOutdoorModelMain model = this.model;
        DashUnityMinMax modelMaxUnity = null;
        DashUnityTendency modelTemperatureUnity = null;
        DashUnityMinMax modelMinUnity = null;
        DashUnityTendency modelWindUnity = null;
        DashUnityTendency modelRainUnity = null;
        String modelExtraValue = null;
        DashUnityTendency modelHumidityUnity = null;
        DashUnityTendency modelPressureUnity = null;
        WsDashOutdoorMainBindingSw534dpImpl.OnClickListenerImpl modelClickListener = null;

        // Mask 0x180 joins both bits: after only setModel the flags are 0x80, and 0x80 & 0x180 =
        // 0x80 is non-zero, so the model is re-read; after invalidateAll, 0x100 matches as well.
        if ((dirtyFlags & 0x180L) != 0) {
            // A null model skips every read and leaves all locals null, so the children receive
            // null unities and the card's click listener is removed.
            if (model != null) {
                // read model.maxUnity
                modelMaxUnity = model.maxUnity;
                // read model.temperatureUnity
                modelTemperatureUnity = model.temperatureUnity;
                // read model.minUnity
                modelMinUnity = model.minUnity;
                // read model.windUnity
                modelWindUnity = model.windUnity;
                // read model.rainUnity
                modelRainUnity = model.rainUnity;
                // read model.extraValue
                modelExtraValue = model.extraValue;
                // read model.humidityUnity
                modelHumidityUnity = model.humidityUnity;
                // read model.pressureUnity
                modelPressureUnity = model.pressureUnity;
                // one listener is reused and pointed at the current model
                OnClickListenerImpl listener = clickListener;
                if (listener == null) {
                    listener = new OnClickListenerImpl();
                    clickListener = listener;
                }
                listener.value = model;
                modelClickListener = listener;
            }
        }
        // Pressure goes to bigTendency, min and max to their own bindings, humidity to
        // humidityUnityBinding, rain to degreeRight, extraValue to the weather image, wind to
        // tendencyUnity and temperature to tendencyUnit; trafficPollution gets no value here.
        if ((dirtyFlags & 0x180L) != 0) {
            this.bigTendency.setTendency(modelPressureUnity);
            this.exteriorView.setOnClickListener(modelClickListener);
            this.minUnityBinding.setMinMax(modelMinUnity);
            this.maxUnityBinding.setMinMax(modelMaxUnity);
            this.humidityUnityBinding.setTendency(modelHumidityUnity);
            this.degreeRight.setTendency(modelRainUnity);
            this.weatherIcon.setImageId(modelExtraValue);
            ((WsDashOutdoorMeasureUnityTendancyDegreeBinding) this.tendencyUnity).setTendency(modelWindUnity);
            this.tendencyUnit.setTendency(modelTemperatureUnity);
        }
        // Each child runs its pending pass now, so the whole card is up to date after one
        // executeBindings call.
        executeBindingsOn(bigTendency);
        executeBindingsOn(minUnityBinding);
        executeBindingsOn(maxUnityBinding);
        executeBindingsOn(tendencyUnit);
        executeBindingsOn(degreeRight);
        executeBindingsOn(tendencyUnity);
        executeBindingsOn(humidityUnityBinding);
        executeBindingsOn(trafficPollution);
    }

    /**
     * Forwards the clicked view to the static WSDashOutdoorModelMain.toggleCards.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        WSDashOutdoorModelMain value;
        @Override
        public void onClick(android.view.View view) {
            WSDashOutdoorModelMain.toggleCards(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted, and any other id returns false so the caller knows it was not
        // handled; an object that is not a WSDashOutdoorModelMain fails the cast.
        if (3 == variableId) {
            setModel((WSDashOutdoorModelMain) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Returning false means a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound here; the included bindings rebind themselves.
        return false;
    }
}
