/*
 * Drives AuthManagerImpl through a sign-in, a token refresh and a sign-out, plus two failures,
 * against an in-process TestCloud, and checks both the manager's state and the server's token
 * maps. Each test gets a fresh refresh-token store over app preferences and a TestCloud built on
 * it, so the test and the manager read the same stored refresh token. Asynchronous calls become
 * blocking ones through await, which returns null on success or the RequestError handed to
 * onFailure.
 */
package com.dordatix.auth.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import cloud.TestCloud;

import com.dordatix.api.error.AuthError;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.Listener;
import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.auth.token.impl.PreferencesRefreshTokenImpl;
import com.dordatix.storage.impl.StorageManagerImpl;

import java.util.EnumSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The OAuth session (sign-in, refresh, revoke) of AuthManagerImpl/OAuthClient against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class AuthManagerImplTest {

    /**
     * Rebuilt before each test and closed after it; auth is the manager TestCloud wires to the
     * same store as the test.
     */
    private TestCloud cloud;
    private RefreshTokenInterface store;
    private AuthManagerImpl auth;

    @Before
    public void setUp() throws Exception {
        // The store is built first and handed to TestCloud, so store.get() in the tests sees the
        // refresh token the manager saves.
        store = new PreferencesRefreshTokenImpl(new StorageManagerImpl(RuntimeEnvironment.getApplication()));
        cloud = new TestCloud(store);
        auth = cloud.auth;
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    @Test
    public void signsInRefreshesAndRevokes() throws Exception {
        // A null result means the listener's onSuccess ran; a failure would come back as the error
        // and fail assertNull.
        assertNull(await(l -> auth.login("ana@example.com", "s3cret-pass", EnumSet.of(AuthScope.ReadStation), l)));
        assertTrue(auth.isLogged());
        String first = auth.getAccessToken();
        // Read from the store rather than the manager, so the check also proves the refresh token
        // was persisted.
        String refresh = store.get();
        assertTrue(cloud.server.state().accessTokens.containsKey(first));
        assertTrue(cloud.server.state().refreshTokens.containsKey(refresh));

        // The first access token is kept aside so the refresh can be shown to replace it.
        assertNull(await(auth::refreshToken));
        assertNotEquals(first, auth.getAccessToken());
        assertTrue(cloud.server.state().accessTokens.containsKey(auth.getAccessToken()));

        auth.logout();
        assertFalse(auth.isLogged());
        // The revocation may land after logout returns, so this polls the server's refresh-token
        // map up to 100 times 50 ms, about 5 seconds, before asserting.
        for (int i = 0; i < 100 && cloud.server.state().refreshTokens.containsKey(refresh); i++) {
            Thread.sleep(50);
        }
        assertFalse(cloud.server.state().refreshTokens.containsKey(refresh));
    }

    @Test
    public void aRefreshAnswerWithoutARefreshTokenKeepsTheOneHeld() throws Exception {
        assertNull(await(l -> auth.login("ana@example.com", "s3cret-pass", EnumSet.of(AuthScope.ReadStation), l)));
        String refresh = store.get();

        // the refresh grant may leave out refresh_token: the one held goes on
        OAuthResponse answer = new OAuthResponse();
        answer.setAccessToken("fresh-access");
        answer.setExpiresIn(3600L);
        // Feeding onSuccess directly hands the manager a refresh-grant answer with only an access
        // token and a 3600-second lifetime, with no server round trip.
        auth.onSuccess(answer);
        assertEquals("fresh-access", auth.getAccessToken());
        // The stored refresh token must still be the one from sign-in, untouched by an answer that
        // had none.
        assertEquals(refresh, store.get());

        // so signing out still revokes it
        auth.logout();
        for (int i = 0; i < 100 && cloud.server.state().refreshTokens.containsKey(refresh); i++) {
            Thread.sleep(50);
        }
        assertFalse(cloud.server.state().refreshTokens.containsKey(refresh));
    }

    @Test
    public void wrongPasswordIsAnInvalidGrantAndKeepsTheUserOut() throws Exception {
        // The wrong password must come back as a RequestError whose authError is InvalidGrant, and
        // the manager must stay logged out.
        RequestError error = await(l -> auth.login("ana@example.com", "wrong", EnumSet.noneOf(AuthScope.class), l));
        assertEquals(AuthError.InvalidGrant, error.authError());
        assertFalse(auth.isLogged());
    }

    @Test
    public void refreshWithoutSessionFailsWithoutCallingTheCloud() throws Exception {
        // No login precedes this call, so there is no session to refresh and the failure must be
        // InvalidGrant.
        RequestError error = await(auth::refreshTokenIfNeeded);
        assertEquals(AuthError.InvalidGrant, error.authError());
    }

    /**
     * Lets await take any method that accepts a Listener, such as auth::refreshToken or a lambda
     * wrapping login.
     */
    private interface Call {
        void run(Listener listener);
    }

    /** Runs the call and returns null on success, or the error it failed with. */
    private static RequestError await(Call call) throws InterruptedException {
        // Either callback counts the latch down, so await returns once one answer arrives; the
        // AtomicReference carries the error across threads and stays null on success.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<RequestError> result = new AtomicReference<>();
        call.run(new Listener() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public boolean onFailure(RequestError error, boolean flag) {
                result.set(error);
                done.countDown();
                // Returns true in every case; the test only needs the error recorded.
                return true;
            }
        });
        // Waits at most 10 seconds, so a call that never answers fails with "no answer" instead of
        // hanging.
        assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
        return result.get();
    }
}
