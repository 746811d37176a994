/*
 * Picks the text shown for a dashboard module that has no data. getNoDataMessage first reduces the
 * module to a ModuleType: exterior modules use exteriorType, interior modules use interiorType,
 * and anything else is unknown. It then chooses a string resource from that type together with the
 * module's role, ownership and hasDetailedInfo flag. getRoleLabel supplies the role-only texts for
 * cases where the module type should not shape the message. Nothing is cached, so each call reads
 * fresh strings from the given Context.
 */
package com.dordatix.dordatix.v2.dashboard.manager;

import android.content.Context;

import com.dordatix.dordatix.v2.dashboard.interactors.models.modules.WSDashboardDefModule;
import com.dordatix.dordatix.v2.dashboard.interactors.models.modules.WSDashboardExteriorModule;
import com.dordatix.dordatix.v2.dashboard.interactors.models.modules.WSDashboardInteriorModule;

/**
 * Handles which message to display when a module doesn't have data
 */
public class NoDataManager {

    /**
     * Three branches apply in order of priority. An owning admin gets a type-specific text.
     * Otherwise, a module without detailed info, or any station module, gets the role-only label.
     * Otherwise, role and type are combined. For example, a non-owner admin viewing an outdoor
     * module with hasDetailedInfo true skips the first two branches and gets the admin/outdoor
     * text from the third; the same module seen by a guest gets the single guest text whatever its
     * type.
     */
    public static String getNoDataMessage(Context context, WSDashboardDefModule module) {
        // Starts as unknown, so a module that is neither exterior nor interior keeps this value,
        // which leads to unknownMessage wherever a switch on the type is reached.
        ModuleType moduleType = ModuleType.unknown;
        if(module instanceof WSDashboardExteriorModule) {
            WSDashboardExteriorModule exteriorModule = (WSDashboardExteriorModule) module;
            switch (exteriorModule.exteriorType) {
                case eOutdoor:
                    moduleType = ModuleType.outdoor;
                    break;
                case eRenmeren:
                    moduleType = ModuleType.renmeren;
                    break;
                case eRainGauge:
                    moduleType = ModuleType.rainGauge;
                    break;
                default:
                    moduleType = ModuleType.unknown;
                    break;
            }
        } else if(module instanceof WSDashboardInteriorModule) {
            WSDashboardInteriorModule interiorModule = (WSDashboardInteriorModule) module;
            switch (interiorModule.interiorType) {
                case eStationMainModule:
                    moduleType = ModuleType.station;
                    break;
                case eAdditionalModule:
                    moduleType = ModuleType.additionalModule;
                    break;
                default:
                    moduleType = ModuleType.unknown;
                    break;
            }
        }

        // Fallback for any type or role the switches do not map; it is the same resource
        // getRoleLabel returns for admin and unmapped roles.
        String unknownMessage = context.getString(2131825322);
        String message = null;

        // Admin owning the module: message depending on the module type
        if(module.role == WSDashboardDefModule.Role.admin && module.isOwner) {
            switch (moduleType) {
                case station:
                    message = context.getString(2131825345);
                    break;
                case outdoor:
                    message = context.getString(2131825333);
                    break;
                case renmeren:
                    message = context.getString(2131825350);
                    break;
                case rainGauge:
                    message = context.getString(2131825338);
                    break;
                case additionalModule:
                    // Additional modules reuse the outdoor text for owning admins.
                    message = context.getString(2131825333);
                    break;
                default:
                    message = unknownMessage;
                    break;
            }
        }

        // Generic message depending on the role only
        else if(!module.hasDetailedInfo || moduleType == ModuleType.station) {
            message = getRoleLabel(context, module.role);
        }

        // Message depending on the role and the module type
        else {
            // Only the admin role distinguishes module types here; guests get one text, and public
            // and favorite modules share another.
            switch (module.role) {
                case admin:
                    switch (moduleType) {
                        case outdoor:
                            message = context.getString(2131825334);
                            break;
                        case renmeren:
                            message = context.getString(2131825351);
                            break;
                        case rainGauge:
                            message = context.getString(2131825339);
                            break;
                        case additionalModule:
                            message = context.getString(2131825313);
                            break;
                        default:
                            message = unknownMessage;
                            break;
                    }
                    break;
                case guest:
                    message = context.getString(2131825328);
                    break;
                case publicPermission:
                case favorite:
                    message = context.getString(2131825327);
                    break;
                default:
                    message = unknownMessage;
                    break;
            }
        }
        // Finally, return message
        return message;
    }

    /**
     * Internal classification used only inside this class; the numeric code is stored but never
     * read by getNoDataMessage.
     */
    enum ModuleType{
        station(1),
        outdoor(2),
        rainGauge(3),
        renmeren(4),
        additionalModule(5),
        unknown(99);

        private final int code ;
        ModuleType(int code) {
            this.code = code;
        }
    }

    /**
     * Maps a role alone to a text: guest and the public/favorite pair get their own strings, while
     * admin and any other role share the unknown-message resource.
     */
    private static String getRoleLabel(Context context, WSDashboardDefModule.Role role) {
        String message = null;
        switch (role) {
            case admin:
                message = context.getString(2131825322);
                break;
            case guest:
                message = context.getString(2131825319);
                break;
            case publicPermission:
            case favorite:
                message = context.getString(2131825318);
                break;
            default:
                message = context.getString(2131825322);
        }
        return message;
    }
}
