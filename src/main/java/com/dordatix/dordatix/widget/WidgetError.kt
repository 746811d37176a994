/*
 * Lists widget failure states with integer codes and maps a stored code back to its entry.
 */
package com.dordatix.dordatix.widget

enum class WidgetError(val value: Int) {

    NO_ERROR(-1),
    INTERNET_UNAVAILABLE(0x00),
    LOGGED_OUT(0x01),
    NO_MEASURES(0x02),
    STATION_UNREACHABLE(0x03),
    MODULE_UNREACHABLE(0x04),
    REQUEST_ERROR(0x05),
    UNKNOWN(0x06);

    companion object {
        /**
         * Linear search over every entry; a code no entry has, such as 7, gives UNKNOWN, while -1
         * gives NO_ERROR.
         */
        fun valueOf(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
