package app.tortarix;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dordatix.android.push.services.FCMListenerService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

import app.start.DeviceHost;
import app.start.SignedInHome;
import cloud.CloudState;

/**
 * Data pushes: an "embedded_json" push that Firebase delivers to the app's FCMListenerService carries the
 * home's new module state; the app merges it into the stored home and the open dashboard shows the pushed reading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = {"com.dordatix.obveza", "cloud"}) // the JVM's own TLS in a sandbox of its own (as WidgetConfActivityTest)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DataPushTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedInHome.trustTheCloud();
    }

    @AfterClass
    public static void forgetTheCloud() {
        SignedInHome.forgetTheCloud();
    }

    @Test
    public void aDataPushUpdatesTheHomeOnTheDashboard() throws Exception {
        SignedInHome home = new SignedInHome();
        CloudState.Module outdoor = home.home.modules.values().stream().filter(m -> "NAModule1".equals(m.type)).findFirst().get();
        Bundle push = new Bundle();
        push.putString("push_type", "embedded_json");
        long now = System.currentTimeMillis() / 1000;
        push.putString("extra_params", "{\"type\":\"module_status\",\"timestamp\":" + now + ",\"home\":{\"id\":\"" + home.home.id + "\",\"modules\":[{\"id\":\""
                + outdoor.id + "\",\"type\":\"NAModule1\",\"bridge\":\"" + outdoor.bridge + "\",\"last_seen\":" + now + ",\"temperature\":31.0}]}}");
        Robolectric.buildService(FCMListenerService.class).create().get().onMessageReceived(new RemoteMessage(push));

        SignedInHome.waitFor(() -> SignedInHome.texts(home.dashboard.getWindow().getDecorView()).stream().anyMatch("31"::equals));
        List<String> shown = SignedInHome.texts(home.dashboard.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch("31"::equals));
    }
}
