/*
 * Holds one module's public readings as immutable nullable fields and carries them between
 * components as a Parcelable. writeToParcel and CREATOR write and read the 21 values in one fixed
 * order, enums as names and the rest as tagged values, so the two must change together. equals and
 * hashCode both work on the same ordered list of all fields, and the alias getters add no state of
 * their own.
 */
package com.dordatix.dordatix.weathermap.api

import android.os.Parcel
import android.os.Parcelable
import app.sync.ModuleType
import com.dordatix.android.kit.weather.models.MeasureTrend

/**
 * Latest readings of one module of a public station, every one null when the module did not send
 * it. timestamp is the time of the "res" readings (seconds); rainTimeUtc and windTimeUtc those of
 * the rain and wind readings. The weather map's module-type guess reads the same values under
 * older names (trend, lastSeen, rainSum24h, ...), kept as aliases.
 */
class PublicModuleMeasures(@JvmField val id: String?,
                           @JvmField val type: ModuleType?,
                           @JvmField val temperatureTrend: MeasureTrend?,
                           @JvmField val minTemperature: Float?,
                           @JvmField val maxTemperature: Float?,
                           @JvmField val temperature: Float?,
                           @JvmField val humidity: Int?,
                           @JvmField val pressureTrend: MeasureTrend?,
                           @JvmField val pressure: Float?,
                           @JvmField val timestamp: Long?,
                           @JvmField val rain24h: Float?,
                           @JvmField val rain60min: Float?,
                           @JvmField val rainLive: Float?,
                           @JvmField val rainTimeUtc: Long?,
                           @JvmField val gustStrength: Int?,
                           @JvmField val gustAngle: Int?,
                           @JvmField val windStrengthDayMax: Int?,
                           @JvmField val windStrength: Int?,
                           @JvmField val windAngleDayMax: Int?,
                           @JvmField val windAngle: Int?,
                           @JvmField val windTimeUtc: Long?) : Parcelable {

    /**
     * Each alias returns its backing field unchanged, so a value and its alias never differ.
     */
    val moduleType: ModuleType? get() = type
    val trend: MeasureTrend? get() = temperatureTrend
    val lastSeen: Long? get() = timestamp
    val rainSum24h: Float? get() = rain24h
    val rainSum1h: Float? get() = rain60min
    val rain: Float? get() = rainLive
    /**
     * lastStatus is the rain reading's time, lastMeasure the wind reading's time and lastSeen the
     * "res" timestamp.
     */
    val lastStatus: Long? get() = rainTimeUtc
    val windGustSpeed: Int? get() = gustStrength
    val windGustAngle: Int? get() = gustAngle
    val windMaxSpeed: Int? get() = windStrengthDayMax
    val windSpeed: Int? get() = windStrength
    val windMaxAngle: Int? get() = windAngleDayMax
    val lastMeasure: Long? get() = windTimeUtc

    fun timestamp(): Long? = timestamp

    /**
     * Mutable form filled while parsing; every reading starts as given (null from the parser).
     */
    class Builder(var id: String?,
                  var type: ModuleType?,
                  var temperatureTrend: MeasureTrend?,
                  var minTemperature: Float?,
                  var maxTemperature: Float?,
                  var temperature: Float?,
                  var humidity: Int?,
                  var pressureTrend: MeasureTrend?,
                  var pressure: Float?,
                  var timestamp: Long?,
                  var rain24h: Float?,
                  var rain60min: Float?,
                  var rainLive: Float?,
                  var rainTimeUtc: Long?,
                  var gustStrength: Int?,
                  var gustAngle: Int?,
                  var windStrengthDayMax: Int?,
                  var windStrength: Int?,
                  var windAngleDayMax: Int?,
                  var windAngle: Int?,
                  var windTimeUtc: Long?)

    /**
     * 0: no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel. Nullable values travel through writeValue,
     * enums by name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // A null enum is written as a null string and createFromParcel turns it back into null; a
        // name that the reading side's enum lacks makes valueOf throw IllegalArgumentException.
        out.writeString(type?.name)
        out.writeString(temperatureTrend?.name)
        // writeValue tags each boxed value with its type, null included, so readValue returns null
        // or the same boxed type; for example humidity 57 goes out as an Integer and the Int? cast
        // reads it back.
        out.writeValue(minTemperature)
        out.writeValue(maxTemperature)
        out.writeValue(temperature)
        out.writeValue(humidity)
        out.writeString(pressureTrend?.name)
        out.writeValue(pressure)
        // The three time fields are Longs, and CREATOR casts them back to Long? at the same
        // positions.
        out.writeValue(timestamp)
        out.writeValue(rain24h)
        out.writeValue(rain60min)
        out.writeValue(rainLive)
        out.writeValue(rainTimeUtc)
        out.writeValue(gustStrength)
        out.writeValue(gustAngle)
        out.writeValue(windStrengthDayMax)
        out.writeValue(windStrength)
        out.writeValue(windAngleDayMax)
        out.writeValue(windAngle)
        out.writeValue(windTimeUtc)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublicModuleMeasures) return false
        // Boxed Float.equals compares bit patterns, so two NaN temperatures count as equal while
        // 0.0 and -0.0 do not.
        return values() == other.values()
    }

    override fun hashCode(): Int {
        // Built from the same list as equals, so equal objects get equal hashes.
        return values().hashCode()
    }

    /**
     * A new list is built on each call; a field added to the constructor must also be added here,
     * to writeToParcel and to CREATOR, at the same position.
     */
    private fun values(): List<Any?> = listOf(id, type, temperatureTrend, minTemperature, maxTemperature,
            temperature, humidity, pressureTrend, pressure, timestamp, rain24h, rain60min, rainLive,
            rainTimeUtc, gustStrength, gustAngle, windStrengthDayMax, windStrength, windAngleDayMax,
            windAngle, windTimeUtc)

    companion object {
        // Parcelable lookup reads a static field named CREATOR; @JvmField exposes it as one
        // instead of a companion getter.
        @JvmField
        val CREATOR: Parcelable.Creator<PublicModuleMeasures> = object : Parcelable.Creator<PublicModuleMeasures> {
            override fun createFromParcel(parcel: Parcel): PublicModuleMeasures {
                val loader = PublicModuleMeasures::class.java.classLoader
                // Arguments are read in exactly the writeToParcel order: id, module type,
                // temperature trend, the temperature and humidity values, pressure trend, and so
                // on through windTimeUtc.
                return PublicModuleMeasures(
                        parcel.readString(),
                        parcel.readString()?.let { ModuleType.valueOf(it) },
                        parcel.readString()?.let { MeasureTrend.valueOf(it) },
                        parcel.readValue(loader) as Float?,
                        parcel.readValue(loader) as Float?,
                        parcel.readValue(loader) as Float?,
                        parcel.readValue(loader) as Int?,
                        parcel.readString()?.let { MeasureTrend.valueOf(it) },
                        parcel.readValue(loader) as Float?,
                        parcel.readValue(loader) as Long?,
                        parcel.readValue(loader) as Float?,
                        parcel.readValue(loader) as Float?,
                        parcel.readValue(loader) as Float?,
                        parcel.readValue(loader) as Long?,
                        parcel.readValue(loader) as Int?,
                        parcel.readValue(loader) as Int?,
                        parcel.readValue(loader) as Int?,
                        parcel.readValue(loader) as Int?,
                        parcel.readValue(loader) as Int?,
                        parcel.readValue(loader) as Int?,
                        parcel.readValue(loader) as Long?)
            }

            override fun newArray(size: Int): Array<PublicModuleMeasures?> {
                // An array of the requested size in which every slot starts as null.
                return arrayOfNulls(size)
            }
        }
    }
}
