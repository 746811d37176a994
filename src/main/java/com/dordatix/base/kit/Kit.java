package com.dordatix.base.kit;

import com.dordatix.android.notification.NotificationHandler;
import com.dordatix.android.push.PushDispatcher;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.base.filter.RoomFilter;
import com.dordatix.base.kit.core.BaseKitCreator;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.install.KitInstaller;
import com.dordatix.base.kit.push.EmbeddedJsonPushHandler;
import com.dordatix.base.kit.routing.CustomRouter;
import com.dordatix.base.kit.routing.EmptyRouter;
import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.mapper.ModuleMapper;
import com.dordatix.base.mapper.RoomMapper;
import com.dordatix.base.mapper.ScenarioMapper;
import com.dordatix.base.mapper.UserMapper;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.model.KitData;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.netflux.actions.HandlerRegistrar;
import com.dordatix.base.netflux.actions.parameters.BaseDataAction;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.dispatchers.HomeDispatcher;
import com.dordatix.base.netflux.dispatchers.ModuleDispatcher;
import com.dordatix.base.netflux.dispatchers.ModulesDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomDispatcher;
import com.dordatix.base.netflux.dispatchers.UserDispatcher;
import com.dordatix.base.netflux.notifier.GlobalNotifier;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.dordatix.netflux.notifiers.Notifier;

import java.util.ArrayList;
import java.util.List;

/**
 * One product family plugged into the app, keyed by its KitData class T. Its data is built by its
 * creator from the base data and the extensions' data, after the extensions and before the app.
 * Every add* hook does nothing by default; subclasses override only those they need.
 */
public abstract class Kit<T extends KitData> {
    private final Class<T> kitClass;
    private final BaseKitCreator<T> creator;

    /**
     * Set by the kit module before the global dispatcher asks for kit data.
     */
    protected FormattedErrorManager errorManager;

    public Kit(Class<T> kitClass, BaseKitCreator<T> creator) {
        this.kitClass = kitClass;
        this.creator = creator;
    }

    /**
     * OAuth scopes the kit needs; the app asks for the union of every kit's scopes.
     */
    public abstract List<AuthScope> scopes();

    /**
     * True when the kit shows a dashboard for a home that holds its modules.
     */
    public abstract boolean canDisplayDashboard();

    public abstract List<ModuleType> moduleTypes();

    protected abstract Notifier<T> getNotifier();

    public abstract void clearData();

    /**
     * What to install when no module of this kit is in the user's homes.
     */
    public abstract KitInstaller getKitInstaller();

    public void setErrorManager(FormattedErrorManager errorManager) {
        this.errorManager = errorManager;
    }

    public final void attachChildNotifier(GlobalNotifier globalNotifier) {
        // The child notifier reads its data from GlobalData through getKitData.
        globalNotifier.addChild(getNotifier(), this::getKitData);
    }

    public final void attachChildDispatcher(GlobalDispatcher globalDispatcher) {
        // Creation is registered under kitClass, the same key getKitData later reads.
        globalDispatcher.addKit(kitClass, this::createKitData);
    }

    @SuppressWarnings("unchecked")
    private T getKitData(GlobalData globalData) {
        return (T) globalData.kitsData().get(kitClass);
    }

    private T createKitData(GlobalData globalData, BaseDataAction action) {
        // The action is ignored; the data is built from the base data, the extensions' data and
        // the current error manager.
        return creator.create(globalData.baseData(), globalData.extensionsData(), errorManager);
    }

    /**
     * Extensions the kit brings; none by default.
     */
    public List<KitExtension<?>> getExtensions() {
        return new ArrayList<>();
    }

    /**
     * Products of the kit; none by default.
     */
    public List<Product> getProducts() {
        return new ArrayList<>();
    }

    /**
     * Room filters registered per module type; none by default.
     */
    public List<RoomFilter> roomFilters() {
        return new ArrayList<>();
    }

    public List<NotificationHandler> getNotificationHandlers() {
        return new ArrayList<>();
    }

    /**
     * Routes the kit handles itself; none by default.
     */
    public CustomRouter getCustomRouter() {
        return new EmptyRouter();
    }

    /**
     * Null means this kit contributes no simulation handlers.
     */
    public HandlerRegistrar getSimulationHandlerRegistrar() {
        return null;
    }

    /**
     * Registers nothing by default; override this to add push handlers.
     */
    public void registerPushHandlers(PushDispatcher pushDispatcher,
                                     EmbeddedJsonPushHandler embeddedJsonPushHandler,
                                     Dispatcher dispatcher) {

    }

    public void addErrorBehaviors(FormattedErrorManager errorManager) {

    }

    public void addBaseDataActions(BaseDataDispatcher baseDataDispatcher) {

    }

    public void addUserActions(UserDispatcher userDispatcher) {

    }

    public void addHomeActions(HomeDispatcher homeDispatcher) {

    }

    public void addRoomActions(RoomDispatcher roomDispatcher) {

    }

    public void addModulesActions(ModulesDispatcher modulesDispatcher) {

    }

    public void addModuleActions(ModuleDispatcher moduleDispatcher) {

    }

    public void addScenarioSubMapper(ScenarioMapper scenarioMapper) {

    }

    public void addHomeSubMapper(HomeMapper homeMapper) {

    }

    public void addRoomSubMapper(RoomMapper roomMapper) {

    }

    public void addModuleSubMapper(ModuleMapper moduleMapper) {

    }

    public void addUserSubMapper(UserMapper userMapper) {

    }
}
