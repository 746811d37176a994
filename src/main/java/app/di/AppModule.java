/*
 * Supplies the metadata initializer, the channel event binder and, above all, the fully wired
 * ModuleBundle. createPresenterRegistry first connects the embedded JSON push channel to a
 * listener. It then lets each kit module, item provider and forecast module register into the
 * shared dispatchers, and finally registers the home-level handlers. Three of those handlers
 * receive the set of enabled module types gathered from the kit modules. The dispatchers passed in
 * are changed in place, and the method returns them bundled with the update action.
 */
package app.di;

import app.callback.BaseCallback;
import app.callback.ForwardingCallback;
import app.dashboard.ForecastModule;
import app.dashboard.ItemProvider;
import app.dashboard.KitModule;
import app.dashboard.RouteHandler;
import app.dispatch.BaseDataCreator;
import app.dispatch.MeasureCreator;
import app.dispatch.MeasureListCreator;
import app.dispatch.ModuleCreator;
import app.dispatch.ProfileCreator;
import app.dispatch.ReadingCreator;
import app.tortarix.AddListenerTask;
import app.tortarix.EmbeddedJsonPushHandler;
import app.tortarix.HeartbeatHandler;
import app.tortarix.PushHeartbeat;
import app.tortarix.SequenceHandler;
import app.tortarix.SequenceMaps;
import app.errors2.ErrorFormatter;
import app.events2.ChannelEventBinder;
import app.events2.UpdateAction;
import feature.registry.FeatureRegistry;
import app.filter.FilterManager;
import app.filter.ModuleFilterProvider;
import app.home.action.GetHomeStatusAction;
import app.home.action.GetHomeUsersAction;
import app.home.action.GetHomeConfigsAction;
import app.home.action.HomeFlagAction;
import app.home.action.HomeOptionsAction;
import app.home.action.HomeSyncRequest;
import app.home.action.LocalUpdateParameters;
import app.home.action.HomeStatusReceivedAction;
import app.home.query.QueryFactory;
import app.home.state.HomeConfigsTask;
import app.home.state.HomeDetailsAction;
import app.home.state.HomeStatusTask;
import app.home.state.HomeUsersAction;
import app.home.state.HomesDataTask;
import app.home.state.LocalUpdateCountAction;
import app.home.state.ReadOnlyHomeHandler;
import app.inject.Provider;
import keychain.PrefsHolder;
import keychain.PrefsInitializer;
import app.parsers.DeviceMapper;
import app.parsers.MeasureParser;
import app.parsers.MeasureResponseParser;
import app.parsers.RoomDeviceMapper;
import app.provider2.PushDispatcher;
import app.routing.RoutingReadyHandler;
import app.routing.WrappedActionQueue;
import app.sync.ModuleType;
import com.dordatix.base.homeapi.HomeApi;
import com.google.common.collect.Collections2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Lazy;
import cyvilor.Cyvilor;

public final class AppModule implements Provider {
    /**
     * deviceConfig must be a PrefsHolder, otherwise ClassCastException is thrown. The cast happens
     * before cyvilor's null check.
     */
    public static PrefsInitializer provideMetadata(Cyvilor cyvilor, Object deviceConfig) {
        PrefsHolder deviceMetadata = (PrefsHolder) deviceConfig;
        cyvilor.getClass();
        return new PrefsInitializer(deviceMetadata);
    }

    public static ChannelEventBinder provideFilters(QueryFactory queryFactory) {
        // Only null-checks queryFactory; the binder is built without it.
        queryFactory.getClass();
        return new ChannelEventBinder();
    }

    public static ModuleBundle createPresenterRegistry(StateUtils stateUtils,
                                                      List<KitModule> kitModules,
                                                      Set<ForecastModule> forecastBlocks,
                                                      Set<ItemProvider> kitItemProviders,
                                                      HomeApi homeApi,
                                                      UpdateAction moduleRegistry,
                                                      BaseDataCreator flowState,
                                                      ModuleCreator moduleRouter,
                                                      ReadingCreator managerRouter,
                                                      MeasureListCreator setupRouter,
                                                      MeasureCreator moduleUpdater,
                                                      ProfileCreator callbackRouter,
                                                      MeasureParser getDataParser,
                                                      RoomDeviceMapper getRoomsParser,
                                                      DeviceMapper configParser,
                                                      MeasureResponseParser setDataParser,
                                                      ErrorFormatter errorFormatter,
                                                      PushDispatcher pushProducer,
                                                      EmbeddedJsonPushHandler pushHandler,
                                                      SequenceMaps sequenceMaps,
                                                      RouteHandler deviceConfig,
                                                      FilterManager filterManager,
                                                      RoutingReadyHandler persistFlowState,
                                                      WrappedActionQueue wrappedActionQueue) {
        // Throws NullPointerException when stateUtils is null; it has no other use here.
        stateUtils.getClass();
            // Push messages of type embedded_json are routed to pushHandler, which the listener
            // below is then attached to.
            pushProducer.registerHandler("embedded_json", pushHandler);

            // For each embedded JSON push, the listener sends a HomeOptionsAction for the pushed
            // home through flowState.
            MeasurementListener liveDataDispatcher = new MeasurementListener(flowState);
            pushHandler.getClass();
            AddListenerTask addListenerTask = new AddListenerTask(pushHandler, liveDataDispatcher);
            // Attaching the listener is queued on the handler's serialExecutor instead of being
            // done directly on this thread.
            pushHandler.serialExecutor.execute(addListenerTask);

            // Gathers every module type that each kit module declares, duplicates and nulls
            // included; the list is filtered down to enabled types further below.
            List<ModuleType> moduleTypes = new ArrayList();
            deviceConfig.getClass();
            // Kit modules are processed in list order, and each one registers into the same shared
            // error formatter, dispatchers and parsers.
            for (KitModule module : kitModules) {
                moduleTypes.addAll(module.getModuleTypes());
                module.getClass();
                List<ForecastModule> conditionalModules = module.getConditionalModules();
                // getConditionalModules may return null, and that case is skipped.
                if (conditionalModules != null) {
                    for (ForecastModule conditionalModule : conditionalModules) {
                        conditionalModule.getClass();
                    }
                }
                module.registerErrorFormatter(errorFormatter);
                module.registerBaseHandlers(flowState);
                module.registerModuleHandlers(moduleRouter);
                module.registerReadingHandlers();
                module.registerMeasureListHandlers();
                module.registerMeasureHandlers(moduleUpdater);
                module.registerProfileHandlers();
                module.registerMeasureParser(getDataParser);
                module.registerRoomDeviceMapper(getRoomsParser);
                module.registerDeviceMapper(configParser);
                module.registerMeasureResponseParser(setDataParser);
                for (Map.Entry entry : Collections.emptyMap().entrySet()) {
                    Lazy modulesFeatures = FeatureRegistry.moduleFeatures;
                    ModuleType moduleType = (ModuleType) entry.getKey();
                    FeatureRegistry.registerFeatures((List) entry.getValue(), moduleType);
                }
                for (ModuleFilterProvider item : new ArrayList<ModuleFilterProvider>()) {
                    ModuleType moduleType = item.getModuleType();
                    Map<ModuleType, ModuleFilterProvider> filterProviders = filterManager.modules;
                    if (filterProviders.containsKey(moduleType)) {
                        throw new IllegalStateException("One filter is already registered to this moduleType");
                    } else {
                        filterProviders.put(moduleType, item);
                    }
                }
            }
            // Every item provider goes through init, load, attach, bindEvents and register in that
            // fixed order.
            for (ItemProvider itemProvider : kitItemProviders) {
                itemProvider.getClass();
                itemProvider.init();
                itemProvider.load();
                itemProvider.attach();
                itemProvider.bindEvents();
                itemProvider.register();
                for (Map.Entry entry : Collections.emptyMap().entrySet()) {
                    Lazy modulesFeatures = FeatureRegistry.moduleFeatures;
                    ModuleType moduleType = (ModuleType) entry.getKey();
                    FeatureRegistry.registerFeatures((List) entry.getValue(), moduleType);
                }
            }
            // Forecast modules register only base and module handlers, not the parsers or other
            // handler groups that kit modules add.
            for (ForecastModule forecastBlock : forecastBlocks) {
                forecastBlock.getClass();
                forecastBlock.registerBaseHandlers(flowState);
                forecastBlock.registerModuleHandlers(moduleRouter);
            }
            // The route handler is set up on flowState and binds its actions to moduleUpdater only
            // after all the module loops above have run.
            deviceConfig.setup(flowState);
            deviceConfig.bindActions(moduleUpdater);
            // Heartbeat pushes and received home status are both handled on moduleRouter; the
            // sequence handler works on the injected sequenceMaps.
            moduleRouter.register(PushHeartbeat.class, new HeartbeatHandler());
            moduleRouter.register(HomeStatusReceivedAction.class, new SequenceHandler(sequenceMaps));

            // EnumSet.copyOf rejects an empty collection that is not an EnumSet, so the set starts
            // empty and only enabled types are added; it stays empty when none is enabled.
            EnumSet<ModuleType> moduleFilter = EnumSet.noneOf(ModuleType.class);
            // Example: module types [A enabled, B disabled, A enabled, null] give {A}, because
            // EnabledFilter drops nulls and disabled types and the EnumSet removes duplicates.
            moduleFilter.addAll(Collections2.filter(moduleTypes, new EnabledFilter()));

            // The same moduleFilter instance is given to the home data, status and configs tasks,
            // so all three see the same enabled types.
            flowState.register(HomeOptionsAction.class, new HomesDataTask(homeApi, moduleFilter));
            flowState.register(HomeSyncRequest.class, new ReadOnlyHomeHandler());
            flowState.register(LocalUpdateParameters.class, new LocalUpdateCountAction());
            moduleRouter.register(GetHomeStatusAction.class, new HomeStatusTask(homeApi, moduleFilter));
            moduleRouter.register(HomeFlagAction.class, new HomeUsersAction(homeApi));
            moduleRouter.register(GetHomeUsersAction.class, new HomeDetailsAction());

            moduleRouter.register(GetHomeConfigsAction.class, new HomeConfigsTask(homeApi, moduleFilter));

            // persistFlowState handles BaseCallback on moduleRouter, while wrappedActionQueue
            // handles ForwardingCallback on flowState.
            moduleRouter.register(BaseCallback.class, persistFlowState);
            flowState.register(ForwardingCallback.class, wrappedActionQueue);

            // moduleRegistry is passed through unchanged; flowState is returned carrying every
            // registration made above.
            return new ModuleBundle(moduleRegistry, flowState);
        }

    }
