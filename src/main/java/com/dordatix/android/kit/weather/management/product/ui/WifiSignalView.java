/*
 * Settings row that shows Wi-Fi signal strength as an icon, with a fixed title and a link text set
 * from string resources in the constructor. setViewModel maps a WifiSignalLevel constant to one of
 * five drawables and passes it to the row's value icon.
 */
package com.dordatix.android.kit.weather.management.product.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.dordatix.android.kit.weather.models.WifiSignalLevel;
import com.dordatix.android.netatui.ui.settings.SettingsRowView;
import com.dordatix.dordatix.R;

import androidx.appcompat.content.res.AppCompatResources;

@Deprecated
public class WifiSignalView extends SettingsRowView {

    public WifiSignalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WifiSignalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTitle(context.getString(R.string.KW__WIFI_SIGNAL));
        setLink(context.getString(R.string.KW__COM_SETTINGS_NETWORK_CONFIG));
    }

    public void setViewModel(WifiSignalLevel wifiSignalLevel) {
        Context context = getContext();
        @DrawableRes int icon;
        // The icon is picked by the level's position in its enum
        switch (wifiSignalLevel.ordinal()) {
            case 0:
                icon = R.drawable.nui_ic_wi_fi_100;
                break;
            case 1:
                icon = R.drawable.nui_ic_wi_fi_75;
                break;
            case 2:
                icon = R.drawable.nui_ic_wi_fi_50;
                break;
            case 3:
                icon = R.drawable.nui_ic_wi_fi_25;
                break;
            default:
                icon = R.drawable.nui_ic_wi_fi_offline;
        }
        setValueIcon(AppCompatResources.getDrawable(context, icon));
    }
}
