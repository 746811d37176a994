/*
 * Wraps a station id in a parcelable route with a fixed identifier. writeToParcel appends the id
 * after the base fields, and the parcel constructor, which CREATOR calls, reads them back in the
 * same order.
 */
package com.dordatix.dordatix.dashboard.routing

import android.os.Parcel
import android.os.Parcelable
import com.dordatix.base.kit.routing.CustomRoute

class StationRoute : CustomRoute {

  val stationId: String

  constructor(stationId: String) : super("dordatix.dordatix#StationRoute") {
    this.stationId = stationId
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact class, so a subclass never equals a StationRoute. Only stationId is
    // compared, matching hashCode.
    if (null == other || StationRoute::class.java != other.javaClass) return false

    val that = other as StationRoute
    return stationId == that.stationId
  }

  override fun hashCode(): Int {
    return stationId.hashCode()
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeString(stationId)
  }

  constructor(parcel: Parcel) : super(parcel) {
    stationId = parcel.readString()!!
  }

  class StationRouteCreator : Parcelable.Creator<StationRoute> {
    override fun createFromParcel(parcel: Parcel): StationRoute {
      return StationRoute(parcel)
    }

    override fun newArray(size: Int): Array<StationRoute?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR = StationRouteCreator()
  }
}
