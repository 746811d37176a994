/*
 * Wraps a parcelable string id that names a product category, with the predefined categories kept
 * in an internal companion. Being a data class, it compares by id, so Category("switch") equals
 * SWITCH.
 */
package com.dordatix.base.kit.install

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    val id: String
) : Parcelable {
    internal companion object {
        @JvmField
        val WIRELESS = Category(id = "wireless")
        @JvmField
        val SWITCH = Category(id = "switch")
        @JvmField
        val SOCKET = Category(id = "socket")
        @JvmField
        val ELECTRICPANEL = Category(id = "electricpanel")
        @JvmField
        val THERMOSTAT = Category(id = "thermostat")
        @JvmField
        val VALVE = Category(id = "valve")

        @JvmField
        val ROLLER = Category(id = "roller")

        /**
         * The _lnca variants are separate ids and are not equal to their plain counterparts.
         */
        @JvmField
        val WIRELESS_LNCA = Category(id = "wireless_lnca")
        @JvmField
        val SWITCH_LNCA = Category(id = "switch_lnca")
        @JvmField
        val SOCKET_LNCA = Category(id = "socket_lnca")
    }
}
