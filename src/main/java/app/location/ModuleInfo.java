package app.location;

import java.io.Serializable;

/**
 * A module of the station as the add/remove-module flow lists it: read from the station over Obveza
 * (IeResponseCallback: id, type code, index of the request), named from the account's station data
 * (StationNameLoader). The type order is the one the module list, the removal dialog and
 * ModuleStatusCheck switch on (0/6 indoor, 1/4/5 outdoor, 2/7 wind gauge, 3 rain gauge); the first
 * five follow the kit's module types (com.dordatix.installer.data.Module.Type) and their device codes.
 */
public final class ModuleInfo implements Serializable {

    public final String id;
    public final ModuleType type;
    /** Index of the module-info request that returned this module (0 for the first module found). */
    public final int index;
    /** Name of the module in the account; null until StationNameLoader finds it. */
    public String name;
    public String serial;

    public ModuleInfo(String id, ModuleType type, int index) {
        this.id = id;
        this.type = type;
        this.index = index;
    }

    public enum ModuleType {
        ADDITIONAL(1), EXTERIOR(2), CYVILOR(3), RENMEREN(6), EXTERIOR_V2(11),
        // Later module versions: their device codes are not known here, so fromValue never yields them.
        EXTERIOR_V3(null), ADDITIONAL_V2(null), CYVILOR_V2(null),
        UNKNOWN(null);

        private final Integer code;

        ModuleType(Integer code) {
            this.code = code;
        }

        /** The type of a device code; UNKNOWN for a code no type has. */
        public static ModuleType fromValue(int code) {
            for (ModuleType type : values()) {
                if (type.code != null && type.code == code) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
