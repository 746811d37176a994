/*
 * Serializable start parameters for the install flow. They travel in an Intent extra under
 * CASPER_START_MODEL and are read back with fromIntent. The public constructor gives the default
 * start: eFromBeggining with an unknown settings flag, and a null firmware version and serial
 * number.
 */
package com.dordatix.libraries.base_install.install.types;

import android.content.Intent;

import com.dordatix.library.utils.log.log.log;

import java.io.Serializable;

public class InstInModel implements Serializable {

    public enum ESettingsStartFlag {
        eUnknown,
        eConfigurateWifi,
        eAddDevice,
    }

    public final EInstallStartMark instStartMark;
    public final ESettingsStartFlag settingsStartFlag;
    public final String firmwareVersion;
    public final String serialNumber;

    public InstInModel() {
        this(EInstallStartMark.eFromBeggining, ESettingsStartFlag.eUnknown);
    }

    private InstInModel(final EInstallStartMark instStartMark,
                        final ESettingsStartFlag settingsStartFlag) {

        this.instStartMark = instStartMark;
        this.settingsStartFlag = settingsStartFlag;
        // One chained assignment sets both final strings to null.
        this.serialNumber = firmwareVersion = null;

    }

    ///////////////////// intent management

    public static final String CASPER_START_MODEL = "InstInModel";

    public static InstInModel fromIntent(Intent i) {
        InstInModel m = null;

        if (i != null
            && i.getExtras() != null) {

            // Returns null when the intent, its extras or the key is missing. A value of another
            // Serializable type under this key makes the cast throw ClassCastException.
            if (i.getExtras().containsKey(CASPER_START_MODEL)) {
                m = (InstInModel) i.getExtras().getSerializable(CASPER_START_MODEL);
            }
        }

        return m;
    }


    @Override
    public String toString() {
        // Prints only the two enum fields.
        return log.create().append("instStartMark").append(instStartMark)
                    .append("settingsStartFlag").append(settingsStartFlag)
                    .builder.toString();
    }
}
