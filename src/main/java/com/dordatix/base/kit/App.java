package com.dordatix.base.kit;

import com.dordatix.android.notification.NotificationViewConfig;
import com.dordatix.api.AppType;
import com.dordatix.base.kit.core.BaseAppCreator;
import com.dordatix.base.kit.routing.homeselector.HomeSelector;
import com.dordatix.base.kit.routing.homeselector.HomeSelectorFactory;
import com.dordatix.base.model.AppData;
import com.dordatix.base.model.GlobalData;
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

/**
 * Description of the application that hosts the kits: its name, version, client credentials and
 * base URL. Its own data, of type T, is built last from the kits' data, after the extensions and
 * the kits. Every add* hook does nothing by default.
 */
public abstract class App<T extends AppData> {
    private final BaseAppCreator<T> creator;

    /**
     * An app without its own data: nothing is attached to the global notifier or dispatcher.
     */
    public App() {
        this(null);
    }

    public App(BaseAppCreator<T> creator) {
        this.creator = creator;
    }

    public abstract String appName();

    public abstract String versionName();

    public abstract int versionCode();

    public abstract String dordatixClientId();

    public abstract String dordatixClientSecret();

    public abstract String dordatixPlatformKey();

    public abstract String dordatixAuthenticationPrefix();

    public abstract AppType appType();

    public abstract String baseUrl();

    public abstract String gcmSenderId();

    public abstract NotificationViewConfig getNotificationViewConfig();

    public abstract boolean debugClient();

    public abstract String debugClientToken();

    public abstract void clearData();

    /**
     * Resource id of the network security configuration, 0 when the app has none.
     */
    public abstract int getNetworkSecurityConfiguration();

    /**
     * Picks the home selected at start when the user has several; the first by id by default.
     */
    public HomeSelector getHomeSelector() {
        return HomeSelectorFactory.defaultHomeSelector();
    }

    /**
     * Notifier of the app data, null when the app has none.
     */
    protected Notifier<T> getNotifier() {
        return null;
    }

    public final void attachChildNotifier(GlobalNotifier globalNotifier) {
        final Notifier<T> notifier = getNotifier();
        if (notifier != null) {
            globalNotifier.addChild(notifier, this::getAppData);
        }
    }

    public final void attachChildDispatcher(GlobalDispatcher globalDispatcher) {
        if (creator != null) {
            globalDispatcher.setApp(this::createAppData);
        }
    }

    @SuppressWarnings("unchecked")
    private T getAppData(GlobalData globalData) {
        return (T) globalData.appData();
    }

    private T createAppData(GlobalData globalData, BaseDataAction action) {
        // The app data is built from the kits' data only, once every kit has been reduced.
        return creator.create(globalData.kitsData());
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
}
