package com.dordatix.base.kit.ui.management.room.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.api.callback.DeviceInfo;
import app.api.callback.DeviceType;
import app.apicache.HomeDiskCache;
import app.config3.RuntimeConfigVisitor;
import app.di.AdapterModule;
import app.di.HomeModule2;
import app.dispatch.CreatorDispatcher;
import app.dispatch.MeasureListCreator;
import app.dispatch.ModuleCreator;
import app.dispatch.ModuleListCreator;
import app.dispatch.ProfileCreator;
import app.dispatch.ReadingCreator;
import app.dispatch.ReadingListCreator;
import app.errors2.ErrorFormatter;
import app.errors2.FormattedErrorMapper;
import app.events2.CardListBinder;
import app.events2.ChannelEventBinder;
import app.events2.ConfirmAction;
import app.events2.ModuleEventBinder;
import app.events2.NamedListBinder;
import app.events2.ResultCollector;
import app.events2.UpdateAction;
import app.filter.FilterManager;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.model.RoomOrderStorage;
import app.home.model2.AppState;
import app.home.model2.CreatedModel;
import app.home.query.HomeQueryModule;
import app.home.query.QueryFactory;
import app.home.query.RoomFinder;
import app.home.query.RoomListSwapper;
import app.homeapi.HomeApiClient;
import app.parsers.HomeMeasureParser;
import app.parsers.ReadOnlyHomeParser;
import app.parsers.StatusErrorsParser;
import app.provider.ComponentProvider;
import app.request.ServerUrls;
import app.room.RoomType;
import app.room.action.RoomEdit;
import app.room.update.RoomHomeMerger;
import app.room.update.RoomUpdater;
import app.roomactions.RoomRequest;
import app.testing.TestHiltApplication;
import cloud.CloudState;
import cloud.TestCloud;
import com.dordatix.base.kit.ui.error.ErrorActionForwarder;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment_MembersInjector;
import com.dordatix.base.kit.ui.error.ErrorFragmentCallback;
import com.dordatix.base.netflux.notifier.RoomKey;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import room.Holder;

/**
 * P7.4 edit a room (kit screen): renaming and retyping an existing room sends RoomEdit on the app's dispatcher,
 * whose room handler (RoomUpdater, reached through the home and room routers the program registers) sends
 * updateroom to the cloud stand-in, puts the accepted room in the home's rooms and closes the screen with RESULT_OK.
 * A room the cloud no longer has keeps its name and the screen shows the cloud's error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class EditRoomInteractorTest {

    private TestCloud cloud;
    private CloudState.Home home;
    private CloudState.Room bedroom;
    private CreatorDispatcher dispatcher;
    private final ChannelEventBinder rooms = new ChannelEventBinder();

    @Before
    public void setUp() throws Exception {
        cloud = new TestCloud();
        CloudState state = cloud.server.state();
        home = state.createHome(cloud.account, "Maison");
        bedroom = state.addRoom(home, "Bedroom", "bedroom");
        String token = state.issueToken(cloud.account, List.of("read_station", "write_station")).accessToken;
        dispatcher = dispatcher(homeApi(token));
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    /** The app's HomeApiClient (KitModule's) on the stand-in's HTTPS address. */
    private HomeApiClient homeApi(String token) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        app.http.OkHttpNetworkClient.Builder client = new app.http.OkHttpNetworkClient.Builder();
        X509TrustManager trust = (X509TrustManager) cloud.server.trustManager();
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, new TrustManager[] {trust}, null);
        client.getBuilder().sslSocketFactory(tls.getSocketFactory(), trust);
        ServerUrls urls = new ServerUrls();
        urls.baseUri = Uri.parse(cloud.baseUrl() + "/api/");
        urls.secureUri = Uri.parse(cloud.baseUrl() + "/syncapi/v1/");
        DeviceInfo device = new DeviceInfo() {
            @Override public String getName() { return "2.7.5.5"; }
            @Override public int getId() { return 3207505; }
            @Override public DeviceType getType() { return DeviceType.WeatherStation; }
        };
        RuntimeConfigVisitor config = new RuntimeConfigVisitor() {
            @Override public void begin() { }
            @Override public <T> T readValue(app.config3.Option<T> option) { return null; }
            @Override public void end() { }
        };
        return new HomeApiClient(urls, new SignedIn(token), client.build(), new ReadOnlyHomeParser(), new StatusErrorsParser(),
                null, new json.mapping.ParametersMapper(), device, new HomeDiskCache(context, 1 << 20), config,
                new HomeMeasureParser());
    }

    /**
     * The dispatcher as AppComponent builds it: HomeModule2's home registry, AdapterModule's home routers, the room list
     * router with RoomFinder (MarketingModule.createComponent) and the room router with RoomUpdater and RoomHomeMerger
     * (ApplicationModule.createApiRegistry); the account holds the stand-in's home with its room.
     */
    private CreatorDispatcher dispatcher(HomeApiClient api) {
        ReadingCreator room = new ReadingCreator();
        room.register(RoomEdit.class, new RoomUpdater(api));
        room.register(room.event.HomeUpdateResult.class, new RoomHomeMerger());
        ReadingListCreator roomList = new ReadingListCreator();
        roomList.registerWithFactory(RoomRequest.class, room, new RoomFinder(), new RoomListSwapper());
        ComponentProvider storage = new ComponentProvider() {
            @Override public storage.SecureStorage getFirstComponent() { return null; }
            @Override public storage.MemoryStorage getSecondComponent() { return null; }
            @Override public storage.PreferenceStorage getThirdComponent() { return null; }
        };
        ModuleListCreator homes = AdapterModule.provideAdapters(new QueryFactory(), new ModuleCreator(), new CardListBinder(),
                roomList, new MeasureListCreator(), new RoomOrderStorage(storage));
        CreatorDispatcher global = new CreatorDispatcher(new ResultCollector(), HomeModule2.createHomeRegistry(new HomeQueryModule(),
                new UpdateAction(), api, homes, new ProfileCreator(null, null), storage, new ConfirmAction()), null);
        AppState.AppStateBuilder account = new AppState.AppStateBuilder();
        account.setInfos(ImmutableList.of(homeData()));
        global.setGlobal(new CreatedModel(account.build(), ImmutableMap.of(), ImmutableMap.of(), null));
        return global;
    }

    private Holder storedBedroom(String roomId) {
        Holder.Builder room = new Holder.Builder().setId(roomId).setHomeId(home.id).setName("Bedroom")
                .setConfig(app.home.model2.Config.builder().build());
        room.type = RoomType.Bedroom;
        return room.build();
    }

    private HomeData homeData() {
        HomeDraft.HomeDraftBuilder builder = new HomeDraft.HomeDraftBuilder();
        builder.setId(home.id);
        builder.setTitle("Maison");
        builder.config = app.home.model2.Config.builder().build();
        builder.setRooms(ImmutableList.of(storedBedroom(bedroom.id)));
        return builder.build();
    }

    /** The kit room edit screen opened on an existing room, as RoomManagementActivity's edit entry starts it. */
    private EditRoomActivity open(String roomId) {
        Context context = RuntimeEnvironment.getApplication();
        rooms.model = ImmutableMap.of(new RoomKey(home.id, roomId), storedBedroom(roomId));
        CardListBinder homeStore = new CardListBinder();
        publish(homeStore, ImmutableList.of(homeData()));
        ModuleEventBinder modules = new ModuleEventBinder();
        ErrorFormatter errors = new ErrorFormatter(context, modules, Collections.emptyList(), new FormattedErrorMapper(),
                new app.dispatch.BaseDataCreator(null, null), new ConfirmAction());
        TestHiltApplication.injectWith(new Class<?>[] {EditRoomActivityInjector.class, ErrorFragmentCallback.class}, target -> {
            if (target instanceof EditRoomActivity) {
                ((EditRoomActivity) target).presenter = new EditRoomInteractor(new FilterManager(context), errors, dispatcher,
                        homeStore, new NamedListBinder(""), rooms, modules);
            } else {
                ErrorDialogFragment_MembersInjector.injectInteractor((ErrorDialogFragment) target, new ErrorActionForwarder(errors));
            }
        });
        Intent intent = new Intent(context, EditRoomActivity.class).putExtra("arg_home_id", home.id)
                .putExtra("arg_is_update", true).putExtra("arg_room_id", roomId);
        EditRoomActivity screen = Robolectric.buildActivity(EditRoomActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Publishes the account's homes the way the app's dispatcher updates the home notifier. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void publish(CardListBinder homes, ImmutableList<HomeData> list) {
        app.action.Tracker done = new app.action.Tracker() {
            @Override public boolean onResult(Object model, Error error, boolean wasAlreadyAccepted) { return true; }
            @Override public void acquire() { }
            @Override public void release() { }
        };
        new app.observable.ModelUpdateRunnable((app.observable.StateNotifier) homes, null, list, done).run();
        app.observable.StateNotifier.notifierQueue.runSync(() -> { });
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Holder dispatchedRoom() {
        HomeData stored = (HomeData) ((CreatedModel) dispatcher.getModel()).baseData.getInfo().get(0);
        return stored.getRooms().get(0);
    }

    @Test
    public void renamingAndRetypingARoomUpdatesTheCloudAndTheHomeAndCloses() throws Exception {
        EditRoomActivity screen = open(bedroom.id);
        screen.presenter.create("Office", RoomType.HomeOffice, null);
        waitFor(screen::isFinishing);

        assertEquals("Office", bedroom.name);
        assertEquals("home_office", bedroom.type);
        assertEquals("Office", dispatchedRoom().getName());
        assertEquals(RoomType.HomeOffice, dispatchedRoom().getType());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aRoomTheCloudDoesNotKnowKeepsItsNameAndShowsTheError() throws Exception {
        home.rooms.remove(bedroom.id); // removed meanwhile from another phone
        EditRoomActivity screen = open(bedroom.id);
        screen.presenter.create("Office", RoomType.HomeOffice, null);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG) != null);

        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG));
        assertFalse(screen.isFinishing());
        assertEquals("Bedroom", dispatchedRoom().getName());
    }

    /** The session the app's request sender reads its access token from (signed in). */
    private static final class SignedIn implements app.ui4.HomeController {
        private final String token;

        SignedIn(String token) {
            this.token = token;
        }

        @Override public void onSuccessHandler(app.ui4.ErrorCallback callback) { }
        @Override public void start() { }
        @Override public void onErrorHandler(app.ui4.ErrorCallback callback) { callback.onFailure2(); }
        @Override public void requestUpdate(String a, String b, java.util.EnumSet<auth.Scope> scopes, app.ui4.ErrorCallback callback) { }
        @Override public void requestSelect(String a, String b, app.ui4.ResultCallback<String> callback) { }
        @Override public String currentHome() { return token; }
        @Override public boolean isReady() { return true; }
    }
}
