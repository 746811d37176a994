package com.dordatix.homemanagement.kit.ui.management.home.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.action.Tracker;
import app.api.callback.DeviceInfo;
import app.api.callback.DeviceType;
import app.apicache.HomeDiskCache;
import app.config3.RuntimeConfigVisitor;
import app.di.AdapterModule;
import app.di.HomeModule2;
import app.dispatch.BaseDataCreator;
import app.dispatch.CreatorDispatcher;
import app.dispatch.MeasureListCreator;
import app.dispatch.ModuleCreator;
import app.dispatch.ModuleListCreator;
import app.dispatch.ProfileCreator;
import app.dispatch.ReadingListCreator;
import app.errors2.ErrorFormatter;
import app.errors2.FormattedErrorMapper;
import app.events2.CardListBinder;
import app.events2.ConfirmAction;
import app.events2.ModuleEventBinder;
import app.events2.ResultCollector;
import app.events2.UpdateAction;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.model.RoomOrderStorage;
import app.home.model2.AppState;
import app.home.model2.CreatedModel;
import app.home.query.HomeQueryModule;
import app.home.query.QueryFactory;
import app.home.rename.RenameHomeActivityComponent;
import app.home.rename.RenameHomePresenter;
import app.home6.UpdateHomeAction;
import app.home6.UpdateHomeAction2;
import app.homeapi.HomeApiClient;
import app.model.HandleValue;
import app.model.TextValueC;
import app.observable.ModelUpdateRunnable;
import app.observable.StateNotifier;
import app.parsers.HomeMeasureParser;
import app.parsers.ReadOnlyHomeParser;
import app.parsers.StatusErrorsParser;
import app.provider.ComponentProvider;
import app.request.ServerUrls;
import app.testing.TestHiltApplication;
import cloud.CloudState;
import cloud.TestCloud;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.error.ErrorFragmentCallback;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.dordatix.R;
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

/**
 * P7.2 rename a home, to the end: the kit rename screen sends the new name (TextValueC) on the app's dispatcher,
 * whose home processor handles it with UpdateHomeAction as HomeModule.provideHomeMappings registers it: updatehome
 * goes to the cloud stand-in, then the renamed home (HandleValue, merged by UpdateHomeAction2) replaces the stored
 * home and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class RenameHomeUpdateTest {

    private TestCloud cloud;
    private CloudState.Home home;
    private CreatorDispatcher dispatcher;

    @Before
    public void setUp() throws Exception {
        cloud = new TestCloud();
        CloudState state = cloud.server.state();
        home = state.createHome(cloud.account, "Maison");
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
     * The dispatcher as AppComponent builds it: HomeModule2's home registry and AdapterModule's home router, whose
     * home processor holds the two home-name handlers of HomeModule.provideHomeMappings (TextValueC: UpdateHomeAction,
     * HandleValue: UpdateHomeAction2). The account holds the stand-in's home.
     */
    private CreatorDispatcher dispatcher(HomeApiClient api) {
        ModuleCreator processor = new ModuleCreator();
        processor.register(TextValueC.class, new UpdateHomeAction(api));
        processor.register(HandleValue.class, new UpdateHomeAction2());
        ComponentProvider storage = new ComponentProvider() {
            @Override public storage.SecureStorage getFirstComponent() { return null; }
            @Override public storage.MemoryStorage getSecondComponent() { return null; }
            @Override public storage.PreferenceStorage getThirdComponent() { return null; }
        };
        ModuleListCreator homes = AdapterModule.provideAdapters(new QueryFactory(), processor, new CardListBinder(),
                new ReadingListCreator(), new MeasureListCreator(), new RoomOrderStorage(storage));
        CreatorDispatcher global = new CreatorDispatcher(new ResultCollector(), HomeModule2.createHomeRegistry(new HomeQueryModule(),
                new UpdateAction(), api, homes, new ProfileCreator(null, null), storage, new ConfirmAction()), null);
        AppState.AppStateBuilder account = new AppState.AppStateBuilder();
        account.setInfos(ImmutableList.of(homeData(home.id, "Maison")));
        global.setGlobal(new CreatedModel(account.build(), ImmutableMap.of(), ImmutableMap.of(), null));
        return global;
    }

    private static HomeData homeData(String id, String title) {
        HomeDraft.HomeDraftBuilder builder = new HomeDraft.HomeDraftBuilder();
        builder.setId(id);
        builder.setTitle(title);
        builder.config = app.home.model2.Config.builder().build();
        return builder.build();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private RenameHomeActivity open() {
        CardListBinder homes = new CardListBinder();
        Tracker done = new Tracker() {
            @Override public boolean onResult(Object model, Error error, boolean wasAlreadyAccepted) { return true; }
            @Override public void acquire() { }
            @Override public void release() { }
        };
        new ModelUpdateRunnable((StateNotifier) homes, null, ImmutableList.of(homeData(home.id, "Maison")), done).run();
        StateNotifier.notifierQueue.runSync(() -> { });
        Context context = RuntimeEnvironment.getApplication();
        TestHiltApplication.injectWith(new Class<?>[] {RenameHomeActivityComponent.class, ErrorFragmentCallback.class}, target -> {
            if (target instanceof RenameHomeActivity) {
                ((RenameHomeActivity) target).presenter = new RenameHomePresenter(new ErrorFormatter(context, new ModuleEventBinder(),
                        Collections.emptyList(), new FormattedErrorMapper(), new BaseDataCreator(null, null), new ConfirmAction()),
                        dispatcher, homes);
            }
        });
        Intent intent = new Intent(context, RenameHomeActivity.class).putExtra("arg_home_id", home.id);
        RenameHomeActivity screen = Robolectric.buildActivity(RenameHomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private HomeData storedHome() {
        return (HomeData) ((CreatedModel) dispatcher.getModel()).baseData.getInfo().get(0);
    }

    @Test
    public void aNewNameReachesTheCloudAndTheStoredHomeAndTheScreenCloses() throws Exception {
        RenameHomeActivity screen = open();
        ((HomeKitNameTextInputView) screen.findViewById(R.id.rename_simple_name)).getNameEditText().setText("Villa");
        LoadingButton button = screen.findViewById(R.id.rename_simple_confirm);
        button.button.performClick();
        for (int i = 0; i < 250 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Villa", home.name);
        assertEquals("Villa", storedHome().getTitle());
        assertTrue(screen.isFinishing());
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
