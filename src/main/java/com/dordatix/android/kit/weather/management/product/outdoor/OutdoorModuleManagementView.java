/*
 * Builds the outdoor module settings panel as a vertical LinearLayout, inflating its layout into
 * itself and keeping the info rows, header and main module row as fields. The header and the two
 * calibration rows, temperature and humidity, each get a handler that holds this view. The
 * listener reachable through that view stays null until the activity calls setListener.
 */
package com.dordatix.android.kit.weather.management.product.outdoor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.velreto.DialogActionClickListener;
import app.velreto.ProductActionClickListener;
import app.velreto.SettingsHeaderListener;

import com.dordatix.android.kit.weather.management.product.ui.BatteryLevelView;
import com.dordatix.android.kit.weather.management.product.ui.RadioSignalView;
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;
import com.dordatix.android.netatui.ui.settings.SettingsRowView;
import com.dordatix.homemanagement.kit.ui.management.cell.FirmwareVersionView;
import com.dordatix.homemanagement.kit.ui.management.cell.SerialNumberView;
import com.dordatix.dordatix.R;

public class OutdoorModuleManagementView extends LinearLayout {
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

    public OutdoorModuleListener listener;

    public OutdoorModuleManagementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OutdoorModuleManagementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root adds the children to this view, and all the lookups below
        // depend on that having happened first.
        LayoutInflater.from(context).inflate(R.layout.kw_view_management_outdoor_module, this);
        setOrientation(LinearLayout.VERTICAL);

        this.context = context;

        // If an id is missing from the layout these fields end up null, and for the header the
        // setListener call below then throws.
        serialNumberView = findViewById(R.id.kw_outdoor_module_serial_number);
        firmwareVersionView = findViewById(R.id.kw_outdoor_module_firmware_version);
        batteryLevelView = findViewById(R.id.kw_outdoor_module_battery_level);
        radioSignalView = findViewById(R.id.kw_outdoor_module_radio_signal);

        headerView = findViewById(R.id.kw_outdoor_module_header);
        mainModuleRow = findViewById(R.id.kw_outdoor_module_main_module);

        headerView.setListener(new SettingsHeaderListener(this));

        // The temperature and humidity calibration rows use different handler classes, and neither
        // row is stored in a field.
        findViewById(R.id.kw_outdoor_module_calibration_temperature).setOnClickListener(new ProductActionClickListener(this, 0));
        findViewById(R.id.kw_outdoor_module_calibration_humidity).setOnClickListener(new DialogActionClickListener(this, 0));
    }

    public void setListener(OutdoorModuleListener outdoorModuleListener) {
        this.listener = outdoorModuleListener;
    }

    /**
     * An empty interface; OutdoorModuleActivityListener is the implementation the activity
     * installs.
     */
    public interface OutdoorModuleListener {
    }
}
