/*
 * Checks that dispatching an AssociateDeviceAction, built from a device token the local
 * CloudServer issued for a registered station, adds that station as a module of the account's
 * existing home. It also checks that the app's model then lists that home. Cloud setup and
 * teardown delegate to CreateHomeTaskTest, so both classes run against its single static CLOUD.
 */
package app.home.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di2.AppComponent;
import app.home.action.AssociateDeviceAction;
import app.start.DeviceHost;
import cloud.CloudState;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * The station install's association (ErrorHandling's AssociateDeviceAction on the app's global dispatcher,
 * HomeModule2's AssociateDeviceTask): with the station's device token the cloud stand-in puts the station in the
 * account's home, and the homes reloaded on success hold it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AssociateDeviceTaskTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        // The certificate trust is installed on the shared CLOUD before any test signs in over
        // HTTPS.
        CreateHomeTaskTest.trustTheCloud();
    }

    @AfterClass
    public static void forgetTheCloud() {
        // Stops the shared server and drops the trust, so later test classes start without either.
        CreateHomeTaskTest.forgetTheCloud();
    }

    @Test
    public void theStationJoinsTheAccountsHome() throws Exception {
        AppComponent component = CreateHomeTaskTest.signedIn("station@example.com");
        CloudState state = CreateHomeTaskTest.CLOUD.state();
        CloudState.Device station = new CloudState.Device();
        station.id = "70:ee:50:aa:bb:01";
        station.type = "NAMain";
        // The device goes straight into the server state, keyed by its id, so the token issued
        // below refers to a device the server already knows.
        state.devices.put(station.id, station);
        // The home exists on the server before dispatch, so the association must place the station
        // in it rather than create a home.
        CloudState.Home home = state.createHome(state.findAccountByEmail("station@example.com"), "Chalet");

        // dispatch returns true only when the tracker reports an error-free completion within its
        // polling budget.
        assertTrue(CreateHomeTaskTest.dispatch(component, new AssociateDeviceAction(state.issueDeviceToken(station))));

        // home.modules is keyed by device id, and the type read back must be the one set on the
        // device.
        assertEquals("NAMain", home.modules.get(station.id).type);
        // firstHome reads the dispatcher's model, so this passes only if the app reloaded its
        // homes after success.
        assertEquals("Chalet", CreateHomeTaskTest.firstHome(component));
    }
}
