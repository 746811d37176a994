/*
 * Dashboard entry for an outdoor-side module. It forwards name, flags, subtitle, role and alert
 * state to WSDashboardDefModule and adds the exterior kind plus an optional sensor flag.
 * ExteriorType maps the integer codes 0 to 9 of the module kinds, including buy and no-data
 * placeholders, to enum constants.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.modules;

import com.dordatix.dordatix.v2.dashboard.interactors.models.modules.WSDashboardDefModule.Role;

public class WSDashboardExteriorModule extends WSDashboardDefModule {

    public final ExteriorType exteriorType;

    public Boolean hasSensor;

    /**
     * Full constructor. The superclass receives subTitle and subTitleBold before role, which is a
     * different order from these parameters. hasSensor is a Boolean and may be null.
     */
    public WSDashboardExteriorModule(String name,
            boolean hasSubstrings,
            ExteriorType type,
            Role role,
            String subTitle,
            boolean subTitleBold,
            Boolean hasSensor,
            boolean isAlertsOn) {

        super(name, hasSubstrings, subTitle, subTitleBold, role, isAlertsOn);
        this.exteriorType = type;
        this.hasSensor = hasSensor;
    }

    /**
     * Short form with no subtitle, bold off and alerts off; hasSensor is left null.
     */
    public WSDashboardExteriorModule(String name,
            boolean hasSubstrings,
            ExteriorType type,
            Role role) {

        super(name, hasSubstrings, null, false, role, false);
        this.exteriorType = type;
    }

    //==============================================================================================
    // ENUM
    //==============================================================================================
    public enum ExteriorType {
        //Outdoor
        eTrafficPollution(0),
        eOutdoor(1),
        eRainGauge(2),
        eRenmeren(3),
        eBuyModuleRain(4),
        eBuyModuleAnem(5),
        eNoDataOutdoor(6),
        eNoDataRain(7),
        eNoDataAnemo(8),
        eNoDataStationGeneralCase(9);

        public final int code;

        ExteriorType(int c) {
            this.code = c;
        }

        /**
         * Linear search over values() by code. An unknown key such as 42 returns null, so callers
         * have to handle null.
         */
        public static ExteriorType fromCode(int key) {

            for (ExteriorType r : ExteriorType.values()) {
                if (r.code == key) {
                    return r;
                }
            }
            return null;
        }
    }

}
