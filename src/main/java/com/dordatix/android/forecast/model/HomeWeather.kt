/*
 * Parcelable home temperature in Celsius, weather symbol and timestamp, parcelled automatically by
 * Parcelize.
 */
package com.dordatix.android.forecast.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeWeather(
    val temperatureInCelsius: Float?,
    val weatherSymbol: String?,
    val timeStamp: Long,
) : Parcelable
