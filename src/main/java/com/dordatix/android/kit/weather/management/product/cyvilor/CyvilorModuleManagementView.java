/*
 * Builds the cyvilor module settings panel as a vertical LinearLayout by inflating its own layout
 * into itself and keeping references to the info rows, the header and the main module row. Clicks
 * on the header and the calibration row go to handlers that receive this view. The listener those
 * handlers can reach stays null until the owning activity calls setListener.
 */
package com.dordatix.android.kit.weather.management.product.cyvilor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dordatix.android.kit.weather.management.product.ui.BatteryLevelView;
import com.dordatix.android.kit.weather.management.product.ui.RadioSignalView;
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;
import com.dordatix.android.netatui.ui.settings.SettingsRowView;
import com.dordatix.homemanagement.kit.ui.management.cell.FirmwareVersionView;
import com.dordatix.homemanagement.kit.ui.management.cell.SerialNumberView;
import com.dordatix.dordatix.R;

import cyvilor.CyvilorManagementClickListener;
import cyvilor.ViewClickListener;

public class CyvilorModuleManagementView extends LinearLayout {
    public static final int DEFAULT_FLAGS = 0;

    public final Context context;

    // Info rows
    public final SerialNumberView serialNumberView;
    public final FirmwareVersionView firmwareVersionView;
    public final BatteryLevelView batteryLevelView;
    public final RadioSignalView radioSignalView;

    // Main module row
    public final SettingsHeaderView headerView;
    public final SettingsRowView mainModuleRow;

    public CyvilorModuleListener listener;

    public CyvilorModuleManagementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CyvilorModuleManagementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this makes the layout's children descendants of this view, so the
        // findViewById calls below must come after it or they return null.
        LayoutInflater.from(context).inflate(R.layout.kw_view_management_cyvilor_module, this);
        setOrientation(LinearLayout.VERTICAL);

        this.context = context;

        serialNumberView = findViewById(R.id.kw_cyvilor_module_serial_number);
        firmwareVersionView = findViewById(R.id.kw_cyvilor_module_firmware_version);
        batteryLevelView = findViewById(R.id.kw_cyvilor_module_battery_level);
        radioSignalView = findViewById(R.id.kw_cyvilor_module_radio_signal);

        headerView = findViewById(R.id.kw_cyvilor_module_header);
        mainModuleRow = findViewById(R.id.kw_cyvilor_module_main_module);

        headerView.setListener(new CyvilorManagementClickListener(this));

        // The calibration row is looked up only to attach its handler and is not kept in a field.
        findViewById(R.id.kw_cyvilor_module_calibration).setOnClickListener(new ViewClickListener(this, 0));
    }

    public void setListener(CyvilorModuleListener cyvilorModuleListener) {
        this.listener = cyvilorModuleListener;
    }

    /**
     * Declares no methods; handlers cast an instance to the concrete listener class to reach its
     * activity.
     */
    public interface CyvilorModuleListener {
    }
}
