package com.dordatix.android.kit.weather.install.hardware.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Station hardware install: Back pressed on an install screen goes through the screen router (Conductor) to
 * the screen's block, which takes it: the screen stays, and the block decides where the install goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a rule; the job's test: AddProductActivityTest
public class ShowLoadingControllerTest {

    @Test
    public void backGoesToTheBlockOnceAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        Router router = Conductor.attachRouter(activity, container, null);
        ShowLoadingController screen = new ShowLoadingController();
        router.setRoot(RouterTransaction.with(screen));
        int[] backs = {0};
        screen.setInteractor(() -> backs[0]++);

        assertTrue(router.handleBack());
        assertEquals(1, backs[0]);
        assertEquals(1, router.getBackstackSize());
        assertTrue(screen.isAttached());
    }
}
