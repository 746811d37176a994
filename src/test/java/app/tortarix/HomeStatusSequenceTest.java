package app.tortarix;

import static org.junit.Assert.assertEquals;

import app.di2.AppComponent;
import app.start.DeviceHost;
import app.start.SignedIn;
import cloud.CloudState;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.dordatix.WeatherApplication;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Data pushes: once the launcher's dashboard has received the home's status (HomeStatusCallback dispatches
 * HomeStatusReceivedAction right after the status), the home processor as AppModule.createPresenterRegistry fills it
 * records each bridge's sequence id in the app's SequenceMaps, which the embedded-json push handler checks pushes
 * against. Before the mend the action had no handler and the dispatcher threw "is not handled".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeStatusSequenceTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedIn.trust();
    }

    @After
    public void stopTheCloud() {
        SignedIn.CLOUD.stop();
    }

    @Test
    public void receivedStatusRecordsTheBridgeSequenceIds() throws Exception {
        JsonObject seeded = SignedIn.signIn();
        CloudState.Home home = SignedIn.CLOUD.state().homes.get(seeded.get("home_id").getAsString());
        CloudState.Module station = home.modules.get(seeded.get("station_id").getAsString());
        station.state.addProperty("sequence_id", 12);
        CloudState.Module bridged = home.modules.values().stream().filter(m -> station.id.equals(m.bridge)).findFirst().get();
        SequenceMaps sequences = ((AppComponent) ((WeatherApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).sequenceMapsProvider.get();

        SignedIn.launch();
        for (int i = 0; i < 200 && sequences.bridgeSequences.isEmpty(); i++) {
            SignedIn.idle(1);
        }

        assertEquals(Integer.valueOf(12), sequences.bridgeSequences.get(station.id));
        assertEquals(Integer.valueOf(12), sequences.moduleSequences.get(new ModuleKey(home.id, bridged.id)));
        assertEquals(1, sequences.bridgeSequences.size());
    }
}
