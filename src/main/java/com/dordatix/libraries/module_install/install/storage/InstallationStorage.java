package com.dordatix.libraries.module_install.install.storage;

import com.dordatix.libraries.base_install.install.depricated.ModulesInfo;
import com.dordatix.libraries.base_install.install.types.WifiNetworkInfo;
import com.dordatix.libraries.base_install_obveza.interfaces.WifiConfigurationSelectedIpSettings;
import com.dordatix.libraries.base_install_obveza.types.ConfigurationUTimeTzoneCcodeStateSettings;
import com.dordatix.libraries.base_install_obveza.types.WifiConfigurationSelectedWiFi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Singleton holding the data of an installation session.
 */
public class InstallationStorage {
  private HashMap<String, String> settingsMap;
  private HashMap<String, String> extrasMap;

  public static int defaultCapacity = 25;

  public static int defaultLimit = 25;

  /**
   * Wifi selected from the list
   */
  public WifiConfigurationSelectedWiFi selectedWifi;

  /**
   * Ip Settings
   */
  public WifiConfigurationSelectedIpSettings selectedIpSettings;

  /**
   * UTime, Tzone, Country settings
   */
  private ConfigurationUTimeTzoneCcodeStateSettings timezoneCountrySettings;

  /**
   * Holds the instance returned by getInstance; it stays null until the first call.
   */
  private static InstallationStorage instance;

  List<Object> pendingObjects;

  private SessionDeviceInfo sessionDeviceInfo;

  private boolean loading;

  private boolean saving;

  public boolean ready;

  private ArrayList<Object> pendingActions;

  private List<Object> pendingList;

  /**
   * Created lazily on the first call; later calls return that same instance.
   */
  public static InstallationStorage getInstance() {
    if (instance == null) {
      instance = new InstallationStorage();
    }

    return instance;
  }

  /**
   * Every collection starts empty, the settings objects start fresh, and ready, loading and saving
   * start false.
   */
  public InstallationStorage() {
    this.settingsMap = new HashMap<>();
    this.extrasMap = new HashMap<>();
    this.pendingObjects = new LinkedList<>();
    this.ready = false;

    this.sessionDeviceInfo = new SessionDeviceInfo();
    this.pendingActions = new ArrayList<>();
    this.pendingList = new LinkedList<>();

    this.selectedWifi = new WifiConfigurationSelectedWiFi();
    this.selectedIpSettings = new WifiConfigurationSelectedIpSettings();
    this.timezoneCountrySettings = new ConfigurationUTimeTzoneCcodeStateSettings();

    this.loading = false;
    this.saving = false;
  }

  // The legacy Bluetooth installer's session (nslibrary install pages, WSViewBTInstallPager,
  // WSInstObvezaCtrl, WSInstModuleCtrl).

  /** The Wi-Fi (and static address) the station is configured with. */
  public final WifiConfig wifiConfig = new WifiConfig();
  /** The join request of an open network picked from the list. */
  public final InstallConfig installConfig = new InstallConfig();
  /** The Wi-Fi networks the station saw in its last scan. */
  public ArrayList<WifiNetworkInfo> wifiNetworks = new ArrayList<>();
  /** MAC addresses of the station being installed and of the module paired with it. */
  public final Devices devices = new Devices();
  public final StationInfo stationInfo = new StationInfo();
  public final Station station = new Station();
  public final InstallInfo installInfo = new InstallInfo();
  public final DeviceInfo deviceInfo = new DeviceInfo();
  /** Modules the station reported (its module list, with ranks). */
  private final ArrayList<ModulesInfo> knownModules = new ArrayList<>();
  /** Modules found while searching for a new one. */
  public final ArrayList<ModulesInfo> foundModules = new ArrayList<>();
  /** Modules whose association failed: removed from the station when the user leaves. */
  public final ArrayList<ModulesInfo> modulesToRemove = new ArrayList<>();
  /** Modules to take off the station because the installation failed. */
  public final ArrayList<ModulesInfo> modulesToRemoveOnError = new ArrayList<>();
  /** SSIDs whose network the station must join without Wi-Fi power saving. */
  public final java.util.HashSet<String> noPowerSavingSsids = new java.util.HashSet<>();
  public boolean isInstallationComplete;
  private boolean obvezaStarted;
  private boolean connected;
  private boolean reconnecting;
  private boolean wifiSelected;
  private boolean installSuccess;

  /** Starts a new installation session: everything stored so far is forgotten. */
  public static synchronized void reset() {
    instance = new InstallationStorage();
  }

  /** The network of that BSSID in the last scan; null when the station did not see it. */
  public WifiNetworkInfo getWifiNetwork(String bssid) {
    for (WifiNetworkInfo network : wifiNetworks) {
      if (network.bssid != null && network.bssid.equals(bssid)) {
        return network;
      }
    }
    return null;
  }

  /** The length the station takes for an SSID: its UTF-8 bytes. */
  public static Integer getSsidLength(String ssid) {
    return ssid == null ? 0 : ssid.getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
  }

  /** The SSID as the station takes it in a configuration request: its UTF-8 bytes. */
  public static byte[] encodeSsid(String ssid) {
    return ssid == null ? new byte[0] : ssid.getBytes(java.nio.charset.StandardCharsets.UTF_8);
  }

  /** The network id of an SSID in the last scan (its place in the list); -1 when not seen. */
  public static Integer getNetworkId(String ssid) {
    ArrayList<WifiNetworkInfo> networks = getInstance().wifiNetworks;
    for (int i = 0; i < networks.size(); i++) {
      if (networks.get(i).ssid != null && networks.get(i).ssid.equals(ssid)) {
        return i;
      }
    }
    return -1;
  }

  public boolean isPowerSavingDisabled(String ssid) {
    return ssid != null && noPowerSavingSsids.contains(ssid);
  }

  public boolean requiresNoPowerSaving(String ssid) {
    return isPowerSavingDisabled(ssid);
  }

  /** A network picked from the list but not seen by the station is worth an alert. */
  public boolean shouldAlertMissingWifi() {
    return wifiSelected;
  }

  public List<ModulesInfo> getKnownModules() {
    return knownModules;
  }

  public List<ModulesInfo> getWeatherModuleStorage() {
    return knownModules;
  }

  public void addModule(ModulesInfo module) {
    knownModules.add(module);
  }

  public boolean isObvezaStarted() {
    return obvezaStarted;
  }

  public void setObvezaStarted(boolean obvezaStarted) {
    this.obvezaStarted = obvezaStarted;
  }

  public boolean isConnected() {
    return connected;
  }

  public void setConnected(boolean connected) {
    this.connected = connected;
  }

  public boolean isReconnecting() {
    return reconnecting;
  }

  public void setReconnecting(boolean reconnecting) {
    this.reconnecting = reconnecting;
  }

  public void setWifiSelected(boolean wifiSelected) {
    this.wifiSelected = wifiSelected;
  }

  public boolean isInstallSuccess() {
    return installSuccess;
  }

  public void setInstallSuccess(boolean installSuccess) {
    this.installSuccess = installSuccess;
  }

  public static class WifiConfig {
    public String ssid;
    public String password;
    public Integer securityType;
    public Integer authType;
    public Boolean hidden;
    public String powerSavingMode;
    public String ipAddress;
    public String netmask;
    public String gateway;
    public String dns1;
    public String dns2;
    public Integer ssidLength;
    public Integer passwordLength;
    public Integer securityMode;

    public void setSsidLength(Integer ssidLength) {
      this.ssidLength = ssidLength;
    }

    public void setPasswordLength(Integer passwordLength) {
      this.passwordLength = passwordLength;
    }

    public void setSecurityMode(Integer securityMode) {
      this.securityMode = securityMode;
    }
  }

  public static class InstallConfig {
    public String ssid;
    public String password;
    public String powerMode;
    public Integer networkId;
    public Integer bssidPriority;
    public Integer signalLevel;

    public void setNetworkId(Integer networkId) {
      this.networkId = networkId;
    }

    public void setBssidPriority(Integer bssidPriority) {
      this.bssidPriority = bssidPriority;
    }

    public void setSignalLevel(Integer signalLevel) {
      this.signalLevel = signalLevel;
    }
  }

  public static class Devices {
    public String stationMac;
    public String moduleMac;
  }

  public static class StationInfo {
    public String mac;
    public String stationId;
  }

  public static class Station {
    public String id;
  }

  public static class InstallInfo {
    public String deviceId;
  }

  public static class DeviceInfo {
    public String macAddress;
    public String signedKey;
  }

  /**
   * Device informations of the session.
   */
  public static class SessionDeviceInfo {
    boolean hasDevice;
    /**
     * Device Id for the device.
     */
    String deviceId;
    String deviceName;

    String deviceMac;
    String deviceModel;
    String deviceSerial;

    /**
     * All fields start null and hasDevice starts false until they are filled in.
     */
    public SessionDeviceInfo() {
      this.hasDevice = false;
      this.deviceId = null;
      this.deviceName = null;
      this.deviceMac = null;
      this.deviceModel = null;
      this.deviceSerial = null;
    }
  }

}
