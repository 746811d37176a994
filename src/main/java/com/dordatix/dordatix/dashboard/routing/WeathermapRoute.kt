/*
 * A parcelable route with no fields of its own. It passes a fixed identifier to CustomRoute, and
 * CREATOR rebuilds it from a parcel using only the base-class parcel constructor.
 */
package com.dordatix.dordatix.dashboard.routing

import android.os.Parcel
import android.os.Parcelable
import com.dordatix.base.kit.routing.CustomRoute

class WeathermapRoute : CustomRoute {

  constructor() : super("dordatix.dordatix#WeathermapRoute")

  override fun describeContents() = 0

  constructor(parcel: Parcel) : super(parcel)

  class WeathermapRouteCreator : Parcelable.Creator<WeathermapRoute> {
    override fun createFromParcel(parcel: Parcel): WeathermapRoute {
      return WeathermapRoute(parcel)
    }

    override fun newArray(size: Int): Array<WeathermapRoute?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR = WeathermapRouteCreator()
  }
}
