package com.dordatix.legacy.base.application;

import android.app.Application;
import android.content.Context;

import com.dordatix.dordatix.nslibrary.NABaseApp;

/**
 * Base Application of the legacy libraries, with static access to the application context for
 * code that has none at hand. When no BApp runs (the app's Application is another class), the
 * context is the one the app attached to NABaseApp.
 */
public abstract class BApp<ComponentMgrType extends ComponentMgrGeneric> extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context ctx() {
        return context != null ? context : NABaseApp.getApp();
    }

    public static String str(final int id) {
        return ctx().getString(id);
    }
}
