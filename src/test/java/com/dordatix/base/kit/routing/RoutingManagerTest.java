/*
 * Runs RoutingManager's start-up decision with real auth, storage and push registration against a
 * local TestCloud. The GlobalDispatcher's homes-data handler answers from the test's fields
 * instead of the network. Each test sets homesData or homesError and calls route, which starts
 * routing and polls the main looper until the listener records a destination. It then checks the
 * destination and side effects such as the stored selected home, the push contexts at the cloud or
 * the custom route removed from the intent. The only kit, WeatherKit, can show a dashboard and
 * offers the single installer that the installer tests expect.
 */
package com.dordatix.base.kit.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import cloud.TestCloud;

import com.dordatix.android.push.PushModule;
import com.dordatix.android.push.PushRegistration;
import com.dordatix.android.push.FCMModule;
import com.dordatix.android.push.FCMTokenProvider;
import com.dordatix.android.push.impl.FCMUrlBuilderImpl;
import com.dordatix.api.AppType;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.oauth.AuthManagerImpl;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.auth.token.impl.PreferencesRefreshTokenImpl;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.install.KitInstaller;
import com.dordatix.base.model.AppData;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.model.KitData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.user.User;
import com.dordatix.base.netflux.actions.handlers.UpdateBaseDataHandler;
import com.dordatix.base.netflux.actions.handlers.state.SelectHomeHandler;
import com.dordatix.base.netflux.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.base.netflux.actions.parameters.UpdateBaseDataAction;
import com.dordatix.base.netflux.actions.parameters.state.SelectHomeAction;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.dordatix.dashboard.routing.StationRoute;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;
import com.dordatix.base.netflux.notifier.CurrentHomeNotifier;
import com.dordatix.base.netflux.notifier.GlobalNotifier;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.base.netflux.notifier.UserNotifier;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.notifiers.ErrorsNotifierImpl;
import com.dordatix.netflux.notifiers.Notifier;
import com.dordatix.storage.StorageManager;
import com.dordatix.storage.impl.StorageManagerImpl;
import com.google.common.collect.ImmutableList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

/**
 * Start-up routing: RoutingManager decides the first screen. The session, its token refresh and
 * the push registration go to the cloud stand-in; the homes data is handed to the dispatcher the way
 * GetHomesDataHandler hands it on (an UpdateBaseDataAction), since that handler's HomeApi is not built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class RoutingManagerTest {

    /**
     * Shared-storage key holding the selected home id; tests write it before routing and read it
     * after.
     */
    private static final String SAVED_HOME = "com.dordatix.base.request.utils.CURRENT_SELECTED_HOME";

    private final Application context = RuntimeEnvironment.getApplication();
    private TestCloud cloud;
    private StorageManager storage;
    private PushRegistration push;
    /**
     * Application details for the FCM push client; in this test only the push registration uses
     * them.
     */
    private final ApplicationParameters params = new ApplicationParameters() {
        @Override public String appVersionName() { return "2.7.5.5"; }
        @Override public int appVersionCode() { return 3207505; }
        @Override public AppType appType() { return AppType.WeatherStation; }
        @Override public String gcmSenderId() { return "1234567890"; }
    };

    /** What the cloud's homes data answers in a test: the data, or the error when set. */
    private BaseData homesData;
    /**
     * When set, the homes-data handler raises this error and homesData is ignored.
     */
    private RequestError homesError;
    /**
     * The one installer WeatherKit returns; an installer route must carry a list holding exactly
     * this instance.
     */
    private final KitInstaller installer = new KitInstaller(Collections.emptyList());

    /**
     * The notifiers are shared by the dispatcher's state and the manager, so currentHome shows the
     * home the routing selected.
     */
    private final CurrentHomeNotifier currentHome = new CurrentHomeNotifier();
    private final UserNotifier userNotifier = new UserNotifier();
    private final SelectedHomeNotifier selectedHome = new SelectedHomeNotifier();
    private final BaseDataNotifier dataNotifier =
            new BaseDataNotifier(userNotifier, new HomeNotifier(), selectedHome, currentHome);
    private GlobalDispatcher dispatcher;

    @Before
    public void setUp() throws Exception {
        storage = new StorageManagerImpl(context);
        // Signs in at the cloud and keeps the refresh token in this storage, where the
        // revoked-session test reads it back.
        cloud = new TestCloud(new PreferencesRefreshTokenImpl(storage)).signIn();
        // Hands back a fixed device token at once, so registration goes on without a real
        // messaging service.
        FCMTokenProvider tokens = new FCMTokenProvider() {
            @Override public void requestToken() { }
            @Override public void requestTokenWithCallback(FCMTokenProvider.Listener listener) { listener.onTokenReceived("fcm-device-1"); }
        };
        // PushModule.createRegistration is package-private: called as the app's push module calls it.
        java.lang.reflect.Method create = PushModule.class.getDeclaredMethod("createRegistration", List.class);
        // The method is package-private, so access is opened by reflection; invoke with a null
        // target calls it as a static method.
        create.setAccessible(true);
        // One FCM provider, whose client calls the cloud's /api endpoints with the signed-in auth
        // and stores its state in this storage.
        push = (PushRegistration) create.invoke(null, Collections.singletonList(FCMModule.createProvider(
                FCMModule.createRegistration(FCMModule.createPushClient(cloud.auth, cloud.httpClient, params,
                        new FCMUrlBuilderImpl(cloud.baseUrl() + "/api")), storage, params, tokens))));

        // The base data dispatcher as BaseNetfluxModuleDefault and KitModule fill it.
        BaseDataDispatcher baseData = new BaseDataDispatcher();
        // Home selection is handled with the shared storage, where the tests read the saved home
        // back.
        baseData.addActionHandler(SelectHomeAction.class, new SelectHomeHandler(storage));
        baseData.addActionHandler(UpdateBaseDataAction.class, new UpdateBaseDataHandler(selectedHome));
        baseData.addActionHandler(GetHomesDataAction.class,
                (d, state, action, current) -> {
                    // The error is raised on the current action and the state is returned
                    // unchanged, so the routing sees the failure with no new data.
                    if (homesError != null) {
                        d.raiseError(current, homesError, false);
                        return new ActionResult<>(state);
                    }
                    // Success chains an UpdateBaseDataAction carrying the prepared data.
                    return new ActionResult<>(state, new UpdateBaseDataAction(homesData, null));
                });
        // Status requests are accepted and ignored.
        baseData.addActionHandler(GetHomeStatusAction.class, (d, state, action, current) -> new ActionResult<>(state));
        dispatcher = new GlobalDispatcher(new GlobalNotifier(dataNotifier), baseData, new ErrorsNotifierImpl());
        // Routing starts from empty global data.
        dispatcher.setState(GlobalData.builder().build());
    }

    @After
    public void tearDown() {
        // Closes the cloud after each test; the unreachable-cloud test has already stopped its
        // server.
        cloud.close();
    }

    private RoutingManager manager(AuthManager auth) {
        // The routing receives exactly one kit.
        return new RoutingManager(new TestApp(), auth, dataNotifier, currentHome, push, storage,
                Collections.singletonList(new WeatherKit()), userNotifier, context);
    }

    private static Home home(String id) {
        // A home whose id is also its name, with empty data.
        return Home.builder().id(id).name(id).data(Data.builder().build()).build();
    }

    /**
     * pendingConsent is a Boolean so a test can leave it null, as aSavedHomeThatIsGone does, and
     * still reach the dashboard.
     */
    private static BaseData account(Boolean pendingConsent, Home... homes) {
        User user = User.builder().id("user-1").pendingUserConsent(pendingConsent).build();
        return BaseData.builder().user(user).homeList(ImmutableList.copyOf(homes)).build();
    }

    /**
     * Starts routing and polls up to 300 times, idling the main looper and sleeping 20 ms each
     * time, about 6 s in all, until a listener callback sets to; if no callback comes, the test
     * fails.
     */
    private Route route(AuthManager auth, Intent intent) throws InterruptedException {
        Route route = new Route();
        manager(auth).requestRouting(dispatcher, route, intent);
        for (int i = 0; i < 300 && route.to == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull("no route taken", route.to);
        return route;
    }

    @Test
    public void signedInAccountWithAHomeGoesToTheDashboardOfTheSavedHome() throws Exception {
        homesData = account(false, home("home-a"), home("home-b"));
        // The saved home is the second of two, so the dashboard must follow storage rather than
        // list order.
        storage.getSharedStorage().putString(SAVED_HOME, "home-b");

        Route route = route(cloud.auth, null);

        assertEquals("dashboard", route.to);
        assertEquals("home-b", currentHome.get().id());
        // Routing also registered the FCM token at the cloud.
        assertFalse(cloud.account.pushContexts.isEmpty());
    }

    @Test
    public void aSavedHomeThatIsGoneIsReplacedByTheSelectorsChoice() throws Exception {
        homesData = account(null, home("home-z"), home("home-c"));
        // The saved id is not among the homes.
        storage.getSharedStorage().putString(SAVED_HOME, "home-removed");

        assertEquals("dashboard", route(cloud.auth, null).to);
        // The home the selector chose, home-c, replaces the stale id in storage.
        assertEquals("home-c", storage.getSharedStorage().getString(SAVED_HOME));
    }

    @Test
    public void anAccountWithoutHomeGoesToTheInstallers() throws Exception {
        // An account with an empty home list.
        homesData = account(false);

        Route route = route(cloud.auth, null);

        assertEquals("installer", route.to);
        assertEquals(Collections.singletonList(installer), route.installers);
    }

    @Test
    public void homesAnsweringDeviceNotFoundGoToTheInstallersOtherErrorsPassTheirCode() throws Exception {
        // DeviceNotFound on the homes data counts as no home, so it also routes to the installers.
        homesError = new RequestError("no device", ErrorCode.DeviceNotFound);
        assertEquals("installer", route(cloud.auth, null).to);

        homesError = new RequestError("busy", ErrorCode.InternalError);
        // Any other code goes to onError, whose recorded text includes the code.
        assertEquals("error " + ErrorCode.InternalError, route(cloud.auth, null).to);
    }

    @Test
    public void pendingConsentComesBeforeTheHomes() throws Exception {
        // The account has a home, but the pending consent is routed first.
        homesData = account(true, home("home-a"));

        assertEquals("consent", route(cloud.auth, null).to);
    }

    @Test
    public void aCustomRouteOfTheIntentIsTakenOnce() throws Exception {
        homesData = account(false, home("home-a"));
        CustomRoute custom = new StationRoute("70:ee:50:00:00:01");
        // The custom route travels as a parcelable extra next to its type marker.
        Intent intent = new Intent().putExtra("EXTRA_CUSTOM_ROUTE_TYPE", "CUSTOM_ROUTE")
                .putExtra("EXTRA_CUSTOM_ROUTE_CONTENT", custom);

        Route route = route(cloud.auth, intent);

        assertEquals("custom", route.to);
        assertEquals(custom, route.custom);
        // The content extra is removed after use, so routing the same intent again falls back to
        // the dashboard.
        assertFalse(intent.hasExtra("EXTRA_CUSTOM_ROUTE_CONTENT"));
        assertEquals("dashboard", route(cloud.auth, intent).to);
    }

    @Test
    public void noSessionGoesToLogIn() throws Exception {
        // No OAuth client and no token store, so there is no session at all.
        AuthManagerImpl signedOut = new AuthManagerImpl(null, null);

        assertEquals("login", route(signedOut, null).to);
    }

    @Test
    public void aSessionTheCloudRevokedGoesToLogIn() throws Exception {
        // As after a restart: the stored refresh token only, which the cloud no longer accepts.
        String refresh = new PreferencesRefreshTokenImpl(storage).get();
        // The cloud revokes the stored refresh token, so the refresh fails with a rejection rather
        // than a network error.
        cloud.server.state().revoke(refresh);
        AuthManagerImpl auth = new AuthManagerImpl(
                new com.dordatix.auth.oauth.OAuthClient(cloud.httpClient, configOf(cloud), TestCloud.appParameters()),
                new PreferencesRefreshTokenImpl(storage));

        assertEquals("login", route(auth, null).to);
    }

    @Test
    public void anUnreachableCloudGivesTheNetworkError() throws Exception {
        AuthManagerImpl auth = new AuthManagerImpl(
                new com.dordatix.auth.oauth.OAuthClient(cloud.httpClient, configOf(cloud), TestCloud.appParameters()),
                new PreferencesRefreshTokenImpl(storage));
        // The server stops after the auth is built, so the refresh request cannot connect and the
        // routing reports a network error.
        cloud.server.stop();

        assertEquals("network", route(auth, null).to);
    }

    private static com.dordatix.auth.AuthConfiguration configOf(TestCloud cloud) {
        String base = cloud.baseUrl();
        // Every OAuth endpoint lives on the cloud's base URL; the client id and secret match
        // TestApp's.
        return new com.dordatix.auth.AuthConfiguration() {
            @Override public String getTokenUrl() { return base + "/oauth2/token"; }
            @Override public String getAuthorizeUrl() { return base + "/oauth2/authorize"; }
            @Override public String getRevokeUrl() { return base + "/oauth2/revoke"; }
            @Override public String getClientId() { return "test-client"; }
            @Override public String getClientSecret() { return "test-secret"; }
            @Override public String getPlatformKey() { return null; }
            @Override public String getAuthenticationPrefix() { return null; }
            @Override public com.dordatix.auth.token.RefreshTokenInterface getRefreshTokenInterface() { return null; }
        };
    }

    /** Records where the routing went. */
    private static final class Route extends RoutingListener {
        /**
         * Written by callbacks that may run off the test thread and read by route's polling loop,
         * hence volatile.
         */
        volatile String to;
        List<KitInstaller> installers;
        CustomRoute custom;

        @Override public void onRouteToDashboard() { to = "dashboard"; }
        /**
         * installers is set before the volatile to, so once the poll sees installer the list is
         * visible too.
         */
        @Override public void onRouteToInstaller(List<KitInstaller> list) { installers = list; to = "installer"; }
        @Override public void onRouteToLogIn() { to = "login"; }
        @Override public void onRouteToUserLegalsConsent() { to = "consent"; }
        @Override public void onNetworkError() { to = "network"; }
        @Override public void onError(ErrorCode code) { to = "error " + code; }

        @Override
        public boolean onRouteToCustomRoute(CustomRoute route) {
            // Stores the route before setting to, for the same visibility reason.
            custom = route;
            to = "custom";
            return true;
        }
    }

    /** The weather kit's routing answers: it shows a dashboard for a home, else installs a station. */
    private final class WeatherKit extends Kit<KitData> {
        /**
         * The kit holds no data: getNotifier gives null, clearData does nothing and moduleTypes is
         * empty; it asks for the station read scope and returns the shared installer.
         */
        WeatherKit() { super(KitData.class, null); }
        @Override public List<AuthScope> scopes() { return Collections.singletonList(AuthScope.ReadStation); }
        @Override public boolean canDisplayDashboard() { return true; }
        @Override public List<ModuleType> moduleTypes() { return Collections.emptyList(); }
        @Override protected Notifier<KitData> getNotifier() { return null; }
        @Override public void clearData() { }
        @Override public KitInstaller getKitInstaller() { return installer; }
    }

    /**
     * The app's identity for the routing: its base URL is the running cloud's, and its version
     * values come from TestCloud's parameters.
     */
    private final class TestApp extends App<AppData> {
        @Override public String appName() { return "Weather"; }
        @Override public String versionName() { return TestCloud.appParameters().appVersionName(); }
        @Override public int versionCode() { return TestCloud.appParameters().appVersionCode(); }
        @Override public String dordatixClientId() { return "test-client"; }
        @Override public String dordatixClientSecret() { return "test-secret"; }
        @Override public String dordatixPlatformKey() { return null; }
        @Override public String dordatixAuthenticationPrefix() { return null; }
        @Override public AppType appType() { return AppType.WeatherStation; }
        @Override public String baseUrl() { return cloud.baseUrl(); }
        @Override public String gcmSenderId() { return null; }
        @Override public com.dordatix.android.notification.NotificationViewConfig getNotificationViewConfig() { return null; }
        @Override public boolean debugClient() { return false; }
        @Override public String debugClientToken() { return null; }
        @Override public void clearData() { }
        @Override public int getNetworkSecurityConfiguration() { return 0; }
    }
}
