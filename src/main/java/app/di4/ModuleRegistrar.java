/*
 * Wires handler objects into a set of registries by pairing a request or model class with the
 * instance that handles it. All registries and shared parsers arrive through the constructor, and
 * registerServices does the wiring in one pass, reading every field. The eventDispatcher registry
 * receives sixteen distinct classes, the service registry two, and each of the other four
 * registries one. Handlers share collaborators: context reaches four handlers, settingsProvider
 * two, and eventBus and each remaining parser exactly one.
 */
package app.di4;

import android.content.Context;

import app.model.EmptyValueL;
import app.model.EmptyValueN;
import app.model.FloatPairValue;
import app.model.PairValue;
import app.model.TextValueA;
import app.model.TextValueC;
import app.model.TextValueI;
import app.model.EmptyValueJ;
import app.home.action.HomeOptionsAction;
import app.home.action.HomeAction;
import app.home.action.HomeFlagAction;
import app.home.action.GetHomeStatusAction;
import app.home.action.HomeReadingAction;
import app.home.action.GetHomeConfigsAction;
import app.home.action.ValueAction;
import app.home.mock.HomesMockLoader;
import app.home.mock.MockHomeUsersLoader;
import app.home.mapping.GraphInputsManager;
import app.home.mapping.HomeActionMapper;
import app.home.mapping.HomeLoadMapper;
import app.home.mapping.HomeParserConfig;
import app.home.mapping.PairValueMapper;
import app.home.mapping.TextResultMapper;
import app.home.mapping.TextValueAMapper;
import app.home.mapping.TextValueCMapper;
import app.home.mapping.TextValueIMapper;
import app.home.mapping.ValueActionMapper;
import app.home.mapping.FloatPairValueMapper;
import app.home.values.EmptyValueNMapper;
import app.mapping.ResultMapper;
import app.model3.CartTypeAdapterFactory;
import app.util4.ResponseBodyDecoder;
import app.devices2.DeviceDataRequest;
import app.filter2.NonNullItemFilter;
import app.filter2.DeviceMapper;
import app.filter2.SensorMapper;
import app.room.update2.ModuleUpdateMapper;
import app.room.update2.RoomCreator;
import app.dispatch.BaseDataCreator;
import app.dispatch.ProfileCreator;
import app.dispatch.MeasureCreator;
import app.dispatch.ModuleCreator;
import app.dispatch.ReadingCreator;
import app.dispatch.ReadingListCreator;
import app.dispatch2.ModelDispatcher;
import app.events2.UpdateAction;
import app.parsers.HomeMeasureParser;
import app.parsers.HomeParser;
import app.parsers.ReadOnlyHomeParser;
import app.parsers.StatusErrorsParser;
import app.requests.PrivateRenameRequest;
import app.requests.RenameRequest;
import app.room.action.RoomEdit;
import result.DeviceResult;
import result.TextResult;
import app.plugin.Module;
import app.consent.ConsentNavigation;

public final class ModuleRegistrar implements Module {
    public final Context context;
    /**
     * Passed on only to HomeLoadMapper.
     */
    public final UpdateAction eventBus;
    public final BaseDataCreator baseDataCreator;
    public final ProfileCreator clientProvider;
    /**
     * Declared as ModuleCreator but used below as a ModelDispatcher, so ModuleCreator must be a
     * ModelDispatcher subtype.
     */
    public final ModuleCreator eventDispatcher;
    public final ReadingListCreator lifecycleRegistry;
    public final ReadingCreator componentRegistry;
    /**
     * Also used as a ModelDispatcher; it receives the two rename request registrations.
     */
    public final MeasureCreator serviceRegistry;
    /**
     * Only HomesMockLoader receives it.
     */
    public final ReadOnlyHomeParser cacheProvider;
    /**
     * Shared by HomeParserConfig, as its statusErrorsParser, and by HomeActionMapper.
     */
    public final StatusErrorsParser settingsProvider;
    /**
     * Used only as the analyticsProvider of HomeParserConfig.
     */
    public final HomeMeasureParser analyticsProvider;
    /**
     * Only MockHomeUsersLoader receives it.
     */
    public final HomeParser networkProvider;

    /**
     * Only stores the collaborators; nothing is registered until registerServices is called.
     */
    public ModuleRegistrar(Context context, UpdateAction eventBus, BaseDataCreator baseDataCreator, ProfileCreator clientProvider, ModuleCreator dispatcher, ReadingListCreator lifecycleRegistry, ReadingCreator componentRegistry, MeasureCreator serviceRegistry, ReadOnlyHomeParser cacheProvider, StatusErrorsParser settingsProvider,
                           HomeMeasureParser analyticsProvider, HomeParser networkProvider) {
        this.context = context;
        this.eventBus = eventBus;
        this.baseDataCreator = baseDataCreator;
        this.clientProvider = clientProvider;
        this.eventDispatcher = dispatcher;
        this.lifecycleRegistry = lifecycleRegistry;
        this.componentRegistry = componentRegistry;
        this.serviceRegistry = serviceRegistry;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public final void registerServices() {
        Context context = this.context;
        this.baseDataCreator.register(HomeOptionsAction.class, new HomesMockLoader(context, this.cacheProvider));
        this.clientProvider.register(ConsentNavigation.class, new ResultMapper());
        // HomeParserConfig is filled field by field rather than through a constructor, so all
        // three fields are set here before the instance is registered.
        HomeParserConfig homeParserConfig = new HomeParserConfig();
        homeParserConfig.context = context;
        homeParserConfig.statusErrorsParser = this.settingsProvider;
        homeParserConfig.analyticsProvider = this.analyticsProvider;
        ModelDispatcher modelDispatcher = this.eventDispatcher;
        modelDispatcher.register(GetHomeStatusAction.class, homeParserConfig);
        // Apart from the config above, each dispatcher registration creates its own handler
        // instance, so no handler object is shared between classes.
        modelDispatcher.register(GetHomeConfigsAction.class, new HomeActionMapper(context, this.settingsProvider));
        modelDispatcher.register(HomeFlagAction.class, new MockHomeUsersLoader(context, this.networkProvider));
        modelDispatcher.register(ValueAction.class, new ValueActionMapper());
        modelDispatcher.register(HomeAction.class, new CartTypeAdapterFactory());
        modelDispatcher.register(TextValueA.class, new TextValueAMapper());
        modelDispatcher.register(EmptyValueN.class, new EmptyValueNMapper());
        modelDispatcher.register(TextValueC.class, new TextValueCMapper());
        modelDispatcher.register(FloatPairValue.class, new FloatPairValueMapper());
        modelDispatcher.register(PairValue.class, new PairValueMapper());
        modelDispatcher.register(EmptyValueJ.class, new GraphInputsManager());
        modelDispatcher.register(TextValueI.class, new TextValueIMapper());
        modelDispatcher.register(TextResult.class, new TextResultMapper());
        modelDispatcher.register(HomeReadingAction.class, new ResponseBodyDecoder());
        // HomeLoadMapper is the only handler in this method that gets eventBus.
        modelDispatcher.register(EmptyValueL.class, new HomeLoadMapper(this.eventBus));
        modelDispatcher.register(DeviceDataRequest.class, new NonNullItemFilter());
        // The lifecycle and component registries each get a single class here.
        this.lifecycleRegistry.register(DeviceResult.class, new RoomCreator());
        this.componentRegistry.register(RoomEdit.class, new ModuleUpdateMapper());
        ModelDispatcher modelDispatcher2 = this.serviceRegistry;
        // The two rename request types go to separate mappers on the same registry.
        modelDispatcher2.register(PrivateRenameRequest.class, new DeviceMapper());
        modelDispatcher2.register(RenameRequest.class, new SensorMapper());
    }
}
