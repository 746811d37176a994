package com.dordatix.base.kit.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.module.intents.ModuleIntentFactory;
import app.testing.TestHiltApplication;
import app.webview.WebviewInjector;
import app.webview.WebviewPresenter;
import com.dordatix.base.model.error.FormattedError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import webviewkit.WebviewView;

/**
 * P3.8 settings web view: the intent ModuleIntentFactory builds for a page resolves through the manifest to this
 * screen, which shows the page's title, runs the web view with the presenter's user agent and attaches itself to
 * the presenter until it is destroyed; an error's Retry reloads through the presenter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class WebviewActivityTest {

    /** Records what the screen asks of it, as the app's presenter is asked. */
    private static final class Presenter implements WebviewPresenter {
        final List<String> calls = new ArrayList<>();
        WebviewView view;

        @Override public void logout() { calls.add("logout"); }
        @Override public void loadData(boolean loading) { calls.add("load " + loading); }
        @Override public void registerTokenListener() { calls.add("token listener"); }
        @Override public void attachView(WebviewView view) { this.view = view; }
        @Override public void detach() { view = null; }
        @Override public String getUserAgent() { return "WeatherApp/4406001"; }
    }

    @Test
    public void opensThePageItIsGivenAndRetriesThroughThePresenter() {
        Presenter presenter = new Presenter();
        TestHiltApplication.<WebviewActivity>injectWith(WebviewInjector.class, activity -> activity.presenter = presenter);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = ModuleIntentFactory.createWebViewIntent(context, "https://cloud.test/station/settings", "Station settings");
        assertEquals(WebviewActivity.class.getName(), context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        ActivityController<WebviewActivity> controller = Robolectric.buildActivity(WebviewActivity.class, intent).setup();
        WebviewActivity screen = controller.get();
        assertEquals("https://cloud.test/station/settings", screen.config.url);
        assertEquals("Station settings", screen.getSupportActionBar().getTitle());
        assertEquals("WeatherApp/4406001", screen.webView.getSettings().getUserAgentString());
        assertSame(screen, presenter.view);

        screen.showError(new FormattedError.Builder(0, "Offline").description("No connection").build());
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(List.of("token listener", "load false"), presenter.calls);

        controller.destroy();
        assertNull(presenter.view);
    }
}
