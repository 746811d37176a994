package com.dordatix.dordatix.discover.modules;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.testing.HostActivity;
import app.testing.TestHiltApplication;
import com.dordatix.dordatix.R;
import discover.actions.DiscoverLinksPresenter;
import discover.actions.DiscoverLinksView;
import discoverlinks.DiscoverModulesComponent;

/**
 * P3.6 discover the modules: the store buttons and the video button go through the links presenter,
 * whose intents come back to the screen's listener; the discover-mode buttons go straight to it.
 * The presenter here opens fixed links (DiscoverLinksPresenterImpl reads them through
 * app.ui.UrlProvider, which is not in the build yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class DiscoverModulesViewTest {

    private static final class Links implements DiscoverLinksPresenter {
        DiscoverLinksView view;

        @Override public void attachView(DiscoverLinksView view) { this.view = view; }
        @Override public void detachView(DiscoverLinksView view) { if (this.view == view) this.view = null; }
        @Override public void openVideo() { view.showVideo(new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.test/modules"))); }
        @Override public void openStore() { if (view != null) view.showStore(new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.test/modules"))); }
        @Override public void close() { }
    }

    @Test
    public void buttonsReachTheStoreTheVideoAndDiscoverMode() {
        Links links = new Links();
        TestHiltApplication.<DiscoverModulesView>injectWith(DiscoverModulesComponent.class, view -> view.interactor = links);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        DiscoverModulesView view = new DiscoverModulesView(host, null);
        host.setContentView(view); // attached: the presenter now holds the view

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

        assertEquals(List.of("store https://store.test/modules", "app https://video.test/modules", "discover mode"), calls);

        host.setContentView(new android.view.View(host)); // detached: a store click opens nothing
        view.findViewById(R.id.online_store_button).performClick();
        assertEquals(3, calls.size());
    }
}
