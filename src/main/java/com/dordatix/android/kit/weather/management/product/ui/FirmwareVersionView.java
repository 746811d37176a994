/*
 * Settings row that shows a firmware version. Its title is fixed to the firmware label at
 * construction, and setViewModel writes the given string into the row's value.
 */
package com.dordatix.android.kit.weather.management.product.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dordatix.android.netatui.ui.settings.SettingsRowView;
import com.dordatix.dordatix.R;

public class FirmwareVersionView extends SettingsRowView {

    public FirmwareVersionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirmwareVersionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTitle(context.getString(R.string.KW__FIRMWARE_NO_COLON));
    }

    /**
     * Passes the string through unchanged; this class does no formatting or null handling.
     */
    public void setViewModel(String firmwareVersion) {
        setValue(firmwareVersion);
    }
}
