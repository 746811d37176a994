/*
 * Serializable description of an installed module: a name, a numeric code and a type, plus a
 * serial number that starts empty and may be set later.
 */
package com.dordatix.installer.data;

import java.io.Serializable;

public class Module implements Serializable {

    // ******************************************************************************************* //
    // * PUBLIC PROPERTIES


    public final String name;
    public final Type type;
    public final int code;

    public String serialNumber;


    // ******************************************************************************************* //
    // * ENUMS


    public static enum Type {
        ADDITIONAL(1), EXTERIOR(2), CYVILOR(3), RENMEREN(6), EXTERIOR_V2(11), UNKNOWN(-1);


        private Type(Integer code) {
            this.code = code;
        }

        /**
         * Scans the constants in order and returns the first with an equal code. For example, 6
         * gives RENMEREN, while 4 or null gives UNKNOWN.
         */
        public static Type fromCode(Integer code) {
            for (Type type : Type.values()) {
                if (type.code.equals(code)) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        private Integer code;


    }


    // ******************************************************************************************* //
    // * CONSTRUCTORS


    public Module(String name, Type type, int code) {
        this.name = name;
        this.type = type;
        this.code = code;

        // Null means no serial number is known yet.
        this.serialNumber = null;
    }

}
