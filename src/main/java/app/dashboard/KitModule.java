/*
 * Abstract base for a kit: subclasses provide its installer, event adapter, module types and
 * lifecycle callbacks, and register their parsers, mappers, handlers and scheduler or UI-loop
 * actions with the registries passed in. Optional hooks default to doing nothing, returning null
 * or returning an empty list, so a subclass overrides only what it uses.
 */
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
import app.lifecycle.ModuleInitializer;
import app.sync.ModuleType;
import app.weather.StationEventAdapter;
import auth.Scope;
import com.dordatix.android.kit.weather.models.WeatherModuleItem;
import com.dordatix.base.kit.install.KitInstaller;
import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.List;
import storage.Storage;

public abstract class KitModule<T extends ModuleItem> {
    /**
     * Account storage given at construction; ForecastTransformer loads accounts through it.
     */
    public final Storage store;
    /**
     * Key for this kit's item in the home model's module items; ModuleItemLookup reads it.
     */
    public final Class<T> modelClass;

    public abstract KitInstaller installer();

    public void registerBaseHandlers(BaseDataCreator defaultModuleDispatcher) {
    }

    public abstract void registerMeasureParser(MeasureParser measureParser);

    /**
     * Null, not an empty list, when the kit adds no conditional forecast modules, so callers must
     * check for null.
     */
    public List<ForecastModule<?>> getConditionalModules() {
        return null;
    }

    public abstract StationEventAdapter eventAdapter();

    public abstract ArrayList<ModuleType> getModuleTypes();

    @Deprecated
    public List<Scope> scopes() {
        return ImmutableList.of();
    }

    public KitModule(AccountStorage accountStorage) {
        // Always WeatherModuleItem.class, whatever T is, set through an unchecked raw cast.
        this.modelClass = (Class<T>) (Class) WeatherModuleItem.class;
        this.store = accountStorage;
    }

    public void registerErrorFormatter(ErrorFormatter errorFormatter) {
    }

    /**
     * Null means the kit supplies no initializer (InterceptorModule skips it).
     */
    public ModuleInitializer getInterceptor() {
        return null;
    }

    public abstract void registerModuleHandlers(ModuleCreator moduleCreator);

    public void registerReadingHandlers() {
    }

    public void registerMeasureListHandlers() {
    }

    public void registerProfileHandlers() {
    }

    public abstract void registerMeasureHandlers(MeasureCreator measureCreator);

    public abstract void registerDeviceMapper(DeviceMapper deviceMapper);

    public abstract void onStart();

    public abstract void registerSchedulerActions();

    public abstract void registerRoomDeviceMapper(RoomDeviceMapper roomDeviceMapper);

    public abstract void registerUILoopActions();

    public abstract void registerMeasureResponseParser(MeasureResponseParser measureResponseParser);

    public abstract void onPause();

    public abstract void onDestroy();
}
