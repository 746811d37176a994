/*
 * Builds the chained workflows that install a weather station. The steps run from an introduction
 * screen, to a touch-station screen with permission and Bluetooth checks, to Bluetooth pairing,
 * then device configuration with firmware update and reset handling, and finally Wi-Fi setup. The
 * workflows jump between each other through string labels. LABEL_TOUCH_STATION from
 * touchStationWorkflow is the target of the pairing and configuration error handlers, and
 * LABEL_CONFIGURATION is re-entered after a firmware update or station reset, so these pieces only
 * work when they are assembled into one flow where every referenced label exists. The instance
 * builders share one ErrorFactory for their error screens, while the static builders need no
 * state.
 */
package com.dordatix.android.kit.weather.install.hardware;

import android.Manifest;
import android.content.Context;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.install.TrackInstallationStep;
import com.dordatix.android.kit.weather.install.hardware._1_introduction.HardwareIntroduction;
import com.dordatix.android.kit.weather.install.hardware._2_touchstation.TouchStation;
import com.dordatix.android.kit.weather.install.hardware._3_bluetoothpairing.DisableCacheForPairing;
import com.dordatix.android.kit.weather.install.hardware._3_bluetoothpairing.IsCacheNeededForPairing;
import com.dordatix.android.kit.weather.install.hardware.bluetooth.EnableBluetooth;
import com.dordatix.android.kit.weather.install.hardware.duplicatedmacfound.IsDuplicatedMacFound;
import com.dordatix.android.kit.weather.install.hardware.error.ErrorFactory;
import com.dordatix.android.kit.weather.install.hardware.error.ShowStationInstallError;
import com.dordatix.android.kit.weather.install.hardware.loading.ShowLoading;
import com.dordatix.android.kit.weather.install.hardware.reset.installstatus.GetInstallStatus;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.installer.android.block.invitation.RequestInvitation;
import com.dordatix.installer.android.block.location.StartLocationTracker;
import com.dordatix.installer.android.block.permissions.AskPermission;
import com.dordatix.installer.android.block.permissions.CheckPermissions;
import com.dordatix.installer.android.block.permissions.ExplainPermission;
import com.dordatix.installer.android.block.permissions.ShowPermissionError;
import com.dordatix.installer.android.block.reset.ShouldResetDeviceHome;
import com.dordatix.installer.android.block.timezone.GetDefaultTimeZone;
import com.dordatix.installer.android.block.wifi.AskKeepExistingNetworkConfiguration;
import com.dordatix.installer.android.block.wifi.SelectOrSkipWifi;
import com.dordatix.installer.android.block.wifi.ShowWifiLoading;
import com.dordatix.installer.android.block.wifipassword.AskWifiPassword;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.block.utils.Pass;
import com.dordatix.installer.obveza.android.block.ObvezaBtClose;
import com.dordatix.installer.obveza.android.block.ObvezaChallenge;
import com.dordatix.installer.obveza.android.block.ObvezaChangeMac;
import com.dordatix.installer.obveza.android.block.ObvezaClose;
import com.dordatix.installer.obveza.android.block.ObvezaConnect;
import com.dordatix.installer.obveza.android.block.ObvezaPing;
import com.dordatix.installer.obveza.android.block.ObvezaSearch;
import com.dordatix.installer.obveza.android.block.ObvezaWaitForConnect;
import com.dordatix.installer.obveza.android.block.ObvezaWifiDisconnect;
import com.dordatix.installer.obveza.android.block.ObvezaWifiRelease;
import com.dordatix.installer.obveza.android.block.firmware.SendFirmware;
import com.dordatix.installer.obveza.android.block.ieget.ObvezaGetMac;
import com.dordatix.installer.obveza.android.block.ieget.ObvezaGetSecret;
import com.dordatix.installer.obveza.android.block.reset.DeviceEmbeddedReset;
import com.dordatix.installer.obveza.android.block.reset.DeviceEmbeddedResetDuration;
import com.dordatix.installer.obveza.android.block.setie.GetCountryCode;
import com.dordatix.installer.obveza.android.block.setie.ObvezaSetCountryInfo;
import com.dordatix.installer.obveza.android.block.setie.ObvezaSetNetwork;
import com.dordatix.installer.obveza.android.block.setie.ObvezaSetTimeZone;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.request.android.block.deviceapi.DeviceLogin;
import com.dordatix.installer.request.android.block.firmware.DownloadFirmware;
import com.dordatix.installer.request.android.block.firmware.IsFirmwareUpdateNeeded;
import com.dordatix.installer.request.android.block.reset.DeviceBackendReset;
import com.dordatix.installer.request.android.interruption.ShowRequestInstallError;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.interruption.exception.ProductInstallException;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.labels.GoToBlock;

public class HardwareInstallWorkflowFactory {

    private final HomeNotifier notifier;
    /**
     * Created once from the Context. It supplies the Bluetooth, disconnection and communication
     * error blocks used by pairing, configuration, installation status and reset, and it is also
     * handed to each WifiWorkflowFactory.
     */
    ErrorFactory errorFactory;
    /**
     * Used only by the duplicated-MAC check in configurationWorkflow.
     */
    private final WeatherLegacyApi weatherApi;

    /**
     * The Context is used only to build the ErrorFactory and is not kept.
     */
    public HardwareInstallWorkflowFactory(Context c, HomeNotifier notifier, WeatherLegacyApi weatherApi) {
        this.notifier = notifier;
        this.errorFactory = new ErrorFactory(c);
        this.weatherApi = weatherApi;
    }

    /**
     * Holds a single block under LABEL_INTRODUCTION, which is the label the TouchStation screen
     * uses as its back target. Pressing back runs backAction instead of finishing.
     */
    public static Workflow introductionWorkflow(final Runnable backAction) {
        InteractorBlock introduction = new HardwareIntroduction();
        introduction.backAction = backAction;
        introduction.finishOnBack = false;
        return new Workflow()
                .addLabel("LABEL_INTRODUCTION")
                .addBlock(introduction);
    }

    /**
     * The permission loop can only be left once all permissions are granted. After a grant,
     * control jumps back to LABEL_CHECK_PERMISSION to re-check the whole set. After a denial, the
     * error screen shows and the check repeats. If Bluetooth is not enabled, control returns to
     * LABEL_TOUCH_STATION and the touch screen and permission check run again.
     */
    public static Workflow touchStationWorkflow(final Runnable backAction) {
        final String[] permissionsToCheck = {Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION};
        // Only the explanation screen gets the caller's backAction. The other screens use labels
        // for back navigation.
        InteractorBlock explainPermission = new ExplainPermission();
        explainPermission.backAction = backAction;
        return new Workflow()
                .addLabel("LABEL_TOUCH_STATION")
                .addBlock(new TouchStation()
                        .setBackLabel("LABEL_INTRODUCTION"))
                .addBlock(new Workflow()
                        .addLabel("LABEL_CHECK_PERMISSION")
                        .addBlock(new CheckPermissions(permissionsToCheck)
                                .addBranch(CheckPermissions.Case.ALL_PERMISSIONS_GRANTED, new Pass())
                                .addBranch(CheckPermissions.Case.SOME_PERMISSION_NOT_GRANTED, new Workflow()
                                        .addBlock(explainPermission)
                                        .addBlock(new AskPermission()
                                                .addBranch(AskPermission.Case.PERMISSION_GRANTED, new GoToBlock("LABEL_CHECK_PERMISSION", false))
                                                .addBranch(AskPermission.Case.PERMISSION_NOT_GRANTED, new Workflow()
                                                        .addBlock(new ShowPermissionError()
                                                                .setBackLabel("LABEL_CHECK_PERMISSION"))
                                                        .addGoTo("LABEL_CHECK_PERMISSION", false))))))
                .addBlock(new EnableBluetooth()
                        .setTrueBranch(new Pass())
                        .setFalseBranch(new GoToBlock("LABEL_TOUCH_STATION", false)));
    }

    /**
     * The step is tracked before LABEL_PAIRING, so a jump to that label does not track it again.
     * Any ObvezaInstallException raised during search or connect disables the pairing cache, shows
     * the Bluetooth failure and goes back to the touch screen. The watch is removed right after
     * ObvezaConnect, so later failures are not handled here.
     */
    public final Workflow pairingWorkflow() {
        // IsCacheNeededForPairing picks between two separately built search workflows: true leads
        // to ObvezaSearch(true), false to ObvezaSearch(false). Backing out of either search
        // returns to LABEL_TOUCH_STATION. Because the error handler also jumps to that label,
        // touchStationWorkflow must be part of the same flow.
        return new Workflow()
                .addBlock(new TrackInstallationStep("obveza"))
                .addLabel("LABEL_PAIRING")
                .addWatch(ObvezaInstallException.class, new Workflow()
                        .addBlock(new DisableCacheForPairing())
                        .addBlock(errorFactory.bluetoothFailed())
                        .addBlock(new GoToBlock("LABEL_TOUCH_STATION", true)))
                .addBlock(new IsCacheNeededForPairing()
                        .setTrueBranch(obvezaSearchWorkflow(true))
                        .setFalseBranch(obvezaSearchWorkflow(false)))
                .addBlock(new ObvezaConnect(1
                )).addUnWatch(ObvezaInstallException.class);
    }

    /**
     * StartLocationTracker sits before LABEL_CONFIGURATION, so jumps back to that label after a
     * firmware update or reset do not start it again. Each of the three watched exceptions ends at
     * the touch station screen. For a Obveza error, the disconnected screen is shown. For a
     * product error, the station error shows first and then Bluetooth is closed. For a request
     * error, Bluetooth is closed first and then the request error shows. The sequence then runs
     * ping, MAC, secret, challenge and login, and changes the MAC only when a duplicate is found.
     */
    public final Workflow configurationWorkflow() {
        // In the firmware branch, all three watches are removed before the jump to
        // LABEL_CONFIGURATION, where the same addWatch calls register them again. The station then
        // re-runs ping, MAC, secret, challenge and login. The installation status step and the
        // country and time zone settings run only once no further firmware update is needed.
        return new Workflow()
                .addBlock(new StartLocationTracker())
                .addLabel("LABEL_CONFIGURATION")
                .addWatch(ObvezaInstallException.class, new Workflow()
                        .addBlock(errorFactory.deviceDisconnected())
                        .addBlock(new GoToBlock("LABEL_TOUCH_STATION", true)))
                .addWatch(ProductInstallException.class, new Workflow()
                        .addBlock(new ShowStationInstallError())
                        .addBlock(new ObvezaBtClose())
                        .addGoTo("LABEL_TOUCH_STATION", false))
                .addWatch(InstallerRequestException.class, new Workflow()
                        .addBlock(new ObvezaBtClose())
                        .addBlock(new ShowRequestInstallError())
                        .addGoTo("LABEL_TOUCH_STATION", false))
                .addBlock(new ObvezaPing())
                .addBlock(new ObvezaGetMac())
                .addBlock(new ObvezaGetSecret())
                .addBlock(new ObvezaChallenge())
                .addBlock(new DeviceLogin())
                .addBlock(new IsDuplicatedMacFound(this.weatherApi)
                        .setTrueBranch(new ObvezaChangeMac()))
                .addBlock(new IsFirmwareUpdateNeeded()
                        .setTrueBranch(new Workflow()
                                .addBlock(new DownloadFirmware())
                                .addBlock(new SendFirmware())
                                .addBlock(new ObvezaClose())
                                .addBlock(new ObvezaWaitForConnect(120000))
                                .addUnWatch(ObvezaInstallException.class)
                                .addUnWatch(ProductInstallException.class)
                                .addUnWatch(InstallerRequestException.class)
                                .addGoTo("LABEL_CONFIGURATION", true)))
                .addBlock(installationStatusWorkflow())
                .addBlock(new GetCountryCode())
                .addBlock(new ObvezaSetCountryInfo())
                .addBlock(new GetDefaultTimeZone())
                .addBlock(new ObvezaSetTimeZone());
    }

    /**
     * Wraps one ObvezaSearch so it can be used as a branch. Backing out of the search returns to
     * the touch station screen.
     */
    private static Workflow obvezaSearchWorkflow(boolean keepCache) {
        return new Workflow().addBlock(new ObvezaSearch(keepCache)
                .setBackLabel("LABEL_TOUCH_STATION"));
    }

    /**
     * Keeping the current configuration only shows the loading screen. Resetting it runs the full
     * Wi-Fi workflow, which is built here when this workflow is built, whichever case is later
     * taken.
     */
    final Workflow keepNetworkConfigWorkflow() {
        return new Workflow().addBlock(new AskKeepExistingNetworkConfiguration()
                .addCase(AskKeepExistingNetworkConfiguration.Case.KEEP_CONFIG, new ShowLoading())
                .addCase(AskKeepExistingNetworkConfiguration.Case.RESET_CONFIG, wifiWorkflow()));
    }

    final Workflow wifiWorkflow() {
        // A new factory is made on each call and shares this class's ErrorFactory. Every
        // sub-workflow it builds below is given LABEL_WIFI_CONFIGURATION as its target.
        WifiWorkflowFactory wifiWorkflowFactory = new WifiWorkflowFactory(errorFactory);
        // The label sits before ShowWifiLoading, so SEARCH_WIFI and the sub-workflows that target
        // it restart with the loading screen and a fresh scan. PROBE_WIFI probes before asking for
        // the password, SELECTED_WIFI goes straight to the password, and WITHOUT_WIFI continues
        // with no network. The PROBE_WIFI and SELECTED_WIFI cases each get their own
        // wifiPasswordWorkflow instance.
        return new Workflow().addLabel("LABEL_WIFI_CONFIGURATION")
                .addBlock(new ShowWifiLoading())
                .addBlock(wifiWorkflowFactory.wifiScanWorkflow("LABEL_WIFI_CONFIGURATION"))
                .addBlock(new SelectOrSkipWifi()
                        .addCase(SelectOrSkipWifi.Case.SEARCH_WIFI, new GoToBlock("LABEL_WIFI_CONFIGURATION", false))
                        .addCase(SelectOrSkipWifi.Case.PROBE_WIFI, new Workflow()
                                .addBlock(wifiWorkflowFactory.wifiProbeWorkflow("LABEL_WIFI_CONFIGURATION"))
                                .addBlock(wifiPasswordWorkflow(wifiWorkflowFactory)))
                        .addCase(SelectOrSkipWifi.Case.SELECTED_WIFI, wifiPasswordWorkflow(wifiWorkflowFactory))
                        .addCase(SelectOrSkipWifi.Case.WITHOUT_WIFI, new Pass()));
    }

    /**
     * The station receives the network through ObvezaSetNetwork only after the join, DHCP and
     * network checks have passed. The Wi-Fi disconnect must come first and the release last.
     * Backing out of the password prompt returns to the network list.
     */
    private static Workflow wifiPasswordWorkflow(WifiWorkflowFactory wifiWorkflowFactory) {
        // The join, DHCP and network-check sub-workflows are all handed LABEL_WIFI_CONFIGURATION.
        // ShowLoading is placed after the password prompt so it covers those checks.
        return new Workflow()
                .addBlock(new AskWifiPassword()
                        .setBackLabel("LABEL_WIFI_CONFIGURATION"))
                .addBlock(new ShowLoading())
                .addBlock(wifiWorkflowFactory.wifiJoinWorkflow("LABEL_WIFI_CONFIGURATION"))
                .addBlock(wifiWorkflowFactory.dhcpWorkflow("LABEL_WIFI_CONFIGURATION"))
                .addBlock(wifiWorkflowFactory.networkCheckWorkflow("LABEL_WIFI_CONFIGURATION"))
                .addBlock(new ObvezaWifiDisconnect())
                .addBlock(new ObvezaSetNetwork())
                .addBlock(new ObvezaWifiRelease());
    }

    /**
     * The five status cases map as follows. USER_HAS_ACCESS and NOT_INSTALLED_NO_RESET continue to
     * the country step. NOT_INSTALLED_NEXT_RESET and NO_ACCESS_HOME_EMPTY each reset the station
     * with their own stationResetWorkflow instance. NO_ACCESS_HOME_NOT_EMPTY asks whether to reset
     * or request an invitation. A request failure shows the communication error and then repeats
     * GetInstallStatus.
     */
    private Workflow installationStatusWorkflow() {
        return new Workflow()
                .addLabel("LABEL_INSTALLATION_STATUS")
                .addBlock(new GetInstallStatus()
                        .addCase(GetInstallStatus.InstallationStatus.USER_HAS_ACCESS, new Pass())
                        .addCase(GetInstallStatus.InstallationStatus.NOT_INSTALLED_NO_RESET, new Pass())
                        .addCase(GetInstallStatus.InstallationStatus.NOT_INSTALLED_NEXT_RESET, stationResetWorkflow())
                        .addCase(GetInstallStatus.InstallationStatus.NO_ACCESS_HOME_EMPTY, stationResetWorkflow())
                        .addCase(GetInstallStatus.InstallationStatus.NO_ACCESS_HOME_NOT_EMPTY, resetOrInvitationWorkflow())
                        .addErrorHandler(InstallerRequestException.class, errorFactory.comError("LABEL_INSTALLATION_STATUS")
                                .addGoTo("LABEL_INSTALLATION_STATUS", false)));
    }

    /**
     * If the home is not reset, an invitation is requested and the status is fetched again from
     * LABEL_INSTALLATION_STATUS, so the next case depends on the new status. Backing out of the
     * invitation screen returns to the reset question.
     */
    private Workflow resetOrInvitationWorkflow() {
        return new Workflow()
                .addLabel("LABEL_RESET_OR_INVIT")
                .addBlock(new ShouldResetDeviceHome().setThenBlock(stationResetWorkflow())
                        .setElseBlock(new Workflow()
                                .addBlock(new RequestInvitation()
                                        .setBackLabel("LABEL_RESET_OR_INVIT"))
                                .addGoTo("LABEL_INSTALLATION_STATUS", false)));
    }

    /**
     * The device is reset before the backend. A backend failure retries from LABEL_STATION_RESET,
     * so the embedded reset runs again as well. After a reset succeeds, control goes to
     * LABEL_CONFIGURATION, so ping, MAC, secret, challenge, login and the firmware and status
     * checks all run again on the reset station.
     */
    private Workflow stationResetWorkflow() {
        return new Workflow()
                .addLabel("LABEL_STATION_RESET")
                .addBlock(embeddedResetWorkflow())
                .addBlock(new DeviceBackendReset()
                        .addErrorHandler(InstallerRequestException.class, errorFactory.comError("LABEL_INSTALLATION_STATUS")
                                .addGoTo("LABEL_STATION_RESET", false)))
                .addGoTo("LABEL_CONFIGURATION", false);
    }

    /**
     * The duration step comes before the reset itself. Each step has its own label, so a Obveza
     * error retries only the step that failed.
     */
    private Workflow embeddedResetWorkflow() {
        // comError is given LABEL_INSTALLATION_STATUS, while the goTo after it targets the failing
        // step's own label, so the retry target differs from the label passed to the error screen.
        return new Workflow()
                .addLabel("LABEL_EMBEDDED_DURATION_RESET")
                .addBlock(new DeviceEmbeddedResetDuration()
                        .addErrorHandler(ObvezaInstallException.class, errorFactory.comError("LABEL_INSTALLATION_STATUS")
                                .addGoTo("LABEL_EMBEDDED_DURATION_RESET", false)))
                .addLabel("LABEL_EMBEDDED_RESET")
                .addBlock(new DeviceEmbeddedReset()
                        .addErrorHandler(ObvezaInstallException.class, errorFactory.comError("LABEL_INSTALLATION_STATUS")
                                .addGoTo("LABEL_EMBEDDED_RESET", false)));
    }
}
