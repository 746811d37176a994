/*
 * Runs the station side of the legacy web service against a local CloudServer. The server state
 * holds a station device with its secret, a module device, and a home containing the station.
 * WebServiceCtrl.getDevice() then authenticates and associates the module, and success is read
 * from the server state, where the module must now have the station as its bridge. tearDown stops
 * the server and clears WebServiceCtrl's static device and parameters so that no later test reuses
 * them.
 */
package com.dordatix.library.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;

import cloud.CloudServer;
import cloud.CloudState;
import cloud.TestCloud;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The legacy station install (ViewBTInstallPagerBase, WSInstObvezaCtrl): the station signs in to the cloud
 * stand-in with its MAC and key, then has the module it paired associated with it, with its device token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NAOAuthDeviceTest {

    private static final String STATION = "70:ee:50:aa:bb:01";
    private static final String MODULE = "02:00:00:aa:bb:02";
    /**
     * The same secret is stored on the server's station and passed to authenticate, so the two
     * must match.
     */
    private static final String SECRET = "0123456789abcdef";

    private final CloudServer server = new CloudServer();

    @After
    public void tearDown() {
        server.stop();
        WebServiceCtrl.device = null;
        WebServiceCtrl.parameters = null;
    }

    @Test
    public void theStationSignsInAndThePairedModuleJoinsIt() throws Exception {
        CloudState state = server.state();
        CloudState.Device station = new CloudState.Device();
        station.id = STATION;
        station.type = "NAMain";
        station.secret = SECRET;
        state.devices.put(STATION, station);
        CloudState.Device module = new CloudState.Device();
        module.id = MODULE;
        module.type = "NAModule1";
        state.devices.put(MODULE, module);
        CloudState.Home home = state.createHome(state.createAccount("ana@example.com", "s3cret-pass"), "Maison");
        state.addModule(home, STATION, "NAMain", "Salon", null, null);
        // The refresh-token argument is null, since this test signs in with the station's MAC and
        // secret.
        TestCloud.startLegacy(server, null);
        NAOAuthDevice device = WebServiceCtrl.getDevice();

        answer(device, 1, () -> device.authenticate(STATION, SECRET));
        // Associating runs only after authentication has answered with code 0.
        answer(device, 33, () -> device.associateModule(MODULE));

        assertEquals(STATION, home.modules.get(MODULE).bridge);
    }

    private static void answer(NAOAuth service, int msgType, Runnable request) throws InterruptedException {
        CountDownLatch answered = new CountDownLatch(1);
        // Starts at -1 so that a callback which never ran cannot pass as code 0; the array lets
        // the anonymous listener write to it.
        int[] code = {-1};
        service.addListener(msgType, new JSONWebServiceMsgListener() {
            @Override
            public void onResult(JSONObject r, int ecode) {
                code[0] = ecode;
                answered.countDown();
            }
        });
        request.run();
        assertTrue(answered.await(20, TimeUnit.SECONDS));
        assertEquals(0, code[0]);
    }
}
