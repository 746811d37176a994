/*
 * Signs in through SignInteractorImpl against a test cloud and records which of the four presenter
 * callbacks it reaches. The signIn helper turns that asynchronous callback into a label the tests
 * compare: "success" for the right password, and "auth" for a wrong one. Each test also checks
 * whether the auth object reports a logged-in session afterwards.
 */
package com.dordatix.legacy.base.request.api.interactors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cloud.TestCloud;

import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.base.request.api.interactors.SignInPresenter;
import com.dordatix.base.request.api.interactors.SignInteractor;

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

/**
 * Legacy sign-in (and the legacy entry menu's demo sign-in): the legacy graph gives the entry screens
 * (WSViewMainMenu, the entry pager's SignInGroupView) its SignInteractorImpl, built as
 * WSInteractorsModule.createSignInteractor builds it; those screens call signIn with their own
 * presenters. The answer of the cloud reaches them: success, or an auth error for a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInteractorImplTest {

    private TestCloud cloud;
    private SignInteractor interactor;

    @Before
    public void setUp() throws Exception {
        // Not signed in here, unlike the other cloud tests, because signing in is what is being
        // tested.
        cloud = new TestCloud();
        // Only the auth object and the three requested scopes are given; the other arguments are
        // null.
        interactor = new SignInteractorImpl(cloud.auth, null,
                EnumSet.of(AuthScope.ReadStation, AuthScope.ReadThermostat, AuthScope.WriteThermostat), null, null);
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    @Test
    public void theEntryScreensSignInReachesTheirPresenter() throws Exception {
        // TestCloud.PASSWORD is the account's right password, so the cloud accepts it and the
        // session is logged in.
        assertEquals("success", signIn(TestCloud.PASSWORD));
        assertTrue(cloud.auth.isLogged());
    }

    @Test
    public void aWrongPasswordIsAnAuthErrorForTheEntryScreens() throws Exception {
        // A wrong password should end in the auth-error callback and leave no session.
        assertEquals("auth", signIn("wrong"));
        assertFalse(cloud.auth.isLogged());
    }

    private String signIn(String password) throws InterruptedException {
        // The presenter may be called on another thread, so a latch waits for it and an
        // AtomicReference carries its label back to the caller.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> outcome = new AtomicReference<>();
        interactor.signIn(TestCloud.EMAIL, password, new SignInPresenter() {
            @Override
            public void onSignInSucceeded() {
                outcome.set("success");
                done.countDown();
            }

            @Override
            public void onSignInAuthError() {
                outcome.set("auth");
                done.countDown();
            }

            @Override
            public void onSignInNetworkError() {
                outcome.set("network");
                done.countDown();
            }

            @Override
            public void onSignInTimeout() {
                outcome.set("timeout");
                done.countDown();
            }
        });
        // Fails the test if none of the callbacks comes within 20 seconds; otherwise the label of
        // the first callback is returned.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return outcome.get();
    }
}
