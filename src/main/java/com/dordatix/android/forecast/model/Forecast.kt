/*
 * Immutable forecast for one device, built through the generated AutoValue builder and sent
 * between components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: deviceId, timestamp, timeZoneOffset, weatherSymbol, temperature,
 * graphs, days, airQuality. Reordering one side alone makes the other read the wrong values.
 * todayMaxTemperature finds a daily peak from the graph points.
 */
package com.dordatix.android.forecast.model

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList

@AutoValue
abstract class Forecast : Parcelable {

    abstract val deviceId: String?

    abstract val days: ImmutableList<ForecastDay>

    abstract val temperature: Float?

    abstract val weatherSymbol: String?

    abstract val graphs: ForecastGraphs?

    abstract val airQuality: AirQualityData?

    abstract val timestamp: Long?

    abstract val timeZoneOffset: Int?

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    /**
     * Precondition: temperature must be non-null here, or the !! below throws. Builder instances
     * default it to NaN.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(deviceId)
            writeValue(timestamp)
            writeValue(timeZoneOffset)
            writeString(weatherSymbol)
            // Written as a primitive, so after a round trip the temperature is never null, though
            // it may be NaN.
            writeFloat(temperature!!)
            writeValue(graphs)
            writeList(days)
            writeValue(airQuality)
        }
    }

    /** Highest value among today's graph measures that have a value, or null if there is none. */
    fun todayMaxTemperature(): Float? {
        // Point timestamps are seconds, so they are multiplied by 1000 for the millisecond clock
        // check. The filter drops null values, so the 0f fallback is never used. For example,
        // points of 3.5 and 7.2 today and 9.0 yesterday give 7.2.
        return graphs?.humidityGraph
            ?.filter { it.value != null && DateUtils.isToday(it.timestamp * 1000) }
            ?.maxByOrNull { it.value ?: 0f }?.value
    }

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    abstract class Builder {

        /**
         * Seeds deviceId, days and temperature so build() has values for them. Setters called
         * afterwards replace these defaults.
         */
        init {
            setDeviceId("")
            setDays(ImmutableList.of())
            setTemperature(Float.NaN)
        }

        abstract fun setDeviceId(deviceId: String?): Builder

        abstract fun setTimestamp(timestamp: Long?): Builder

        abstract fun setTimeZoneOffset(timeZoneOffset: Int?): Builder

        abstract fun setWeatherSymbol(weatherSymbol: String?): Builder

        abstract fun setTemperature(temperature: Float?): Builder

        abstract fun setGraphs(graphs: ForecastGraphs?): Builder

        abstract fun setDays(days: ImmutableList<ForecastDay>): Builder

        abstract fun setAirQuality(airQualityData: AirQualityData?): Builder

        abstract fun build(): Forecast
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Forecast> = object : Parcelable.Creator<Forecast> {

            override fun createFromParcel(source: Parcel): Forecast? {
                // readList fills this list in place and returns nothing. The run block then
                // discards that result and wraps the filled list in an ImmutableList.
                val daysList: MutableList<ForecastDay> = ArrayList()
                return AutoValue_Forecast.AutoValueForecastBuilder()
                    .setDeviceId(source.readString())
                    .setTimestamp(source.readValue(Long::class.java.classLoader) as Long?)
                    .setTimeZoneOffset(source.readValue(Int::class.java.classLoader) as Int?)
                    .setWeatherSymbol(source.readString())
                    .setTemperature(source.readFloat())
                    .setGraphs(source.readValue(ForecastGraphs::class.java.classLoader) as ForecastGraphs?)
                    .setDays(source.readList(daysList, ForecastDay::class.java.classLoader)
                        .run { ImmutableList.copyOf(daysList) })
                    .setAirQuality(source.readValue(AirQualityData::class.java.classLoader) as AirQualityData?)
                    .build()
            }

            override fun newArray(size: Int): Array<Forecast?> {
                return arrayOfNulls(size)
            }
        }
    }
}
