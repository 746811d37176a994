/*
 * Maps module model names and numeric type codes to enum constants. Both lookups scan values() in
 * declaration order and return the first match. When nothing matches they fall back to
 * eTYPE_UNKNOWN.
 */
package com.dordatix.libraries.base_install_obveza.obveza.req_handlers.station.types;

public enum ModulesInfoTypes {
        eTYPE_UNKNOWN("", 0),
        eTYPE_INTERIEUR("NAModule4", 1),
        /**
         * This constant has two codes, so fromCode(2) and fromCode(11) both return it.
         */
        eTYPE_EXTERIEUR("NAModule1", 2, 11),
        eTYPE_EXTERIEUR_PLUVMTR("NAModule3", 3),
        eTYPE_EXTERIEUR_ANEMO("NAModule2", 6);

        public final int[] codes;
        public final String modelName;

        ModulesInfoTypes(String str, int... iArr) {
            this.codes = iArr;
            this.modelName = str;
        }

        /**
         * equals is called on the constant's name, so a null argument matches nothing and gives
         * eTYPE_UNKNOWN.
         */
        public static ModulesInfoTypes fromModelName(String modelName) {
            ModulesInfoTypes[] types = values();
            for (ModulesInfoTypes type : types) {
                if (type.modelName.equals(modelName)) {
                    return type;
                }
            }
            return eTYPE_UNKNOWN;
        }

        /**
         * fromCode(0) matches eTYPE_UNKNOWN's own code. Any code that no constant lists, such as
         * 5, also ends in eTYPE_UNKNOWN.
         */
        public static ModulesInfoTypes fromCode(int code) {
            for (ModulesInfoTypes modulesInfoType : values()) {
                for (int typeCode : modulesInfoType.codes) {
                    if (code == typeCode) {
                        return modulesInfoType;
                    }
                }
            }
            return eTYPE_UNKNOWN;
        }
    }
