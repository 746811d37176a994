/*
 * Builds and wires the shared runtime of a multi-kit app: mappers, HTTP and auth clients, error
 * handling, dispatchers, notifiers, polling and simulation registrars. Most methods are plain
 * factories whose parameters are the objects they depend on, so dependencies must be built first,
 * for example scenario mapper, then module mapper, then home mapper. The static collect methods
 * flatten what the kits declare: scopes, extensions and products. initializeNetflux then walks
 * kits, products, extensions and the app, in that order, registering action handlers, sub-mappers,
 * error behaviors, push handlers and room filters on the dispatchers and mappers it is handed.
 * createGlobalNotifier and createGlobalDispatcher later hang the same parts under one root, with
 * the app attached last.
 */
package com.dordatix.base.kit.core;

import android.app.Application;
import android.content.Context;

import com.datatheorem.android.trustkit.TrustKit;
import com.dordatix.android.notification.NotificationHandler;
import com.dordatix.android.notification.NotificationViewConfig;
import com.dordatix.android.pulling.AppLifecycleTracker;
import com.dordatix.android.pulling.Behavior;
import com.dordatix.android.pulling.PullingManager;
import com.dordatix.android.pulling.SchedulerImpl;
import com.dordatix.android.pulling.SystemTimeProvider;
import com.dordatix.android.push.PushDispatcher;
import com.dordatix.android.push.PushRegistration;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.auth.AuthClient;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.oauth.AuthManagerImpl;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.auth.oauth.OAuthClient;
import com.dordatix.base.filter.RoomFilter;
import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.KitExtension;
import com.dordatix.base.kit.MultiKitApplication;
import com.dordatix.base.kit.Product;
import com.dordatix.base.kit.error.BaseErrorFormatter;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.error.action.IdentifyErrorAction;
import com.dordatix.base.kit.error.action.RefreshReachabilityStatusErrorAction;
import com.dordatix.base.kit.error.action.RemoveAsyncErrorErrorAction;
import com.dordatix.base.kit.error.action.ToastErrorAction;
import com.dordatix.base.kit.error.behavior.IdentifyBehavior;
import com.dordatix.base.kit.error.behavior.RefreshReachabilityStatusBehavior;
import com.dordatix.base.kit.error.behavior.RemoveAsyncErrorErrorBehavior;
import com.dordatix.base.kit.error.behavior.ToastErrorBehavior;
import com.dordatix.base.kit.intent.KitIntentHelper;
import com.dordatix.base.kit.pulling.HomeStatusBehavior;
import com.dordatix.base.kit.pulling.HomesDataBehavior;
import com.dordatix.base.kit.push.EmbeddedJsonPushHandler;
import com.dordatix.base.kit.push.EmbeddedJsonPushPayload;
import com.dordatix.base.kit.push.PushSequenceIdManager;
import com.dordatix.base.kit.push.UpdateBridgesSequenceIdsHandler;
import com.dordatix.base.kit.push.UpdateHomeWithTortaRixAction;
import com.dordatix.base.kit.push.UpdateHomeWithTortaRixHandler;
import com.dordatix.base.kit.routing.RoutingManager;
import com.dordatix.base.kit.simulation.AuthManagerSimulationImpl;
import com.dordatix.base.kit.simulation.BaseSimulationHandlerRegistrar;
import com.dordatix.base.kit.utils.UserAgentUtils;
import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.mapper.ModuleMapper;
import com.dordatix.base.mapper.RoomMapper;
import com.dordatix.base.mapper.ScenarioMapper;
import com.dordatix.base.mapper.UserMapper;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.netflux.actions.HandlerRegistrar;
import com.dordatix.base.netflux.actions.handlers.GetHomeConfigsHandler;
import com.dordatix.base.netflux.actions.handlers.GetHomeStatusHandler;
import com.dordatix.base.netflux.actions.handlers.GetHomesDataHandler;
import com.dordatix.base.netflux.actions.parameters.GetHomeConfigsAction;
import com.dordatix.base.netflux.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.base.netflux.actions.parameters.UpdateBridgesSequenceIdsAction;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.dispatchers.HomeDispatcher;
import com.dordatix.base.netflux.dispatchers.HomesDispatcher;
import com.dordatix.base.netflux.dispatchers.ModuleDispatcher;
import com.dordatix.base.netflux.dispatchers.ModulesDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomsDispatcher;
import com.dordatix.base.netflux.dispatchers.UserDispatcher;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;
import com.dordatix.base.netflux.notifier.CurrentHomeNotifier;
import com.dordatix.base.netflux.notifier.GlobalNotifier;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.base.netflux.notifier.UserNotifier;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.base.request.cache.ApiCache;
import com.dordatix.base.request.queue.PriorityManager;
import com.dordatix.base.request.queue.QueueApi;
import com.dordatix.base.request.queue.impl.QueueApiImpl;
import com.dordatix.base.request.tools.GlobalErrorHandler;
import com.dordatix.base.request.tools.GlobalErrorHandlerImpl;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.base.request.tools.TimeServerImpl;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.DeviceUrlBuilder;
import com.dordatix.device.impl.DeviceClientImpl;
import com.dordatix.http.HttpAuthDigestClient;
import com.dordatix.http.HttpClient;
import com.dordatix.http.impl.HttpAuthDigestClientImpl;
import com.dordatix.http.impl.HttpClientImpl;
import com.dordatix.http.impl.SSLTrustConfig;
import com.dordatix.http.impl.SSLTrustManager;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.StringMapper;
import com.dordatix.mgt.MgtClient;
import com.dordatix.mgt.MgtUrlBuilder;
import com.dordatix.mgt.impl.MgtClientImpl;
import com.dordatix.mgt.impl.MgtUrlBuilderImpl;
import com.dordatix.netflux.errors.ErrorsNotifier;
import com.dordatix.netflux.notifiers.ErrorsNotifierImpl;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableSet;
import com.dordatix.storage.StorageManager;
import com.dordatix.storage.impl.StorageManagerImpl;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.X509TrustManager;

/**
 * Holds no fields; each method builds its result only from its arguments, so whether two consumers
 * share one instance depends on the caller passing the same object on.
 */
public class KitModule {

    /**
     * Merges every kit's scopes into one EnumSet and drops duplicates; kits declaring {A, B} and
     * {B} give {A, B}. Because copyOf gets a plain list, the combined list must hold at least one
     * scope, otherwise EnumSet.copyOf throws IllegalArgumentException; an empty kits list hits the
     * same case.
     */
    static EnumSet<AuthScope> collectScopes(List<Kit<?>> kits) {
        List<AuthScope> scopes = new ArrayList<>();
        for (Kit<?> kit : kits) {
            scopes.addAll(kit.scopes());
        }
        return EnumSet.copyOf(scopes);
    }

    /**
     * Unions the extensions of all kits in encounter order; ImmutableSet drops one already added
     * by an earlier kit (equality by equals). A kit returning null is skipped, but a null element
     * inside a list makes the Guava builder throw NullPointerException.
     */
    protected static Set<KitExtension<?>> collectExtensions(List<Kit<?>> kits) {
        ImmutableSet.Builder<KitExtension<?>> builder = new ImmutableSet.Builder<>();
        for (Kit<?> kit : kits) {
            List<KitExtension<?>> extensions = kit.getExtensions();
            if (extensions != null) {
                builder.addAll(extensions);
            }
        }
        return builder.build();
    }

    /**
     * Same union as collectExtensions but with no null check on the list, so every kit must return
     * a non-null product collection.
     */
    protected static Set<Product> collectProducts(List<Kit<?>> kits) {
        ImmutableSet.Builder<Product> builder = new ImmutableSet.Builder<>();
        for (Kit<?> kit : kits) {
            builder.addAll(kit.getProducts());
        }
        return builder.build();
    }

    /**
     * Creates an object that manages the specific injection of all actions and action handlers
     * associated to a {@link Kit}.
     */
    protected final KitNetfluxProvider initializeNetflux(final List<Kit<?>> kits,
                                                         final Set<KitExtension<?>> extensions,
                                                         final Set<Product> products,
                                                         final HomeApi homeApi,
                                                         final BaseDataNotifier baseDataNotifier,
                                                         final BaseDataDispatcher baseDataDispatcher,
                                                         final HomeDispatcher homeDispatcher,
                                                         final RoomDispatcher roomDispatcher,
                                                         final ModulesDispatcher modulesDispatcher,
                                                         final ModuleDispatcher moduleDispatcher,
                                                         final UserDispatcher userDispatcher,
                                                         final HomeMapper homeMapper,
                                                         final RoomMapper roomMapper,
                                                         final ModuleMapper moduleMapper,
                                                         final ScenarioMapper scenarioMapper,
                                                         final UserMapper userMapper,
                                                         final FormattedErrorManager factory,
                                                         final PushDispatcher pushDispatcher,
                                                         final EmbeddedJsonPushHandler embeddedJsonPushHandler,
                                                         final PushSequenceIdManager pushSequenceIdManager,
                                                         final App<?> app,
                                                         final RoomFilterManager roomFilterManager) {
        // The embedded_json handler is registered before any kit runs, so kits and products that
        // receive this same instance in registerPushHandlers below can add their own sub-handlers
        // to it.
        pushDispatcher.registerHandler("embedded_json", embeddedJsonPushHandler);
        // A remove_module_event push dispatches a GetHomesDataAction for the home named in the
        // payload through the base data dispatcher; the sub-handler returns false in every case.
        embeddedJsonPushHandler.registerHandler("remove_module_event", new EmbeddedJsonPushHandler.SubHandler() {
                    @Override
                    public boolean handle(final String pushType, final EmbeddedJsonPushPayload payload) {
                        baseDataDispatcher.dispatchAction(new GetHomesDataAction(payload.home().id()));
                        return false;
                    }
                });

        // Module types come from kits only; products and extensions add none, so only kit-declared
        // types can become bridge types below. Duplicates may pile up here and vanish when copied
        // into the EnumSet.
        final List<ModuleType> moduleTypes = new ArrayList<>();

        // Kits get the widest wiring: error manager, error behaviors, actions on all six
        // dispatchers, all five sub-mappers, push handlers and room filters.
        for (Kit<?> kit : kits) {

            moduleTypes.addAll(kit.moduleTypes());

            // setErrorManager is called only for kits; products and extensions add behaviors to
            // the same manager but are never handed it.
            kit.setErrorManager(factory);
            kit.addErrorBehaviors(factory);

            // Each kit adds its action handlers to every dispatcher in a fixed order: base data,
            // home, room, modules, module, user.
            kit.addBaseDataActions(baseDataDispatcher);
            kit.addHomeActions(homeDispatcher);
            kit.addRoomActions(roomDispatcher);
            kit.addModulesActions(modulesDispatcher);
            kit.addModuleActions(moduleDispatcher);
            kit.addUserActions(userDispatcher);

            // Sub-mappers are attached to the shared mapper instances, so kit-specific mapping
            // runs inside the same home, room, module, scenario and user mappers that were passed
            // in.
            kit.addHomeSubMapper(homeMapper);
            kit.addRoomSubMapper(roomMapper);
            kit.addModuleSubMapper(moduleMapper);
            kit.addScenarioSubMapper(scenarioMapper);
            kit.addUserSubMapper(userMapper);

            // Each kit gets the push dispatcher, the shared embedded JSON handler and the base
            // data dispatcher, the same three objects the remove_module_event sub-handler relies
            // on.
            kit.registerPushHandlers(pushDispatcher, embeddedJsonPushHandler, baseDataDispatcher);

            // Room filters are keyed by the module type each filter reports about itself.
            for (RoomFilter roomFilter: kit.roomFilters()) {
                roomFilterManager.addFilter(roomFilter.getModuleType(), roomFilter);
            }
        }

        // Products are wired more narrowly than kits: no base data or user actions, no error
        // manager, and only the module sub-mapper.
        for (Product product : products) {
            product.addErrorBehaviors(factory);

            product.addHomeActions(homeDispatcher);
            product.addRoomActions(roomDispatcher);
            product.addModulesActions(modulesDispatcher);
            product.addModuleActions(moduleDispatcher);

            product.addModuleSubMapper(moduleMapper);

            product.registerPushHandlers(pushDispatcher, embeddedJsonPushHandler, baseDataDispatcher);
        }

        // Extensions register everything kits do except the error manager, the scenario
        // sub-mapper, push handlers and room filters.
        for (KitExtension<?> extension : extensions) {
            extension.addErrorBehaviors(factory);

            extension.addBaseDataActions(baseDataDispatcher);
            extension.addHomeActions(homeDispatcher);
            extension.addRoomActions(roomDispatcher);
            extension.addModulesActions(modulesDispatcher);
            extension.addModuleActions(moduleDispatcher);
            extension.addUserActions(userDispatcher);

            extension.addHomeSubMapper(homeMapper);
            extension.addRoomSubMapper(roomMapper);
            extension.addModuleSubMapper(moduleMapper);
            extension.addUserSubMapper(userMapper);
        }

        // The app registers actions only, and after all kits, products and extensions, so its
        // handlers are the last ones added to each dispatcher.
        app.addBaseDataActions(baseDataDispatcher);
        app.addHomeActions(homeDispatcher);
        app.addRoomActions(roomDispatcher);
        app.addModulesActions(modulesDispatcher);
        app.addModuleActions(moduleDispatcher);
        app.addUserActions(userDispatcher);

        // These two home handlers are added whatever kits are present; the sequence id handler
        // shares the PushSequenceIdManager passed in.
        homeDispatcher.addActionHandler(UpdateHomeWithTortaRixAction.class, new UpdateHomeWithTortaRixHandler());
        homeDispatcher.addActionHandler(UpdateBridgesSequenceIdsAction.class, new UpdateBridgesSequenceIdsHandler(pushSequenceIdManager));

        // EnumSet.copyOf cannot take an empty plain list, so the set starts empty and only the
        // bridge types are added to it; it stays empty when no kit declares a bridge type.
        final EnumSet<ModuleType> bridgeTypes = EnumSet.noneOf(ModuleType.class);
        // isBridgeModule also drops null entries. Example: kit types [X, B, X], where only B is a
        // bridge type, give bridgeTypes {B}.
        bridgeTypes.addAll(Collections2.filter(
                        moduleTypes,
                        (Predicate<ModuleType>) t -> isBridgeModule(t)));

        // All three home-data fetch handlers receive the same bridgeTypes set, so they work from
        // one list of bridge module types.
        baseDataDispatcher.addActionHandler(GetHomesDataAction.class, new GetHomesDataHandler(homeApi, bridgeTypes));
        homeDispatcher.addActionHandler(GetHomeStatusAction.class, new GetHomeStatusHandler(homeApi, bridgeTypes));
        homeDispatcher.addActionHandler(GetHomeConfigsAction.class, new GetHomeConfigsHandler(homeApi, bridgeTypes));

        // Only the base data notifier and dispatcher are kept in the provider; the other
        // dispatchers and mappers were changed in place above and stay with the caller.
        return new KitNetfluxProvider(baseDataNotifier, baseDataDispatcher);
    }

    /**
     * Null-tolerant test for the bridge filter; a null type counts as not a bridge.
     */
    private static boolean isBridgeModule(ModuleType moduleType) {
        return moduleType != null && moduleType.isBridgeType();
    }

    static KitIntentHelper createIntentHelper(Context context) {
        return new KitIntentHelper(context);
    }

    /**
     * The LogOutManager gets kits and extensions along with storage, cache, auth and push
     * registration, so it holds every part wired at startup.
     */
    static LogOutManager createLogOutManager(Context context,
                                             AuthManager authManager,
                                             StorageManager storageManager,
                                             ApiCache cache,
                                             PushRegistration pushRegistration,
                                             App<?> app,
                                             List<Kit<?>> kits,
                                             Set<KitExtension<?>> extensions,
                                             GlobalDispatcher globalDispatcher) {
        return new LogOutManager(context, authManager, storageManager, cache, pushRegistration, app, kits, extensions, globalDispatcher);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // MAPPERS

    public ScenarioMapper scenarioMapper() {
        // Scenario mapper has no dependencies and is the leaf of the mapper chain: scenario, then
        // module, then home, then the homes-data and status mappers.
        return new ScenarioMapper();
    }

    public ModuleMapper moduleMapper(ScenarioMapper scenarioMapper) {
        // The module mapper is registered with the given scenario mapper, so that mapper must be
        // built first.
        ModuleMapper moduleMapper = new ModuleMapper();
        moduleMapper.registerScenarioMapper(scenarioMapper);
        return moduleMapper;
    }

    public RoomMapper roomMapper() {
        return new RoomMapper();
    }

    public UserMapper userMapper() {
        return new UserMapper();
    }

    public HomeMapper homeMapper(ModuleMapper moduleMapper, RoomMapper roomMapper) {
        // Home mapping needs both the module and room mappers, which must exist before this call;
        // initializeNetflux later adds kit sub-mappers to the instances it is given.
        HomeMapper homeMapper = new HomeMapper();
        homeMapper.registerModuleMapper(moduleMapper);
        homeMapper.registerRoomMapper(roomMapper);
        return homeMapper;
    }

    public GetHomesDataMapper getHomesDataMapper(HomeMapper homeMapper, UserMapper userMapper) {
        // Built on the home and user mappers, so both must come before it; the status mapper below
        // needs only the home mapper.
        GetHomesDataMapper getHomesDataMapper = new GetHomesDataMapper();
        getHomesDataMapper.registerHomeMapper(homeMapper);
        getHomesDataMapper.registerUserMapper(userMapper);
        return getHomesDataMapper;
    }

    public GetStatusDataMapper getStatusDataMapper(HomeMapper homeMapper) {
        GetStatusDataMapper getStatusDataMapper = new GetStatusDataMapper();
        getStatusDataMapper.registerHomeMapper(homeMapper);
        return getStatusDataMapper;
    }

    public ParametersMapper parametersMapper(final HomeMapper homeMapper) {
        // Registers value mappers by parameter key: "home" uses the home mapper, "scenario_ids" an
        // array of strings, and "device_types" an array of ModuleType values with
        // ModuleType.Unknown given to EnumMapper as its default.
        ParametersMapper parametersMapper = new ParametersMapper();
        parametersMapper.register("home", homeMapper);
        parametersMapper.register("scenario_ids", new ArrayMapper<>(StringMapper.getInstance()));
        parametersMapper.register("device_types", new ArrayMapper<>(new EnumMapper<>(ModuleType.values(), ModuleType.Unknown)));

        return parametersMapper;
    }

    /////////////////////////////////////////////////////////////////////////////////
    // O-BJECTS

    public RoutingManager provideRoutingManager(final App<?> app,
                                               final BaseDataNotifier baseDataNotifier,
                                               final CurrentHomeNotifier currentHomeNotifier,
                                               final AuthManager authManager,
                                               final PushRegistration pushRegistration,
                                               final StorageManager storageManager,
                                               final List<Kit<?>> kits,
                                               final UserNotifier userNotifier,
                                               final Context context) {
        // The constructor takes authManager before baseDataNotifier, unlike this method's
        // parameter order; keep the argument order matched to the constructor when editing.
        return new RoutingManager(app, authManager, baseDataNotifier, currentHomeNotifier, pushRegistration, storageManager, kits, userNotifier, context);
    }

    public FormattedErrorManager provideFormattedErrorFactory(final Context context,
                                                              final ModuleNotifier moduleNotifier,
                                                              final List<BaseErrorFormatter> formatters,
                                                              final BaseDataDispatcher baseDataDispatcher,
                                                              final SelectedHomeNotifier selectedHomeNotifier) {
        // Four built-in behaviors are keyed by error action class; kits, products and extensions
        // can add more through addErrorBehaviors in initializeNetflux.
        FormattedErrorManager formattedErrorManager = new FormattedErrorManager(context, moduleNotifier, formatters, baseDataDispatcher, selectedHomeNotifier);
        formattedErrorManager.addBehavior(IdentifyErrorAction.class, new IdentifyBehavior(moduleNotifier, baseDataDispatcher));
        formattedErrorManager.addBehavior(RemoveAsyncErrorErrorAction.class, new RemoveAsyncErrorErrorBehavior(baseDataDispatcher));
        formattedErrorManager.addBehavior(ToastErrorAction.class, new ToastErrorBehavior(context));
        formattedErrorManager.addBehavior(RefreshReachabilityStatusErrorAction.class, new RefreshReachabilityStatusBehavior(baseDataDispatcher));
        return formattedErrorManager;
    }

    public AuthClient authClient(final HttpClient httpClient,
                                 final AuthConfiguration authConfiguration,
                                 final ApplicationParameters applicationParameters) {
        return new OAuthClient(httpClient, authConfiguration, applicationParameters);
    }

    public MgtClient provideMgtClient(final HttpClient httpClient,
                                      final AuthConfiguration authConfiguration,
                                      final ApplicationParameters applicationParameters,
                                      final MgtUrlBuilder mgtUrlBuilder) {
        return new MgtClientImpl(httpClient, authConfiguration, applicationParameters, mgtUrlBuilder);
    }

    public MgtUrlBuilder provideMgtUrlBuilder(final App<?> app) {
        // The management base path is the app base URL plus "/mgt", with no trailing slash, unlike
        // the paths built in urlBuilder.
        return new MgtUrlBuilderImpl(app.baseUrl() + "/mgt");
    }

    public DeviceClient deviceClient(final HttpClient httpClient,
                                     final AuthConfiguration authConfiguration,
                                     final ApplicationParameters applicationParameters,
                                     final DeviceUrlBuilder deviceUrlBuilder,
                                     final AuthManager authManager) {
        return new DeviceClientImpl(httpClient, authConfiguration, applicationParameters, deviceUrlBuilder, authManager);
    }

    public AuthManager authManager(final Application application,
                                   final AuthClient authClient,
                                   final AuthConfiguration configuration) {
        // Simulation mode is read only when the Application is a MultiKitApplication; if it is
        // set, the simulated manager is returned and the auth client and configuration go unused.
        // Any other Application always gets the real manager.
        if (application instanceof MultiKitApplication && ((MultiKitApplication)application).simulationMode) {
            return new AuthManagerSimulationImpl();
        }
        // The real manager is built with the configuration's refresh token interface.
        return new AuthManagerImpl(authClient, configuration.getRefreshTokenInterface());
    }

    public TimeServer timeServer() {
        return new TimeServerImpl();
    }

    public GlobalErrorHandler globalErrorHandler() {
        return new GlobalErrorHandlerImpl();
    }

    public StorageManager storageManager(final Context context) {
        return new StorageManagerImpl(context);
    }

    public ApiCache apiCache(final Context context, final ApplicationParameters applicationParameters) {
        // Reads the version code at construction, so the application parameters must be built
        // first.
        return new ApiCache(context, applicationParameters.appVersionCode());
    }

    public HomeApi homeApi(final net.sydalor.HomeApiService api,
                           final app.ui4.HomeController homeController,
                           final net.jalvovia.HttpClient httpClient,
                           final app.parsers.ReadOnlyHomeParser readOnlyHomeParser,
                           final app.parsers.StatusErrorsParser statusErrorsParser,
                           final app.parsers.HomeParser homeParser,
                           final json.mapping.ParametersMapper parametersMapper,
                           final app.api.callback.DeviceInfo deviceInfo,
                           final app.apicache.HomeDiskCache homeDiskCache,
                           final app.config3.RuntimeConfigVisitor runtimeConfigVisitor,
                           final app.parsers.HomeMeasureParser homeMeasureParser) {
        // HomeApi is the current generation's home API: its one implementation is the app's
        // HomeApiClient, which caches through the disk cache.
        return new app.homeapi.HomeApiClient(api, homeController, httpClient, readOnlyHomeParser, statusErrorsParser,
                homeParser, parametersMapper, deviceInfo, homeDiskCache, runtimeConfigVisitor, homeMeasureParser);
    }

    public UrlBuilder urlBuilder(final App<?> app) {
        // Both endpoints share one base URL: a base of B yields "B/api/" and "B/syncapi/v1/", so
        // the base is expected without a trailing slash to avoid a doubled one.
        final String baseUrl = app.baseUrl();
        return new UrlBuilderImpl(baseUrl + "/api/", baseUrl + "/syncapi/v1/");
    }

    public QueueApi queueApi(PriorityManager manager) {
        // Returns null when no PriorityManager is supplied, so consumers of QueueApi must handle a
        // null queue.
        if(manager != null) {
            return new QueueApiImpl(manager);
        }
        return null;
    }

    public PriorityManager priorityManager() {
        return null;
    }

    public SSLTrustConfig sslTrustConfig(final App<?> app) {
        // The trust config comes from the app's network security configuration and feeds the
        // SSLTrustManager, whose isEnabled decides in httpClient whether a TrustKit manager is
        // used.
        return new SSLTrustConfig(app.getNetworkSecurityConfiguration());
    }

    public SSLTrustManager sslTrustManager(final Context context, final SSLTrustConfig config) {
        return new SSLTrustManager(context, config);
    }

    public HttpClient httpClient(final App<?> app, final SSLTrustManager sslTrustManager) {
        // The user agent is set on every client, whether or not a custom trust manager is applied.
        final HttpClient.Builder builder = HttpClientImpl.builder()
                .setUserAgent(UserAgentUtils.getUserAgent(app));

        // A custom trust manager is installed only when all of these hold: an SSLTrustManager is
        // given, the base URL parses and has a host, the manager is enabled, and TrustKit returns
        // a manager for that host. If any check fails, the builder keeps its default trust
        // handling.
        if (sslTrustManager != null) {
            String baseUrlDomain = null;

            try {
                // URI.getHost returns null for a base URL without a host part, such as a relative
                // path, which skips the trust manager just as a syntax error does.
                baseUrlDomain = new URI(app.baseUrl()).getHost();
            } catch (URISyntaxException e) {
                Logger.c.b(e);
            }

            if (baseUrlDomain != null) {
                X509TrustManager tm = null;
                // TrustKit is asked for a trust manager keyed by the base URL's host, and only
                // while the SSLTrustManager is enabled.
                if (sslTrustManager.isEnabled()) {
                    tm = TrustKit.getInstance().getTrustManager(baseUrlDomain);
                }
                if (tm != null) {
                    builder.setTrustManager(tm);
                }
            }
        }
        return builder.build();
    }

    public HttpAuthDigestClient httpAuthDigestClient() {
        // Digest client built with builder defaults; nothing from the app is applied.
        return HttpAuthDigestClientImpl.newBuilder()
                .buildDigestClient();
    }

    public ErrorsNotifier errorsNotifier() {
        return new ErrorsNotifierImpl();
    }

    public AuthConfiguration authConfiguration(final Context context,
                                               final StorageManager storageManager,
                                               final App<?> app) {
        return new DordatixAuthConfiguration(context, storageManager, app);
    }

    public ApplicationParameters provideApplicationParameters(final App<?> app) {
        return new ApiParameters(app);
    }

    public List<NotificationHandler> provideNotificationHandlers(final List<Kit<?>> kits, final Set<Product> products) {
        // Product handlers come before kit handlers in the returned list; duplicates are kept,
        // since it is a plain ArrayList.
        List<NotificationHandler> notificationHandlers = new ArrayList<>();
        for (Product product : products) {
            notificationHandlers.addAll(product.getNotificationHandlers());
        }

        for (Kit<?> kit : kits) {
            notificationHandlers.addAll(kit.getNotificationHandlers());
        }

        return notificationHandlers;
    }

    static NotificationViewConfig provideNotificationViewConfig(final App<?> app) {
        // Returned exactly as the app provides it; no default is substituted.
        return app.getNotificationViewConfig();
    }

    static GlobalNotifier createGlobalNotifier(KitNetfluxProvider kitNetfluxProvider,
                                               List<Kit<?>> kits,
                                               Set<KitExtension<?>> extensions,
                                               App<?> app) {
        // The root notifier wraps the provider's base data notifier, so initializeNetflux must
        // have produced the provider first.
        GlobalNotifier globalNotifier = new GlobalNotifier(kitNetfluxProvider.getBaseDataNotifier());
        // Extensions attach before kits, and kits before the app.
        for (KitExtension<?> extension : extensions) {
            extension.attachChildNotifier(globalNotifier);
        }
        for (Kit<?> kit : kits) {
            kit.attachChildNotifier(globalNotifier);
        }
        // End on App, when everything has been resolved.
        app.attachChildNotifier(globalNotifier);
        return globalNotifier;
    }

    static GlobalDispatcher createGlobalDispatcher(GlobalNotifier globalNotifier,
                                                   KitNetfluxProvider kitNetfluxProvider,
                                                   ErrorsNotifier errorsNotifier,
                                                   List<Kit<?>> kits,
                                                   Set<KitExtension<?>> extensions,
                                                   App<?> app) {
        // Mirrors createGlobalNotifier: rooted on the provider's base data dispatcher together
        // with the errors notifier, with extensions, then kits, then the app attached as children.
        GlobalDispatcher globalDispatcher = new GlobalDispatcher(globalNotifier,
                kitNetfluxProvider.getBaseDataDispatcher(),
                errorsNotifier);
        for (KitExtension<?> extension : extensions) {
            extension.attachChildDispatcher(globalDispatcher);
        }
        for (Kit<?> kit : kits) {
            kit.attachChildDispatcher(globalDispatcher);
        }
        // End on App, when everything has been resolved.
        app.attachChildDispatcher(globalDispatcher);
        return globalDispatcher;
    }

    public PullingManager providePullingManager(final AppLifecycleTracker appLifecycleTracker,
                                                final SelectedHomeNotifier selectedHomeNotifier,
                                                final GlobalDispatcher globalDispatcher) {
        // Homes data polling goes through the global dispatcher; home status polling also reads
        // the selected home notifier.
        final HomesDataBehavior homesDataBehavior = new HomesDataBehavior(globalDispatcher);
        final HomeStatusBehavior homeStatusBehavior = new HomeStatusBehavior(selectedHomeNotifier, globalDispatcher);

        // Behaviors are passed in list order: homes data first, then home status.
        final List<Behavior> behaviors = new ArrayList<>();
        behaviors.add(homesDataBehavior);
        behaviors.add(homeStatusBehavior);
        // Timing comes from a SchedulerImpl and SystemTimeProvider created here, with the
        // lifecycle tracker supplied by the caller.
        return new PullingManager(
                new SchedulerImpl(),
                new SystemTimeProvider(), appLifecycleTracker, behaviors);
    }

    static List<HandlerRegistrar> collectSimulationRegistrars(HandlerRegistrar handlerRegistrar,
                                                              Set<KitExtension<?>> extensions,
                                                              Set<Product> products,
                                                              List<Kit<?>> kits,
                                                              HandlerRegistrar extraHandlerRegistrarKit) {
        // Order: the base registrar first, added unconditionally even if null, then extensions,
        // products and kits, and the extra registrar last; a null registrar from any of those
        // sources is skipped.
        List<HandlerRegistrar> handlerRegistrars = new ArrayList<>();
        handlerRegistrars.add(handlerRegistrar);
        for (KitExtension<?> extension : extensions) {
            HandlerRegistrar extensionRegistrar = extension.getSimulationHandlerRegistrar();
            if (extensionRegistrar != null) {
                handlerRegistrars.add(extensionRegistrar);
            }
        }

        for (Product product : products) {
            HandlerRegistrar productRegistrar = product.getSimulationHandlerRegistrar();
            if (productRegistrar != null) {
                handlerRegistrars.add(productRegistrar);
            }
        }

        for (Kit<?> kit : kits) {
            HandlerRegistrar productRegistrar = kit.getSimulationHandlerRegistrar();
            if (productRegistrar != null) {
                handlerRegistrars.add(productRegistrar);
            }
        }

        // The extra registrar is optional and, when present, always goes last.
        if (extraHandlerRegistrarKit != null) {
            handlerRegistrars.add(extraHandlerRegistrarKit);
        }

        return handlerRegistrars;
    }

    static HandlerRegistrar createSimulationRegistrar(final Context context,
                                                      final BaseDataNotifier baseDataNotifier,
                                                      final BaseDataDispatcher baseDataDispatcher,
                                                      final HomesDispatcher homesDispatcher,
                                                      final HomeDispatcher homeDispatcher,
                                                      final RoomsDispatcher roomsDispatcher,
                                                      final RoomDispatcher roomDispatcher,
                                                      final ModuleDispatcher moduleDispatcher,
                                                      final GetHomesDataMapper getHomesDataMapper,
                                                      final GetStatusDataMapper getStatusDataMapper) {
        // Builds the base simulation registrar over the base data, homes, home, rooms, room and
        // module dispatchers and the two response mappers; collectSimulationRegistrars can take it
        // as its first entry.
        return new BaseSimulationHandlerRegistrar(context, baseDataNotifier, baseDataDispatcher, homesDispatcher, homeDispatcher, roomsDispatcher,
                roomDispatcher, moduleDispatcher, getHomesDataMapper, getStatusDataMapper);
    }
}
