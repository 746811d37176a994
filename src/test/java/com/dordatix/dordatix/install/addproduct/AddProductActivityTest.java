package com.dordatix.dordatix.install.addproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sync.ModuleType;

import com.dordatix.base.kit.install.ProductInstaller;
import com.dordatix.base.kit.install.Region;
import com.dordatix.dordatix.R;

import addproductlisteners.AddProductActivityInjector;
import app.testing.TestHiltApplication;

import installer.ChannelSelectionBridge;
import installer.InteractorCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * P5.1: Product chooser: the screen lists the installable products that its interactor reports, starts
 * the chosen product's installer, and closes only when that install ends well.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class AddProductActivityTest {

    /** The kits' interactor as the screen sees it: it reports one station installer on refresh. */
    private static final class Kits implements ChannelSelectionBridge {
        final List<InteractorCallback> callbacks = new ArrayList<>();
        final List<ProductInstaller> installers = new ArrayList<>();

        @Override
        public void addCallback(InteractorCallback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(InteractorCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public void refresh() {
            for (InteractorCallback callback : new ArrayList<>(callbacks)) {
                callback.onProductInstallers(installers);
            }
        }
    }

    /** The station's hardware installer, as the weather kit names it. */
    private static final String HARDWARE_INSTALL = "com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity";

    private final Kits kits = new Kits();

    private ActivityController<AddProductActivity> open() {
        Application app = RuntimeEnvironment.getApplication();
        kits.installers.add(new ProductInstaller(
                Collections.emptyList(), Collections.emptyList(),
                Collections.singletonList(ModuleType.WeatherStation),
                new Intent().setClassName(app, HARDWARE_INSTALL), null, false,
                R.string.kw_name, R.drawable.kw_ic_station,
                Collections.singletonList(Region.Companion.getWORLD()), Collections.emptyList(), true, null));
        // the screen gets its interactor through its Hilt_ base's injection, as the app's injector sets it
        TestHiltApplication.injectWith(AddProductActivityInjector.class, activity -> ((AddProductActivity) activity).interactor = kits);
        return Robolectric.buildActivity(AddProductActivity.class).create().start().resume().visible();
    }

    private static View firstRow(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.add_product_container);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        return list.getChildAt(0);
    }

    @Test
    public void theChosenProductStartsItsInstallerAndASuccessClosesTheChooser() {
        AddProductActivity activity = open().get();
        View row = firstRow(activity);
        assertEquals(activity.getString(R.string.kw_name),
                ((TextView) row.findViewById(R.id.product_installer_title)).getText().toString());
        assertEquals(activity.getString(R.string.__DEFAULT_DESCRIPTION_BASELINE),
                ((TextView) row.findViewById(R.id.product_installer_description)).getText().toString());

        row.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(HARDWARE_INSTALL, started.intent.getComponent().getClassName());
        assertEquals(42, started.requestCode);

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCancelledInstallReturnsToTheListAndPausingStopsUpdates() {
        ActivityController<AddProductActivity> controller = open();
        AddProductActivity activity = controller.get();
        firstRow(activity).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        assertEquals(1, kits.callbacks.size());
        controller.pause();
        assertTrue(kits.callbacks.isEmpty());
    }
}
