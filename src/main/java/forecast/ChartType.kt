package forecast

/**
 * The chart a forecast tab shows (ForecastScreen's temperature and rain tabs, forecastChart /
 * renderChart): TEMPERATURE is the hourly temperature line, RAIN the rain columns with the rain
 * probability line (TemperatureChart, which reads the forecast's rain chart data).
 */
enum class ChartType {
    TEMPERATURE,
    RAIN,
}
