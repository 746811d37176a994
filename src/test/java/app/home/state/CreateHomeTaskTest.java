package app.home.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.action.CallbackTracker;
import app.dispatch.BaseDataCreator;
import app.dispatch.CreatorDispatcher;
import app.home.model2.CreatedModel;
import app.homeapi.HomeApiClient;
import app.homes.CreateHomeRequest;
import cloud.TestCloud;
import cloud.TestHomeApi;
import com.google.common.collect.ImmutableMap;
import java.util.EnumSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * P5.3: the create-home button's CreateHomeRequest on the global dispatcher reaches HomeModule2's home registry
 * (CreateHomeTask): the stand-in creates the home and the reloaded homes of the account hold it on completion.
 * Without a handler the router reported the request as not handled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = app.testing.TestHiltApplication.class)
public class CreateHomeTaskTest {

    @Test
    public void theNewHomeIsInTheCloudAndInTheAccount() throws Exception {
        try (TestCloud cloud = new TestCloud()) {
            HomeApiClient api = TestHomeApi.create(cloud);
            app.provider.ComponentProvider storage = new app.provider.ComponentProvider() {
                @Override public storage.SecureStorage getFirstComponent() { return null; }
                @Override public storage.MemoryStorage getSecondComponent() { return null; }
                @Override public storage.PreferenceStorage getThirdComponent() { return null; }
            };
            BaseDataCreator homes = app.di.HomeModule2.createHomeRegistry(new app.home.query.HomeQueryModule(),
                    new app.events2.UpdateAction(), api, new app.dispatch.ModuleListCreator(null, null),
                    new app.dispatch.ProfileCreator(null, null), storage, new app.events2.ConfirmAction());
            // AppModule.createPresenterRegistry adds the homes loader to the same registry.
            homes.register(app.home.action.HomeOptionsAction.class, new HomesDataTask(api, EnumSet.noneOf(app.sync.ModuleType.class)));
            CreatorDispatcher global = new CreatorDispatcher(new app.events2.ResultCollector(), homes, null);
            global.setGlobal(new CreatedModel(new app.home.model2.AppState.AppStateBuilder().build(), ImmutableMap.of(), ImmutableMap.of(), null));
            CountDownLatch done = new CountDownLatch(1);
            CallbackTracker tracker = new CallbackTracker();
            tracker.setCompletionListener(errorSeen -> { if (!errorSeen) done.countDown(); });
            global.dispatch(new CreateHomeRequest(null, "Chalet"), tracker);

            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals("Chalet", cloud.server.state().homes.values().iterator().next().name);
            assertEquals("Chalet", ((CreatedModel) global.getModel()).baseData.getHomes().get(0).getTitle());
        }
    }
}
