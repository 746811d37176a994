/*
 * Feeds WacEventListener the flow codes 6, 7, 8, 9 and 16 in turn and checks that a running
 * WacSetupController then reports the status with the matching step name. codes and names are
 * parallel arrays, so entry i of one belongs to entry i of the other.
 */
package app.wac;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The WAC flow's step codes (WacSetupFlow.advanceStep: 6 configuring, 7 reconnecting, 8 Bonjour
 * at home, 9 stopping, 16 done) reach the WAC step as the statuses of the same names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WacEventListenerTest {

    @Test
    public void flowCodesFromSixOnGiveTheirOwnStatus() {
        WacSetupController controller = new WacSetupController();
        controller.running = true;
        WacEventListener listener = new WacEventListener(controller);
        int[] codes = {6, 7, 8, 9, 16};
        String[] names = {"WAC_CONFIGURING_PRODUCT", "WAC_RECONNECTING_TO_REQUESTED_WIFI",
                "WAC_FINDING_BONJOUR_SERVICE_ON_REQUESTED_WIFI", "WAC_STOPPING_PRODUCT_CONFIGURATION_PROCESS",
                "WAC_REQUESTED_WIFI_ENABLED_ON_PRODUCT"};
        for (int i = 0; i < codes.length; i++) {
            listener.onStatus(codes[i]);
            // Runs whatever the listener posted to the main looper before the controller's status
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(names[i], controller.status.getStepName());
        }
    }
}
