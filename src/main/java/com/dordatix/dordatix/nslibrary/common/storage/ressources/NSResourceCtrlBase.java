package com.dordatix.dordatix.nslibrary.common.storage.ressources;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.nslibrary.NABaseApp;

/**
 * The app's colour, texts and web-service URLs, as the legacy screens read them through
 * NABaseApp.getResourceCtrl(); the app supplies the subclass (controllers.WSResourceCtrl).
 */
public abstract class NSResourceCtrlBase {

    public abstract int getMainColor();

    public abstract String getAppName();

    public abstract String getBaseUrl();

    public abstract String getDomainString();

    public abstract String getTokenUrl();

    public abstract String getDeviceTokenUrl();

    public abstract String getAddUserUrl();

    public abstract String getIpInfoUrl();

    public abstract String getDeviceTypeUrl();

    public abstract String getLostPasswordUrl();

    public abstract String getHtmlText();

    public abstract String getLoginText();

    public abstract String getSignUpHeader();

    /**
     * The "forgot password" link of the sign-in form opens the lost-password page.
     */
    public String getForgotPasswordUrl() {
        return getLostPasswordUrl();
    }

    public String getLoadingText() {
        return NABaseApp.getString(R.string.ns_loading_text);
    }

    public String getErrorText() {
        return NABaseApp.getString(R.string.ns_error_text);
    }

    public String getExitInstallMessage() {
        return NABaseApp.getString(R.string.ns_exit_install_message);
    }

    // Texts of the legacy installer (NABaseApp.getTexts() / getInstallTexts() / getAppStrings()).

    /** Bluetooth is off, refused or missing: the installer cannot talk to the station. */
    public String getBluetoothRequiredText() {
        return NABaseApp.getString(R.string.LIA__COM_ENABLE_BLUETOOTH_REFUSED_DETAILS);
    }

    /** Asks to turn location on before the station is placed on the map. */
    public String getEnableGpsText() {
        return NABaseApp.getString(R.string.LIA__COM_ENABLE_LOCATION_DETAILS);
    }

    public String getErrorCode36Text() {
        return NABaseApp.getString(R.string.error_try_again);
    }

    public String getServerErrorText() {
        return NABaseApp.getString(R.string.server_error);
    }

    public String getStationNotConfiguredText() {
        return NABaseApp.getString(R.string.error_no_station);
    }

    /** The Bluetooth link (Obveza bridge) to the station failed. */
    public String getBridgeErrorText() {
        return NABaseApp.getString(R.string.error_bt_activity);
    }

    public String getDefaultStationName() {
        return NABaseApp.getString(R.string.KW__STATION_DEFAULT_NAME);
    }

    public String getModuleAssociationErrorText() {
        return NABaseApp.getString(R.string.KW__BT_ADD_MODULE_NOT_FOUND);
    }

    public String getWrongModuleMessage() {
        return NABaseApp.getString(R.string.KW__BT_ADD_MODULE_DOES_NOT_MATCH);
    }

    public String getModuleRemovedMessage() {
        return NABaseApp.getString(R.string.wsBTPip_module_remove_desc);
    }

    public String getInvalidModuleNameText() {
        return NABaseApp.getString(R.string.KW__INSTALLER_WRONG_STATION_NAME);
    }

    public String getInstallTitle() {
        return NABaseApp.getString(R.string.wsBTPip_installation);
    }

    public String getPairingButtonText() {
        return NABaseApp.getString(R.string.wsBTPip_install_add_device_button);
    }

    public String getWifiProblemTitle() {
        return NABaseApp.getString(R.string.KW__WIFI_CONFIG);
    }

    /** The network the user picked is no longer seen by the station. */
    public String getWifiNotFoundMessage() {
        return NABaseApp.getString(R.string.KW__WIFI_PROBE_FAIL);
    }

    public String getWifiProbeErrorMessage() {
        return NABaseApp.getString(R.string.KW__WIFI_PROBE_FAIL);
    }

    public String getProgressTitle() {
        return NABaseApp.getString(R.string.wsBTPip_configuring);
    }

    public String getProgressMessage() {
        return getLoadingText();
    }
}
