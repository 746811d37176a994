package com.dordatix.dordatix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

import app.start.DeviceHost;
import app.start.SignedInHome;
import cloud.CloudState;
import cloud.TestCloud;
import com.dordatix.auth.token.impl.PreferencesRefreshTokenImpl;
import com.dordatix.dordatix.appwidget.helpers.WgtPendingIntentFactory;
import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.dordatix.databinding.WsDashOutdoorMainBinding;
import com.dordatix.dordatix.v2.dashboard.fragments.WSDashboardFragment;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorView;
import com.dordatix.dordatix.v2.wmap.foreground.views.DashboardMapView;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.dordatix.storage.impl.StorageManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Legacy dashboard: a legacy widget's tap (WgtPendingIntentFactory) opens WSDashboardActivity, which
 * injects itself and its dashboard fragment from the legacy graph (WSApplication's WSComponentMgr, i.e.
 * DaggerWSAppComponent) and shows the signed-in account's station from the cloud: its name and a measure.
 * Mended on the way: the activity's and fragment's layouts (fragment container, the views ButterKnife binds),
 * the drawer's station list handed to the screen on the notifier's thread, the FCM URL's string id, Places
 * never initialized, the app's merged data binding mapper. It opens on the tapped widget's station (not the drawer's
 * first), its toolbar's info button opens the info panel, and its map card shows the station on its map (the Maps
 * stand-in) and opens the weather map with the map's first-use page; its wind card names the wind's direction.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class, DeviceHost.NoGraphLibrary.class,
        DeviceHost.PlacesStandIn.class, DeviceHost.MapsStandIn.class},
        instrumentedPackages = "com.dordatix.obveza")
public class WSDashboardActivityTest {

    @Test
    public void aWidgetTapShowsItsOwnStationNameAndTemperature() throws Exception {
        // The newer home's station comes first in the drawer; the tapped widget's station is shown all the same.
        open((state, home) -> state.addModule(state.createHome(home.account, "Bureau"), null, "NAMain", "Atelier", null, null),
                "Salon", "21.4");
    }

    @Test
    public void theToolbarsInfoButtonOpensTheInfoPanel() throws Exception {
        WSDashboardActivity activity = open(null, "Salon", "21.4");
        SignedInHome.find(activity.getWindow().getDecorView(), com.dordatix.dordatix.v2.dashboard.views.WSDashInfoToolbarBtn.class).performClick();
        waitFor(activity, texts -> texts.contains("Expli dashboard forecast"));
    }

    @Test
    public void theMapCardOpensTheWeatherMapWithItsFirstUsePage() throws Exception {
        WSDashboardActivity activity = open(null, "Salon", "21.4");
        WSDashboardFragment dashboard = NAGenericFragmentV2.findFragment(activity, WSDashboardFragment.class);
        dashboard.startWeatherMap(); // what the map card's tap calls (DashboardMapView's map listeners)
        waitFor(activity, texts -> dashboard.weatherMapView.showing && texts.contains("Tuto title wmap 1"));
    }

    @Test
    public void theMapCardShowsTheStationOnTheMap() throws Exception {
        WSDashboardActivity activity = open((state, cloud) -> {
            CloudState.Home home = state.homes.values().stream().filter(h -> h.users.contains(cloud.account.id)).findFirst().get();
            home.lat = 45.75;
            home.lon = 4.875;
        }, "Salon", "21.4");
        MapView map = SignedInHome.find(activity.getWindow().getDecorView(), DashboardMapView.class).googleMapView;
        waitFor(activity, texts -> DeviceHost.MapsStandIn.markers(map) != null && DeviceHost.MapsStandIn.markers(map).size() == 1);
        assertEquals(new LatLng(45.75, 4.875), DeviceHost.MapsStandIn.markers(map).get(0).getPosition());
    }

    @Test
    public void theLaidOutDashboardShowsTheForecastsWeatherIcon() throws Exception {
        WSDashboardActivity activity = open((state, cloud) -> {
            CloudState.Home home = state.homes.values().stream().filter(h -> h.users.contains(cloud.account.id)).findFirst().get();
            String station = home.modules.keySet().iterator().next();
            state.addMeasure(state.addModule(home, null, "NAModule1", "Jardin", station, null).id, state.now() - 300, Map.of("temperature", 12.5, "humidity", 90.0));
        }, "Salon", "21.4");
        // The outdoor card's WeatherImageView builds its layers from the cloud's symbol when laid out (it parses the symbol as a number);
        // humidity 90 gives cloud level 3, whose layer is the drawable 0x7f0800ce.
        waitFor(activity, texts -> icons(activity.getWindow().getDecorView()) > 0);
    }

    /** The wind card names the direction of the wind gauge's last reading: 270 degrees is west. */
    @Test
    public void theWindCardNamesTheWindsDirection() throws Exception {
        WSDashboardActivity activity = open((state, cloud) -> {
            CloudState.Home home = state.homes.values().stream().filter(h -> h.users.contains(cloud.account.id)).findFirst().get();
            String station = home.modules.keySet().iterator().next();
            state.addMeasure(state.addModule(home, null, "NAModule2", "Vent", station, null).id, state.now() - 300,
                    Map.of("windstrength", 12.0, "windangle", 270.0, "guststrength", 20.0, "gustangle", 270.0));
        }, "Salon", "21.4");
        waitFor(activity, texts -> texts.contains(activity.getString(R.string.lbl_west) + " (270°)"));
    }

    /** The outdoor card's humidity slot shows the outdoor module's last humidity reading. */
    @Test
    public void theOutdoorCardsHumiditySlotShowsTheHumidity() throws Exception {
        WSDashboardActivity activity = open((state, cloud) -> {
            CloudState.Home home = state.homes.values().stream().filter(h -> h.users.contains(cloud.account.id)).findFirst().get();
            String station = home.modules.keySet().iterator().next();
            state.addMeasure(state.addModule(home, null, "NAModule1", "Jardin", station, null).id, state.now() - 300, Map.of("temperature", 12.5, "humidity", 90.0));
        }, "Salon", "21.4");
        WSDashboardItemExteriorView card = SignedInHome.find(activity.getWindow().getDecorView(), WSDashboardItemExteriorView.class);
        waitFor(activity, texts -> {
            List<String> humidity = new ArrayList<>();
            collect(((WsDashOutdoorMainBinding) DataBindingUtil.getBinding(card)).degreeLeft.getRoot(), humidity);
            return humidity.contains("90");
        });
    }

    /** The shown weather icons of the screen: each a WeatherImageView with a background of at least one layer. */
    private static int icons(View view) {
        int n = view instanceof com.dordatix.dordatix.v2.apps.widgets.WeatherImageView && view.isShown() && view.getWidth() > 0
                && view.getBackground() instanceof android.graphics.drawable.LayerDrawable
                && ((android.graphics.drawable.LayerDrawable) view.getBackground()).getNumberOfLayers() > 0 ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += icons(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    /** Opens the legacy dashboard by a tap on the widget of the account's station "Salon" and waits for the texts. */
    private static WSDashboardActivity open(java.util.function.BiConsumer<CloudState, TestCloud> more, String name, String value) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceHost.newProcess(app);
        // The app's base URL (ws_api_base) points at port 8089; the session is kept where the app keeps it.
        try (TestCloud cloud = new TestCloud(new PreferencesRefreshTokenImpl(new StorageManagerImpl(app)), 8089)) {
            CloudState state = cloud.server.state();
            CloudState.Module station = state.addModule(state.createHome(cloud.account, "Maison"), null, "NAMain", "Salon", null, null);
            state.addMeasure(station.id, state.now() - 300, Map.of("temperature", 21.4, "pressure", 1013.0));
            if (more != null) {
                more.accept(state, cloud);
            }
            cloud.signIn();
            TestCloud.trustInJvm(cloud.server);
            for (int slide = 1; slide <= 7; slide++) { // a returning user: the first-use tips were seen (WSFirstUseFragment)
                BaseGuiApp.getAppMgr().dataMgr.getSettings().set("ViewTutoPager__TUTO_TITLE_" + slide + station.id, "true");
            }

            PendingIntent tap = WgtPendingIntentFactory.getStationDashboardIntent(app, 7, station.id);
            Intent intent = shadowOf(tap).getSavedIntent();
            WSDashboardActivity activity = Robolectric.buildActivity(WSDashboardActivity.class, intent).setup().get();
            waitFor(activity, texts -> texts.contains(name) && texts.stream().anyMatch(t -> t.startsWith(value) || t.startsWith(value.replace('.', ','))));
            return activity;
        } finally {
            TestCloud.forgetTrust();
        }
    }

    private static void waitFor(WSDashboardActivity activity, java.util.function.Predicate<List<String>> shown) throws Exception {
        List<String> texts = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
            if (shown.test(texts)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("shown: " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
