/*
 * Shows the traffic pollution dashboard item. The injected interactor loads a model for the
 * selected device and returns it through present. A model that arrives while the view is detached
 * is kept and marked dirty, then applied on the next attach; any other attach asks the interactor
 * to load again. If creating the data binding throws, the view falls back to setting visibilities
 * and texts by hand from the model fields. On tablets, layout changes show four station and
 * divider views in landscape and hide them in portrait.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.databinding.WsDashOutdoorTrafficPollutionBinding;
import com.dordatix.dordatix.v2.apps.widgets.SweepGradientView;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSDashComponent;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashTrafficPollutionInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelTrafficPollution;

import javax.inject.Inject;

public class WSDashboardItemTrafficPollutionView extends RelativeLayout implements BasePresenter {

    /**
     * Set to true when a bind fails and never reset, so the bind is not retried and the manual
     * path is used from then on.
     */
    boolean dataBindingWorkaround = false;
    /**
     * Null until the first changed layout, so the first pass always applies the tablet rule. After
     * that the rule runs only when the orientation flips.
     */
    Boolean lastLandscape = null;

    @Inject WSDashTrafficPollutionInteractor interactor;

    private boolean attached = false;
    private boolean dirty = false;

    private WsDashOutdoorTrafficPollutionBinding binding;
    private WSDashOutdoorModelTrafficPollution model;

    public WSDashboardItemTrafficPollutionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public WSDashboardItemTrafficPollutionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectDependencies();
    }

    private void injectDependencies() {
        final WSDashComponent moduleComponent = ((WSComponentMgr)WSApplication.getApp().components()).getDashScope();
        moduleComponent.inject(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Orientation is read from the application context, not from this view's own bounds.
            boolean isLandscape = !UtilsScreen.isPortrait(WSApplication.ctx());
            if (lastLandscape == null || lastLandscape != isLandscape) {

                // On phones neither branch changes any view, but lastLandscape is still updated.
                if (isLandscape) {
                    if (UtilsScreen.isTablet(WSApplication.ctx())) {
                        findViewById(R.id.ws_station_pollution_station).setVisibility(VISIBLE);
                        findViewById(R.id.ws_station_pollution_divider).setVisibility(VISIBLE);
                        findViewById(R.id.ws_station_pollution_cel).setVisibility(VISIBLE);
                        findViewById(R.id.ws_station_pollution_divider_cel).setVisibility(VISIBLE);
                    }
                }
                else {
                    if (UtilsScreen.isTablet(WSApplication.ctx())) {
                        findViewById(R.id.ws_station_pollution_station).setVisibility(GONE);
                        findViewById(R.id.ws_station_pollution_divider).setVisibility(GONE);
                        findViewById(R.id.ws_station_pollution_cel).setVisibility(GONE);
                        findViewById(R.id.ws_station_pollution_divider_cel).setVisibility(GONE);
                    }
                }
                lastLandscape = isLandscape;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        // Binding is attempted only while there is no binding and no earlier failure.
        if ((binding == null) && !dataBindingWorkaround) {
            try {
                binding = WsDashOutdoorTrafficPollutionBinding.bind(this);
            }
            catch (Exception e) {
                dataBindingWorkaround = true;
                Log.error(e);
            }
        }

        // Registered again on every attach, before the load below, so the results come back to
        // this view.
        interactor.setPresenter(this);

        // Example: a model delivered while detached sets dirty, and the next attach applies it
        // without a new load. With no pending model, load is called instead.
        if (dirty && model != null) {
            applyModel(model);
        }
        else {
            interactor.load();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public final void present(final Object data) {
        applyModel((WSDashOutdoorModelTrafficPollution) data);
    }

    private void applyModel(final WSDashOutdoorModelTrafficPollution model) {
        new StringBuilder("enableDataBindingWorkaround:").append(dataBindingWorkaround).append(" isDirty:").append(dirty);
        this.model = model;

        if (!this.attached) {
            this.dirty = true;
            return;// If not attached, keep model, apply on next attach
        }

        dirty = false;
        // The runnable reads the final model parameter, not the field, so each post applies
        // exactly the model it was given.
        this.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (dataBindingWorkaround) {
                    View view;
                    view = findViewById(R.id.ws_d_material_statBox6);
                    // The four stat boxes take their visibility straight from the model's
                    // visibility fields. These four views must be in the layout, because the
                    // lookups are not null-checked.
                    view.setVisibility(model.pm10Visibility);

                    view = findViewById(R.id.ws_d_material_statBox5);
                    view.setVisibility(model.no2Visibility);

                    view = findViewById(R.id.ws_d_material_statBox4);
                    view.setVisibility(model.co2Visibility);

                    view = findViewById(R.id.ws_d_material_statBox3);
                    view.setVisibility(model.pm25Visibility);

                    SweepGradientView sweepView;
                    sweepView = (SweepGradientView) findViewById(R.id.ws_station_sweep_pm25);
                    if (sweepView != null) {
                        // Each sweep gauge gets the air quality index as its maximum scale before
                        // its value is set.
                        sweepView.setMaxScale(model.airQualityIndex);
                        sweepView.setData(model.pm25Value);
                    }

                    StationFontTextView textView;
                    textView = (StationFontTextView) findViewById(R.id.ws_station_pollution_cel);
                    if (textView != null) {
                        textView.setText(model.o3Value);
                    }
                    textView = (StationFontTextView) findViewById(R.id.ws_station_pollution_pm25_text);
                    if (textView != null) {
                        // Example: a pm25Value of "12" and a co2Value of "400" give "12 (400)".
                        textView.setText(model.pm25Value + " (" + model.co2Value + ")");
                    }

                    sweepView = (SweepGradientView) findViewById(R.id.ws_station_sweep_no2);
                    if (sweepView != null) {
                        sweepView.setMaxScale(model.airQualityIndex);
                        sweepView.setData(model.no2Label);
                    }
                    textView = (StationFontTextView) findViewById(R.id.ws_station_pollution_station);
                    if (textView != null) {
                        textView.setText(model.pm10Value);
                    }
                    textView = (StationFontTextView) findViewById(R.id.ws_station_pollution_no2_text);
                    if (textView != null) {
                        textView.setText(model.no2Label + " (" + model.no2Value + ")");
                    }
                }
                else if (binding != null) {
                    binding.setModel(model);
                }

                // The item is made visible after either path, so it can stay hidden until a first
                // model is applied.
                WSDashboardItemTrafficPollutionView.this.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Unlike the interior view, this does not store the id and reloads every time, even for the
     * same id.
     */
    public void setDeviceId(String deviceId) {
        // Clearing dirty keeps a model held for the earlier device from being applied on the next
        // attach; the attach then calls load instead.
        dirty = false;

        interactor.selectTrafficPollution(deviceId);
        interactor.load();
    }

}
