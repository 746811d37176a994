package app.tortarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.action.Tracker;
import app.dashboard.RouteHandler;
import app.di.AdapterModule;
import app.di.AppModule;
import app.di.HomeModule2;
import app.di.StateUtils;
import app.dispatch.BaseDataCreator;
import app.dispatch.CreatorDispatcher;
import app.dispatch.MeasureCreator;
import app.dispatch.MeasureListCreator;
import app.dispatch.ModuleCreator;
import app.dispatch.ModuleListCreator;
import app.dispatch.ProfileCreator;
import app.dispatch.ReadingCreator;
import app.dispatch.ReadingListCreator;
import app.events2.CardListBinder;
import app.events2.ConfirmAction;
import app.events2.ResultCollector;
import app.events2.UpdateAction;
import app.home.action.HomeStatusReceivedAction;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.model.RoomOrderStorage;
import app.home.model2.AppState;
import app.home.model2.Config;
import app.home.model2.CreatedModel;
import app.home.query.HomeQueryModule;
import app.home.query.QueryFactory;
import app.parsers.HomeFieldKeys;
import app.provider.ComponentProvider;
import app.routing.RoutingReadyHandler;
import app.routing.WrappedActionQueue;
import app.provider2.PushDispatcherImpl;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;
import app.testing.TestHiltApplication;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import com.dordatix.base.homeapi.HomeApi;

import java.lang.reflect.Proxy;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * P8.9 data pushes: once a home's status has been received (HomeStatusCallback dispatches
 * HomeStatusReceivedAction right after the status), the home processor as AppModule.createPresenterRegistry fills it
 * records each bridge's sequence id in the SequenceMaps that the embedded-json push handler checks pushes against.
 * Before the mend the action had no handler and the dispatcher threw "is not handled".
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = TestHiltApplication.class)
public class HomeStatusSequenceTest {

    private static final String HOME = "home-1";
    private static final String BRIDGE = "70:ee:50:00:00:01";
    private static final String OUTDOOR = "02:00:00:00:00:02";

    private static SyncState module(String id, Config config, ImmutableList<String> bridged) {
        ManageModuleIntent.Builder builder = new ManageModuleIntent.Builder();
        builder.deviceId(id);
        builder.deviceName(HOME);
        builder.endDate(config);
        builder.tags(bridged);
        return builder.build();
    }

    private static HomeData home() {
        HomeDraft.HomeDraftBuilder builder = new HomeDraft.HomeDraftBuilder();
        builder.setId(HOME);
        builder.setTitle("Maison");
        builder.config = Config.builder().build();
        builder.setModules(ImmutableList.of(
                module(BRIDGE, Config.newBuilder().set(HomeFieldKeys.sequenceId, 12).build(), ImmutableList.of(OUTDOOR)),
                module(OUTDOOR, Config.builder().build(), null)));
        return builder.build();
    }

    @Test
    public void receivedStatusRecordsTheBridgeSequenceIds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ComponentProvider storage = new ComponentProvider() {
            @Override public storage.SecureStorage getFirstComponent() { return null; }
            @Override public storage.MemoryStorage getSecondComponent() { return null; }
            @Override public storage.PreferenceStorage getThirdComponent() { return null; }
        };
        // No cloud call is made: the status is taken as received.
        HomeApi homeApi = (HomeApi) Proxy.newProxyInstance(HomeApi.class.getClassLoader(), new Class<?>[] {HomeApi.class},
                (proxy, method, args) -> { throw new AssertionError("no cloud call expected: " + method.getName()); });
        ModuleCreator processor = new ModuleCreator();
        ModuleListCreator homes = AdapterModule.provideAdapters(new QueryFactory(), processor, new CardListBinder(),
                new ReadingListCreator(), new MeasureListCreator(), new RoomOrderStorage(storage));
        BaseDataCreator flowState = HomeModule2.createHomeRegistry(new HomeQueryModule(), new UpdateAction(), homeApi, homes,
                new ProfileCreator(null, null), storage, new ConfirmAction(),
                new app.widget.WidgetStationResolveAction(new app.weather.WeatherStationEventAdapter()), new app.widget.WidgetAccessCheckAction(new app.weather.WeatherStationEventAdapter()),
                new app.widget.HomeStatusRetrievalAction(new app.weather.WeatherStationEventAdapter(), new app.time.clock.ServerClock()));
        CreatorDispatcher global = new CreatorDispatcher(new ResultCollector(), flowState, null);
        SequenceMaps sequences = new SequenceMaps();
        EmbeddedJsonPushHandler pushHandler = new EmbeddedJsonPushHandler(global, null,
                new PushContext(new SessionState(new SecureRandom()), sequences, global));
        AppModule.createPresenterRegistry(new StateUtils(), Collections.emptyList(), Collections.emptySet(),
                Collections.emptySet(), homeApi, new UpdateAction(), flowState, processor, new ReadingCreator(),
                new MeasureListCreator(), new MeasureCreator(), new ProfileCreator(null, null), null, null, null, null, null,
                new PushDispatcherImpl(), pushHandler, sequences, new RouteHandler<>(context), null,
                new RoutingReadyHandler(new ConfirmAction(), null, null, global, null), new WrappedActionQueue(context, null, flowState));

        AppState.AppStateBuilder account = new AppState.AppStateBuilder();
        account.setInfos(ImmutableList.of(home()));
        global.setGlobal(new CreatedModel(account.build(), ImmutableMap.of(), ImmutableMap.of(), null));

        CountDownLatch done = new CountDownLatch(1);
        Error[] failure = new Error[1];
        global.dispatch(new HomeStatusReceivedAction(HOME), new Tracker() {
            @Override public boolean onResult(Object model, Error error, boolean wasAlreadyAccepted) {
                failure[0] = error;
                return true;
            }
            @Override public void acquire() { }
            // Released once the dispatcher's queue has run the action.
            @Override public void release() { done.countDown(); }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(null, failure[0]);
        assertEquals(Integer.valueOf(12), sequences.bridgeSequences.get(BRIDGE));
        assertEquals(Integer.valueOf(12), sequences.moduleSequences.get(new ModuleKey(HOME, OUTDOOR)));
        assertEquals(1, sequences.bridgeSequences.size());
    }
}
