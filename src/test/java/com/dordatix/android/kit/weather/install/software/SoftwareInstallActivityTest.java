package com.dordatix.android.kit.weather.install.software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import app.install.software.SoftwareInstallComponent;
import app.install.software.SoftwareInstallView;
import app.testing.TestHiltApplication;

import com.dordatix.dordatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * P5.3: Station software install screen (started with the station that the hardware install set up): it
 * hands that station with its container and toolbar to the install flow, stays on for the whole install,
 * keeps its step current only while resumed, and leaves Back to the flow; without a station it refuses to run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class SoftwareInstallActivityTest {

    /** The install flow as the screen sees it (the app injects SoftwareInstallPresenter). */
    private static final class Flow implements SoftwareInstallView {
        String station;
        ViewGroup container;
        Toolbar toolbar;
        SoftwareInstallActivity.Step current;
        int backs;

        @Override public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }
        @Override public void resume() { }
        @Override public void showError(SoftwareInstallActivity.Step step) { current = step; }
        @Override public void showStep(SoftwareInstallActivity.Step step) { if (current == step) current = null; }
        @Override public void showContent() { backs++; }
        @Override public void setLoading(boolean visible) { }
        @Override public void setupToolbar(Activity parent, ViewGroup viewGroup, Toolbar toolbar, String title) {
            station = title;
            container = viewGroup;
            this.toolbar = toolbar;
        }
    }

    private final Flow flow = new Flow();

    private ActivityController<SoftwareInstallActivity> start(Intent intent) {
        TestHiltApplication.<SoftwareInstallActivity>injectWith(SoftwareInstallComponent.class, screen -> screen.view = flow);
        return Robolectric.buildActivity(SoftwareInstallActivity.class, intent);
    }

    @Test
    public void theStationGoesToTheFlowWhichOwnsBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoftwareInstallActivity.class)
                .putExtra("station_id", "70:ee:50:00:00:01");
        ActivityController<SoftwareInstallActivity> controller = start(intent).setup();
        SoftwareInstallActivity screen = controller.get();

        assertEquals("70:ee:50:00:00:01", flow.station);
        assertSame(screen.findViewById(R.id.software_install_container), flow.container);
        assertSame(screen.findViewById(R.id.software_install_toolbar), flow.toolbar);
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertSame(screen.listener, flow.current);

        screen.onBackPressed();
        assertEquals(1, flow.backs);
        assertFalse(screen.isFinishing());

        controller.pause();
        assertNull(flow.current);
    }

    @Test
    public void withoutAStationTheScreenDoesNotRun() {
        try {
            start(new Intent(RuntimeEnvironment.getApplication(), SoftwareInstallActivity.class)).create();
            fail("started without a station");
        } catch (IllegalStateException expected) {
            assertNull(flow.station);
        }
    }
}
