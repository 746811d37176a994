package app.home.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import app.action.CallbackTracker;
import app.dispatch.BaseDataCreator;
import app.dispatch.CreatorDispatcher;
import app.home.action.AssociateDeviceAction;
import app.home.model2.CreatedModel;
import app.homeapi.HomeApiClient;
import cloud.CloudState;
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
 * The station install's association (ErrorHandling's AssociateDeviceAction on the global dispatcher, HomeModule2's
 * AssociateDeviceTask): with the station's device token the stand-in puts the station in the account's home, and
 * the homes reloaded on success hold it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = app.testing.TestHiltApplication.class)
public class AssociateDeviceTaskTest {

    @Test
    public void theStationJoinsTheAccountsHome() throws Exception {
        try (TestCloud cloud = new TestCloud()) {
            CloudState state = cloud.server.state();
            CloudState.Device station = new CloudState.Device();
            station.id = "70:ee:50:aa:bb:01";
            station.type = "NAMain";
            state.devices.put(station.id, station);
            CloudState.Home home = state.createHome(cloud.account, "Chalet");
            HomeApiClient api = TestHomeApi.create(cloud);
            app.provider.ComponentProvider storage = new app.provider.ComponentProvider() {
                @Override public storage.SecureStorage getFirstComponent() { return null; }
                @Override public storage.MemoryStorage getSecondComponent() { return null; }
                @Override public storage.PreferenceStorage getThirdComponent() { return null; }
            };
            BaseDataCreator homes = app.di.HomeModule2.createHomeRegistry(new app.home.query.HomeQueryModule(),
                    new app.events2.UpdateAction(), api, new app.dispatch.ModuleListCreator(null, null),
                    new app.dispatch.ProfileCreator(null, null), storage, new app.events2.ConfirmAction());
            homes.register(app.home.action.HomeOptionsAction.class, new HomesDataTask(api, EnumSet.noneOf(app.sync.ModuleType.class)));
            CreatorDispatcher global = new CreatorDispatcher(new app.events2.ResultCollector(), homes, null);
            global.setGlobal(new CreatedModel(new app.home.model2.AppState.AppStateBuilder().build(), ImmutableMap.of(), ImmutableMap.of(), null));
            CountDownLatch done = new CountDownLatch(1);
            CallbackTracker tracker = new CallbackTracker();
            tracker.setCompletionListener(errorSeen -> { if (!errorSeen) done.countDown(); });
            global.dispatch(new AssociateDeviceAction(state.issueDeviceToken(station)), tracker);

            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals("NAMain", home.modules.get(station.id).type);
            assertEquals("Chalet", ((CreatedModel) global.getModel()).baseData.getHomes().get(0).getTitle());
        }
    }
}
