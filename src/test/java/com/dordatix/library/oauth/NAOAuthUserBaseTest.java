/*
 * Drives WebServiceCtrl.getUser() against a local CloudServer whose state holds an account, a home
 * with the station, a module device not yet in the home, and a write_station token. setUp gives
 * the user that access token directly, along with a refresh-token store that always returns the
 * token's refresh token. Each test sends one legacy request, waits through answer() for the answer
 * to its message type, and checks the server's home; the last test shows one request reaching two
 * listeners of the same type. tearDown stops the server and clears the static user, parameters and
 * refreshToken.
 */
package com.dordatix.library.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.station.types.ModulesInfoTypes;
import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;

import cloud.CloudServer;
import cloud.CloudState;
import cloud.TestCloud;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The legacy module install (WSInstModuleCtrl, ModuleFoundListener, DissociateModuleRunnable) asks the cloud
 * stand-in, with the user's token, the type of a module that the station found, associates it with the
 * station and dissociates it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NAOAuthUserBaseTest {

    private static final String STATION = "70:ee:50:aa:bb:01";
    private static final String MODULE = "03:00:00:aa:bb:02";

    private final CloudServer server = new CloudServer();
    private CloudState.Home home;
    private NAOAuthUserBase user;

    @Before
    public void setUp() throws Exception {
        CloudState state = server.state();
        CloudState.Account account = state.createAccount("ana@example.com", "s3cret-pass");
        home = state.createHome(account, "Maison");
        state.addModule(home, STATION, "NAMain", "Salon", null, null);
        CloudState.Device module = new CloudState.Device();
        module.id = MODULE;
        module.type = "NAModule4";
        // The module is known as a device but is not in the home until a test adds it.
        state.devices.put(MODULE, module);
        CloudState.Token token = state.issueToken(account, Collections.singletonList("write_station"));
        TestCloud.startLegacy(server, new RefreshTokenInterface() {
            @Override public String get() { return token.refreshToken; }
            // set and reset do nothing, so the stored refresh token stays the issued one.
            @Override public void set(String newRefreshToken) { }
            @Override public void reset() { }
        });
        user = WebServiceCtrl.getUser();
        // The access token is set by hand so that requests carry the issued token.
        user.accessToken = token.accessToken;
    }

    @After
    public void tearDown() {
        server.stop();
        WebServiceCtrl.user = null;
        WebServiceCtrl.parameters = null;
        WebServiceCtrl.refreshToken = null;
    }

    @Test
    public void aFoundIndoorModuleIsTypedAndJoinsTheStation() throws Exception {
        JSONObject typed = answer(66, () -> user.requestModuleType(MODULE));
        // The type in the answer's body must map to eTYPE_INTERIEUR; the server holds this module
        // as NAModule4.
        assertEquals(ModulesInfoTypes.eTYPE_INTERIEUR,
                ModulesInfoTypes.fromModelName(typed.getJSONObject("body").getString("type")));

        answer(129, () -> user.associateModule(user.accessToken, STATION, MODULE, Boolean.TRUE));
        assertEquals(STATION, home.modules.get(MODULE).bridge);
    }

    @Test
    public void aDissociatedModuleLeavesTheStationsHome() throws Exception {
        // The module is added with the station as its fifth argument, so there is an association
        // for the dissociation to undo.
        server.state().addModule(home, MODULE, "NAModule4", "Chambre", STATION, null);

        answer(130, () -> user.dissociateModule(user.accessToken, STATION, MODULE));
        // The module must be gone from the home's map entirely, not merely left without a bridge.
        assertNull(home.modules.get(MODULE));
    }

    @Test
    public void everyListenerOfTheMessageGetsTheAnswer() throws Exception {
        // The count of two means the await passes only if both listeners registered below are
        // called for the one request.
        CountDownLatch answered = new CountDownLatch(2);
        for (int i = 0; i < 2; i++) {
            user.addListener(66, new JSONWebServiceMsgListener() {
                @Override
                public void onResult(JSONObject r, int ecode) {
                    answered.countDown();
                }
            });
        }
        user.requestModuleType(MODULE);
        assertTrue(answered.await(20, TimeUnit.SECONDS));
    }

    /** Sends one legacy request and waits for its message's answer, which must carry no error code. */
    private JSONObject answer(int msgType, Runnable request) throws InterruptedException {
        CountDownLatch answered = new CountDownLatch(1);
        JSONObject[] response = new JSONObject[1];
        // Starts at -1 so that a callback which never ran cannot pass as the expected 0.
        int[] code = {-1};
        user.addListener(msgType, new JSONWebServiceMsgListener() {
            @Override
            public void onResult(JSONObject r, int ecode) {
                response[0] = r;
                code[0] = ecode;
                answered.countDown();
            }
        });
        request.run();
        assertTrue(answered.await(20, TimeUnit.SECONDS));
        assertEquals(0, code[0]);
        return response[0];
    }
}
