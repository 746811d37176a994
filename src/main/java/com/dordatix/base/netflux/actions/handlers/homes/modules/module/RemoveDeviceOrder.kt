/*
 * A sealed set of two Parcelable orders: a singleton, and a SetState carrying a flag and a payload
 * string; @Parcelize generates each variant's parcel code.
 */
package com.dordatix.base.netflux.actions.handlers.homes.modules.module

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
sealed class RemoveDeviceOrder : Parcelable {
    @Parcelize
    object RemoveDeviceFromHome : RemoveDeviceOrder(), Parcelable
    @Parcelize
    class SetState(val enabled: Boolean, val payload: String) : RemoveDeviceOrder(), Parcelable
}
