package app.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import api.error.ApiError;
import app.api.callback.ResultCallback;
import app.di2.AppComponent;
import app.home.model.HomeData;
import app.home.model2.AccountSource;
import app.melrelix.ZonesHolder;
import app.start.DeviceHost;
import app.start.SignedIn;
import cloud.CloudState;
import com.dordatix.dordatix.WeatherApplication;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Start path (appcomp4c, AppComponent cases 89/93): the homes parser as the app's graph links it
 * ("homes" -> MeasureParser, "user" -> MeasureResponseParser; a home's "rooms" -> RoomDeviceMapper,
 * "modules" -> DeviceMapper) makes the app's HomeApi return the signed-in account's homes, with their
 * rooms and modules, from the cloud stand-in. Unlinked, the account came back without homes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomesDataParsersTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedIn.trust();
    }

    @After
    public void stopTheCloud() {
        SignedIn.CLOUD.stop();
    }

    @Test
    public void getHomesDataReturnsTheAccountsHomesWithRoomsAndModules() throws Exception {
        JsonObject seeded = SignedIn.signIn();
        CloudState.Home home = SignedIn.CLOUD.state().homes.get(seeded.get("home_id").getAsString());
        CloudState.Module station = home.modules.get(seeded.get("station_id").getAsString());
        AppComponent component = (AppComponent) ((WeatherApplication) RuntimeEnvironment.getApplication()).generatedComponent();

        AtomicReference<Object> answer = new AtomicReference<>();
        component.homeApiProvider.get().getHomesData(false, null, new ResultCallback<ZonesHolder<AccountSource>>() {
            @Override public void onSuccess(ZonesHolder<AccountSource> result) { answer.set(result.value); }
            @Override public boolean onError(ApiError error, boolean connectionError) { answer.set(error); return true; }
        });
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            SignedIn.idle(1);
        }
        AccountSource account = (AccountSource) answer.get();
        assertEquals(1, account.getHomes().size());
        HomeData parsed = account.getHomes().get(0);
        // The home's "name" is its title, its id stays the id (BridgeIdAccessor wrote the name over the id).
        assertEquals(home.id, parsed.getHomeId());
        assertEquals(home.name, parsed.getTitle());
        assertEquals(home.rooms.size(), parsed.getRooms().size());
        assertEquals(home.modules.size(), parsed.getModules().size());
        assertEquals(station.id, parsed.getModules().get(0).getId());
        assertEquals(home.id, parsed.getModules().get(0).getHomeId());
        assertEquals("Living room", parsed.getRooms().stream().filter(r -> r.getId().equals(station.roomId)).findFirst().get().getName());
        assertNotNull(account.getUser());
    }
}
