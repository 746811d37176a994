/*
 * Shows a seven-day weather forecast as a horizontal card list with temperature and rain charts
 * drawn by MPAndroidChart. onViewInflated sizes the list, waits for the first layout, then sets up
 * four charts, attaches the interactor and starts loading a device through loadDevice. The
 * interactor delivers data to showForecast, which runs AsyncPresentData to build chart data off
 * the main thread and posts the results back to the views, while two 750 ms fades reveal the list.
 * Two busy flags serialize updates; data arriving meanwhile waits in pendingData and is replayed
 * once both fades have ended.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.dordatix.base.model.user.Unit;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.ForecastGraphItem;
import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.libraries.base_gui.helpers.DordatixLinearLayoutManager;
import com.dordatix.libraries.base_gui.utils.ui.BackgroundUtils;
import com.dordatix.libraries.base_gui.views.DordatixInterceptClickHorizontalScrollView;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.framework.measures.utils.PlotUtils;
import com.dordatix.dordatix.utils.CutoutUtils;
import com.dordatix.dordatix.v2.apps.formatters.RainFormatter;
import com.dordatix.dordatix.v2.apps.formatters.TemperatureFormatter;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.WSDashboardForecastContract;
import com.dordatix.dordatix.v2.dashboard.adapters.WSForecastAdapter;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardForecastData;
import com.dordatix.dordatix.v2.dashboard.views.WSGradientBackgroundView;
import com.dordatix.dordatix.v2.tracking.Tracker;
import com.dordatix.utils.ui.VerticalStripDrawable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Fragment that acts as the contract's View; the interactor is attached on first layout and on
 * each resume, detached on pause, and feeds forecasts into showForecast.
 */
public class WSForecastFragment extends NAGenericFragmentV2 implements WSDashboardForecastContract.View {

    @BindView(R.id.forecast_root_view)
    View                     forecastRootView;
    /* package */ LineChart  temperatureChart;
    /* package */ CombinedChart rainChart;
    /* package */ LineChart  temperatureBackgroundChart;
    /* package */ CombinedChart rainProbabilityChart;
    /**
     * Bound by ButterKnife, then looked up again in onViewInflated; it receives the device id from
     * the arguments and again from each loadDevice call with a non-null id.
     */
    @BindView(R.id.forecast_backgroundView)
    WSGradientBackgroundView backgroundGradientView;
    @BindView(R.id.forecast_fragment_temperature_title)
    TextView                  forecastFragmentTemperatureTitle;
    @BindView(R.id.forecast_fragment_rain_title)
    TextView                  forecastFragmentRainTitle;
    @BindView(R.id.forecast_recycler_view)
    RecyclerView              forecastRecyclerView;
    /**
     * Gets the striped column background and is asked to lay out again after each batch of new
     * chart data.
     */
    @BindView(R.id.forecast_container)
    View                      forecastContainer;
    @BindView(R.id.forecast_horizontal_scrollview)
    DordatixInterceptClickHorizontalScrollView horizontalScrollView;
    /* package */ WSDashboardForecastContract.Interactor interactor;
    /* package */ WSDashboardForecastData     pendingData;
    /**
     * Touch coordinates copied from the arguments; Bundle.getInt yields 0 when a key is absent.
     */
    protected int                              touchX     = 0;
    protected int                              touchY     = 0;
    /* package */  Typeface                    typeface   = null;
    /* package */ boolean                       isLoading  = false;
    /* package */ boolean                       isReady    = false;
    /* package */ Runnable                      pendingRunnable = null;
    /* package */ boolean                       showFullForecast = false;
    /* package */ TemperatureFormatter          temperatureFormatter = new TemperatureFormatter();
    /* package */ RainFormatter                 rainFormatter = new RainFormatter();

    /**
     * Hands the shared logger to the base fragment.
     */
    public WSForecastFragment() {
        super(Log.getLogger());
    }

    @Override
    public int getContainerId() {
        return R.id.forecast_fragment;
    }

    public final int getMenuResId() {
        return 0;
    }

    /**
     * Both progress hooks are left empty; the loading state here is the loading view that
     * showForecast fades out.
     */
    @Override
    public final void hideProgress() {
    }

    @Override
    public final void setProgressVisible(boolean visible) {
    }

    /**
     * Returning null gives the fragment transition no custom animation from this method.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    /**
     * Detaches before the base pause; this pairs with the attach in onResume, so the view is
     * attached only while resumed.
     */
    @Override
    public void onPause() {
        interactor.detachView(this);
        super.onPause();
    }

    /**
     * Drops the touch listeners and the adapter before the base class tears the view down; with
     * the adapter gone, the adapter checks in the layout callback and in loadDevice skip their
     * work.
     */
    @Override
    public void onDestroyView() {
        this.horizontalScrollView.setOnTouchListener(null);
        this.forecastRecyclerView.setOnTouchListener(null);
        this.forecastRecyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // temperatureChart is null until the first layout callback has run, so the very first
        // resume skips attaching and loading and leaves that to the callback; the view is tracked
        // on every resume.
        if (temperatureChart != null) {
            interactor.attachView(this);
            interactor.loadForecast();
        }
        Tracker.trackForecastView();
    }

    /**
     * Number of forecast columns from resources; it sets both the list width and the number of
     * background stripes.
     */
    private int  columnCount;
    /**
     * Screen width in pixels, read once on inflation and used by the landscape width rule and the
     * adapter's sizing.
     */
    private int  screenWidth = 0;
    /**
     * Last device id given to loadDevice; null means nothing has been requested yet.
     */
    private String deviceId = null;

    /**
     * Order matters: injection and view binding come first because the rest uses interactor or
     * bound views, and the charts are only looked up after the first layout.
     */
    @Override
    public void onViewInflated(View view, Bundle arguments) {
        WSComponentMgr componentMgr = (WSComponentMgr) WSApplication.getApp().components();
        componentMgr.getDashScope().inject(this);
        ButterKnife.bind(this, view);
        CutoutUtils.applyCutoutPadding(view.getContext().getApplicationContext(), view.findViewById(R.id.forecast_root_view), false);
        // Defaults to false when the argument is absent; a later loadDevice call overwrites it.
        showFullForecast = arguments.getBoolean("showFullForecast", false);
        columnCount = getResources().getInteger(R.integer.nb_column_forecast);
        backgroundGradientView = (WSGradientBackgroundView) this.getRootView().findViewById(R.id.forecast_backgroundView);
        final int bgColor = ContextCompat.getColor(getContext(), R.color.forecast_plotview_background_color);
        BackgroundUtils.setBackground(forecastContainer, new VerticalStripDrawable(columnCount, bgColor));
        backgroundGradientView.setDeviceId(arguments.getString("deviceID"));
        screenWidth = UtilsScreen.getScreenWidth(view.getContext());
        forecastRecyclerView.setLayoutManager(new DordatixLinearLayoutManager(view.getContext(), DordatixLinearLayoutManager.Speed.smoothLinearLayoutSpeed));
        // Both branches make the list exactly as wide as all columns together, with a 1 px height
        // and a weight of 1 so the parent LinearLayout shares out its remaining space; portrait
        // takes a fixed card width from resources.
        if (UtilsScreen.isPortrait(BaseGuiApp.getAppContext())) {
            int itemWidth = BaseGuiApp.getAppContext().getResources().getDimensionPixelSize(R.dimen.forecast_card_portrait_width);
            int containerWidth = itemWidth * columnCount;
            forecastRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(containerWidth, 1, 1f));
        } else {
            // Landscape gives each column a sixth of the screen through two integer divisions,
            // e.g. 1000 px gives 333 and then 166 px per column.
            int itemWidth = screenWidth / 3 / 2;
            int containerWidth = itemWidth * columnCount;
            forecastRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(containerWidth, 1, 1f));
        }
        // Loaded now so it is ready when the layout callback styles the chart axis labels.
        typeface = FontCtrl.getInstance().getTypeface(getContext(), "Proxima_Nova_Semibold");
        touchX = arguments.getInt("touchX");
        touchY = arguments.getInt("touchY");
        // The adapter exists from here, but it only gets its sizes after layout and its device
        // through loadDevice.
        forecastRecyclerView.setAdapter(new WSForecastAdapter(getContext(), WSForecastAdapter.ForecastMode.BIG));
        // Tells RecyclerView that adapter changes do not alter the list's own size, which holds
        // because its width was fixed just above.
        forecastRecyclerView.setHasFixedSize(true);
        // Seven placeholder views, one per forecast day slot; AsyncPresentData shows or hides them
        // by how many days have data.
        noDataViews[0] = getRootView().findViewById(R.id.forecast_fragment_no_data_day_1);
        noDataViews[1] = getRootView().findViewById(R.id.forecast_fragment_no_data_day_2);
        noDataViews[2] = getRootView().findViewById(R.id.forecast_fragment_no_data_day_3);
        noDataViews[3] = getRootView().findViewById(R.id.forecast_fragment_no_data_day_4);
        noDataViews[4] = getRootView().findViewById(R.id.forecast_fragment_no_data_day_5);
        noDataViews[5] = getRootView().findViewById(R.id.forecast_fragment_no_data_day_6);
        noDataViews[6] = getRootView().findViewById(R.id.forecast_fragment_no_data_day_7);

        // Final copy so the inner runnable can still read the device id after layout.
        final Bundle bundle = arguments;
        // Everything below needs measured views, so it waits for the first layout instead of
        // running now.
        runWhenLaidOut(new Runnable() {
            @Override
            public void run() {
                // From here on loadDevice runs its work at once instead of parking it in
                // pendingRunnable.
                isReady = true;
                // Posting to the main looper moves chart setup out of the layout callback into a
                // later message on the same thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is null if the view was already torn down, in which case
                        // sizing is skipped.
                        WSForecastAdapter adapter = (WSForecastAdapter) forecastRecyclerView.getAdapter();
                        if (adapter != null) {
                            boolean portrait = UtilsScreen.isPortrait(BaseGuiApp.getAppContext());
                            UtilsScreen.isTablet(BaseGuiApp.getAppContext());
                            adapter.updateSizes(screenWidth, portrait);
                        }
                        // First assignment of the chart fields; the null checks in onResume and in
                        // the posted chart updates depend on it.
                        temperatureChart = (LineChart) WSForecastFragment.this.getRootView().findViewById(R.id.forecast_temperature_chart);
                        temperatureBackgroundChart = (LineChart) WSForecastFragment.this.getRootView().findViewById(R.id.forecast_temperature_chart_background);
                        rainChart = (CombinedChart) WSForecastFragment.this.getRootView().findViewById(R.id.forecast_rain_chart);
                        rainProbabilityChart = (CombinedChart) WSForecastFragment.this.getRootView().findViewById(R.id.forecast_rain_probability_chart);
                        // Every chart gets a transparent background so what lies behind it shows
                        // through, and every gesture is off because the charts only display data.
                        temperatureChart.setBackgroundColor(0x00000000);
                        temperatureChart.setTouchEnabled(false);
                        temperatureChart.setDoubleTapToZoomEnabled(false);
                        temperatureChart.setDragEnabled(false);
                        temperatureChart.setScaleEnabled(false);
                        temperatureChart.setPinchZoom(false);
                        temperatureChart.getLegend().setEnabled(false);
                        temperatureChart.setDrawGridBackground(false);
                        temperatureChart.setDescription("");
                        temperatureChart.getAxisLeft().setDrawTopYLabelEntry(false);
                        temperatureChart.getAxisRight().setDrawGridLines(true);
                        temperatureChart.getAxisLeft().setDrawTopYLabelEntry(true);
                        temperatureChart.getAxisLeft().setDrawAxisLine(false);
                        temperatureChart.getAxisLeft().setDrawGridLines(false);
                        // The foreground temperature chart hides both Y axes and the X axis; its
                        // left axis still receives the plot range later, and setStartAtZero(false)
                        // lets that range sit below zero or away from it.
                        temperatureChart.getAxisLeft().setEnabled(false);
                        temperatureChart.getAxisLeft().setStartAtZero(false);
                        temperatureChart.getAxisLeft().setLabelCount(5, true);
                        temperatureChart.getAxisRight().setDrawAxisLine(false);
                        temperatureChart.getAxisRight().setDrawTopYLabelEntry(false);
                        temperatureChart.getAxisRight().setDrawGridLines(false);
                        temperatureChart.getAxisRight().setEnabled(false);
                        temperatureChart.getXAxis().setEnabled(false);
                        // The background temperature chart shows left-axis labels and grid lines
                        // in semi-transparent white over the same range; its data sets are
                        // invisible copies, so only the axis shows.
                        temperatureBackgroundChart.setBackgroundColor(0x00000000);
                        temperatureBackgroundChart.setTouchEnabled(false);
                        temperatureBackgroundChart.setDoubleTapToZoomEnabled(false);
                        temperatureBackgroundChart.setDragEnabled(false);
                        temperatureBackgroundChart.setScaleEnabled(false);
                        temperatureBackgroundChart.setPinchZoom(false);
                        temperatureBackgroundChart.getLegend().setEnabled(false);
                        temperatureBackgroundChart.setDrawGridBackground(false);
                        temperatureBackgroundChart.setDescription("");
                        temperatureBackgroundChart.getAxisLeft().setDrawTopYLabelEntry(false);
                        temperatureBackgroundChart.getAxisRight().setDrawGridLines(false);
                        temperatureBackgroundChart.getAxisLeft().setDrawTopYLabelEntry(true);
                        temperatureBackgroundChart.getAxisLeft().setDrawAxisLine(false);
                        temperatureBackgroundChart.getAxisLeft().setDrawGridLines(true);
                        temperatureBackgroundChart.getAxisLeft().setGridColor(Color.parseColor("#55ffffff"));
                        temperatureBackgroundChart.getAxisLeft().setTextColor(Color.parseColor("#aaffffff"));
                        temperatureBackgroundChart.getAxisLeft().setTextSize(12);
                        temperatureBackgroundChart.getAxisLeft().setEnabled(true);
                        temperatureBackgroundChart.getAxisLeft().setStartAtZero(false);
                        temperatureBackgroundChart.getAxisLeft().setTypeface(typeface);
                        temperatureBackgroundChart.getAxisLeft().setLabelCount(5, true);
                        temperatureBackgroundChart.getAxisRight().setDrawAxisLine(false);
                        temperatureBackgroundChart.getAxisRight().setDrawTopYLabelEntry(false);
                        temperatureBackgroundChart.getAxisRight().setDrawGridLines(false);
                        temperatureBackgroundChart.getAxisRight().setEnabled(false);
                        temperatureBackgroundChart.getAxisRight().setTypeface(typeface);
                        temperatureBackgroundChart.getXAxis().setEnabled(false);
                        // Both rain charts have no legend, grid background or gestures.
                        rainChart.getLegend().setEnabled(false);
                        rainChart.setDrawGridBackground(false);
                        rainChart.setBackgroundColor(0x00000000);
                        rainChart.setTouchEnabled(false);
                        rainChart.setDoubleTapToZoomEnabled(false);
                        rainChart.setDragEnabled(false);
                        rainChart.setScaleEnabled(false);
                        rainChart.setPinchZoom(false);
                        rainProbabilityChart.getLegend().setEnabled(false);
                        rainProbabilityChart.setDrawGridBackground(false);
                        rainProbabilityChart.setBackgroundColor(0x00000000);
                        rainProbabilityChart.setTouchEnabled(false);
                        rainProbabilityChart.setDoubleTapToZoomEnabled(false);
                        rainProbabilityChart.setDragEnabled(false);
                        rainProbabilityChart.setScaleEnabled(false);
                        rainProbabilityChart.setPinchZoom(false);
                        rainChart.getXAxis().setDrawGridLines(false);
                        rainChart.getXAxis().setDrawAxisLine(false);
                        // Only rainChart shows the time labels from buildTimeLabels along the
                        // bottom, with no extra character spacing between labels.
                        rainChart.getXAxis().setEnabled(true);
                        rainChart.getXAxis().setTextColor(Color.parseColor("#aaffffff"));
                        rainChart.getXAxis().setTextSize(12);
                        rainChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                        rainChart.getXAxis().setSpaceBetweenLabels(0);
                        rainChart.getXAxis().setTypeface(typeface);
                        rainChart.setDescription("");
                        rainProbabilityChart.getXAxis().setDrawGridLines(false);
                        rainProbabilityChart.getXAxis().setDrawAxisLine(false);
                        rainProbabilityChart.getXAxis().setEnabled(true);
                        // A fully transparent label colour keeps this X axis and its label row in
                        // place while no label is seen.
                        rainProbabilityChart.getXAxis().setTextColor(Color.parseColor("#00000000"));
                        rainProbabilityChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                        rainProbabilityChart.getXAxis().setSpaceBetweenLabels(0);
                        rainProbabilityChart.getXAxis().setTypeface(typeface);
                        rainProbabilityChart.setDescription("");
                        // rainChart hides its left axis; rainProbabilityChart keeps left labels
                        // and grid, which AsyncPresentData scales to the same rain range.
                        rainChart.getAxisLeft().setEnabled(false);
                        rainChart.getAxisLeft().setGridColor(Color.parseColor("#00FFFFFF"));
                        rainProbabilityChart.getAxisLeft().setGridColor(Color.parseColor("#55ffffff"));
                        rainProbabilityChart.getAxisLeft().setTextColor(Color.parseColor("#aaffffff"));
                        rainProbabilityChart.getAxisLeft().setTextSize(12);
                        rainProbabilityChart.getAxisLeft().setTypeface(typeface);
                        rainProbabilityChart.getAxisLeft().setDrawAxisLine(false);
                        rainChart.getAxisRight().setEnabled(false);
                        // Hidden on rainChart but fixed to 0..100, so the probability line, which
                        // depends on the right axis, is scaled as a percentage in both charts.
                        rainChart.getAxisRight().setAxisMaxValue(100);
                        rainChart.getAxisRight().setAxisMinValue(0);
                        // rainProbabilityChart shows the percentage labels on the right, in the
                        // probability line's colour with partial alpha.
                        rainProbabilityChart.getAxisRight().setEnabled(true);
                        rainProbabilityChart.getAxisRight().setTextColor(Color.parseColor("#aa80f5ff"));
                        rainProbabilityChart.getAxisRight().setTextSize(12);
                        rainProbabilityChart.getAxisRight().setDrawGridLines(false);
                        rainProbabilityChart.getAxisRight().setDrawAxisLine(false);
                        rainProbabilityChart.getAxisRight().setAxisMaxValue(100);
                        rainProbabilityChart.getAxisRight().setAxisMinValue(0);
                        // Forcing 5 labels on 0..100 gives 0, 25, 50, 75 and 100.
                        // DordatixPercentYAxisValueFormatter relies on these exact values.
                        rainProbabilityChart.getAxisRight().setLabelCount(5, true);
                        rainProbabilityChart.getAxisRight().setValueFormatter(new DordatixPercentYAxisValueFormatter());
                        rainProbabilityChart.getAxisRight().setTypeface(typeface);
                        // The interactor is first attached here, after the first layout. onResume
                        // attaches and subscribes it again after onPause detaches it.
                        interactor.attachView(WSForecastFragment.this);
                        // isReady is already true, so loadDevice runs its work right away.
                        loadDevice(bundle.getString("deviceID"), showFullForecast);
                        // Work that a loadDevice call queued before layout now runs once and is
                        // cleared.
                        if (pendingRunnable != null) {
                            pendingRunnable.run();
                            pendingRunnable = null;
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs the runnable on the root view's next layout change and then removes the listener, so it
     * fires at most once; a null runnable only removes the listener.
     */
    public void runWhenLaidOut(final Runnable runnable) {
        final View view = this.getRootView();
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (runnable != null) {
                    runnable.run();
                }
                v.removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * The id and flag are stored even when the id is null, but then nothing else happens. Before
     * the first layout the work waits in pendingRunnable, and a second call before then replaces
     * the first, so only the latest request runs.
     */
    public final void loadDevice(String deviceId, boolean showFullForecast) {
        this.deviceId = deviceId;
        this.showFullForecast = showFullForecast;
        if (this.deviceId != null) {
            backgroundGradientView.setDeviceId(deviceId);
            final String id = deviceId;
            final boolean full = showFullForecast;
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    // Reads the fields when it runs, so a later call changes what the adapter
                    // shows, while the fetch below uses the values captured when this runnable was
                    // built.
                    if (WSForecastFragment.this.deviceId != null && forecastRecyclerView.getAdapter() != null) {
                        ((WSForecastAdapter) (forecastRecyclerView.getAdapter())).showDeviceForecast(WSForecastFragment.this.deviceId, WSForecastFragment.this.showFullForecast);
                    }
                    interactor.fetchForecast(id, full);
                    interactor.loadForecast();
                }
            };
            if (isReady) {
                r.run();
            } else {
                pendingRunnable = r;
            }
        }
    }

    /* package */  boolean isUpdatingRain = false;
    /* package */  boolean isUpdatingTemp = false;

    /**
     * Data equal to pendingData is dropped. When idle and attached, both busy flags are set and
     * the work is posted to the activity's handler. When busy, the data overwrites pendingData, so
     * only the newest waits. When idle but not attached, the data is not kept.
     */
    @Override
    public final void showForecast(final WSDashboardForecastData data) {
        if (UtilsDiff.diff(data, pendingData) == UtilsDiff.DiffResponse.eNOT_CHANGED) {
            return;
        }
        if (!isUpdatingRain && !isUpdatingTemp) {
            if (isAttached()) {
                // Each flag is cleared by one of the two fades below, not by the background task,
                // so the busy period lasts as long as the animations whatever the task does.
                isUpdatingRain = true;
                isUpdatingTemp = true;
                ((DordatixGenericActivity) getActivity()).handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Chart data is built on a background thread; the task posts its results
                        // back to the views itself.
                        new AsyncPresentData().execute(data);

                        // fade in the forecast list
                        Animation anim = new AlphaAnimation(0, 1);
                        anim.setInterpolator(new DecelerateInterpolator());
                        anim.setDuration(750);
                        anim.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            // The list is made VISIBLE only when its fade-in ends, and that end
                            // clears isUpdatingRain.
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                forecastRecyclerView.setVisibility(View.VISIBLE);
                                onRainUpdateFinished();
                            }
                        });
                        forecastRecyclerView.startAnimation(anim);

                        // fade out the loading view
                        final View tmp = getRootView().findViewById(R.id.forecast_frag_loading_view);
                        // The loading view fades out over the same 750 ms, then leaves the layout
                        // as GONE; that end clears isUpdatingTemp.
                        Animation fadeOut = new AlphaAnimation(1, 0);
                        fadeOut.setInterpolator(new DecelerateInterpolator());
                        fadeOut.setDuration(750);

                        fadeOut.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                tmp.setVisibility(View.GONE);
                                onTemperatureUpdateFinished();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                        });
                        tmp.startAnimation(fadeOut);
                    }
                });
                return;
            }
        } else {
            pendingData = data;
        }
    }

    /**
     * Only the second fade to finish replays pendingData; the first only clears its own flag.
     * pendingData is cleared before calling showForecast, so the replayed data is not compared
     * with itself.
     */
    private void onRainUpdateFinished() {
        isUpdatingRain = false;
        if (!isUpdatingTemp) {
            WSDashboardForecastData data = pendingData;
            if (data != null) {
                pendingData = null;
                showForecast(data);
            }
        }
    }

    /**
     * Same hand-off as onRainUpdateFinished, entered from the loading view's fade-out.
     */
    private void onTemperatureUpdateFinished() {
        isUpdatingTemp = false;
        if (!isUpdatingRain) {
            WSDashboardForecastData data = pendingData;
            if (data != null) {
                pendingData = null;
                showForecast(data);
            }
        }
    }

    /* package */
    View[] noDataViews = new View[7];

    /**
     * Turns forecast data into chart data off the main thread; every view change goes through post
     * on the root view or on a chart. Only params[0] is read.
     */
    class AsyncPresentData extends AsyncTask<WSDashboardForecastData, Void, Void> {

        @Override
        protected Void doInBackground(WSDashboardForecastData... params) {

            final WSDashboardForecastData data = params[0];
            // Without a temperature series nothing is prepared: no chart updates and no
            // placeholder changes, while the fades still clear the busy flags.
            if (data.graph != null && data.graph.temperature() != null) {
                //prepare plot
                final ArrayList<Entry> temperatureEntries = new ArrayList<Entry>();
                final ArrayList<BarEntry> rainEntries = new ArrayList<BarEntry>();
                final ArrayList<Entry> rainProbabilityEntries = new ArrayList<Entry>();
                // Per-day records for up to seven days: the index in the hourly series of each
                // day's lowest and highest sample, and their values. A day with no samples keeps
                // index 0 and value 0.
                int maxIndex[] = new int[]{0, 0, 0, 0, 0, 0, 0};
                int minIndex[] = new int[]{0, 0, 0, 0, 0, 0, 0};
                float maxValue[] = new float[]{0, 0, 0, 0, 0, 0, 0};
                float minValue[] = new float[]{0, 0, 0, 0, 0, 0, 0};

                // Temperatures default to metric units when the data carries none.
                Unit unit = data.unit != null ? data.unit : Unit.Metric;
                Iterator<ForecastGraphItem> it = data.graph.temperature().listIterator(0);
                int i = 0, day = 0;
                // Sentinels far outside real temperatures, so the first sample of each day always
                // becomes both minimum and maximum.
                float curMax = -2000f;
                float curMin = 2000f;
                while (it.hasNext()) {
                    ForecastGraphItem item = it.next();
                    // Null values are skipped without advancing i, so days count present samples
                    // only, eight per day; past 7 * 8 = 56 samples the rest are read but ignored.
                    // Each entry's x equals i because the list size is taken before i grows.
                    if (item.value() != null && i < 7 * 8) {
                        float value = TemperatureFormatter.convertUnit(item.value(), unit);
                        temperatureEntries.add(new Entry(value, temperatureEntries.size()));
                        //reset value for each day
                        if (i % 8 == 0) {
                            curMax = -2000f;
                            curMin = 2000f;
                        }
                        // Example: sample i = 19 belongs to day 19 / 8 = 2, and sample i = 16
                        // opened that day by resetting the running extremes.
                        day = i / 8;
                        // Strict comparisons keep the first of equal extremes, e.g. values 4, 2, 2
                        // record the minimum at the first 2.
                        if (value < curMin) {
                            minIndex[i / 8] = i;
                            minValue[day] = value;
                            curMin = value;
                        }
                        if (value > curMax) {
                            maxIndex[i / 8] = i;
                            maxValue[day] = value;
                            curMax = value;
                        }
                        i++;
                    }
                }

                //fill rain entries
                float maxRain = 0;
                // Bars take x positions by the count of non-null values, so a skipped value shifts
                // later bars left; maxRain starts at 0, so an empty or all-negative series yields
                // 0.
                if (data.graph.rain() != null) {
                    it = data.graph.rain().listIterator(0);
                    while (it.hasNext()) {
                        ForecastGraphItem item = it.next();
                        if (item.value() != null) {
                            float value = RainFormatter.convertUnit(item.value(), data.unit);
                            if (value > maxRain) {
                                maxRain = value;
                            }
                            rainEntries.add(new BarEntry(value, rainEntries.size()));
                        }
                    }
                }

                //fill rain probability entries
                if (data.graph.rainProbability() != null) {
                    // Probability values are plotted as they come, without unit conversion,
                    // against the 0..100 right axis.
                    it = data.graph.rainProbability().listIterator(0);
                    while (it.hasNext()) {
                        ForecastGraphItem item = it.next();
                        if (item.value() != null) {
                            rainProbabilityEntries.add(new Entry(item.value().floatValue(), rainProbabilityEntries.size()));
                        }
                    }
                }

                final ArrayList<Entry> minDailyEntries = new ArrayList<Entry>();
                final ArrayList<Entry> maxDailyEntries = new ArrayList<Entry>();
                float tempraturePlotRange_minValue = 2000f;
                float tempraturePlotRange_maxValue = -2000f;
                // Each day's summary point takes the lower of secondaryValues[j] and the day's
                // hourly minimum (the higher of values[j] and the hourly maximum for the max line)
                // and sits at the x of the hourly extreme; e.g. a summary min of 3 with an hourly
                // min at i = 10 gives a point at x 10 with value 3. The loop runs over
                // secondaryValues, so values must be at least as long and at most seven days fit;
                // the plot range comes from the summary values only.
                for (int j = 0; j < data.secondaryValues.size(); ++j) {
                    if (data.secondaryValues.get(j) < tempraturePlotRange_minValue) {
                        tempraturePlotRange_minValue = data.secondaryValues.get(j);
                    }

                    if (data.values.get(j) > tempraturePlotRange_maxValue) {
                        tempraturePlotRange_maxValue = data.values.get(j);
                    }
                    float newMin = Math.min(data.secondaryValues.get(j), minValue[j]);
                    float newMax = Math.max(data.values.get(j), maxValue[j]);
                    minDailyEntries.add(new Entry(newMin, minIndex[j]));
                    maxDailyEntries.add(new Entry(newMax, maxIndex[j]));
                }

                //number of days with forecast data
                final int availableDays = data.items.size();


                // Element [0] of the result becomes the left-axis minimum and [1] the maximum of
                // both temperature charts.
                final Float[] temperaturePlotRange = PlotUtils.computePlotRange(
                        tempraturePlotRange_minValue,
                        tempraturePlotRange_maxValue,
                        0.1f, 0.1f, 5, 0, null, data.unit);
                // For rain only element [1] is used; the minimum is pinned to 0 when applied.
                final Float[] rainPlotRange = PlotUtils.computePlotRange(0, maxRain, 0, 0, 5, 20, null, data.unit);

                //show no data views for days without data
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < noDataViews.length; i++) {
                            if (noDataViews[i] != null) {
                                noDataViews[i].setVisibility(i < availableDays ? View.INVISIBLE : View.VISIBLE);
                            }
                        }
                    }
                });

                //prepare temperature plot
                {
                    // The 57 time labels give the X axis its slots; temperature entries occupy x 0
                    // to 55 within them.
                    final ArrayList<String> labels = buildTimeLabels();
                    LineDataSet dataSet = new LineDataSet(temperatureEntries, "");
                    LineDataSet minDailyDataSet = new LineDataSet(minDailyEntries, "");
                    LineDataSet maxDailyDataSet = new LineDataSet(maxDailyEntries, "");

                    {
                        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                        dataSet.setDrawValues(false);
                        dataSet.setDrawCircles(true);
                        dataSet.setDrawCircleHole(true);
                        dataSet.setCircleSize(1.5f);
                        dataSet.setCircleColor(Color.WHITE);
                        dataSet.setColor(Color.WHITE);
                        dataSet.setCircleColorHole(0x00000000);
                        dataSet.setLineWidth(3f);
                    }
                    {
                        minDailyDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                        minDailyDataSet.setDrawValues(false);
                        minDailyDataSet.setDrawCircles(true);
                        minDailyDataSet.setCircleSize(1.2f);
                        minDailyDataSet.setCircleColor(Color.parseColor("#51d7e3"));
                        minDailyDataSet.setDrawCircleHole(false);
                        minDailyDataSet.setColor(Color.parseColor("#51d7e3"));
                        minDailyDataSet.setLineWidth(2.4f);
                    }
                    {
                        maxDailyDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                        maxDailyDataSet.setDrawValues(false);
                        maxDailyDataSet.setDrawCircles(true);
                        maxDailyDataSet.setCircleSize(1.2f);
                        maxDailyDataSet.setCircleColor(Color.parseColor("#e55052"));
                        maxDailyDataSet.setDrawCircleHole(false);
                        maxDailyDataSet.setColor(Color.parseColor("#e55052"));
                        maxDailyDataSet.setLineWidth(2.4f);
                    }
                    final LineData lineData = new LineData(labels);
                    lineData.addDataSet(minDailyDataSet);
                    lineData.addDataSet(maxDailyDataSet);
                    lineData.addDataSet(dataSet); //dataset must be added after others dataset to be on top of them


                    // Copies of the same entries, fully transparent with zero-width lines and no
                    // circles, so the background chart scales its left axis and grid over the same
                    // values without drawing a curve.
                    LineDataSet dataSet2 = new LineDataSet(temperatureEntries, "");
                    LineDataSet minDailyDataSet2 = new LineDataSet(minDailyEntries, "");
                    LineDataSet maxDailyDataSet2 = new LineDataSet(maxDailyEntries, "");
                    {
                        dataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
                        dataSet2.setDrawValues(false);
                        dataSet2.setDrawCircles(false);
                        dataSet2.setColor(Color.parseColor("#00ffffff"));
                        dataSet2.setLineWidth(0f);
                    }
                    {
                        minDailyDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
                        minDailyDataSet2.setDrawValues(false);
                        minDailyDataSet2.setDrawCircles(false);
                        minDailyDataSet2.setColor(Color.parseColor("#0051d7e3"));
                        minDailyDataSet2.setLineWidth(0f);
                    }
                    {
                        maxDailyDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
                        maxDailyDataSet2.setDrawValues(false);
                        maxDailyDataSet2.setDrawCircles(false);
                        maxDailyDataSet2.setColor(Color.parseColor("#00e55052"));
                        maxDailyDataSet2.setLineWidth(0f);
                    }
                    final LineData lineData2 = new LineData(labels);
                    lineData2.addDataSet(minDailyDataSet2);
                    lineData2.addDataSet(dataSet2);
                    lineData2.addDataSet(maxDailyDataSet2);


                    // Data and axis limits are applied on the main thread; each chart is skipped
                    // while its field is still null.
                    getRootView().post(new Runnable() {
                        @Override
                        public void run() {
                            if (temperatureChart != null) {

                                temperatureChart.setData(lineData);
                                temperatureChart.getAxisLeft().setAxisMinValue(temperaturePlotRange[0]);
                                temperatureChart.getAxisLeft().setAxisMaxValue(temperaturePlotRange[1]);
                            }
                            if (temperatureBackgroundChart != null) {
                                temperatureBackgroundChart.setData(lineData2);
                                temperatureBackgroundChart.getAxisLeft().setAxisMinValue(temperaturePlotRange[0]);
                                temperatureBackgroundChart.getAxisLeft().setAxisMaxValue(temperaturePlotRange[1]);
                            }
                        }
                    });

                    if (temperatureChart != null) {
                        // The data is set on the main thread above. The relayout of the container
                        // is posted to the chart's view thread.
                        temperatureChart.post(new Runnable() {
                            @Override
                            public void run() {
                                forecastContainer.requestLayout();
                            }
                        });

                    }
                }

                //prepare rain plot
                {

                    // Rain uses two combined charts built the same way: rainChart draws visible
                    // bars and the probability line, and rainProbabilityChart gets transparent
                    // copies so only its axes and grid show.
                    final ArrayList<String> labels = buildTimeLabels();
                    BarDataSet barDataSet = new BarDataSet(rainEntries, "");
                    barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    barDataSet.setDrawValues(false);
                    barDataSet.setColor(Color.parseColor("#88ffffff"));

                    BarDataSet barDataSet2 = new BarDataSet(rainEntries, "");
                    barDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
                    barDataSet2.setDrawValues(false);
                    barDataSet2.setColor(Color.parseColor("#00000000"));

                    BarData rainData = new BarData(labels, barDataSet);

                    BarData rainData2 = new BarData(labels, barDataSet2);


                    // The probability line depends on the right axis, which both rain charts fix
                    // to 0..100.
                    LineDataSet lineDataSet = new LineDataSet(rainProbabilityEntries, "");
                    lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                    lineDataSet.setLineWidth(3f);
                    lineDataSet.setDrawValues(false);
                    lineDataSet.setDrawCircles(true);
                    lineDataSet.setCircleSize(1.5f);
                    lineDataSet.setCircleColor(Color.parseColor("#80f5ff"));
                    lineDataSet.setDrawCircleHole(false);
                    lineDataSet.setColor(Color.parseColor("#80f5ff"));

                    LineDataSet lineDataSet2 = new LineDataSet(rainProbabilityEntries, "");
                    lineDataSet2.setAxisDependency(YAxis.AxisDependency.RIGHT);
                    lineDataSet2.setLineWidth(0f);
                    lineDataSet2.setDrawValues(false);
                    lineDataSet2.setDrawCircles(false);
                    lineDataSet2.setColor(Color.TRANSPARENT);

                    LineData lineData = new LineData();
                    lineData.addDataSet(lineDataSet);

                    LineData lineData2 = new LineData();
                    lineData2.addDataSet(lineDataSet2);

                    // Bars and line share one label list, so each bar and each probability point
                    // with the same index share a time slot.
                    final CombinedData combinedData = new CombinedData(labels);
                    combinedData.setData(rainData);
                    combinedData.setData(lineData);


                    final CombinedData combinedData2 = new CombinedData(labels);
                    combinedData2.setData(rainData2);
                    combinedData2.setData(lineData2);

                    getRootView().post(new Runnable() {
                        @Override
                        public void run() {
                            if (rainChart != null) {
                                // Both rain charts get the same left range, 0 to the rain maximum
                                // with five forced labels, so rainProbabilityChart's visible left
                                // axis matches rainChart's bars.
                                rainChart.getAxisLeft().setAxisMinValue(0f);
                                rainChart.getAxisLeft().setAxisMaxValue(rainPlotRange[1]);
                                rainChart.getAxisLeft().setLabelCount(5, true);
                                rainChart.setData(combinedData);
                            }
                            if (rainProbabilityChart != null) {
                                rainProbabilityChart.getAxisLeft().setAxisMinValue(0f);
                                rainProbabilityChart.getAxisLeft().setAxisMaxValue(rainPlotRange[1]);
                                rainProbabilityChart.getAxisLeft().setLabelCount(5, true);
                                rainProbabilityChart.setData(combinedData2);
                            }
                        }
                    });

                    // Same posted relayout as for the temperature charts, this time after the rain
                    // data.
                    if (rainChart != null) {
                        rainChart.post(new Runnable() {
                            @Override
                            public void run() {
                                forecastContainer.requestLayout();
                            }
                        });

                    }
                }
            }
            return null;
        }
    }

    /**
     * Builds seven days of eight slots plus one closing slot, 57 labels in all. Every second slot
     * is named, so the named slots of a day read 00, 06, 12 and 18, and the first day's 00 is left
     * blank. Example: index 2 is 06 and index 8 is 00 of the second day.
     */
    private static ArrayList<String> buildTimeLabels() {
        ArrayList<String> label = new ArrayList<String>();
        for (int j = 0; j < 7; j++) {
            if (j == 0) {
                label.add("");
            } else {
                label.add("00");
            }
            label.add("");
            label.add("06");
            label.add("");
            label.add("12");
            label.add("");
            label.add("18");
            label.add("");
        }
        // One blank label past the 56 day slots.
        label.add("");
        return label;
    }

    // =============
    // Init Layout
    // =============

    @Override
    public final int getLayoutId() {
        return R.layout.dash_fragment_forecast;
    }

    /**
     * Formats the right-axis percentage labels with leading spaces so the labels take a similar
     * width; only 100 carries the percent sign.
     */
    static class DordatixPercentYAxisValueFormatter implements YAxisValueFormatter {

        private DordatixPercentYAxisValueFormatter() {
        }

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            // Example: 25 and 75 reach the last branch and become four spaces, the number and one
            // space.
            if (value == 100) {
                return "100%  ";
            } else if (value == 0) {
                return "      0 ";
            } else if (value < 10) {
                return "      " + String.valueOf((int) value) + " ";
            } else {
                return "    " + String.valueOf((int) value) + " ";
            }
        }
    }
}
