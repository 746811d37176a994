/*
 * Gives the app class static access to its context, a lazily built shared AppMgr, and shortcuts
 * for theme attributes and resources. getAppContext and getInstance both return the same ctx()
 * value, which the resource shortcuts also use.
 */
package com.dordatix.libraries.base_gui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.dordatix.legacy.base.application.BApp;
import com.dordatix.legacy.base.application.ComponentMgrGeneric;
import com.dordatix.libraries.base_gui.helpers.AppMgr;

public abstract class BaseGuiApp<ComponentMgrType extends ComponentMgrGeneric> extends BApp<ComponentMgrType> {

    static AppMgr appMgr;

    public static Context getAppContext() {
        return ctx();
    }

    public static Context getInstance() {
        return ctx();
    }
    /**
     * Synchronized so two threads making the first call cannot each create an AppMgr; every later
     * call returns the stored instance.
     */
    public static synchronized AppMgr getAppMgr() {
        if (appMgr==null) {
            appMgr = new AppMgr();
        }
        return appMgr;
    }

    public static int resolveThemeAttr(Context context,
                                    int attrRes) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // resolveRefs is true, so an attribute that points at another attribute or resource is
        // followed to its final value; an attribute the theme does not resolve yields 0.
        if (theme.resolveAttribute(attrRes, typedValue, true)) {
            return typedValue.data;
        }
        return 0;
    }

    public static Drawable resolveThemeDrawable(Context context,
                                                               int attrRes) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        int resourceId = 0;
        // Only the theme lookup uses the passed context; the drawable itself is then loaded by
        // resource id through the application context's resources.
        if(theme.resolveAttribute(attrRes, typedValue, true)) {
            resourceId = typedValue.resourceId;
        }

            return getDrawable2(resourceId);

    }


    //Some handy raccouricis
    public static Drawable getDrawable2(final int id){
        return getAppContext().getResources().getDrawable(id);
    }

    public static String getString2(final Integer id){
        return getAppContext().getResources().getString(id);
    }

    public static int getColor2(final int id){
        return getAppContext().getResources().getColor(id);
    }

}
