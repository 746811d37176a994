package com.dordatix.android.forecast.action.parameter

import android.os.Parcelable

import app.model.HomeScoped

import kotlinx.parcelize.Parcelize

/**
 * Action to fetch the current weather of a home.
 *
 * @property homeId Home id.
 */
@Parcelize
data class GetHomeCurrentWeatherAction(override val homeId: String, val validCacheTimeInSeconds: Long) :
    HomeScoped(homeId),
    Parcelable
