/*
 * Holds raw key strings, one of which MapperKeys reuses for its battery key.
 */
package com.dordatix.base.mapper;

public final class ParserKeys {
    public static final String CODE = "code";
    public static final String BATTERY_STATE = "battery_state";

    private ParserKeys() {
    }
}
