package com.dordatix.dordatix;

import android.content.Context;

import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.PushDispatcher;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.AuthManager;
import com.dordatix.android.kit.weather.WeatherKit;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.dordatix.controllers.WSIntentDelegate;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.controllers.IntentDelegateBase;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.storage.StorageManager;
import com.dordatix.legacy.base.application.ComponentMgrGeneric;

import dagger.android.DispatchingAndroidInjector;

/**
 * Legacy application object of the WS* screens. It is not a second Android Application: it wraps
 * the program's one Application (attached to NABaseApp at start), and the legacy screens get their
 * context, strings and Dagger-2 graph (WSComponentMgr) through these static accessors.
 */
public class WSApplication {

    private static WSApplication instance;

    private static IntentDelegateBase intentDelegate;

    private final Context application;
    private ComponentMgrGeneric componentMgr;

    /**
     * Key/value store of the legacy screens (widget connectivity state, widget station names).
     */
    public final NABaseApp.Services services;

    /**
     * Set by the legacy graph's dash scope (WSApplication_MembersInjector).
     */
    DispatchingAndroidInjector<Object> activityInjector, fragmentInjector, serviceInjector;
    StorageManager storageManager;
    AuthManager authManager;
    AuthConfiguration authConfiguration;
    FCMRegistration fcmRegistration;
    PushDispatcher pushDispatcher;
    NotificationManager notificationManager;
    WSGlobalDispatcher wsGlobalDispatcher;
    GlobalDispatcher globalDispatcher;
    Kit weatherKit;

    private WSApplication(NABaseApp base) {
        this.application = NABaseApp.getApp();
        this.services = base.services;
    }

    /**
     * Created on first use from the Application attached to NABaseApp, whose preferences it
     * shares. Throws IllegalStateException when no Application was attached yet.
     */
    public static synchronized WSApplication getInstance() {
        if (instance == null) {
            instance = new WSApplication(NABaseApp.getInstance());
        }
        return instance;
    }

    public static WSApplication getApp() {
        return getInstance();
    }

    public static WSApplication get() {
        return getInstance();
    }

    private static final WSCastProxy CAST_PROXY = new WSCastProxy();

    public static WSCastProxy getCastProxy() {
        return CAST_PROXY;
    }

    /**
     * The legacy screens' navigation delegate, built once on first use from the account and the
     * weather kit that the legacy graph's dash scope injects here.
     */
    public static synchronized IntentDelegateBase getIntentDelegate() {
        if (intentDelegate == null) {
            WSApplication app = getInstance();
            ((WSComponentMgr) app.components()).getDashScope().inject(app);
            intentDelegate = new WSIntentDelegate(app.authManager, (WeatherKit) app.weatherKit);
        }
        return intentDelegate;
    }

    /**
     * Where the legacy screens go next (NABaseApp's navigator).
     */
    public static NABaseApp.LegacyNavigator getNavigator() {
        return NABaseApp.getNavigator();
    }

    /**
     * The last step of a logout (LogoutInteractorImpl, after the local data was cleared and the
     * widgets refreshed): back to the entry screen, as the install flow's logout does.
     */
    public void onLogout(DordatixGenericActivity activity) {
        getNavigator().showLogin(activity);
    }

    public static Context ctx() {
        return getInstance().application;
    }

    public static Context getAppContext() {
        return ctx();
    }

    /**
     * The id is unboxed, so it must not be null.
     */
    public static String str(final Integer id) {
        return ctx().getString(id);
    }

    public static int getAppColor(final int id) {
        return ctx().getResources().getColor(id);
    }

    public static int getColor2(final int id) {
        return ctx().getResources().getColor(id);
    }

    /**
     * The legacy component manager: the login, dash and install scopes of the Dagger-2 graph.
     */
    public ComponentMgrGeneric components() {
        return getComponentMgr();
    }

    /**
     * The legacy graph's manager, created once, on first call.
     */
    public synchronized ComponentMgrGeneric getComponentMgr() {
        if (componentMgr == null) {
            componentMgr = new WSComponentMgr();
        }
        return componentMgr;
    }
}
