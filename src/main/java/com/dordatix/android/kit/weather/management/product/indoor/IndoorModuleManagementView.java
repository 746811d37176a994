/*
 * Vertical settings panel for an indoor module. The constructor inflates its layout into this
 * LinearLayout, keeps references to the serial number, firmware, battery, radio signal, header and
 * main module rows, and attaches click handlers. The header gets an IndoorMenuListener. The
 * temperature, humidity and CO2 calibration rows each get a dispatcher built with this view and an
 * int. The IndoorListener set by the activity is only stored, since the interface has no methods.
 */
package com.dordatix.android.kit.weather.management.product.indoor;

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

import app.installer.approach.ClickDispatcher;
import app.weather.indoor.IndoorClickDispatcher;
import app.weather.indoor.IndoorMenuListener;
import app.weather.indoor.ViewGroupClickDispatcher;

public class IndoorModuleManagementView extends LinearLayout {

    public final Context context;

    public final SerialNumberView serialNumberView;
    public final FirmwareVersionView firmwareVersionView;
    public final BatteryLevelView batteryLevelView;
    public final RadioSignalView radioSignalView;
    public final SettingsHeaderView headerView;
    public final SettingsRowView mainModuleRow;

    public IndoorListener indoorListener;

    /**
     * Used by layout inflation; forwards a default style attribute of 0.
     */
    public IndoorModuleManagementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndoorModuleManagementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as the root attaches the layout's children directly. The
        // findViewById lookups below search them, so they must run after this line.
        LayoutInflater.from(context).inflate(R.layout.kw_view_management_indoor_module, this);

        setOrientation(VERTICAL);

        this.context = context;

        serialNumberView = (SerialNumberView) findViewById(R.id.kw_indoor_module_serial_number);
        firmwareVersionView = (FirmwareVersionView) findViewById(R.id.kw_indoor_module_firmware_version);
        batteryLevelView = (BatteryLevelView) findViewById(R.id.kw_indoor_module_battery_level);
        radioSignalView = (RadioSignalView) findViewById(R.id.kw_indoor_module_radio_signal);
        headerView = (SettingsHeaderView) findViewById(R.id.kw_indoor_module_header);
        mainModuleRow = (SettingsRowView) findViewById(R.id.kw_indoor_module_main_module);

        // If the layout lacks the header id, headerView is null and this call throws during
        // construction. The same holds for each calibration row below.
        headerView.setListener(new IndoorMenuListener(this));

        // Temperature and CO2 both pass 0, but to different dispatcher classes. Humidity passes 1
        // to a ClickDispatcher.
        findViewById(R.id.kw_indoor_module_calibration_temperature).setOnClickListener(new IndoorClickDispatcher(this, 0));
        findViewById(R.id.kw_indoor_module_calibration_humidity).setOnClickListener(new ClickDispatcher(this, 1));
        findViewById(R.id.kw_indoor_module_calibration_co2).setOnClickListener(new ViewGroupClickDispatcher(this, 0));
    }

    public void setListener(IndoorListener indoorListener) {
        this.indoorListener = indoorListener;
    }

    public interface IndoorListener {

    }

}
