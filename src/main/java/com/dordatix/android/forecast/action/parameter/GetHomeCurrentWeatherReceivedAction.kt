package com.dordatix.android.forecast.action.parameter

import android.os.Parcelable

import com.dordatix.android.forecast.model.HomeWeather

import app.model.HomeScoped

import kotlinx.parcelize.Parcelize

/**
 * This class is built when we receive the response of a current weather to the home.
 *
 * @property homeId Home id.
 * @property homeWeather The forecast of this home.
 */
@Parcelize
data class GetHomeCurrentWeatherReceivedAction(override val homeId: String, val homeWeather: HomeWeather) :
    HomeScoped(homeId),
    Parcelable
