package com.dordatix.base.kit.ui.addproducts.invitation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.di2.AppComponent;
import app.start.AppStartTest;
import app.start.DeviceHost;
import cloud.CloudServer;
import cloud.TestCloud;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.google.gson.JsonObject;

import java.net.URI;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Join a home by invitation, on the app's graph and the cloud stand-in: the waiting screen's
 * refresh button only explains (popup) while the account has no new home; the screen polls the account's
 * homes at the cloud, and once the invitation's home is there the same button closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RequestInvitationActivityTest {

    private static final CloudServer CLOUD = new CloudServer();

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        TestCloud.trustNewCertificate(CLOUD);
    }

    @AfterClass
    public static void forgetTheCloud() {
        CLOUD.stop();
        TestCloud.forgetTrust();
    }

    @Test
    public void refreshClosesTheScreenOnlyOnceTheNewHomeIsThere() throws Exception {
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        AppComponent component = (AppComponent) app.generatedComponent();
        CLOUD.startHttps(URI.create(app.getString(R.string.ws_api_base)).getPort());
        JsonObject demo = new JsonObject();
        demo.addProperty("email", TestCloud.EMAIL);
        demo.addProperty("password", TestCloud.PASSWORD);
        CLOUD.seedDemo(demo);
        AppStartTest.signIn(component, TestCloud.EMAIL, TestCloud.PASSWORD);

        // The account's homes, as the app loads them before (the install flows' homes request).
        ((app.dispatch2.ActionRouter) component.globalDispatcherProvider.get()).dispatchAll(
                java.util.Collections.singleton(new app.home.action.HomeOptionsAction()), new app.action.CallbackTracker());
        // Until the account's home is there (an empty model may come first).
        for (int i = 0; i < 200 && (component.homeNotifierProvider.get().getCurrentModel() == null
                || component.homeNotifierProvider.get().getCurrentModel().size() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        ActivityController<RequestInvitationActivity> controller =
                Robolectric.buildActivity(RequestInvitationActivity.class, new Intent(app, RequestInvitationActivity.class)).setup();
        RequestInvitationActivity screen = controller.get();
        InstallerInstructionView instruction = screen.findViewById(R.id.request_invitation_instruction_view);

        instruction.listener.onAction();
        assertFalse(screen.isFinishing());

        // The invitation is accepted: the account has a second home at the cloud.
        CLOUD.state().createHome(CLOUD.state().findAccountByEmail(TestCloud.EMAIL), "Shared home");
        // Until the screen's home listener has heard of it too (its calls come after the model is set).
        for (int i = 0; i < 400 && (component.homeNotifierProvider.get().getCurrentModel().size() < 2
                || !screen.interactor.isActive()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(25);
        }
        instruction.listener.onAction();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
    }
}
