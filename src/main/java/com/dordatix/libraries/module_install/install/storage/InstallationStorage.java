package com.dordatix.libraries.module_install.install.storage;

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
