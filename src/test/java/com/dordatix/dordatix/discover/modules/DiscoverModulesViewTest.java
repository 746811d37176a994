package com.dordatix.dordatix.discover.modules;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.start.DeviceHost;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.discover.DiscoverActivity;

/**
 * Discover the modules: the store buttons and the video button go through the links presenter
 * that the app's graph gives the view (DiscoverLinksPresenterImpl), whose intents come back to the screen's
 * listener; the discover-mode buttons go straight to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class DiscoverModulesViewTest {

    @Test
    public void buttonsReachTheStoreTheVideoAndDiscoverMode() {
        Activity screen = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
        DiscoverModulesView view = screen.findViewById(R.id.discover_modules_view);

        List<String> calls = new ArrayList<>();
        view.setListener(new DiscoverModulesView.DiscoverModulesViewListener() {
            @Override public void onBackClicked() { calls.add("back"); }
            @Override public void onDiscoverModeRequested() { calls.add("discover mode"); }
            @Override public void onLaunchIntent(Intent intent) { calls.add("app " + intent.getData()); }
            @Override public void onLaunchOtherIntent(Intent intent) { calls.add("store " + intent.getData()); }
        });
        view.findViewById(R.id.end_online_store_button).performClick();
        view.findViewById(R.id.watch_video_button).performClick();
        view.findViewById(R.id.discover_mode_button).performClick();

        assertEquals(List.of("store " + screen.getString(R.string.store_url_discover_modules),
                "app " + screen.getString(R.string.youtube_video_url), "discover mode"), calls);

        screen.setContentView(new android.view.View(screen)); // detached: a store click opens nothing
        view.findViewById(R.id.online_store_button).performClick();
        assertEquals(3, calls.size());
    }
}
