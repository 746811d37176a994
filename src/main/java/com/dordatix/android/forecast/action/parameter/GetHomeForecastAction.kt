package com.dordatix.android.forecast.action.parameter

import android.os.Parcelable

import app.home.action.BaseParcelableAction

import kotlinx.parcelize.Parcelize

/**
 * Action to fetch the forecast of a home.
 *
 * @property homeId Home id.
 * @property validCacheTimeInSeconds The maximum time my data is valid in seconds.
 */
@Parcelize
data class GetHomeForecastAction(val homeId: String, val validCacheTimeInSeconds: Long) : BaseParcelableAction(), Parcelable
