package com.dordatix.android.kit.weather.install.addproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.addproduct.AddProductInjector;
import app.addproduct.AddProductView;
import app.testing.TestHiltApplication;

import com.dordatix.dordatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * P5.4: Add-module screen (from the manifest, as a station's module menus start it): it gives the module
 * flow its container and toolbar, lends the flow itself (the host through which the flow closes it)
 * only while resumed, and hands Back to the flow instead of closing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class AddProductActivityTest {

    /** The module flow as the screen sees it (the app injects AddProductPresenter). */
    private static final class Flow implements AddProductView {
        ViewGroup container;
        Toolbar toolbar;
        AddProductActivity.HostView host;
        int backs;

        @Override public void showLoading() { backs++; }
        @Override public void setBackEnabled(boolean enabled) { }
        @Override public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) { }
        @Override public void setupContainer(Activity activity, ViewGroup container, Toolbar toolbar) {
            this.container = container;
            this.toolbar = toolbar;
        }
        @Override public void showStep(AddProductActivity.HostView step) { if (host == step) host = null; }
        @Override public void hideStep(AddProductActivity.HostView step) { host = step; }
        @Override public void hideAll() { }
        @Override public void resume() { }
    }

    @Test
    public void theFlowGetsTheScreenWhileResumedAndOwnsBack() {
        Flow flow = new Flow();
        TestHiltApplication.<AddProductActivity>injectWith(AddProductInjector.class, screen -> screen.presenter = flow);
        ActivityController<AddProductActivity> controller = Robolectric.buildActivity(AddProductActivity.class).setup();
        AddProductActivity screen = controller.get();

        assertSame(screen.findViewById(R.id.add_product_container), flow.container);
        assertSame(screen.findViewById(R.id.add_product_toolbar), flow.toolbar);
        assertSame(screen, flow.host.activity);

        screen.onBackPressed();
        assertEquals(1, flow.backs);
        assertFalse(screen.isFinishing());

        controller.pause();
        assertNull(flow.host);
    }
}
