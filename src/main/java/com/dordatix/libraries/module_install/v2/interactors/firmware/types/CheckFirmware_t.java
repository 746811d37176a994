/*
 * Immutable result of a firmware check. It pairs a validity flag with the firmware version string
 * and a message, and all three are set once in the constructor.
 */
package com.dordatix.libraries.module_install.v2.interactors.firmware.types;

public class CheckFirmware_t {
    public final boolean isValid;

    public final String version;
    public final String message;

    public CheckFirmware_t(boolean valid, String firmwareVersion, String message) {
        this.version = firmwareVersion;
        this.message = message;
        this.isValid = valid;
    }
}
