/*
 * Declares workflow parameter keys shared between install blocks, each typed by the value it
 * holds. Blocks store and read values through these objects, and the string is the key name. Some
 * keys are InstallParameter and others AnyParameter, and a few of each take an extra argument.
 */
package com.dordatix.installer.parameters;

import com.dordatix.installer.base.InstallParameter;
import com.dordatix.installer.data.InstallerInfo;
import com.dordatix.installer.data.LocationResult;
import com.dordatix.installer.data.Module;
import com.dordatix.installer.data.StaticNetworkConfiguration;
import com.dordatix.installer.data.Wifi;
import com.dordatix.workflow.parameters.AnyParameter;
import com.dordatix.workflow.parameters.BlockParameter;

import java.util.List;

public final class SharedParameters
{
    /**
     * Only the first four keys pass the byte argument; the other InstallParameter keys use the
     * one-argument form.
     */
    public final static BlockParameter<InstallerInfo> installerInfo = new InstallParameter<>("InstallerInfo", (byte) 0);
    public static final BlockParameter<List<Wifi>> availableWifis = new InstallParameter<>("AvailableWifis", (byte) 0);
    /**
     * ObvezaSetNetwork reads the SSID, security and signal level from this value.
     */
    public final static BlockParameter<Wifi> selectedWifi = new InstallParameter<>("SelectedWifi", (byte) 0);
    public final static BlockParameter<String> ssidToProbe = new InstallParameter<>("SsidToProbe", (byte) 0);
    /**
     * ObvezaSetNetwork requires this even for open networks and sends it along with the SSID.
     */
    public final static BlockParameter<String> wifiPassword = new InstallParameter<>("WifiPassword");
    /**
     * Optional for ObvezaSetNetwork; when unset, every address is sent as 0.0.0.0.
     */
    public final static BlockParameter<StaticNetworkConfiguration> networkStaticConfiguration = new InstallParameter<>("NetworkStaticConfiguration");
    /**
     * Both MAC addresses are held as plain strings, with no format enforced here.
     */
    public final static BlockParameter<String> deviceMacAddress = new AnyParameter<>("DeviceMacAddress");
    public final static BlockParameter<String> newDeviceMacAddress = new AnyParameter<>("NewDeviceMacAddress");
    /**
     * These keys carry the Obveza_ prefix, like the keys in ObvezaParameters.
     */
    public static final BlockParameter<Short> obvezaDeviceFirmwareVersion = new AnyParameter<>("Obveza_DeviceFirmwareVersion");
    public static final BlockParameter<Short> obvezaDeviceHardwareVersion = new AnyParameter<>("Obveza_DeviceHardwareVersion");
    
    /**
     * The firmware is held as one byte array.
     */
    public static final BlockParameter<byte[]> dordatixDeviceFirmware = new AnyParameter<>("DordatixDeviceFirmware");
    public static final BlockParameter<String> obvezaDeviceSecret = new AnyParameter<>("ObvezaDeviceSecret");
    public static final BlockParameter<String> productIdentifierRegex = new AnyParameter<>("DordatixProductIdentifierRegex");
    public static final BlockParameter<String> deviceGivenName = new AnyParameter<>("DordatixDeviceGivenName");
    public static final BlockParameter<LocationResult> locationResult = new AnyParameter<>("LocationResult");
    /**
     * Read by ObvezaSetTimeZone and passed unchanged to IeFactory.convertTimezone.
     */
    public static final BlockParameter<String> timeZone = new AnyParameter<>("IE_TIME_ZONE", true);
    /**
     * Apart from timeZone, this is the only key in this class created with true.
     */
    public static final BlockParameter<Integer> currentTimeSeconds = new AnyParameter<>("CurrentTimeSeconds", true);
    public static final BlockParameter<List<Module>> moduleList = new AnyParameter<>("ModuleList");
    /**
     * The value stored is a whole Module, not an id.
     */
    public static final BlockParameter<Module> moduleIdToRemove = new InstallParameter<>("ModuleIdToRemove");
}
