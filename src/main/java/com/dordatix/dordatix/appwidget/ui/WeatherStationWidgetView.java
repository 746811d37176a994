/*
 * Shared base for station widgets. It holds the current WidgetUpdateData, a temperature formatter
 * and the no-data and updating texts, and fills what every widget type has in common. bindViews
 * looks up all slot views by id and sets the title, station name and no-data view.
 * createRemoteViews wires the click actions and title text, and subclasses call both first, then
 * write their own values into the same slots. applyData stores new data and either triggers
 * updateWidget on a first load or rebinds the live views, and splitValue turns formatted numbers
 * into whole and decimal parts.
 */
package com.dordatix.dordatix.appwidget.ui;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.appwidget.WidgetConfiguration;
import com.dordatix.dordatix.appwidget.WidgetUpdateData;
import com.dordatix.dordatix.appwidget.WidgetUpdateService;
import com.dordatix.dordatix.appwidget.utils.WidgetUtils;
import com.dordatix.dordatix.v2.apps.formatters.HumidityFormatter;
import com.dordatix.dordatix.v2.apps.formatters.TemperatureFormatter;
import com.dordatix.widget.ui.WidgetView;

abstract public class WeatherStationWidgetView extends WidgetView {

    /**
     * Created in initialize; every temperature getter depends on it.
     */
    private TemperatureFormatter temperatureFormatter;

    private View noDataView;
    private String noDataText;
    private String updatingText;

    protected TextView titleView;
    protected TextView stationNameView;

    protected ImageView iconView;

    protected TextView temperatureView;
    protected TextView temperatureDecimalView;
    protected TextView temperatureUnitView;

    /**
     * Set only through applyData and null until data arrives; bindViews treats null as the cue to
     * show the no-data view.
     */
    protected WidgetUpdateData data;

    /**
     * Slot fields are named for the indoor widget's content, but each group is only a position:
     * top-left, bottom-left, top-right, bottom-right and the minimum row. Other widgets put
     * different values into them.
     */
    protected TextView co2TitleView;
    protected TextView co2ValueView;
    protected TextView co2DecimalView;
    protected TextView co2UnitView;

    protected TextView humidityTitleView;
    protected TextView humidityValueView;
    protected TextView humidityDecimalView;
    protected TextView humidityUnitView;

    protected View noiseLayout;
    protected TextView noiseTitleView;
    protected TextView noiseValueView;
    protected TextView noiseDecimalView;
    protected TextView noiseUnitView;

    protected TextView maxTemperatureView;
    protected TextView maxTemperatureDecimalView;
    protected TextView maxTemperatureUnitView;

    protected TextView minTemperatureView;
    protected TextView minTemperatureDecimalView;
    protected TextView minTemperatureUnitView;

    public WeatherStationWidgetView(Context context) {
        super(context);
    }

    @Override
    public void initialize(Context context) {
        super.initialize(context);
        temperatureFormatter = new TemperatureFormatter();
        // Both texts are read once here, so createPlaceholderViews and createUpdatingViews rely on
        // this having run.
        noDataText = context.getString(2131824246);
        updatingText = context.getString(2131825076);
    }

    @Override
    public void bindViews() {
        // Every lookup is repeated on each call, so the fields follow the current layout;
        // subclasses check the title views for null before writing a slot.
        titleView = (TextView) findViewById(R.id.top_title_text);
        iconView = (ImageView) findViewById(R.id.widget_image);

        temperatureView = (TextView) findViewById(R.id.widget_temperature);
        temperatureDecimalView = (TextView) findViewById(R.id.widget_temperature_decimal);
        temperatureUnitView = (TextView) findViewById(R.id.widget_temperature_unit);

        noDataView = findViewById(R.id.no_data_view);
        stationNameView = (TextView) findViewById(R.id.station_name_text);

        co2TitleView = (TextView) findViewById(R.id.top_left_text);
        co2ValueView = (TextView) findViewById(R.id.top_left_value);
        co2DecimalView = (TextView) findViewById(R.id.top_left_database);
        co2UnitView = (TextView) findViewById(R.id.top_left_unit);

        humidityTitleView = (TextView) findViewById(R.id.bottom_left_text);
        humidityValueView = (TextView) findViewById(R.id.bottom_left_value);
        humidityDecimalView = (TextView) findViewById(R.id.bottom_left_database);
        humidityUnitView = (TextView) findViewById(R.id.bottom_left_unit);

        noiseLayout = findViewById(R.id.top_right_layout);
        noiseTitleView = (TextView) findViewById(R.id.top_right_text);
        noiseValueView = (TextView) findViewById(R.id.top_right_value);
        noiseDecimalView = (TextView) findViewById(R.id.top_right_database);
        noiseUnitView = (TextView) findViewById(R.id.top_right_unit);

        maxTemperatureView = (TextView) findViewById(R.id.bottom_right_value);
        maxTemperatureDecimalView = (TextView) findViewById(R.id.bottom_right_database);
        maxTemperatureUnitView = (TextView) findViewById(R.id.bottom_right_unit);

        minTemperatureView = (TextView) findViewById(R.id.min_temperature_value);
        minTemperatureDecimalView = (TextView) findViewById(R.id.min_temperature_database);
        minTemperatureUnitView = (TextView) findViewById(R.id.min_temperature_unit);

        if (data != null) {
            // titleView and noDataView are used without a null check, so every layout needs both
            // ids. INVISIBLE hides the no-data view but keeps its space.
            titleView.setText(data.configuration.moduleName);
            noDataView.setVisibility(View.INVISIBLE);

            // The station name view is optional; when present it is filled from the measures and
            // shown.
            if (stationNameView != null) {
                stationNameView.setText(data.measures.stationName);
                stationNameView.setVisibility(View.VISIBLE);
            }
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RemoteViews createRemoteViews(int layoutId) {
        // Unlike bindViews, this reads data.configuration without a null check, so data must be
        // set before it is called.
        RemoteViews views = super.createRemoteViews(layoutId);

        // Setup pending intent to open widget conf
        WidgetConfiguration configuration = data.configuration;
        int widgetId = configuration.widgetId;
        Context context = getContext();
        Intent confIntent = new Intent(context, WidgetUtils.getConfActivityClass(configuration.widgetType));

        confIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The widget id is the request code, so each widget gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT keeps an existing one and replaces its extras with the current
        // widget id.
        PendingIntent confPendingIntent = PendingIntent.getActivity(context, widgetId, confIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.appwidget_settings_button, confPendingIntent);

        // Setup pending intent to open station
        Intent stationIntent = new Intent(context, WSDashboardActivity.class);
        stationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        stationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The dashboard receives the configured station's MAC address under this extra key.
        stationIntent.putExtra("com.dordatix.dordatix.station.to.display", configuration.stationMacAddress);
        // The request code matches the settings intent, but the different target activity makes
        // this a distinct PendingIntent; FLAG_CANCEL_CURRENT drops any earlier one so the station
        // extra is current.
        PendingIntent stationOpenPendingIntent = PendingIntent.getActivity(context, widgetId, stationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        views.setOnClickPendingIntent(R.id.appwidget_goto_dashboard_button, stationOpenPendingIntent);

        // Refresh the widget when the station name or title is clicked
        PendingIntent refreshCalmingPendingIntent = WidgetUpdateService.createUpdatePendingIntent(context, new int[]{widgetId}, configuration.widgetType);

        // The station name and the title trigger the same refresh, built for this widget id alone
        // and its widget type.
        views.setOnClickPendingIntent(R.id.station_name_text, refreshCalmingPendingIntent);
        views.setOnClickPendingIntent(R.id.top_title_text, refreshCalmingPendingIntent);

        // In the RemoteViews path the no-data view is always hidden and the settings button is
        // made visible.
        views.setViewVisibility(R.id.no_data_view, View.INVISIBLE);
        views.setViewVisibility(R.id.appwidget_settings_button, View.VISIBLE);

        // Title
        views.setTextViewText(R.id.top_title_text, data.configuration.moduleName);

        // STATION NAME
        views.setTextViewText(R.id.station_name_text, data.measures.stationName);
        views.setViewVisibility(R.id.station_name_text, View.VISIBLE);

        return views;
    }

    public void setData(WidgetUpdateData data) {
        // Every call counts as a first load, so new data always goes through updateWidget.
        applyData(data, true);
    }

    /**
     * Null data is stored but triggers nothing. Otherwise a first load pushes a full update for
     * the configured widget id, while later loads only rebind the live views.
     */
    public final void applyData(WidgetUpdateData data, boolean firstLoad) {
        this.data = data;

        if (this.data != null) {
            if (firstLoad) {
                updateWidget(data.configuration.widgetId);
            } else {
                bindViews();
            }
        }
    }

    public final RemoteViews createPlaceholderViews(int layoutId) {
        // Calls the parent's createRemoteViews directly and skips this class's override, so no
        // data is needed; the station name line shows the no-data text instead.
        RemoteViews views = super.createRemoteViews(layoutId);
        views.setTextViewText(R.id.station_name_text, noDataText);
        noDataView.setVisibility(View.INVISIBLE);
        return views;
    }

    public final RemoteViews createUpdatingViews(int layoutId) {
        RemoteViews views = super.createRemoteViews(layoutId);
        // Works like the placeholder but puts the updating text in the station name line.
        views.setTextViewText(R.id.station_name_text, updatingText);
        noDataView.setVisibility(View.INVISIBLE);
        return views;
    }

    public final RemoteViews createBaseViews(int layoutId) {
        // Also bypasses the override, so it returns the parent views with no data, click intents
        // or text applied.
        return super.createRemoteViews(layoutId);
    }

    /**
     * Splits at the first dot and keeps the dot with the decimal part, so "21.5" gives "21" and
     * ".5". Text without a dot gets ".0" appended first: "21" gives "21" and ".0", and "" gives ""
     * and ".0". Only the first dot counts, so "1.2.3" gives "1" and ".2.3", and a null input
     * throws NullPointerException.
     */
    protected static String[] splitValue(String database) {
        String[] result = new String[2];

        int dotPosition = database.indexOf('.');
        if (dotPosition == -1) {
            database += ".0";
            dotPosition = database.indexOf('.');
        }

        result[0] = database.substring(0, dotPosition);
        result[1] = database.substring(dotPosition, database.length());

        return result;
    }

    protected CharSequence getHumidityTitle() {
        return getContext().getString(2131824296);
    }

    protected String[] getHumidity() {
        // Humidity text is used as is with a fixed ".0" decimal, so "55" shows as "55" and ".0".
        return new String[]{data.measures.humidity, ".0"};
    }

    protected CharSequence getHumidityUnit() {
        return HumidityFormatter.getUnit();
    }

    protected String[] getMaxTemperature() {
        // Maximum, minimum and current temperature share one formatter and the configured unit
        // before being split; a formatted "-3.4" gives "-3" and ".4".
        return splitValue(temperatureFormatter.format(data.measures.maxTemperature, data.measures.units.temperatureUnit));
    }

    protected String[] getMinTemperature() {
        return splitValue(temperatureFormatter.format(data.measures.minTemperature, data.measures.units.temperatureUnit));
    }

    protected String[] getTemperatureValue() {
        return splitValue(temperatureFormatter.format(data.measures.temperature, data.measures.units.temperatureUnit));
    }

    protected String getTemperatureUnit() {
        // Label for the configured temperature unit, which subclasses reuse for every
        // temperature-valued slot.
        return TemperatureFormatter.getUnitLabel(data.measures.units.temperatureUnit);
    }
}
