package com.dordatix.dordatix;

import android.content.Context;

import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.legacy.base.application.ComponentMgrGeneric;

import javax.inject.Inject;

/**
 * Legacy application object of the WS* screens. It is not a second Android Application: it wraps
 * the program's one Application (attached to NABaseApp at start), and the legacy screens get their
 * context, strings and Dagger-2 graph (WSComponentMgr) through these static accessors.
 */
public class WSApplication {

    private static WSApplication instance;

    private final Context application;
    private final WSComponentMgr componentMgr = new WSComponentMgr();

    /**
     * Key/value store of the legacy screens (widget connectivity state, widget station names).
     */
    public final NABaseApp.Services services;

    /**
     * Root dispatcher of the legacy app model, injected by the dashboard component.
     */
    @Inject
    WSGlobalDispatcher wsGlobalDispatcher;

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

    /**
     * The legacy component manager: the login, dash and install scopes of the Dagger-2 graph.
     */
    public ComponentMgrGeneric components() {
        return componentMgr;
    }

    public ComponentMgrGeneric getComponentMgr() {
        return componentMgr;
    }

    public WSGlobalDispatcher getGlobalDispatcher() {
        return wsGlobalDispatcher;
    }
}
