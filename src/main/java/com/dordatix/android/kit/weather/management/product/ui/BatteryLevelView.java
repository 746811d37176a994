/*
 * Settings row that shows a battery level as an icon. The constructors give the row a fixed title
 * from a string resource, and setViewModel turns a Priority constant into one of five battery
 * drawables before handing it to the row's value icon.
 */
package com.dordatix.android.kit.weather.management.product.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.dordatix.android.netatui.ui.settings.SettingsRowView;
import com.dordatix.dordatix.R;

import androidx.appcompat.content.res.AppCompatResources;
import app.status.Priority;

@Deprecated
public class BatteryLevelView extends SettingsRowView {

    public BatteryLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTitle(context.getString(R.string.KW__BATTERY_LEVEL));
    }

    public void setViewModel(Priority priority) {
        Context context = getContext();
        @DrawableRes int icon;
        // The icon is picked by the level's position in its enum
        switch (priority.ordinal()) {
            case 0:
                icon = R.drawable.nui_ic_battery_75;
                break;
            case 1:
                icon = R.drawable.nui_ic_battery_100;
                break;
            case 2:
                icon = R.drawable.nui_ic_battery_50;
                break;
            case 3:
                icon = R.drawable.nui_ic_battery_25;
                break;
            default:
                icon = R.drawable.nui_ic_battery_0;
        }
        setValueIcon(AppCompatResources.getDrawable(context, icon));
    }
}
