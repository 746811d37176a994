/*
 * A FrameLayout that, on phones, passes its children a configuration forced to portrait
 * orientation. On other devices the configuration is passed on unchanged.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dordatix.library.utils.UtilsScreen;

/**
 * Layout contenant les modules de dashboard
 */
public class DashboardLayout extends FrameLayout
{
    public DashboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void dispatchConfigurationChanged(Configuration newConfig)
    {
        Configuration config = newConfig;
        if (UtilsScreen.isPhone(getContext()))
        {
            // The orientation is changed on a copy, so the configuration object received from the
            // caller is left as it was.
            config = new Configuration(newConfig);
            config.orientation = Configuration.ORIENTATION_PORTRAIT;
        }

        super.dispatchConfigurationChanged(config);
    }
}
