/*
 * Holds the values a weather widget draws: the user's units, a logo resource id, a sky gradient
 * drawable, forecast days, freshness flags and station readings. Almost every field is mutable and
 * nullable with a null default, so callers fill it in step by step and must treat null as missing.
 * Noise alone starts at 0.
 */
package com.dordatix.dordatix.widget.model

import android.graphics.drawable.PaintDrawable

import com.dordatix.android.forecast.model.ForecastDay
import com.dordatix.android.kit.weather.models.MeasureTrend
import com.google.common.collect.ImmutableList

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover every constructor field, the mutable ones too.
 * Changing a field after an instance is used as a hash key changes its hash.
 */
data class WidgetMeasures(

    val userUnits: UserUnits = UserUnits(),

    // App elements
    var roomLogo: Int? = null,
    var skyGradientColorDrawable: PaintDrawable? = null,

    // Syncing elements
    var forecastDays: ImmutableList<ForecastDay>? = null,

    var isModuleActual: Boolean = false,
    var isStationActual: Boolean = false,

    // Station measure elements
    var rainGaugeMeasures: ParsedCyvilorMeasures? = null,
    var anemoMeasures: ParsedRenmerenMeasures? = null,
    var lastSyncTime: String? = null,
    var stationTimestamp: Long? = null,
    var temperature: Float? = null,
    var temperatureTrend: MeasureTrend? = null,
    var dewPoint: Float? = null,
    var minTemperature: Float? = null,
    var maxTemperature: Float? = null,
    var pressure: Float? = null,
    var pressureTrend: MeasureTrend? = null,
    var humidity: Int? = null,
    var co2: Int? = null,
    var noise: Int? = 0,
    var weatherSymbol: String? = null,
    var windGust: Int? = null,
    var rainForecast: Float? = null,
    var rainProbability: Float? = null

) : Serializable
