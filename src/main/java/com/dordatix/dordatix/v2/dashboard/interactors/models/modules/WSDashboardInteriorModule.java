/*
 * Dashboard entry for an indoor-side module. The constructors forward their arguments to
 * WSDashboardDefModule and keep the module's InteriorType. InteriorType maps the codes 0 to 5 to
 * main, additional, buy, no-data, general no-data and weather-map entries.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.modules;

import com.dordatix.dordatix.v2.dashboard.interactors.models.modules.WSDashboardDefModule.Role;

//==================================================================================================
// PUBLIC CLASS
//==================================================================================================
public class WSDashboardInteriorModule extends WSDashboardDefModule {
    public final InteriorType interiorType;

    /**
     * Arguments reach the superclass in the same positions where WSDashboardExteriorModule passes
     * name, hasSubstrings, subTitle, subTitleBold, role and alerts. So lowBattery fills the second
     * slot and isCommunication the fourth.
     */
    public WSDashboardInteriorModule(String moduleName,
            boolean lowBattery,
            String subTitle,
            boolean isCommunication,
            InteriorType interiorType,
            Role role,
            boolean isAlert) {

        super(moduleName, lowBattery, subTitle, isCommunication, role, isAlert);
        this.interiorType = interiorType;

    }

    /**
     * Short form: null subtitle, false for the fourth superclass argument, and alerts off.
     */
    public WSDashboardInteriorModule(String moduleName,
            boolean lowBattery,
            InteriorType interiorType,
            Role role) {

        super(moduleName, lowBattery, null, false, role, false);
        this.interiorType = interiorType;

    }

    //==============================================================================================
    // ENUM
    //==============================================================================================
    public enum InteriorType {
        //Indoor
        eStationMainModule(0),
        eAdditionalModule(1),
        eAdditionalModuleBuy(2),
        eModuleNoData(3),
        eNoDataStationGeneralCase(4),
        eWeatherMap(5);

        /**
         * Not final, unlike ExteriorType's code, so code may reassign it; fromCode compares
         * against whatever value it holds at the time.
         */
        public int code;

        InteriorType(int c) {
            code = c;
        }

        /**
         * Returns the first constant whose code equals key, or null when none matches, for example
         * fromCode(7).
         */
        public static InteriorType fromCode(int key) {

            for (InteriorType r : InteriorType.values()) {
                if (r.code == key) {
                    return r;
                }
            }
            return null;
        }
    }
}
