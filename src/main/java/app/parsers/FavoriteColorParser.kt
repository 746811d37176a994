/*
 * Maps FavoriteColor to and from its five fields: id, brightness, hue, saturation and color
 * temperature. The init block pairs each field key with a numbered accessor and a getter over the
 * matching FavoriteColor property. A parse starts from the builder that onBeginParse returns. It
 * ends in onEndParse, which copies the builder's five values into a FavoriteColor.
 */
package app.parsers

import app.json.ObjectAdapter
import app.parsers.HomeFieldKeys as FieldDescriptors
import color.FavoriteColor
import auth.ExpiresInFieldAccessor
import forecast.json.StatusAccessor
import forecast.json.AirQualityAccessor
import forecast.json.ForecastDayTempAccessor
import forecast.json.ForecastDayMinTempAccessor
import androidx.core.app.AnyPropertyGetter
import com.google.firebase.crashlytics.internal.common.n_2
import com.google.firebase.crashlytics.internal.common.ColorTemperatureGetter

class FavoriteColorParser: ObjectAdapter<FavoriteColor, Any>(FavoriteColor::class.java) {

    init {
        register(
            FieldDescriptors.colorId,
            ExpiresInFieldAccessor(1),
            FavoriteColorIdGetter(FavoriteColor::id),
        )

        register(
            FieldDescriptors.brightness,
            StatusAccessor(2),
            AnyPropertyGetter(FavoriteColor::brightness)
        )

        register(
            FieldDescriptors.hue,
            AirQualityAccessor(1),
            ColorValueGetter(FavoriteColor::hue)
        )

        register(
            FieldDescriptors.saturation,
            ForecastDayTempAccessor(1),
            n_2(FavoriteColor::saturation),
        )

        register(
            FieldDescriptors.colorTemperature,
            ForecastDayMinTempAccessor(1),
            ColorTemperatureGetter(FavoriteColor::temperature),
        )
    }

    /**
     * A new builder on each call keeps one parse's values from reaching the next.
     */
    override fun onBeginParse(): Any {
        return FavoriteColor.Builder()
    }

    override fun onEndParse(instance: Any): FavoriteColor {
        // Only the builder from onBeginParse passes this cast. No value is checked for null here,
        // unlike in KeyRecordParser and UserCountParser, and the values go to the constructor in
        // its parameter order.
        val builder = instance as FavoriteColor.Builder
        return FavoriteColor(
            builder.colorId,
            builder.brightness,
            builder.hue,
            builder.saturation,
            builder.temperature,
        )
    }

}
