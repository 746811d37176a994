/*
 * Shows a weather station's settings: serial number, firmware and hardware versions, a header with
 * an overflow menu, a Wi-Fi signal row and four calibration rows. The constructor inflates the
 * layout into this vertical LinearLayout and wires click handlers that hold this view.
 * setViewModel later fills the rows from a WeatherStation. The Wi-Fi row opens Wi-Fi configuration
 * through the listener that setListener installs, which stays null until then.
 */
package com.dordatix.android.kit.weather.management.product.station;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.weather5.ClickListener;
import app.weather5.DialogErrorClickListener;
import app.weather5.ManagementClickListener;
import app.weather5.PcInstallerClickListener;
import app.weather5.WeatherStationMenuListener;

import com.dordatix.android.kit.weather.management.product.ui.WifiSignalView;
import com.dordatix.android.kit.weather.models.devices.WeatherStation;
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;
import com.dordatix.homemanagement.kit.ui.management.cell.FirmwareVersionView;
import com.dordatix.homemanagement.kit.ui.management.cell.HardwareVersionView;
import com.dordatix.homemanagement.kit.ui.management.cell.SerialNumberView;
import com.dordatix.dordatix.R;

public class WeatherStationManagementView extends LinearLayout {
    public static final int DEFAULT_FLAGS = 0;

    // Info rows
    public final SerialNumberView serialNumberView;
    public final FirmwareVersionView firmwareVersionView;
    public final HardwareVersionView hardwareVersionView;

    // Header
    public final SettingsHeaderView headerView;
    public final WifiSignalView wifiSignalView;

    public WeatherStationListener listener;

    /**
     * Expects a non-null station, since its first line dereferences it.
     */
    public void setViewModel(WeatherStation ws) {
        this.serialNumberView.setViewModel(ws.id());
        this.firmwareVersionView.setViewModel(String.valueOf(ws.getFirmwareRevision()));

        // Maps the hardware revision code to a displayable version label
        final String hardwareVersion;
        // Only the five listed codes get a label. For example, 251 gives the localized
        // HARDWARE_VERSION_2 string, 202 gives the fixed text v5 with no resource lookup, and any
        // other code, such as 0, falls through to the default question mark.
        switch (ws.getHardwareRevision()) {
            case 250:
                hardwareVersion = this.getContext().getString(R.string.KW__WS_SETTINGS_HARDWARE_VERSION_1);
                break;
            case 251:
                hardwareVersion = this.getContext().getString(R.string.KW__WS_SETTINGS_HARDWARE_VERSION_2);
                break;
            case 241:
                hardwareVersion = this.getContext().getString(R.string.KW__WS_SETTINGS_HARDWARE_VERSION_3);
                break;
            case 227:
                hardwareVersion = this.getContext().getString(R.string.KW__WS_SETTINGS_HARDWARE_VERSION_4);
                break;
            case 202:
                hardwareVersion = "v5";
                break;
            default:
                hardwareVersion = "?";
        }

        this.hardwareVersionView.setViewModel(hardwareVersion);

        // The header gets the station name and the overflow menu resource; its listener was
        // attached in the constructor.
        this.headerView.setTitleWithMenu(ws.name(), R.menu.kw_product_management_overflow_menu);
        this.wifiSignalView.setViewModel(ws.getWifiLevel());
    }

    public WeatherStationManagementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherStationManagementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating into this makes the layout's children descendants of this view, which the
        // findViewById calls below require.
        LayoutInflater.from(context).inflate(R.layout.kw_view_management_weather_station, this);
        setOrientation(LinearLayout.VERTICAL);

        serialNumberView = findViewById(R.id.kw_weather_station_serial_number);
        firmwareVersionView = findViewById(R.id.kw_weather_station_firmware_version);
        hardwareVersionView = findViewById(R.id.kw_weather_station_version);

        headerView = findViewById(R.id.kw_weather_station_header);
        wifiSignalView = findViewById(R.id.kw_weather_station_wifi);

        headerView.setListener(new WeatherStationMenuListener(this));

        // Looks up the same id as wifiSignalView, so this is the same view instance that the field
        // holds.
        WifiSignalView wsWifiSignal = findViewById(R.id.kw_weather_station_wifi);
        // Clicks here reach WifiConfigClickListener, which does nothing while listener is null.
        wsWifiSignal.setListener(new WifiConfigClickListener(this));

        // Each calibration row gets its own handler class, and none of the rows is kept as a
        // field.
        findViewById(R.id.kw_weather_station_calibration_co2).setOnClickListener(new ClickListener(this, 0));
        findViewById(R.id.kw_weather_station_calibration_temperature).setOnClickListener(new DialogErrorClickListener(this, 0));
        findViewById(R.id.kw_weather_station_calibration_humidity).setOnClickListener(new PcInstallerClickListener(this, 0));
        findViewById(R.id.kw_weather_station_calibration_pressure).setOnClickListener(new ManagementClickListener(this));
    }

    public void setListener(WeatherStationListener weatherStationListener) {
        this.listener = weatherStationListener;
    }

    /**
     * Declares no methods. WifiConfigClickListener casts it to WeatherStationActivityListener, so
     * an instance of any other implementation throws ClassCastException on a Wi-Fi row click.
     */
    public interface WeatherStationListener {
    }
}
