/*
 * Holds one hour's forecast; as a data class, it compares all five values.
 */
package app.chart2

data class ForecastHourDataItem(
    val timestamp: Long?,
    val imageSrc: String?,
    val temperature: String,
    val rain: String,
    val wind: String,
)
