/*
 * Checks the drawer inbox against a local HTTPS CloudServer seeded with one current and one
 * expired campaign. inbox builds the inbox the way MarketingMessagingModule provides it, over an
 * HTTP client that trusts the server's certificate. fetch registers a listener, starts a fetch,
 * and pumps the main looper until the listener reports. The second test builds a fresh inbox on
 * the same Application to check that the seen state outlives the first one.
 */
package com.dordatix.android.marketingmessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dordatix.http.impl.HttpClientImpl;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import cloud.CloudServer;

/** The drawer inbox: campaigns come from the news backend (the cloud stand-in), and what the user has seen stays seen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class MarketingMessagingInboxImplTest {

    private final CloudServer cloud = new CloudServer();
    private Application app;
    private MarketingMessagingModule module;
    private StageInterface stage;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; baseUrl then reports which one it took.
        cloud.startHttps(0);
        app = RuntimeEnvironment.getApplication();
        module = new MarketingMessagingModule();
        URL news = new URL(cloud.baseUrl() + "/api/news/"); // the query is put on this path
        // The lambda implements StageInterface by returning only the news URL.
        stage = () -> news; // the app's stage setting, pointed at this test's stand-in
        long now = System.currentTimeMillis();
        // One day is 86_400_000 ms. Campaign 1 runs from a day ago to a day ahead; campaign 2
        // ended a day ago, so only campaign 1 is expected back.
        campaign(1, "Rain gauge sale", now - 86_400_000L, now + 86_400_000L);
        campaign(2, "Last year's offer", now - 2 * 86_400_000L, now - 86_400_000L);
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    private void campaign(int id, String title, long start, long end) {
        JsonObject c = new JsonObject();
        c.addProperty("identifier", id);
        c.addProperty("title", title);
        c.addProperty("start_date", start);
        c.addProperty("end_date", end);
        cloud.state().campaigns.add(c);
    }

    private MarketingMessagingInbox inbox() {
        // Each call creates a new inbox and API over the same Application, which is how the
        // restart is simulated.
        return module.provideInbox(app, new MarketingMessagingAPI(HttpClientImpl.builder().setTrustManager(cloud.trustManager()).build(), null, app, stage));
    }

    private static List<MarketingMessage> fetch(MarketingMessagingInbox inbox) throws InterruptedException {
        List<MarketingMessage> fetched = new ArrayList<>();
        // A one-element array so the anonymous listener can set the flag.
        boolean[] done = {false};
        MarketingMessagingInbox.InboxListener listener = new MarketingMessagingInbox.InboxListener() {
            @Override public void onDidFetchMessages(List<MarketingMessage> messages) {
                fetched.clear();
                fetched.addAll(messages);
                done[0] = true;
            }
            @Override public void onSeenMessagesChanged(boolean unseenMessages) { }
        };
        inbox.addListener(listener);
        // Idling before clearing the flag means a callback caused by registering the listener is
        // not mistaken for the fetch result.
        shadowOf(Looper.getMainLooper()).idle();
        done[0] = false;
        inbox.fetchMessages();
        // Waits up to 250 × 20 ms = 5 s, idling the main looper so the listener callback can be
        // delivered.
        for (int i = 0; i < 250 && !done[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Removed so later fetches on the same inbox don't overwrite this list.
        inbox.removeListener(listener);
        assertTrue("no fetch", done[0]);
        return fetched;
    }

    @Test
    public void fetchesCurrentCampaignsUnseen() throws Exception {
        MarketingMessagingInbox inbox = inbox();

        List<MarketingMessage> messages = fetch(inbox);

        assertEquals(1, messages.size());
        assertEquals("Rain gauge sale", messages.get(0).campaign.getTitle());
        assertTrue(inbox.hasUnseenMessages());
    }

    @Test
    public void seenMessagesStaySeenAcrossRefetchAndRestart() throws Exception {
        MarketingMessagingInbox inbox = inbox();
        fetch(inbox);
        inbox.markAllAsSeen();

        fetch(inbox);
        assertFalse(inbox.hasUnseenMessages());

        // Read without any fetch, so both the message and its seen state must come from what the
        // first inbox stored.
        MarketingMessagingInbox restarted = inbox();
        assertEquals(1, restarted.getMessages().size());
        assertFalse(restarted.hasUnseenMessages());
    }
}
