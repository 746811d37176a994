package com.dordatix.dordatix.nslibrary.common.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Legacy push: a legacy screen registers the app's receiver and is told of the broadcasts it listens for (the
 * push service's notification update, the installer's install complete), once each even if registered twice; after
 * it unregisters (the screen goes away) nothing reaches it. (No sender of these actions is in the tree yet.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a rule; the job's test: GCMListenerServiceTest
public class DordaTixReceiverTest {

    /** A legacy screen that takes the receiver's actions. */
    public static class LegacyScreen extends DordatixGenericActivity implements DordaTixReceiver.IDordaTixReceiver {
        final List<String> actions = new ArrayList<>();

        public LegacyScreen() {
            super("LegacyScreen");
        }

        @Override
        public void onAction(String action) {
            actions.add(action);
        }
    }

    @Test
    public void registeredScreenHearsEachBroadcastOnceUntilItUnregisters() {
        LegacyScreen screen = Robolectric.buildActivity(LegacyScreen.class).setup().get();
        DordaTixReceiver receiver = new DordaTixReceiver(screen, "LegacyScreen");
        receiver.register();
        receiver.register();

        screen.sendBroadcast(new Intent(DordaTixReceiver.notificationUpdateAction));
        screen.sendBroadcast(new Intent(DordaTixReceiver.installCompleteAction));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(DordaTixReceiver.notificationUpdateAction, DordaTixReceiver.installCompleteAction),
                screen.actions);

        receiver.unregister();
        screen.sendBroadcast(new Intent(DordaTixReceiver.notificationUpdateAction));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.actions.size());
    }
}
