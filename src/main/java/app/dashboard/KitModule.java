package app.dashboard;

import accounts.AccountStorage;
import app.dispatch.BaseDataCreator;
import app.dispatch.MeasureCreator;
import app.dispatch.ModuleCreator;
import app.errors2.ErrorFormatter;
import app.home.model2.ModuleItem;
import app.parsers.DeviceMapper;
import app.parsers.MeasureParser;
import app.parsers.MeasureResponseParser;
import app.parsers.RoomDeviceMapper;
import app.state.StateSource;
import app.weather.StationEventAdapter;
import auth.Scope;
import com.dordatix.android.kit.weather.models.WeatherModuleItem;
import com.dordatix.base.kit.install.KitInstaller;
import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.List;
import storage.Storage;

/**
 * Base class for a kit. Subclasses register parsers, modules, measures, devices, actions and
 * handlers through the abstract hooks. Optional hooks default to a no-op or null.
 */
public abstract class KitModule<T extends ModuleItem> {
    public final Storage store;
    public final Class<T> modelClass;

    public abstract KitInstaller installer();

    public void registerBaseData(BaseDataCreator defaultModuleDispatcher) {
    }

    public abstract void registerMeasureParsers(MeasureParser measureParser);

    /**
     * Returns null, not an empty list, when a kit has no forecast modules, so callers must check
     * for null.
     */
    public List<ForecastModule<?>> forecastModules() {
        return null;
    }

    public abstract StationEventAdapter eventAdapter();

    public abstract ArrayList extraItems();

    /**
     * The default scope list is empty and immutable.
     */
    @Deprecated
    public List<Scope> scopes() {
        return ImmutableList.of();
    }

    public KitModule(AccountStorage accountStorage) {
        // modelClass is always WeatherModuleItem for every subclass, whatever T is.
        // ModuleItemLookup keys home model items by this value.
        this.modelClass = (Class<T>) (Class) WeatherModuleItem.class;
        // ForecastTransformer loads accounts through this store.
        this.store = accountStorage;
    }

    public void registerErrors(ErrorFormatter errorFormatter) {
    }

    /**
     * Null means the kit supplies no state source.
     */
    public StateSource stateSource() {
        return null;
    }

    public abstract void registerModules(ModuleCreator moduleCreator);

    public abstract void registerMeasures(MeasureCreator measureCreator);

    public abstract void registerDevices(DeviceMapper deviceMapper);

    public abstract void registerActions();

    public abstract void registerSerializers();

    public abstract void registerRoomDevices(RoomDeviceMapper roomDeviceMapper);

    public abstract void registerSelectors();

    public abstract void registerMeasureResponses(MeasureResponseParser measureResponseParser);

    public abstract void registerReducers();

    public abstract void registerHandlers();
}
