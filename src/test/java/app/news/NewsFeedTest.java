package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.actions.MarketingInboxManager;
import app.config3.RuntimeConfigVisitor;
import app.di3.ClientModule;
import app.marketing.ClientConfig;
import app.marketing.MarketingConfig;
import app.marketing.MarketingSettings;
import app.marketing2.CampaignService;
import app.marketing2.MarketingSource;
import app.runtimeconfig.RuntimeConfigCleaner;
import cloud.CloudServer;
import cloud.CloudState;

import com.dordatix.android.marketingmessaging.MarketingMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * P4.12 news / what's new: the news service as AppComponent wires it (NewsModule.provideNewsService with the stage,
 * lib-version and app package of the app's runtime config, under the marketing inbox of ClientModule.provideClient)
 * lists the campaigns the cloud holds for this app, and opening one from the inbox marks it seen on the account
 * (user-campaign). Every stage names a fixed address (news-api.*, 10.0.2.2), so the service the module built is aimed
 * at the cloud stand-in, keeping its session, lib-version and app name.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class NewsFeedTest {

    private final CloudServer cloud = new CloudServer();

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void newsOfThisAppAreListedAndSeenOnTheAccount() throws Exception {
        cloud.start(0);
        CloudState state = cloud.state();
        CloudState.Account account = state.createAccount("ana@example.com", "s3cret-pass");
        String token = state.issueToken(account, List.of("read_station")).accessToken;
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        state.campaigns.add(campaign(12, "New rain gauge", context.getPackageName(), now));
        state.campaigns.add(campaign(13, "Other app", "com.example.other", now));

        RuntimeConfigVisitor config = new RuntimeConfigCleaner(context);
        CampaignService built = NewsModule.provideNewsService(new MarketingConfig(), context, new SignedIn(token),
                config.readValue(MarketingSettings.MARKETING_MESSAGING), config, null);
        app.http.OkHttpNetworkClient.Builder http = new app.http.OkHttpNetworkClient.Builder();
        http.setEnableCleartext(true);
        CampaignService news = new CampaignService(http.build(), built.authManager, cloud.baseUrl() + "/api",
                built.placement, built.appName);
        MarketingInboxManager inbox = ClientModule.provideClient(new ClientConfig(), context, news, config);

        CountDownLatch loaded = new CountDownLatch(1);
        List<MarketingMessage> messages = new ArrayList<>();
        inbox.fetch(list -> {
            messages.addAll(list);
            loaded.countDown();
        });
        assertTrue(loaded.await(20, TimeUnit.SECONDS));
        assertEquals(1, messages.size());
        assertEquals("New rain gauge", messages.get(0).campaign.getTitle());

        inbox.markAsRead(messages.get(0), MarketingSource.INBOX);
        for (int i = 0; i < 200 && !account.seenCampaigns.containsKey(12); i++) {
            Thread.sleep(100);
        }
        assertEquals("inbox", account.seenCampaigns.get(12));
    }

    private static JsonObject campaign(int id, String title, String app, long now) {
        JsonObject c = new JsonObject();
        c.addProperty("identifier", id);
        c.addProperty("title", title);
        c.addProperty("start_date", now - 86_400_000L);
        c.addProperty("end_date", now + 30 * 86_400_000L);
        JsonArray apps = new JsonArray();
        apps.add(app);
        c.add("apps", apps);
        return c;
    }

    /** The session the service takes its access token from (AppComponent's HomeController). */
    private static final class SignedIn implements app.ui4.HomeController {
        private final String token;

        SignedIn(String token) {
            this.token = token;
        }

        @Override public void onSuccessHandler(app.ui4.ErrorCallback callback) { }
        @Override public void start() { }
        // signed in: the token is valid, so the request goes on at once
        @Override public void onErrorHandler(app.ui4.ErrorCallback callback) { callback.onFailure2(); }
        @Override public void requestUpdate(String a, String b, java.util.EnumSet<auth.Scope> scopes, app.ui4.ErrorCallback callback) { }
        @Override public void requestSelect(String a, String b, app.ui4.ResultCallback<String> callback) { }
        @Override public String currentHome() { return token; }
        @Override public boolean isReady() { return true; }
    }
}
