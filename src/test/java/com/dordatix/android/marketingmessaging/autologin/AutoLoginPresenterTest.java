package com.dordatix.android.marketingmessaging.autologin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.ContextThemeWrapper;

import app.di2.AppComponent;
import app.start.DeviceHost;
import app.start.SignedIn;
import com.dordatix.android.marketingmessaging.message.details.MessageDetailsActivity;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import listeners.ActivityCloseListener;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Marketing auto-login: a shop link of a marketing message opens signed in. The auto-login dialog that the
 * message screen shows, with its presenter built as the app's injector builds it for that screen, asks the cloud
 * to authorize the session for the shop's web logger, which gets the shop address to land on; the page opened is
 * the logger's with the authorization code of the signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AutoLoginPresenterTest {

    private static final Uri SHOP_PAGE = Uri.parse("https://shop.test/cart");

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedIn.trust();
    }

    @After
    public void stopTheCloud() {
        SignedIn.CLOUD.stop();
    }

    @Test
    public void theShopLinkOpensTheLoggerSignedInWithTheShopAddress() throws Exception {
        SignedIn.signIn();
        AppComponent component = (AppComponent) ((WeatherApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        MessageDetailsActivity screen = Robolectric.buildActivity(MessageDetailsActivity.class).get();
        // The app's setting for the web logger, with the place of the shop address.
        Resources res = screen.getResources();
        Resources logger = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.mm_dordatix_logger_url ? "https://shop.test/login?target=%s" : super.getString(id);
            }
        };
        AutoLoginDialog dialog = new AutoLoginDialog(new ContextThemeWrapper(screen, R.style.AppTheme) {
            @Override
            public Resources getResources() {
                return logger;
            }
        }, new AutoLoginPresenter(component.sessionManager()), SHOP_PAGE);
        dialog.listener = new ActivityCloseListener(screen);
        dialog.show();
        for (int i = 0; i < 100 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        Uri page = shadowOf(screen).getNextStartedActivity().getData();
        assertEquals("shop.test/login", page.getHost() + page.getPath());
        assertEquals(SHOP_PAGE.toString(), new String(Base64.decode(page.getQueryParameter("target"), Base64.URL_SAFE), StandardCharsets.UTF_8));
        assertEquals(SignedIn.CLOUD.state().findAccountByEmail(SignedIn.EMAIL).id,
                SignedIn.CLOUD.state().authCodes.get(page.getQueryParameter("code")));
    }
}
