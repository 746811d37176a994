/*
 * Checks that the view WidgetViewFactory returns for a widget type turns a WidgetConfiguration and
 * WidgetMeasures into RemoteViews that inflate with the expected texts. render builds an indoor
 * configuration, hands it with the measures to setData, asks for remote views for the same widget
 * id and applies them to a throwaway FrameLayout, so the checks read real TextViews through text.
 * The outdoor test repeats that path inline, because render asserts the indoor type.
 */
package com.dordatix.dordatix.widget.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.dordatix.android.forecast.model.AutoValue_ForecastDay;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.widget.CommonWidgetProvider;
import com.dordatix.dordatix.widget.model.WidgetConfiguration;
import com.dordatix.dordatix.widget.model.WidgetMeasures;
import com.dordatix.dordatix.widget.model.WidgetUpdateData;
import com.dordatix.dordatix.widget.utils.WidgetViewFactory;
import com.google.common.collect.ImmutableList;

/**
 * Medium widgets: the view the widget factory makes for an indoor widget renders the module's
 * name and its temperature (integer and decimal parts apart) and humidity into the remote views the
 * widget host shows; a widget without measures shows the unknown value instead of a number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IndoorWidgetViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setData must come before toRemoteViews, since the remote views are built from the data set
     * here; every call makes a fresh factory, view and parent, so tests share no state.
     */
    private View render(WidgetMeasures measures) {
        WeatherStationWidgetView view = new WidgetViewFactory(context)
                .createWidget(CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR);
        // Fails here, rather than in the text checks, if the factory stops mapping the indoor type
        // to IndoorWidgetView.
        assertTrue(view instanceof IndoorWidgetView);
        WidgetConfiguration configuration = new WidgetConfiguration();
        configuration.setWidgetId(5);
        configuration.setWidgetType(CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR.getValue());
        configuration.setStationId("70:ee:50:00:00:01");
        configuration.setModuleId("70:ee:50:00:00:01");
        configuration.setModuleName("Living room");
        view.setData(new WidgetUpdateData(configuration, measures, context, null, null));
        // The id passed matches the configuration's widget id 5.
        RemoteViews remoteViews = view.toRemoteViews(5);
        // apply inflates the layout and replays the recorded setters, which is what lets
        // findViewById and getText work on the result.
        return remoteViews.apply(context, new FrameLayout(context));
    }

    /**
     * A missing id ends in a NullPointerException and a view that is not a TextView in a
     * ClassCastException; either fails the calling test.
     */
    private static String text(View shown, int id) {
        return ((TextView) shown.findViewById(id)).getText().toString();
    }

    @Test
    public void rendersTheModulesTemperatureAndHumidity() {
        WidgetMeasures measures = new WidgetMeasures();
        measures.setTemperature(21.5f);
        measures.setHumidity(45);

        View shown = render(measures);

        assertEquals("Living room", text(shown, R.id.widget_title));
        // 21.5f is split in two: the integer part gives "21" here, and the fraction shows as ".5",
        // with its leading dot, in the decimal view.
        assertEquals("21", text(shown, R.id.widget_main_measure_text));
        assertEquals(".5", text(shown, R.id.widget_main_measure_decimal));
        // Humidity 45 appears unchanged in the third measure slot.
        assertEquals("45", text(shown, R.id.widget_third_measure_text));
    }

    @Test
    public void withoutMeasuresTheTemperatureIsUnknown() {
        // A fresh WidgetMeasures has no temperature set, so the main reading falls back to "--"
        // instead of a number.
        View shown = render(new WidgetMeasures());

        assertEquals("--", text(shown, R.id.widget_main_measure_text));
    }

    @Test
    public void anOutdoorWidgetWithTwoForecastDaysRendersItsTemperature() {
        WeatherStationWidgetView view = new WidgetViewFactory(context)
                .createWidget(CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_OUTDOOR);
        WidgetConfiguration configuration = new WidgetConfiguration();
        configuration.setWidgetId(6);
        configuration.setWidgetType(CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_OUTDOOR.getValue());
        configuration.setStationId("70:ee:50:00:00:01");
        configuration.setModuleId("02:00:00:00:00:01");
        WidgetMeasures measures = new WidgetMeasures();
        // 12.5f should show "12", the integer part, as in the indoor case; only this reading is
        // asserted, so the test shows that rendering completes with two forecast days.
        measures.setTemperature(12.5f);
        // the third forecast slot has no day
        measures.setForecastDays(ImmutableList.of(
                new AutoValue_ForecastDay.AutoValueForecastDayBuilder().setTimestamp(1700006400L).build(),
                new AutoValue_ForecastDay.AutoValueForecastDayBuilder().setTimestamp(1700092800L).build()));
        view.setData(new WidgetUpdateData(configuration, measures, context, null, null));

        // The id 6 matches the outdoor configuration's widget id.
        View shown = view.toRemoteViews(6).apply(context, new FrameLayout(context));

        assertEquals("12", text(shown, R.id.widget_main_measure_text));
    }
}
