package com.dordatix.android.marketingmessaging.autologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.dordatix.dordatix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cloud.TestCloud;

/**
 * Marketing auto-login: a marketing link is opened signed in. The interactor the app's
 * AutoLoginModule builds asks the account (AuthManagerImpl) for a logged-in URL through the cloud
 * stand-in's OAuth authorize, shows a loading state for at least a second, then the page; when the
 * log-in fails it falls back on the plain link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class AutoLoginInteractorImplTest {

    private static final Uri SHOP_PAGE = Uri.parse("https://shop.example/cart");

    private TestCloud cloud;
    private Context context;
    private final List<Object> shown = new ArrayList<>();
    private final AutoLoginContract.View dialog = new AutoLoginContract.View() {
        @Override public void showLoading(boolean loading) { shown.add(loading); }
        @Override public void showWebPage(Uri url) { shown.add(url); }
    };

    @Before
    public void setUp() throws Exception {
        cloud = new TestCloud();
        // the app's setting for the web logger (the redirect of the authorization) points at this test's stand-in
        Context base = RuntimeEnvironment.getApplication();
        Resources res = base.getResources();
        String logger = cloud.baseUrl() + "/shop/login?target=%s";
        Resources pointed = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.mm_dordatix_logger_url ? logger : super.getString(id);
            }
        };
        context = new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return pointed;
            }
        };
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    private Uri openSignedIn() throws InterruptedException {
        AutoLoginContract.Interactor interactor = new AutoLoginModule().provideAutoLoginInteractor(context, cloud.auth);
        interactor.attach(dialog);
        interactor.requestAutoLogin(new DordatixAutoLoginRequest(context, SHOP_PAGE));
        assertEquals(Boolean.TRUE, shown.get(0));
        for (int i = 0; i < 250 && shown.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(shown.toString(), 3, shown.size());
        assertEquals(Boolean.FALSE, shown.get(1));
        return (Uri) shown.get(2);
    }

    @Test
    public void marketingLinkOpensSignedIn() throws Exception {
        cloud.signIn();

        Uri page = openSignedIn();

        // the stand-in authorized the signed-in account and redirected to the logger with a code
        assertTrue(page.toString(), page.toString().startsWith(cloud.baseUrl() + "/shop/login?target="));
        String code = page.getQueryParameter("code");
        assertNotNull(page.toString(), code);
        assertEquals(cloud.account.id, cloud.server.state().authCodes.get(code));
        // the logger gets the shop page to land on, URL-safe: no line break in the link
        String target = page.getQueryParameter("target");
        assertFalse(target, target.contains("\n"));
        assertEquals(SHOP_PAGE.toString(), new String(Base64.decode(target, Base64.URL_SAFE), StandardCharsets.UTF_8));
    }

    @Test
    public void withoutSessionThePlainLinkOpens() throws Exception {
        // nobody signed in: the account has no token, the log-in fails and the plain link is shown at once
        Uri page = openSignedIn();

        assertEquals(SHOP_PAGE, page);
        assertTrue(cloud.server.state().authCodes.isEmpty());
    }
}
