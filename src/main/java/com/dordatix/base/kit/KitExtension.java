/*
 * Base class for an optional extension that adds one typed data slice of type T to the global
 * state and can hook into dispatchers, mappers and error handling. The two final attach methods
 * connect it in both directions. attachChildDispatcher registers a factory that builds T from the
 * base data. attachChildNotifier registers the subclass's notifier together with a reader that
 * pulls T back out of GlobalData by the same class key. Both use extensionClass as the key, so the
 * value written by one is the value the other reads.
 */
package com.dordatix.base.kit;

import com.dordatix.base.kit.core.BaseExtensionCreator;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.mapper.ModuleMapper;
import com.dordatix.base.mapper.RoomMapper;
import com.dordatix.base.mapper.UserMapper;
import com.dordatix.base.model.ExtensionData;
import com.dordatix.base.model.GlobalData;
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
import com.dordatix.netflux.notifiers.Notifier;

public abstract class KitExtension<T extends ExtensionData> {
    /**
     * Key under which this extension's data is both registered and looked up; it must be the exact
     * class the creator returns, or the cast in getExtensionData would not hold.
     */
    private final Class<T> extensionClass;
    private final BaseExtensionCreator<T> creator;

    /**
     * Package-private and never assigned in this class; createExtensionData passes along whatever
     * it holds at the time of each call, including null if nothing set it first.
     */
    FormattedErrorManager errorManager;

    public KitExtension(Class<T> extensionClass, BaseExtensionCreator<T> creator) {
        this.extensionClass = extensionClass;
        this.creator = creator;
    }

    /**
     * Gives the global notifier this extension's notifier plus a method reference that extracts
     * the matching slice from each GlobalData it sees.
     */
    public final void attachChildNotifier(GlobalNotifier globalNotifier) {
        globalNotifier.addChild(getNotifier(), this::getExtensionData);
    }

    /**
     * The registered factory is called by the dispatcher with global data and an action; each call
     * produces a fresh T through the creator.
     */
    public final void attachChildDispatcher(GlobalDispatcher globalDispatcher) {
        globalDispatcher.addExtension(extensionClass, this::createExtensionData);
    }

    /**
     * Unchecked cast: it is correct only because the stored entry for extensionClass was produced
     * by this extension's creator.
     */
    private T getExtensionData(GlobalData globalData) {
        return (T) globalData.extensionsData().get(extensionClass);
    }

    /**
     * The action argument is ignored, so the result depends only on the base data and the current
     * errorManager.
     */
    private T createExtensionData(GlobalData baseGlobalData, BaseDataAction action) {
        return creator.create(baseGlobalData.baseData(), errorManager);
    }

    protected abstract Notifier<T> getNotifier();

    public abstract void clearData();

    /**
     * The add* hooks below default to doing nothing, so a subclass overrides only the dispatchers
     * and mappers it needs.
     */
    public void addUserActions(UserDispatcher userDispatcher) {

    }

    public void addHomeActions(HomeDispatcher homeDispatcher) {

    }

    public void addModuleActions(ModuleDispatcher moduleDispatcher) {

    }

    public void addModulesActions(ModulesDispatcher modulesDispatcher) {

    }

    public void addRoomActions(RoomDispatcher roomDispatcher) {

    }

    public void addBaseDataActions(BaseDataDispatcher baseDataDispatcher) {

    }

    /**
     * Returns null unless overridden, so any code collecting registrars will receive null from
     * extensions that supply none.
     */
    public HandlerRegistrar getSimulationHandlerRegistrar() {
        return null;
    }

    public void addErrorBehaviors(FormattedErrorManager errorManager) {

    }

    public void addUserSubMapper(UserMapper userMapper) {

    }

    public void addHomeSubMapper(HomeMapper homeMapper) {

    }

    public void addModuleSubMapper(ModuleMapper moduleMapper) {

    }

    public void addRoomSubMapper(RoomMapper roomMapper) {

    }

}
