/*
 * Fills a rain-gauge widget from the rain-gauge measures, for live views in bindViews and for
 * RemoteViews in createRemoteViews. The main number shows 24-hour rainfall with an icon chosen
 * from that amount, top-left shows the one-hour total and bottom-left the rain rate; the other
 * slots keep what the base class leaves. When data carries no rain-gauge measures, neither path
 * writes any rain values. initialize creates the RainFormatter that every value getter needs.
 */
package com.dordatix.dordatix.appwidget.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RemoteViews;

import com.dordatix.libraries.base_gui.helpers.VectorCtrl;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.framework.types.ParsedExtPluvioModuleMesures;
import com.dordatix.dordatix.v2.apps.formatters.RainFormatter;
import com.dordatix.dordatix.v2.apps.widgets.RainView;
import com.dordatix.widget.ui.WidgetLayout;
import com.dordatix.widget.ui.WidgetLayoutFactory;

import java.util.Arrays;
import java.util.List;

class RainGaugeWidgetView extends WeatherStationWidgetView {

    /**
     * There are five layouts here, with no extra-large one, unlike the indoor and outdoor widgets;
     * index 0, the small layout, is the default.
     */
    private static final List<WidgetLayout> widgetLayouts = Arrays.asList(
            WidgetLayoutFactory.createSmallLayout(),
            WidgetLayoutFactory.createMediumLayout(),
            WidgetLayoutFactory.createLargeLayout(),
            WidgetLayoutFactory.createWideLayout(),
            WidgetLayoutFactory.createTallLayout());

    private RainFormatter rainFormatter;

    public RainGaugeWidgetView(Context context) {
        super(context);
    }

    @Override
    public RemoteViews createRemoteViews(int layoutId) {
        RemoteViews views = super.createRemoteViews(layoutId);

        // Reads data without a null check; the base call above already dereferences
        // data.configuration, so data must be set before this runs.
        ParsedExtPluvioModuleMesures rainMeasure = data.measures.rainGauge;

        // Without rain-gauge measures the base views are returned unchanged, with no rain values
        // filled in.
        if (rainMeasure != null) {
            String rainUnit = getRainUnit();
            String rainLabel = getRainLabel();
            String[] rainValue = getRainValue(rainMeasure);
            views.setTextViewText(R.id.widget_temperature, rainValue[0]);
            views.setTextViewText(R.id.widget_temperature_decimal, rainValue[1]);
            // The main unit and the one-hour total use the plain unit label, while the rain rate
            // uses the rate label.
            views.setTextViewText(R.id.widget_temperature_unit, rainLabel);
            views.setImageViewBitmap(R.id.widget_image, getRainIcon(rainMeasure));

            // Top-left holds the one-hour total from rainOneHour and reuses the plain unit label.
            String[] rainTotal = getRainTotalValue();
            views.setTextViewText(R.id.top_left_text, getRainTotalTitle());
            views.setTextViewText(R.id.top_left_value, rainTotal[0]);
            views.setTextViewText(R.id.top_left_database, rainTotal[1]);
            views.setTextViewText(R.id.top_left_unit, rainLabel);

            String[] rainRate = getRainRateValue();
            views.setTextViewText(R.id.bottom_left_text, getRainRateTitle());
            views.setTextViewText(R.id.bottom_left_value, rainRate[0]);
            views.setTextViewText(R.id.bottom_left_database, rainRate[1]);
            views.setTextViewText(R.id.bottom_left_unit, rainUnit);

        }
        return views;
    }

    @Override
    public void bindViews() {
        super.bindViews();

        if (data != null) {
            ParsedExtPluvioModuleMesures rainMeasure = data.measures.rainGauge;
            // Only the main value and the top-left and bottom-left slots are written here; the
            // top-right, maximum and minimum views keep whatever the layout holds.
            if (rainMeasure != null) {

                String rainUnit = getRainUnit();
                String rainLabel = getRainLabel();
                String[] rain = getRainValue(rainMeasure);
                temperatureView.setText(rain[0]);
                temperatureDecimalView.setText(rain[1]);
                temperatureUnitView.setText(rainLabel);
                iconView.setImageBitmap(getRainIcon(rainMeasure));

                // The fields named for CO2 and humidity are the top-left and bottom-left slots,
                // and here they carry the one-hour total and the rain rate.
                if (co2TitleView != null) {
                    String[] rainTotal = getRainTotalValue();
                    co2ValueView.setText(rainTotal[0]);
                    co2DecimalView.setText(rainTotal[1]);
                    co2UnitView.setText(rainLabel);
                    co2TitleView.setText(getRainTotalTitle());
                }

                if (humidityTitleView != null) {
                    String[] rainRate = getRainRateValue();
                    humidityValueView.setText(rainRate[0]);
                    humidityDecimalView.setText(rainRate[1]);
                    humidityUnitView.setText(rainUnit);
                    humidityTitleView.setText(getRainRateTitle());
                }

            }
        }
    }

    @Override
    public List<WidgetLayout> getAvailableWidgetLayouts() {
        return widgetLayouts;
    }

    @Override
    public void initialize(Context context) {
        super.initialize(context);
        // Must run before any value getter, since all of them call rainFormatter.
        rainFormatter = new RainFormatter();
    }

    @Override
    public WidgetLayout getDefaultLayout() {
        return widgetLayouts.get(0);
    }


    private String[] getRainValue(ParsedExtPluvioModuleMesures rainMeasure) {
        // formatRain returns a pair whose first element is the formatted amount; only that text is
        // split, so "3.6" becomes "3" and ".6".
        return splitValue(rainFormatter.formatRain(rainMeasure.rainTwentyFourHours, data.measures.units.rainUnit).first);
    }

    private String getRainUnit() {
        return RainFormatter.getRateUnitLabel(data.measures.units.rainUnit);
    }

    private String getRainLabel() {
        return RainFormatter.getUnitLabel(data.measures.units.rainUnit);
    }

    private Bitmap getRainIcon(ParsedExtPluvioModuleMesures rainMeasures) {
        // The icon is a 100 dp square converted to pixels, sized independently of the chosen
        // layout.
        int widgetTotalHeight = UtilsScreen.dpToPx(100, getContext());

        Bitmap iconBitmap = Bitmap.createBitmap(widgetTotalHeight, widgetTotalHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(iconBitmap);

        // The vector comes from RainView.getRainIcon for the 24-hour amount and is drawn fitted to
        // the whole canvas.
        VectorCtrl.drawFitted(canvas, VectorCtrl.loadVector(getContext(), RainView.getRainIcon(rainMeasures.rainTwentyFourHours)), Integer.valueOf(-1));
        return iconBitmap;
    }

    private CharSequence getRainTotalTitle() {
        return getContext().getString(2131825036);
    }

    private String[] getRainTotalValue() {
        return splitValue(rainFormatter.formatRain(data.measures.rainGauge.rainOneHour, data.measures.units.rainUnit).first);
    }

    private CharSequence getRainRateTitle() {
        return getContext().getString(2131825038);
    }

    private String[] getRainRateValue() {
        // The rate is read from data.measures.rainRate rather than from the rain-gauge measures,
        // but it is formatted with the same rain unit.
        return splitValue(rainFormatter.formatRain(data.measures.rainRate, data.measures.units.rainUnit).first);
    }
}
