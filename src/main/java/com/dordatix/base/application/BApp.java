package com.dordatix.base.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.dordatix.dordatix.nslibrary.NABaseApp;

/**
 * The base library's access to the application: the program's one Application (attached to
 * NABaseApp when it starts), with static access to its context and strings for code that has no
 * context at hand. It is not a second Android Application.
 */
public final class BApp {

    private static BApp instance;

    private final Application application;

    private BApp(Application application) {
        this.application = application;
    }

    /**
     * Bound to the Application attached to NABaseApp. Throws IllegalStateException when none was
     * attached yet.
     */
    public static synchronized BApp getInstance() {
        Application application = NABaseApp.getInstance().getApplication();
        if (instance == null || instance.application != application) {
            instance = new BApp(application);
        }
        return instance;
    }

    public static Context ctx() {
        return getInstance().application;
    }

    public static Context getContext() {
        return ctx();
    }

    public static Context getAppContext() {
        return ctx();
    }

    public static String getString(final int id) {
        return ctx().getString(id);
    }

    public static String getStringResource(final int id) {
        return ctx().getString(id);
    }

    /**
     * Read from the application's resources, so the string follows the current locale.
     */
    public static String getLocalizedString(final int id) {
        return ctx().getResources().getString(id);
    }

    /**
     * The id is unboxed, so it must not be null.
     */
    public static String resolveString(final Integer id) {
        return ctx().getResources().getString(id);
    }

    private Graph graph;

    /**
     * The base library's graph, from which its push services inject themselves; made on first call.
     */
    public synchronized Graph getGraph() {
        if (graph == null) {
            com.dordatix.base.request.gcm.GcmNotificationDispatcher dispatcher =
                    new com.dordatix.base.request.gcm.impl.GcmNotificationDispatcherImpl(application);
            // The app's push handler takes every message that no handler of its own type takes.
            dispatcher.setHandler(new com.dordatix.dordatix.gcm.WSGCMIntentService());
            graph = new Graph(dispatcher);
        }
        return graph;
    }

    /**
     * Holds the one push dispatcher of the application, so every GCM listener service hands its
     * messages to the dispatcher that the handlers were set on. The instance-id service's push
     * registration comes from the legacy graph's dash scope, as the legacy widgets' injections do.
     */
    public static final class Graph {
        private final com.dordatix.base.request.gcm.GcmNotificationDispatcher dispatcher;

        Graph(com.dordatix.base.request.gcm.GcmNotificationDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public Graph getComponent() {
            return this;
        }

        public void inject(com.dordatix.base.request.gcm.services.GCMListenerService service) {
            com.dordatix.base.request.gcm.services.GCMListenerService_MembersInjector.create(() -> dispatcher).injectMembers(service);
        }

        public void inject(com.dordatix.base.request.gcm.services.GcmInstanceIdListenerService service) {
            ((com.dordatix.dordatix.v2.components.WSComponentMgr) com.dordatix.dordatix.WSApplication.getApp().components()).getDashScope().inject(service);
        }
    }

    public Resources getResources() {
        return application.getResources();
    }

    public Object getSystemService(String name) {
        return application.getSystemService(name);
    }
}
