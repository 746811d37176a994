/*
 * Runs a whole forecast round trip against an in-process CloudServer. The test seeds an account, a
 * token, a home with one station and one measure in the server state. It points a
 * ForecastApiClient at the server's /api path and registers ForecastModule through
 * AppModule.createPresenterRegistry on a global CreatorDispatcher. It then installs a local
 * account model that mirrors the cloud home and dispatches GetHomeCurrentWeatherAction with a
 * CallbackTracker. Once the tracker completes, the test reads the stored HomeWeather from that
 * home's config. A proxied HomeApi throws on any call, so any home API request shows up as a
 * failure.
 */
package app.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import app.action.CallbackTracker;
import app.dashboard.RouteHandler;
import app.di.AdapterModule;
import app.di.AppModule;
import app.di.HomeModule2;
import app.di.StateUtils;
import app.di.WeatherStationDescriptor;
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
import app.forecast2.ForecastListLoader;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.model.RoomOrderStorage;
import app.home.model2.AppState;
import app.home.model2.Config;
import app.home.model2.CreatedModel;
import app.home.query.HomeQueryModule;
import app.home.query.QueryFactory;
import app.provider.ComponentProvider;
import app.provider2.PushDispatcherImpl;
import app.routing.RoutingReadyHandler;
import app.routing.WrappedActionQueue;
import app.sync.ManageModuleIntent;
import app.sync.ModuleType;
import app.tortarix.EmbeddedJsonPushHandler;
import app.tortarix.PushContext;
import app.tortarix.SequenceMaps;
import app.tortarix.SessionState;
import cloud.CloudServer;
import cloud.CloudState;
import com.dordatix.android.forecast.action.parameter.GetHomeCurrentWeatherAction;
import com.dordatix.android.forecast.model.HomeWeather;
import com.dordatix.base.homeapi.HomeApi;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import forecast.json.ForecastKeys;
import json.mapping.ParametersMapper;
import weather.forecast.ForecastApiClient;
import weather.forecast.ForecastUrlProvider;

import java.lang.reflect.Proxy;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Forecast data of a home: ForecastModule, as AppModule.createPresenterRegistry registers its handlers, answers
 * GetHomeCurrentWeatherAction by asking the cloud for the forecast of the home's weather station and keeps the
 * station's current temperature in the home's settings (ForecastKeys.homeCurrentWeather). Before the mend its three
 * handlers (GetHomeForecastHandler, GetHomeCurrentWeatherHandler, GetHomeCurrentWeatherReceivedHandler) were missing
 * and the module did not compile.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ForecastModuleTest {

    /**
     * The server is kept as a field so that tearDown can reach it after each test, whether the
     * test passed or failed.
     */
    private final CloudServer cloud = new CloudServer();

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void homeCurrentWeatherIsTheStationsForecastTemperature() throws Exception {
        // The server starts inside the test; baseUrl() is read later, after the start.
        cloud.start(0);
        CloudState state = cloud.state();
        CloudState.Account owner = state.createAccount("ana@example.com", "s3cret-pass");
        // The token carries the read_station scope. SignedIn hands this token to the client for
        // its requests.
        String token = state.issueToken(owner, List.of("read_station")).accessToken;
        CloudState.Home cloudHome = state.createHome(owner, "Maison");
        // The test adds one station module to the cloud home. Its generated id links the measure,
        // the local module and the cloud request.
        CloudState.Module station = state.addModule(cloudHome, null, "NAMain", "Salon", null, null);
        // The measure is stamped 300 s before the server's clock. Its temperature of 19.4 is the
        // value the final assertion expects to see stored.
        state.addMeasure(station.id, state.now() - 300, Map.of("temperature", 19.4, "humidity", 45.0));

        Context context = RuntimeEnvironment.getApplication();
        app.http.OkHttpNetworkClient.Builder http = new app.http.OkHttpNetworkClient.Builder();
        // Cleartext is enabled so that the client accepts the plain URL that cloud.baseUrl()
        // returns for the local server.
        http.setEnableCleartext(true);
        ForecastUrlProvider urls = new ForecastUrlProvider();
        // This points every forecast URL at the local server's /api path.
        urls.baseUri = Uri.parse(cloud.baseUrl() + "/api");
        ForecastApiClient forecastApi = new ForecastApiClient(new SignedIn(token), http.build(),
                new WeatherStationDescriptor(new RouteHandler<>(context)), urls, new ParametersMapper());
        // Only the loader and the API client are supplied; the module's handlers get their
        // dispatcher when the registry below registers it.
        ForecastModule forecastModule = new ForecastModule(null, new ForecastListLoader(), null, forecastApi);

        // Every storage accessor returns null, and RoomOrderStorage and the home registry receive
        // this provider as it is.
        ComponentProvider storage = new ComponentProvider() {
            @Override public storage.SecureStorage getFirstComponent() { return null; }
            @Override public storage.MemoryStorage getSecondComponent() { return null; }
            @Override public storage.PreferenceStorage getThirdComponent() { return null; }
        };
        // A dynamic proxy implements HomeApi. Any method called on it throws an AssertionError
        // that names the method.
        HomeApi homeApi = (HomeApi) Proxy.newProxyInstance(HomeApi.class.getClassLoader(), new Class<?>[] {HomeApi.class},
                (proxy, method, args) -> { throw new AssertionError("no home call expected: " + method.getName()); });
        ModuleCreator processor = new ModuleCreator();
        ModuleListCreator homes = AdapterModule.provideAdapters(new QueryFactory(), processor, new CardListBinder(),
                new ReadingListCreator(), new MeasureListCreator(), new RoomOrderStorage(storage));
        BaseDataCreator flowState = HomeModule2.createHomeRegistry(new HomeQueryModule(), new UpdateAction(), homeApi, homes,
                new ProfileCreator(null, null), storage, new ConfirmAction(),
                new app.widget.WidgetStationResolveAction(new app.weather.WeatherStationEventAdapter()), new app.widget.WidgetAccessCheckAction(new app.weather.WeatherStationEventAdapter()),
                new app.widget.HomeStatusRetrievalAction(new app.weather.WeatherStationEventAdapter(), new app.time.clock.ServerClock()));
        // This global dispatcher holds the app model. The action is dispatched on it, and the
        // result is read back from it.
        CreatorDispatcher global = new CreatorDispatcher(new ResultCollector(), flowState, null);
        SequenceMaps sequences = new SequenceMaps();
        // The push handler, its PushContext and the registry below share this dispatcher and the
        // same SequenceMaps instance.
        EmbeddedJsonPushHandler pushHandler = new EmbeddedJsonPushHandler(global, null,
                new PushContext(new SessionState(new SecureRandom()), sequences, global));
        // Passing forecastModule as the only module in the singleton set is what places its
        // handlers on the path of the dispatch below.
        AppModule.createPresenterRegistry(new StateUtils(), Collections.emptyList(), Collections.singleton(forecastModule),
                Collections.emptySet(), homeApi, new UpdateAction(), flowState, processor, new ReadingCreator(),
                new MeasureListCreator(), new MeasureCreator(), new ProfileCreator(null, null), null, null, null, null, null,
                new PushDispatcherImpl(), pushHandler, sequences, new RouteHandler<>(context), null,
                new RoutingReadyHandler(new ConfirmAction(), null, null, global, null), new WrappedActionQueue(context, null, flowState));

        // The local station carries the cloud station's id and the WeatherStation type; the home's
        // module list built below holds only this station.
        ManageModuleIntent.Builder stationModule = new ManageModuleIntent.Builder();
        stationModule.deviceId(station.id);
        stationModule.priority(ModuleType.WeatherStation);
        HomeDraft.HomeDraftBuilder home = new HomeDraft.HomeDraftBuilder();
        // The home id matches the cloud home's id, which is also the id the action names, so the
        // dispatch finds this home.
        home.setId(cloudHome.id);
        // An empty config is built here. The final assertion looks for the current weather in this
        // config under ForecastKeys.homeCurrentWeather.
        home.config = Config.builder().build();
        home.setModules(ImmutableList.of(stationModule.build()));
        AppState.AppStateBuilder account = new AppState.AppStateBuilder();
        account.setInfos(ImmutableList.of(home.build()));
        // setGlobal installs the account model, with the single home as its only info. The
        // forecast handlers read this model and update it.
        global.setGlobal(new CreatedModel(account.build(), ImmutableMap.of(), ImmutableMap.of(), null));

        CountDownLatch done = new CountDownLatch(1);
        // A one-element holder lets the filter lambda record the error that the tracker is given.
        Error[] failure = new Error[1];
        CallbackTracker tracker = new CallbackTracker();
        // The filter records any error that reaches the tracker and accepts the result, so a null
        // left at the end means no error was reported.
        tracker.resultFilter = (model, error, accepted) -> {
            failure[0] = error;
            return true;
        };
        tracker.setCompletionListener(success -> {
            done.countDown();
        });
        global.dispatch(new GetHomeCurrentWeatherAction(cloudHome.id, 600L), tracker);
        // The test waits up to 20 s for the network round trip and the handler chain; a false
        // result means the tracker never completed.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(null, failure[0]);

        // The updated model is read back from the dispatcher after completion, taking the first
        // and only home of the account.
        HomeData stored = (HomeData) ((CreatedModel) global.getModel()).baseData.getInfo().get(0);
        HomeWeather weather = stored.getConfig().get(ForecastKeys.homeCurrentWeather, null);
        assertNotNull(weather);
        // The stored double 19.4 is compared as a float, so a 0.001 tolerance absorbs the
        // conversion.
        assertEquals(19.4f, weather.getTemperatureInCelsius(), 0.001f);
    }

    /** The session the app's AuthInterceptor takes its access token from. */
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
        /**
         * Despite its name, this returns the access token passed to the constructor.
         */
        @Override public String currentHome() { return token; }
        @Override public boolean isReady() { return true; }
    }
}
