/*
 * Settings row that shows radio signal strength as an icon. The constructors set a fixed title
 * from a string resource, and setViewModel maps a RadioLevel constant to one of six drawables and
 * passes it to the row's value icon.
 */
package com.dordatix.android.kit.weather.management.product.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.dordatix.android.kit.weather.models.RadioLevel;
import com.dordatix.android.netatui.ui.settings.SettingsRowView;
import com.dordatix.dordatix.R;

import androidx.appcompat.content.res.AppCompatResources;

@Deprecated
public class RadioSignalView extends SettingsRowView {

    public RadioSignalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioSignalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTitle(context.getString(R.string.KW__RADIO_SIGNAL));
    }

    public void setViewModel(RadioLevel radioLevel) {
        Context context = getContext();
        @DrawableRes int icon;
        // The icon is picked by the level's position in its enum
        switch (radioLevel.ordinal()) {
            case 0:
                icon = R.drawable.nui_ic_radio_100;
                break;
            case 1:
                icon = R.drawable.nui_ic_radio_75;
                break;
            case 2:
                icon = R.drawable.nui_ic_radio_50;
                break;
            case 3:
                icon = R.drawable.nui_ic_radio_25;
                break;
            case 4:
                icon = R.drawable.nui_ic_radio_0;
                break;
            default:
                icon = R.drawable.nui_ic_radio_offline;
        }
        setValueIcon(AppCompatResources.getDrawable(context, icon));
    }
}
