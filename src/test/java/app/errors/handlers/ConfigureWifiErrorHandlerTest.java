package app.errors.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dordatix.android.kit.weather.errors.action.ConfigureWifiAction;
import com.dordatix.android.kit.weather.install.wifi.ConfigureWifiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * P5.5 (change the station Wi-Fi): a station error's "configure Wi-Fi" action opens the Wi-Fi
 * configuration screen, in a new task since the handler may hold a non-activity context.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigureWifiErrorHandlerTest {

    @Test
    public void configureWifiActionOpensTheWifiScreen() {
        Application app = RuntimeEnvironment.getApplication();

        new ConfigureWifiErrorHandler(app).handleErrorAction(new ConfigureWifiAction("Wi-Fi"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfigureWifiActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
