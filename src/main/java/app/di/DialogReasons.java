package app.di;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Set;

import app.apicache.HomeDiskCache;
import app.dashboard.RouteHandler;
import app.dispatch.CreatorDispatcher;
import app.events2.LocationAction;
import app.home.model2.AppState;
import app.home.model2.CreatedModel;
import app.provider.ComponentProvider;
import app.provider2.PushRegistry;
import app.settings.DeviceSettingsStore;
import app.ui4.HomeController;
import keychain.KeyStoreManager;
import storage.PreferenceStorage;

/**
 * Logs the user out of the current generation of the app and keeps the reason that the sign-in
 * screen shows afterwards. It takes the place com.dordatix.base.kit.core.LogOutManager has in the
 * legacy graph, over the same collaborators (app.marketing.MarketingModule.newRouter builds it):
 * a LogoutTask stops the push registrations first, then show/complete drop the session (the
 * refresh token and the keychain's keys), empty the global state, store the reason and restart
 * the app from its launch activity.
 */
public final class DialogReasons {
    /** Preference keys of the stored reason; SignActivity reads them back after the restart. */
    public static final String LOGOUT_REASON_TITLE = "logout_reason_title";
    public static final String LOGOUT_REASON_MESSAGE = "logout_reason_message";

    public final Context context;
    public final HomeController homeController;
    public final ComponentProvider componentProvider;
    public final HomeDiskCache homeDiskCache;
    public final PushRegistry pushRegistry;
    public final RouteHandler routeHandler;
    public final List deviceList;
    public final Set uninitializedDeviceList;
    public final CreatorDispatcher navigationDispatcher;
    public final LocationAction locationAction;
    public final KeyStoreManager keyStoreManager;
    public final DeviceSettingsStore deviceSettingsStore;
    /**
     * The reason of the last logout, shown by the sign-in screen. Null until a logout is given one,
     * or until SignActivity finds one stored.
     */
    public DialogReason logoutReason;

    public DialogReasons(Context context, HomeController homeController, ComponentProvider componentProvider,
                         HomeDiskCache homeDiskCache, PushRegistry pushRegistry, RouteHandler routeHandler,
                         List deviceList, Set uninitializedDeviceList, CreatorDispatcher navigationDispatcher,
                         LocationAction locationAction, KeyStoreManager keyStoreManager,
                         DeviceSettingsStore deviceSettingsStore) {
        this.context = context;
        this.homeController = homeController;
        this.componentProvider = componentProvider;
        this.homeDiskCache = homeDiskCache;
        this.pushRegistry = pushRegistry;
        this.routeHandler = routeHandler;
        this.deviceList = deviceList;
        this.uninitializedDeviceList = uninitializedDeviceList;
        this.navigationDispatcher = navigationDispatcher;
        this.locationAction = locationAction;
        this.keyStoreManager = keyStoreManager;
        this.deviceSettingsStore = deviceSettingsStore;
    }

    /** Called through DialogCallback once every push listener has unregistered. */
    public void show(DialogReason reason, Dialog dialog, boolean dismissDialog) {
        complete(reason, dialog, dismissDialog);
    }

    /**
     * Ends the session. The reason is written after the stored data is cleared, so the restart
     * finds it.
     */
    public void complete(DialogReason reason, Dialog dialog, boolean dismissDialog) {
        if (dialog != null && dismissDialog) {
            dialog.dismiss();
        }
        PreferenceStorage preferences = componentProvider.getThirdComponent();
        // Revokes the session at the cloud and drops its tokens, the stored refresh token too.
        homeController.start();
        keyStoreManager.clearStorage();
        // An empty global state, so listeners stop seeing the previous user's data.
        navigationDispatcher.setGlobal(new CreatedModel(new AppState.AppStateBuilder().build(), ImmutableMap.of(), ImmutableMap.of(), null));
        if (reason != null) {
            logoutReason = reason;
            preferences.putDefault(LOGOUT_REASON_TITLE, reason.title);
            preferences.putDefault(LOGOUT_REASON_MESSAGE, reason.message);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            ComponentName launcher = launch.getComponent();
            context.startActivity(Intent.makeRestartActivityTask(launcher));
        }
    }

    /** Title and message of the dialog the sign-in screen shows after a logout. */
    public static final class DialogReason {
        public final String title;
        public final String message;

        public DialogReason(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }
}
