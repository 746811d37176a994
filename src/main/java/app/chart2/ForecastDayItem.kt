/*
 * Describes one forecast day: mostly display text, plus a timestamp, a wind angle and that day's
 * hourly items. Equality, hashing and toString are written by hand over all twelve properties. The
 * no-argument constructor leaves every value null and the hourly list empty.
 */
package app.chart2

class ForecastDayItem {

    val dayTimestamp: Long?
    val imageSrc: String?
    val minTemperature: String?
    val maxTemperature: String?
    val wind: String?
    val windAngle: Float?
    val windUnit: String?
    val rain: String?
    val rainUnit: String?
    val sun: String?
    val uv: String?
    val forecastHourlyData: List<app.chart2.ForecastHourDataItem>

    constructor(
        dayTimestamp: Long?,
        imageSrc: String?,
        minTemperature: String?,
        maxTemperature: String?,
        wind: String?,
        windAngle: Float?,
        windUnit: String?,
        rain: String?,
        rainUnit: String?,
        sun: String?,
        uv: String?,
        forecastHourlyData: List<app.chart2.ForecastHourDataItem>
    ) {
        this.dayTimestamp = dayTimestamp
        this.imageSrc = imageSrc
        this.minTemperature = minTemperature
        this.maxTemperature = maxTemperature
        this.wind = wind
        this.windAngle = windAngle
        this.windUnit = windUnit
        this.rain = rain
        this.rainUnit = rainUnit
        this.sun = sun
        this.uv = uv
        this.forecastHourlyData = forecastHourlyData
    }

    /**
     * Every nullable property is null here. The hourly list is a fresh empty ArrayList, which
     * still equals any other empty list, because List equality compares contents.
     */
    constructor() {
        dayTimestamp = null
        imageSrc = null
        minTemperature = null
        maxTemperature = null
        wind = null
        windAngle = null
        windUnit = null
        rain = null
        rainUnit = null
        sun = null
        uv = null
        forecastHourlyData = ArrayList()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.chart2.ForecastDayItem) return false
        if (dayTimestamp != other.dayTimestamp) return false
        if (imageSrc != other.imageSrc) return false
        if (minTemperature != other.minTemperature) return false
        if (maxTemperature != other.maxTemperature) return false
        if (wind != other.wind) return false
        // Casting to Any? makes the comparison use the boxed Float's equals rather than IEEE
        // comparison. This matches Float.hashCode: two NaN angles count as equal, while 0.0 and
        // -0.0 do not, so equal items never hash differently.
        if (windAngle as Any? != other.windAngle as Any?) return false
        if (windUnit != other.windUnit) return false
        if (rain != other.rain) return false
        if (rainUnit != other.rainUnit) return false
        if (sun != other.sun) return false
        if (uv != other.uv) return false
        if (forecastHourlyData != other.forecastHourlyData) return false
        return true
    }

    /**
     * Combines the properties in equals order with 31 as the multiplier, and each null adds 0. The
     * hourly list adds its own content-based hash.
     */
    override fun hashCode(): Int {
        var result = dayTimestamp?.hashCode() ?: 0
        result = 31 * result + (imageSrc?.hashCode() ?: 0)
        result = 31 * result + (minTemperature?.hashCode() ?: 0)
        result = 31 * result + (maxTemperature?.hashCode() ?: 0)
        result = 31 * result + (wind?.hashCode() ?: 0)
        result = 31 * result + (windAngle?.hashCode() ?: 0)
        result = 31 * result + (windUnit?.hashCode() ?: 0)
        result = 31 * result + (rain?.hashCode() ?: 0)
        result = 31 * result + (rainUnit?.hashCode() ?: 0)
        result = 31 * result + (sun?.hashCode() ?: 0)
        result = 31 * result + (uv?.hashCode() ?: 0)
        result = 31 * result + forecastHourlyData.hashCode()
        return result
    }

    override fun toString(): String =
        "ForecastDayItem(dayTimestamp=$dayTimestamp, imageSrc=$imageSrc, minTemperature=$minTemperature, " +
                "maxTemperature=$maxTemperature, wind=$wind, windAngle=$windAngle, windUnit=$windUnit, " +
                "rain=$rain, rainUnit=$rainUnit, sun=$sun, uv=$uv, forecastHourlyData=$forecastHourlyData)"
}
