/*
 * Serializable record of the kind of install that is running: the module type and one of four
 * install modes. Instances come from the Builder, which takes the module type under the name
 * productType.
 */
package com.dordatix.installer.data;

import java.io.Serializable;

public final class InstallerInfo implements Serializable {


    // ******************************************************************************************* //
    // * PUBLIC PROPERTIES


    public InstallType installType;
    public String moduleType;


    /**
     * How the current app's install presenters fill it (HardwareInstallPresenter, AddProductPresenter:
     * productType, installType, build()); productType is the module type analytics report.
     */
    public static final class Builder {
        public String productType;
        public InstallType installType;

        /**
         * Each build call makes a new instance from the builder's current fields; fields left
         * unset stay null.
         */
        public InstallerInfo build() {
            InstallerInfo info = new InstallerInfo();
            info.moduleType = productType;
            info.installType = installType;
            return info;
        }
    }


    // ******************************************************************************************* //
    // * ENUMS


    public enum InstallType {
        /**
         * Each value string matches its constant's name, so the value sent in analytics equals
         * name().
         */
        NORMAL("NORMAL"),
        RECONFIGURE_WIFI("RECONFIGURE_WIFI"),
        UPDATE_FIRMWARE("UPDATE_FIRMWARE"),
        MODULE_INSTALL("MODULE_INSTALL");



        // ******************************************************************************************* //
        // * CONSTRUCTORS


        InstallType(String value) {
            this.value = value;
        }


        // ******************************************************************************************* //
        // * PUBLIC PROPERTIES

        public final String value;
    }

}
