package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;

import app.chart2.ForecastDayItem;
import app.config3.Option;
import app.config3.RuntimeConfigVisitor;
import app.di2.AppComponent;
import app.home.models.KeyedFlag;
import cloud.CloudServer;
import cloud.CloudState;
import cloud.TestCloud;
import com.dordatix.android.forecast.ui.forecast.WeatherForecastActivity;
import com.dordatix.android.forecast.ui.forecast.model.ForecastViewModel;
import com.dordatix.android.kit.weather.models.DisplayPreference;
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Measure;
import com.dordatix.android.kit.weather.models.sensors.Measure;
import com.dordatix.android.marketingmessaging.message.details.MarketingMessageActionButtonView;
import com.dordatix.android.marketingmessaging.message.details.MessageDetailsActivity;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import com.dordatix.dordatix.dashboard.ui.MeasureView;
import com.dordatix.dordatix.forecast.ForecastActivity;
import com.dordatix.dordatix.tutorial.TutorialActivity;
import com.dordatix.dordatix.weathermap.WeathermapActivity;
import com.dordatix.graph.opengl.GraphActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import feature.forecast.ShowNewForecastFeature;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Dashboard jobs on the launcher's dashboard of a signed-in account (WeatherApplication against the cloud stand-in): the
 * tutorial, the forecast strip, the measure cards and sheets, and the screens the dashboard opens. It sits beside
 * AppStartTest, whose start it takes, so the two run next to each other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DashboardJobsTest {

    private static final CloudServer CLOUD = new CloudServer();

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        TestCloud.trustNewCertificate(CLOUD);
    }

    @AfterClass
    public static void forgetTheCloud() {
        TestCloud.forgetTrust();
    }

    @After
    public void stopTheCloud() {
        CLOUD.stop();
        CLOUD.state().campaigns.clear();
        CLOUD.state().forecasts.clear();
    }

    private static AppComponent component() {
        return (AppComponent) ((WeatherApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /** The next screen the activity started, of the given class. */
    private static Intent started(Activity from, Class<?> screen) {
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    private static TextView text(View root, CharSequence wanted) {
        if (root instanceof TextView && wanted.toString().contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A first start opens the tutorial; paged to its end and closed, it stays closed when the
     * dashboard comes back, which then shows the station's forecast from the stand-in (its seven days, the
     * outdoor module's 24 h extremes), the humidity in percent and the windchill.
     */
    @Test
    public void afterTheTutorialTheDashboardShowsTheStationsForecast() throws Exception {
        SignedInDashboard dashboard = new SignedInDashboard(CLOUD, false);
        DashboardActivity activity = dashboard.controller.get();
        Intent tutorial = started(activity, TutorialActivity.class);
        assertNotNull("no tutorial on the first start", tutorial);
        dashboard.controller.pause().stop();
        ActivityController<TutorialActivity> pages = Robolectric.buildActivity(TutorialActivity.class, tutorial).setup();
        for (int i = 0; i < 10 && !pages.get().isFinishing(); i++) {
            SignedInDashboard.idleUntil(() -> true);
            pages.get().findViewById(R.id.tutorials_view_next).performClick();
        }
        pages.pause().stop().destroy();
        dashboard.controller.restart().start().resume();

        RecyclerView days = activity.findViewById(R.id.dashboard_forecast_view).findViewById(R.id.dashboard_forecast_recyclerview);
        SignedInDashboard.idleUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        assertEquals(7, days.getAdapter().getItemCount());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.dashboard_forecast_view).findViewById(R.id.dashboard_forecast_unreachable).getVisibility());
        assertTrue(((TextView) days.getChildAt(0).findViewById(R.id.forecast_max_value)).getText().toString().endsWith("°"));
        assertEquals(null, started(activity, TutorialActivity.class));
        View humidity = activity.findViewById(R.id.dashboard_top_view).findViewById(R.id.outdoor_measure_humidity_measure);
        assertEquals(activity.getString(R.string.GRP_UNIT_PERCENT), ((TextView) humidity.findViewById(R.id.measure_unit)).getText().toString());
        // The windchill, from the outdoor temperature and humidity with the wind gauge's gust.
        View feelsLike = activity.findViewById(R.id.dashboard_top_view).findViewById(R.id.outdoor_measure_feelslike_measure);
        String windchill = ((TextView) feelsLike.findViewById(R.id.measure_value)).getText().toString();
        assertTrue(windchill, windchill.matches("-?[0-9]+.*"));
    }

    /** A measure card with one decimal rounds its whole part together with its decimal, so 4.96 shows 5.0. */
    @Test
    public void aMeasureCardWithOneDecimalShowsTheRoundedValue() {
        MeasureView card = new MeasureView(RuntimeEnvironment.getApplication(), null);
        Measure measure = new AutoValue_Measure.Builder().setTimestamp(1_700_000_000L).setValue(4.96f).build();
        MeasureView.update(card, null, null, measure, null, null, 1, null, null);
        assertEquals("5.0", card.measureValue.getText().toString() + card.measureValueDecimal.getText());
    }

    /** With the dew point shown (the temperature sheet's switch), the dew-point card opens the dew-point sheet. */
    @Test
    public void theDewPointCardOpensTheDewPointSheet() throws Exception {
        DashboardActivity activity = new SignedInDashboard(CLOUD, true).controller.get();
        component().globalDispatcherProvider.get().dispatch(new KeyedFlag(DisplayPreference.ShowDewPoint, true), null);
        View card = activity.findViewById(R.id.dashboard_top_view).findViewById(R.id.outdoor_measure_dewpoint_measure);
        SignedInDashboard.idleUntil(() -> card.getVisibility() == View.VISIBLE && card.getAlpha() == 1f);
        card.performClick();
        SignedInDashboard.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(text(sheet, activity.getString(R.string.KW__EXPLI_DASHBOARD_DEW_POINT)));
    }

    /**
     * The forecast screen that the dashboard opens for its station shows the stand-in's seven days, each with
     * its maximum above its minimum.
     */
    @Test
    public void theForecastScreenShowsTheStationsDays() throws Exception {
        DashboardActivity activity = new SignedInDashboard(CLOUD, true).controller.get();
        RecyclerView strip = activity.findViewById(R.id.dashboard_forecast_view).findViewById(R.id.dashboard_forecast_recyclerview);
        SignedInDashboard.idleUntil(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() > 0);
        activity.interactor.openForecast();
        ForecastActivity screen = Robolectric.buildActivity(ForecastActivity.class, started(activity, ForecastActivity.class)).setup().visible().get();
        RecyclerView days = screen.findViewById(R.id.forecast_recycler_view);
        SignedInDashboard.idleUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        assertEquals(7, days.getAdapter().getItemCount());
        View first = days.getChildAt(0);
        float max = Float.parseFloat(((TextView) first.findViewById(R.id.forecast_day_temp_max)).getText().toString().replaceAll("[^0-9.-]", ""));
        float min = Float.parseFloat(((TextView) first.findViewById(R.id.forecast_day_temp_min)).getText().toString().replaceAll("[^0-9.-]", ""));
        assertTrue(max + " / " + min, max > min);
    }

    /**
     * With the new forecast switched on (the hidden runtime-config screen's option; this build's runtime config
     * answers its default, off), the dashboard opens the Compose forecast screen, which leaves its loading state for
     * the stand-in's seven days, each with its maximum above its minimum and its rain, and shows them; its temperature
     * chart labels each hourly point with the point's own hour, the hours its day rows list.
     */
    @Test
    public void theNewForecastScreenShowsTheStationsDays() throws Exception {
        SignedInDashboard dashboard = new SignedInDashboard(CLOUD, true);
        DashboardActivity activity = dashboard.controller.get();
        RecyclerView strip = activity.findViewById(R.id.dashboard_forecast_view).findViewById(R.id.dashboard_forecast_recyclerview);
        SignedInDashboard.idleUntil(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() > 0);
        WeatherForecastActivity screen = openNewForecast(activity, id -> true);
        app.chart2.ForecastData data = forecastData(screen);
        java.util.List<ForecastDayItem> days = data.getForecastItem();
        assertEquals(7, days.size());
        float max = Float.parseFloat(days.get(0).getMaxTemperature().replaceAll("[^0-9.-]", ""));
        float min = Float.parseFloat(days.get(0).getMinTemperature().replaceAll("[^0-9.-]", ""));
        assertTrue(max + " / " + min, max > min);
        // Each day's rain is the stand-in's forecast rain of that day, in millimetres.
        JsonObject answer = forecastAnswer(dashboard);
        for (int day = 0; day < 7; day++) {
            float rain = answer.getAsJsonObject("body").getAsJsonArray("forecastDays").get(day).getAsJsonObject().get("rain").getAsFloat();
            assertEquals(String.format(java.util.Locale.US, "%.1f mm", rain), days.get(day).getRain() + " " + days.get(day).getRainUnit());
        }
        java.text.SimpleDateFormat hour = new java.text.SimpleDateFormat("HH", java.util.Locale.getDefault());
        java.util.List<String> hours = new java.util.ArrayList<>();
        for (ForecastDayItem day : days) {
            for (app.chart2.ForecastHourDataItem point : day.getForecastHourlyData()) {
                hours.add(hour.format(new java.util.Date(point.getTimestamp() * 1000)) + "h");
            }
        }
        assertTrue(hours.toString(), hours.size() > 2);
        for (int x = 0; x < hours.size(); x++) {
            assertEquals(hours.get(x), data.getTemperatureChartDataSet().getBottomAxis()
                    .formatValue(x, new com.patrykandpatrick.vico.core.chart.values.MutableChartValues()).toString());
        }
        SignedInDashboard.idleUntil(() -> true);
        java.util.List<String> shown = new java.util.ArrayList<>();
        texts(composeRoot(screen.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), shown);
        assertTrue(shown.toString(), shown.contains(days.get(0).getMaxTemperature()));
    }

    /**
     * The new forecast screen's hour rows show each hour's weather symbol and wind from the forecast's
     * "symbol" and "wind" graphs (given to the stand-in for the station; the dashboard asks again when the user
     * comes back to it).
     */
    @Test
    public void theNewForecastScreenShowsEachHoursSymbolAndWind() throws Exception {
        SignedInDashboard dashboard = new SignedInDashboard(CLOUD, true);
        DashboardActivity activity = dashboard.controller.get();
        long noon = forecastAnswer(dashboard).getAsJsonObject("body").getAsJsonArray("forecastDays").get(0).getAsJsonObject()
                .get("day_ts").getAsLong() + 12 * 3600;
        JsonObject given = new JsonObject();
        given.add("forecastGraphs", JsonParser.parseString("{\"temperature\":[[" + noon + ",14]],\"symbol\":[[" + noon
                + ",220000]],\"wind\":[[" + noon + ",12]]}"));
        // the account's homes of earlier cases stay at the stand-in, and the dashboard may show one of theirs
        java.util.List<String> stations = new java.util.ArrayList<>();
        CLOUD.state().homes.values().forEach(home -> stations.addAll(home.modules.keySet()));
        stations.forEach(id -> CLOUD.state().forecasts.put(id, given));
        dashboard.controller.pause().stop().start().resume();
        app.forecast3.ForecastEventHandler forecasts = component().forecastsNotifierProvider.get();
        // the screen shows the forecast held for the station it opens, once the refreshed one came back
        app.chart2.ForecastData data = forecastData(openNewForecast(activity, id -> forecasts.getValue(id)
                instanceof com.dordatix.android.forecast.model.Forecast forecast && forecast.getGraphs() != null
                && forecast.getGraphs().symbols().stream().anyMatch(point -> point.timestamp() == noon && Float.valueOf(220000f).equals(point.value()))));
        app.chart2.ForecastHourDataItem hour = null;
        for (ForecastDayItem day : data.getForecastItem()) {
            for (app.chart2.ForecastHourDataItem row : day.getForecastHourlyData()) {
                hour = row.getTimestamp() == noon ? row : hour;
            }
        }
        assertNotNull(data.getForecastItem().toString(), hour);
        assertEquals("220000", hour.getImageSrc());
        assertEquals(feature.forecast.UnitFormatter.INSTANCE.formatWindSpeed(12f, data.getWindUnit()), hour.getWind());
    }

    /** Switches the new forecast on (the runtime-config option) and opens it as the dashboard does, once the forecast held
     * for the station it names passes {@code loaded}; the screen is left loaded. */
    private static WeatherForecastActivity openNewForecast(DashboardActivity activity, java.util.function.Predicate<String> loaded)
            throws InterruptedException {
        RuntimeConfigVisitor defaults = activity.runtimeConfig;
        activity.runtimeConfig = new RuntimeConfigVisitor() {
            @Override public void begin() { }
            @Override public void end() { }
            @SuppressWarnings("unchecked")
            @Override public <T> T readValue(Option<T> option) {
                return option == ShowNewForecastFeature.showNewForecast ? (T) Boolean.TRUE : defaults.readValue(option);
            }
        };
        activity.interactor.openForecast();
        Intent open = started(activity, WeatherForecastActivity.class);
        SignedInDashboard.idleUntil(() -> loaded.test(open.getStringExtra(WeatherForecastActivity.ARG_DEVICE_ID)));
        WeatherForecastActivity screen = Robolectric.buildActivity(WeatherForecastActivity.class, open).setup().visible().get();
        ForecastViewModel model = new ViewModelProvider(screen).get(ForecastViewModel.class);
        SignedInDashboard.idleUntil(() -> model.getUiState().getValue() instanceof ForecastViewModel.ViewState.Success);
        return screen;
    }

    private static app.chart2.ForecastData forecastData(WeatherForecastActivity screen) {
        return ((ForecastViewModel.ViewState.Success) new ViewModelProvider(screen).get(ForecastViewModel.class).getUiState().getValue())
                .getForecastData();
    }

    /** The stand-in's forecast of the dashboard's station, as the app asks for it. */
    private static JsonObject forecastAnswer(SignedInDashboard dashboard) throws Exception {
        return JsonParser.parseString(TestCloud.load(CLOUD, CLOUD.baseUrl() + "/api/simplifiedfuturemeasure",
                java.util.Map.of("Authorization", "Bearer " + CLOUD.state().issueToken(CLOUD.state().findAccountByEmail("ana@example.com"),
                        java.util.List.of()).accessToken), "device_id=" + dashboard.seeded.get("station_id").getAsString())).getAsJsonObject();
    }

    private static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewRootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void texts(SemanticsNode node, java.util.List<String> shown) {
        java.util.List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        for (int i = 0; text != null && i < text.size(); i++) {
            shown.add(text.get(i).getText());
        }
        for (SemanticsNode child : node.getChildren()) {
            texts(child, shown);
        }
    }

    /**
     * The dashboard's map entry opens the weather map (on the Maps stand-in) at the station, which shows the
     * area's public stations from the stand-in: the account's own and a neighbour's.
     */
    @Test
    @Config(shadows = {DeviceHost.PlacesStandIn.class, DeviceHost.MapsStandIn.class})
    public void theWeatherMapShowsTheAreasPublicStations() throws Exception {
        CloudState state = CLOUD.state();
        CloudState.Home near = state.createHome(state.createAccount("bo@example.com", "other-pass"), "Voisin");
        near.lat = 48.86;
        near.lon = 2.36;
        CloudState.Module neighbour = state.addModule(near, null, "NAMain", "Voisin", null, null);
        state.addMeasure(state.addModule(near, null, "NAModule1", "Jardin", neighbour.id, null).id, state.now() - 300,
                java.util.Map.of("temperature", 9.5, "humidity", 70.0));
        DashboardActivity activity = new SignedInDashboard(CLOUD, true).controller.get();
        activity.interactor.openWeatherMap();
        WeathermapActivity screen = Robolectric.buildActivity(WeathermapActivity.class, started(activity, WeathermapActivity.class)).setup().visible().get();
        SignedInDashboard.idleUntil(() -> screen.weathermapView.getMarkers() != null && screen.weathermapView.getMarkers().size() == 2);
        java.util.Set<String> shown = new java.util.HashSet<>();
        screen.weathermapView.getMarkers().values().forEach(station -> shown.add(station.stationId));
        assertTrue(shown.toString(), shown.contains(neighbour.id) && shown.stream().anyMatch(id -> state.homeOfModule(id).lat == 48.85));
    }

    /**
     * The drawer lists the news that the news service (its base a setting of the app) gets from the stand-in
     * for this app, and not another app's; a tap on one opens it. On the message of news whose button goes to a
     * web page, the button signs the account in to that page in the browser (the stand-in's authorize, then its web
     * sign-in, which leads on to the page) and closes the message.
     */
    @Test
    public void theDrawerListsThisAppsNewsWhoseLinkOpensSignedIn() throws Exception {
        long now = System.currentTimeMillis();
        for (String app : new String[] {RuntimeEnvironment.getApplication().getPackageName(), "com.example.other"}) {
            JsonObject news = new JsonObject();
            news.addProperty("identifier", 900 + CLOUD.state().campaigns.size());
            news.addProperty("title", "News of " + app);
            news.addProperty("image_url", "https://127.0.0.1:8089/news.png");
            news.addProperty("start_date", now - 86_400_000L);
            news.addProperty("end_date", now + 86_400_000L);
            news.addProperty("inapp_details_title", "Winter news");
            news.addProperty("inapp_details_button_title", "Shop now");
            news.addProperty("inapp_details_button_type", "go_to_url");
            news.addProperty("inapp_details_button_web_url", "https://127.0.0.1:8089/store/winter");
            JsonArray apps = new JsonArray();
            apps.add(app);
            news.add("apps", apps);
            CLOUD.state().campaigns.add(news);
        }
        DashboardActivity activity = new SignedInDashboard(CLOUD, true).controller.get();
        Intent opened = tapDrawerMessage(activity, "News of " + activity.getPackageName());
        assertEquals(null, text(activity.activityDashboardMenuView.getMenuRecycler(), "News of com.example.other"));
        assertNotNull(opened);

        MessageDetailsActivity message = Robolectric.buildActivity(MessageDetailsActivity.class, opened).setup().visible().get();
        SignedInDashboard.idleUntil(() -> SignedInHome.texts(message.recyclerView).contains("Shop now"));
        SignedInHome.tap(SignedInHome.find(message.recyclerView, MarketingMessageActionButtonView.class).actionButton);
        Intent browser = null;
        for (int i = 0; i < 100 && browser == null; i++) { // the auto-login waits at least a second
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(25);
            for (Intent next = shadowOf(message).getNextStartedActivity(); next != null && browser == null; next = shadowOf(message).getNextStartedActivity()) {
                browser = Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
            }
        }
        assertNotNull("no browser opened", browser);
        assertTrue("the message stays open", message.isFinishing());
        assertTrue(TestCloud.load(CLOUD, browser.getDataString(), java.util.Map.of(), null).contains("/store/winter"));
    }

    /**
     * The drawer's row of a shop campaign opens its message, which lists its products, and the stand-in keeps
     * it seen from the inbox.
     */
    @Test
    public void theDrawersShopCampaignShowsItsProductsAndIsSeen() throws Exception {
        long now = System.currentTimeMillis();
        CLOUD.state().campaigns.add(JsonParser.parseString("{identifier:43,title:'Spring sale',image_url:'https://127.0.0.1:8089/n.png',"
                + "inapp_details_title:'Spring sale',inapp_details_shop_locale:'fr_FR',start_date:" + (now - 86_400_000L)
                + ",end_date:" + (now + 86_400_000L) + ",inapp_details_shop_catalog:[{SKU:'NRG01',title:'Rain gauge',price:79.00}]}").getAsJsonObject());
        DashboardActivity activity = new SignedInDashboard(CLOUD, true).controller.get();
        MessageDetailsActivity message = Robolectric.buildActivity(MessageDetailsActivity.class,
                tapDrawerMessage(activity, "Spring sale")).setup().visible().get();
        SignedInDashboard.idleUntil(() -> SignedInHome.texts(message.recyclerView).contains("79.00€"));
        assertTrue(SignedInHome.texts(message.recyclerView).contains("Rain gauge"));
        SignedInDashboard.idleUntil(() -> CLOUD.state().accounts.values().stream().anyMatch(a -> "inbox".equals(a.seenCampaigns.get(43))));
        assertTrue(CLOUD.state().accounts.values().stream().anyMatch(a -> "inbox".equals(a.seenCampaigns.get(43))));
    }

    /**
     * A user's tap on the drawer's message row of that title, once the stand-in's campaigns list it. Returns the message
     * screen's intent that the closed drawer started.
     */
    private static Intent tapDrawerMessage(DashboardActivity activity, String title) throws InterruptedException {
        SignedInHome.tapDrawerRow(activity, title);
        SignedInDashboard.idleUntil(() -> true);
        return started(activity, MessageDetailsActivity.class);
    }

    /**
     * The drawer lists the app's entries; its graph entry, once the drawer has closed, opens the
     * history graphs for the station, whose graph is shown.
     */
    @Test
    public void theDrawersGraphEntryOpensTheStationsGraph() throws Exception {
        DashboardActivity activity = new SignedInDashboard(CLOUD, true).controller.get();
        SignedInHome.tapDrawerRow(activity, activity.getString(R.string.__COM_SETTINGS_GRAPH));
        SignedInDashboard.idleUntil(() -> true);
        Intent opened = started(activity, GraphActivity.class);
        assertEquals(component().currentStationNotifierProvider.get().getValidStation().id(), opened.getStringExtra("homeId"));
        GraphActivity screen = Robolectric.buildActivity(GraphActivity.class, opened).setup().visible().get();
        SignedInDashboard.idleUntil(() -> screen.getGraphLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.getGraphLayout().getVisibility());
        // The graph asks the stand-in for the measures of its visible range and holds its answer.
        SignedInDashboard.idleUntil(() -> screen.getSkiaRenderer().getIndicatorsManager().getData().length > 0);
        assertTrue(screen.getSkiaRenderer().getIndicatorsManager().getData().length > 0);
    }

    /**
     * The bottom pager shows the station's indoor readings from the stand-in and the map card, whose
     * share button shares a snapshot of the dashboard through the system's chooser.
     */
    @Test
    @Config(shadows = {DeviceHost.PlacesStandIn.class, DeviceHost.MapsStandIn.class})
    public void theBottomPagerShowsTheIndoorReadingsAndSharesASnapshot() throws Exception {
        SignedInDashboard dashboard = new SignedInDashboard(CLOUD, true);
        DashboardActivity activity = dashboard.controller.get();
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.dashboard_bottom_view_pager);
        double co2 = CLOUD.state().series(dashboard.seeded.get("station_id").getAsString()).lastEntry().getValue().get("co2");
        SignedInDashboard.idleUntil(() -> pager.getAdapter().getCount() == 2 && text(pager, String.valueOf(Math.round(co2))) != null);
        assertNotNull(text(pager, String.valueOf(Math.round(co2))));
        View share = activity.findViewById(R.id.dashboard_map_share);
        SignedInDashboard.idleUntil(() -> share.isShown());
        share.performClick();
        SignedInDashboard.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null
                && Intent.ACTION_CHOOSER.equals(shadowOf(activity).peekNextStartedActivity().getAction()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** After the dashboard pauses and resumes, its map card taken off the pager pauses and stops its map before destroying it. */
    @Test
    @Config(shadows = {DeviceHost.PlacesStandIn.class, DeviceHost.MapsStandIn.class})
    public void aResumedDashboardsMapCardStopsItsMapWhenTakenOff() throws Exception {
        SignedInDashboard dashboard = new SignedInDashboard(CLOUD, true);
        DashboardActivity activity = dashboard.controller.get();
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.dashboard_bottom_view_pager);
        SignedInDashboard.idleUntil(() -> pager.getAdapter().getCount() == 2);
        com.dordatix.dordatix.dashboard.map.DashboardMapView card = ((com.dordatix.dordatix.dashboard.bottom.DashboardBottomView) activity.findViewById(R.id.dashboard_bottom_view)).getAdapter().getMapView();
        SignedInDashboard.idleUntil(() -> card.isAttachedToWindow());
        dashboard.controller.pause().resume();
        java.util.List<String> calls = new java.util.ArrayList<>();
        card.dashboardMap = com.dordatix.dordatix.dashboard.map.DashboardMapViewTest.recordingMap(activity, calls);
        ((ViewGroup) card.getParent()).removeView(card);
        assertEquals(java.util.List.of("pause", "stop", "destroy"), calls);
    }

    /** The periodic refresh runs while the dashboard shows: leaving the dashboard stops it, coming back starts it again. */
    @Test
    public void theDashboardRefreshesPeriodicallyOnlyWhileItShows() throws Exception {
        SignedInDashboard dashboard = new SignedInDashboard(CLOUD, true);
        behavior.PullingScheduler pulling = ((app.dashboard2.DashboardPresenter) dashboard.controller.get().interactor).getPullingManager();
        java.util.function.BooleanSupplier refreshing = () -> pulling.getBehaviors().values().stream()
                .anyMatch(scheduler -> scheduler.getStates().containsKey(app.dashboard2.DashboardPresenter.AUTO_REFRESH_TAG));
        SignedInDashboard.idleUntil(refreshing);
        assertTrue(refreshing.getAsBoolean());
        dashboard.controller.pause().stop();
        assertFalse(refreshing.getAsBoolean());
        dashboard.controller.restart().start().resume();
        SignedInDashboard.idleUntil(refreshing);
        assertTrue(refreshing.getAsBoolean());
    }

    /**
     * With two homes, a tap on the drawer's header lists the account's stations under their section; a tap on
     * the other home's station shows that home on the dashboard.
     */
    @Test
    public void theDrawersStationListSwitchesTheStation() throws Exception {
        CloudState state = CLOUD.state();
        CloudState.Account ana = state.findAccountByEmail("ana@example.com");
        CloudState.Home chalet = state.createHome(ana != null ? ana : state.createAccount("ana@example.com", "s3cret-pass"), "Chalet");
        state.addModule(chalet, null, "NAMain", "Chalet station", null, null);
        DashboardActivity activity = new SignedInDashboard(CLOUD, true).controller.get();
        TextView header = activity.findViewById(R.id.toolbar_home_name);
        String other = "Chalet".contentEquals(header.getText()) ? "Demo home" : "Chalet";
        activity.activityDashboardDrawerLayout.openDrawer(androidx.core.view.GravityCompat.START, false);
        RecyclerView rows = activity.activityDashboardMenuView.getMenuRecycler();
        rows.getChildAt(0).performClick(); // the header lists the homes
        SignedInHome.tapDrawerRow(activity, other + " (" + (other.equals("Chalet") ? "Chalet station" : "Demo station") + ")");
        SignedInDashboard.idleUntil(() -> other.contentEquals(header.getText()));
        assertEquals(other, header.getText().toString());
    }
}
