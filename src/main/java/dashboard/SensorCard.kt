/*
 * Turns one sensor reading into the detail model the dashboard shows for it. Each subclass of the
 * sealed card reads its own field and picks a popup text resource by comparing the reading with
 * fixed thresholds. It then fills a MeasureDetailsViewModel with a title, an icon, value text and,
 * for some cards, a gauge of colored steps. Callers choose a subclass and call buildCard with a
 * Context, which supplies string resources, and a User, whose unit preferences only the indoor
 * temperature and pressure cards read. The companion reuses buildCard to get a gauge color, and
 * the private functions at the end map the short names the cards use onto the gauge types and the
 * sensor model accessors.
 */
package dashboard

import android.content.Context
import androidx.preference.f_2
import androidx.core.content.ContextCompat as ColorResolver
import com.dordatix.android.forecast.model.AirQualityData
import com.dordatix.android.forecast.model.Pollutant
import com.dordatix.android.kit.weather.models.sensors.Measure
import com.dordatix.android.kit.weather.models.sensors.Pressure
import com.dordatix.android.kit.weather.models.sensors.Temperature
import com.dordatix.dordatix.R
import app.installer.ui.MeasureDetailsViewModel
import app.progress.GaugeColorMode
import app.progress.MaxMinLabelsBehaviour
import units.DefaultUser
import app.graph.units.PressureUnit
import app.home3.MeasureConverter
import app.graph.units.UnitSystem
import app.graph.units.User
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Sealed, so every kind of card is one of the nested classes below, and a `when` over a SensorCard
 * can cover all of them without an else branch.
 */
sealed class SensorCard {

    companion object {
        /**
         * Builds the whole card only to read its gauge. Cards whose view model has no gauge model
         * give null, and the others give a resolved color int rather than a resource id. Every
         * buildCard call also loads all of that card's strings, so this is as costly as building
         * the card itself.
         */
        fun getCardColor(sensorCard: SensorCard, context: Context): Int? {
            // A default user is enough here, because no card's gauge value or steps depend on the
            // user. The user reaches only the indoor temperature min and max labels and the
            // pressure text, neither of which affects the color.
            val user = DefaultUser.Builder().build()
            // Takes the color resource of the step that nearestStep returns for the gauge and
            // resolves it against the context's theme with ContextCompat.
            return sensorCard.buildCard(context, user).linearGraphModel?.let { ColorResolver.getColor(context, it.nearestStep().color) }
        }
    }

    /**
     * Implementations read only their own constructor fields plus the given context and user, and
     * they keep no state, so one card instance can be built again for another context.
     */
    abstract fun buildCard(context: Context, user: User): MeasureDetailsViewModel

    /**
     * Shows only a value and a unit, with no gauge and no popup thresholds. The dew point and its
     * unit label are both read from the same converted copy, so the number and its label agree.
     */
    class DewPointCard(val details: Temperature) : SensorCard() {
        override fun buildCard(context: Context, user: User): MeasureDetailsViewModel {
            // Reads from the converted copy rather than from details, because the value text and
            // the unit label must come from the same object.
            val temperatureMeasures = details.convertMeasures()
            // The value is formatted with one decimal in the device locale, so 12.34 shows as
            // "12.3", or as "12,3" where the locale uses a comma.
            return MeasureDetailsViewModel(
                mainIconResId = R.drawable.nui_ic_temperature,
                title = context.getString(R.string.KW__EXPLI_DASHBOARD_DEW_POINT),
                valueString = Pair(
                    String.format(Locale.getDefault(), "%.1f", temperatureMeasures.dewPoint()?.value()),
                    temperatureMeasures.unitLabel(context)
                ),
                descriptionText = context.getString(R.string.KW__WS_DEW_POINT_POPUP),
                moreInfoUrl = "/articles/17076714941458"
            )
        }
    }

    /**
     * Built like the dew point card, but it reads the feels-like measure of the converted
     * temperature and uses its own title and popup text.
     */
    class FeelsLikeCard(val details: Temperature) : SensorCard() {
        override fun buildCard(context: Context, user: User): MeasureDetailsViewModel {
            val temperatureMeasures = details.convertMeasures()
            return MeasureDetailsViewModel(
                mainIconResId = R.drawable.nui_ic_temperature,
                title = context.getString(R.string.KW__EXPLI_DASHBOARD_FEELS_LIKE),
                valueString = Pair(
                    String.format(Locale.getDefault(), "%.1f", temperatureMeasures.feelsLike()?.value()),
                    temperatureMeasures.unitLabel(context)
                ),
                descriptionText = context.getString(R.string.KW__WS_FEELS_LIKE_POPUP),
                moreInfoUrl = "/articles/17076714941458"
            )
        }
    }

    /**
     * The reading is an integer ppm count. It drives the popup choice, the gauge position and the
     * value text directly, with no conversion.
     */
    class Co2Card(val co2: Int) : SensorCard() {
        override fun buildCard(context: Context, user: User): MeasureDetailsViewModel {
            // The test is strict, so 1199 gets the good text and 1200 gets the high text.
            val popupTextRes = if (co2 < 1200) R.string.KW__HC_GOOD_CO2_POPUP else R.string.KW__HC_HIGH_CO2_POPUP
            // The gauge runs from 400 to 2000. The step values sit on half numbers such as 849.5
            // and 1199.5, and neighboring steps in pairs share a label and a color.
            return MeasureDetailsViewModel(
                mainIconResId = R.drawable.nui_ic_co_2,
                title = context.getString(R.string.KW__ACC_DASHBOARD_INDOOR_CO2_LEVEL),
                linearGraphModel = ProgressViewModel(
                    value = co2.toFloat(),
                    steps = listOf(
                        Step(value = 400.0f, label = context.getString(R.string.KW__HC_AIR_QUALITY_0), color = R.color.nui_green_confirmation),
                        Step(value = 849.5f, label = context.getString(R.string.KW__HC_AIR_QUALITY_0), color = R.color.nui_green_confirmation),
                        Step(value = 949.5f, label = context.getString(R.string.KW__HC_AIR_QUALITY_1), color = R.color.nui_green_confirmation),
                        Step(value = 1099.5f, label = context.getString(R.string.KW__HC_AIR_QUALITY_1), color = R.color.nui_green_confirmation),
                        Step(value = 1199.5f, label = context.getString(R.string.KW__HC_AIR_QUALITY_2), color = R.color.nui_yellow),
                        Step(value = 1349.0f, label = context.getString(R.string.KW__HC_AIR_QUALITY_2), color = R.color.nui_yellow),
                        Step(value = 1449.5f, label = context.getString(R.string.KW__HC_AIR_QUALITY_3), color = R.color.nui_orange),
                        Step(value = 1549.5f, label = context.getString(R.string.KW__HC_AIR_QUALITY_3), color = R.color.nui_orange),
                        Step(value = 1649.5f, label = context.getString(R.string.KW__HC_AIR_QUALITY_4), color = R.color.nui_red_alert),
                        Step(value = 2000.0f, label = context.getString(R.string.KW__HC_AIR_QUALITY_4), color = R.color.nui_red_alert),
                    ),
                    unit = context.getString(R.string.KW__APPLICATION_UNIT_CO2_PPM),
                    valueText = co2.toString(),
                    maxMinLabelsBehaviour = MaxMinLabelsBehaviour.HiddenLabels,
                    chipStyle = GaugeColorMode.COLORED_WITH_CONTRAST_COLOR_TEXT,
                ),
                descriptionText = context.getString(popupTextRes),
                moreInfoUrl = "/articles/17050796221714"
            )
        }
    }

    /**
     * Uses the same low, good and high thresholds as the outdoor humidity card, but has its own
     * good text and a gauge running from 0 to 100.
     */
    class IndoorHumidityCard(val humidity: Int) : SensorCard() {
        override fun buildCard(context: Context, user: User): MeasureDetailsViewModel {
            // The bands are below 30, 30 through 60 inclusive, and above 60. So 30 and 60 both get
            // the good text, and 61 gets the high text.
            val popupTextRes = when {
                humidity < 30 -> R.string.KW__HC_LOW_HUMIDITY_POPUP
                humidity in 30..60 -> R.string.KW__HC_GOOD_HUMIDITY_POPUP
                else -> R.string.KW__HC_HIGH_HUMIDITY_POPUP
            }
            return MeasureDetailsViewModel(
                mainIconResId = R.drawable.nui_ic_water,
                title = context.getString(R.string.KW__INDOOR_HUMIDITY),
                linearGraphModel = ProgressViewModel(
                    value = humidity.toFloat(),
                    steps = listOf(
                        Step(value = 0.0f, label = context.getString(R.string.KW__HC_HUMIDITY_0), color = R.color.nui_red_alert),
                        Step(value = 12.49f, label = context.getString(R.string.KW__HC_HUMIDITY_0), color = R.color.nui_red_alert),
                        Step(value = 17.49f, label = context.getString(R.string.KW__HC_HUMIDITY_1), color = R.color.nui_orange),
                        Step(value = 22.49f, label = context.getString(R.string.KW__HC_HUMIDITY_2), color = R.color.nui_yellow),
                        Step(value = 27.49f, label = context.getString(R.string.KW__HC_HUMIDITY_2), color = R.color.nui_yellow),
                        Step(value = 32.49f, label = context.getString(R.string.KW__HC_HUMIDITY_3), color = R.color.nui_green_confirmation),
                        Step(value = 37.49f, label = context.getString(R.string.KW__HC_HUMIDITY_3), color = R.color.nui_green_confirmation),
                        Step(value = 42.49f, label = context.getString(R.string.KW__HC_HUMIDITY_4), color = R.color.nui_green_confirmation),
                        Step(value = 47.49f, label = context.getString(R.string.KW__HC_HUMIDITY_4), color = R.color.nui_green_confirmation),
                        Step(value = 52.49f, label = context.getString(R.string.KW__HC_HUMIDITY_3), color = R.color.nui_green_confirmation),
                        Step(value = 57.49f, label = context.getString(R.string.KW__HC_HUMIDITY_3), color = R.color.nui_green_confirmation),
                        Step(value = 62.49f, label = context.getString(R.string.KW__HC_HUMIDITY_5), color = R.color.nui_yellow),
                        Step(value = 67.49f, label = context.getString(R.string.KW__HC_HUMIDITY_5), color = R.color.nui_yellow),
                        Step(value = 72.49f, label = context.getString(R.string.KW__HC_HUMIDITY_6), color = R.color.nui_orange),
                        Step(value = 77.49f, label = context.getString(R.string.KW__HC_HUMIDITY_6), color = R.color.nui_orange),
                        Step(value = 82.49f, label = context.getString(R.string.KW__HC_HUMIDITY_7), color = R.color.nui_red_alert),
                        Step(value = 100.0f, label = context.getString(R.string.KW__HC_HUMIDITY_7), color = R.color.nui_red_alert),
                    ),
                    valueText = humidity.toString(),
                    unit = "%",
                    maxMinLabelsBehaviour = MaxMinLabelsBehaviour.HiddenLabels,
                    chipStyle = GaugeColorMode.COLORED_WITH_CONTRAST_COLOR_TEXT,
                ),
                descriptionText = context.getString(popupTextRes),
                moreInfoUrl = "/articles/17031952548498"
            )
        }
    }

    /**
     * Gauge steps run from 45 to 85, and the unit comes from a string resource rather than a
     * literal.
     */
    class NoiseCard(val noise: Int) : SensorCard() {
        override fun buildCard(context: Context, user: User): MeasureDetailsViewModel {
            // Strict comparison, so 64 gets the good text and 65 gets the high text.
            val popupTextRes = if (noise < 65) R.string.KW__HC_GOOD_NOISE_POPUP else R.string.KW__HC_HIGH_NOISE_POPUP
            return MeasureDetailsViewModel(
                mainIconResId = R.drawable.nui_ic_sound,
                title = context.getString(R.string.KW__WS_DASHBOARD_SONOMETER_TITLE),
                linearGraphModel = ProgressViewModel(
                    value = noise.toFloat(),
                    steps = listOf(
                        Step(value = 45.0f, label = context.getString(R.string.KW__HC_NOISE_0), color = R.color.nui_green_confirmation),
                        Step(value = 49.0f, label = context.getString(R.string.KW__HC_NOISE_0), color = R.color.nui_green_confirmation),
                        Step(value = 51.0f, label = context.getString(R.string.KW__HC_NOISE_1), color = R.color.nui_green_confirmation),
                        Step(value = 64.0f, label = context.getString(R.string.KW__HC_NOISE_1), color = R.color.nui_green_confirmation),
                        Step(value = 66.0f, label = context.getString(R.string.KW__HC_NOISE_2), color = R.color.nui_yellow),
                        Step(value = 69.0f, label = context.getString(R.string.KW__HC_NOISE_2), color = R.color.nui_yellow),
                        Step(value = 71.0f, label = context.getString(R.string.KW__HC_NOISE_3), color = R.color.nui_orange),
                        Step(value = 79.0f, label = context.getString(R.string.KW__HC_NOISE_3), color = R.color.nui_orange),
                        Step(value = 81.0f, label = context.getString(R.string.KW__HC_NOISE_4), color = R.color.nui_red_alert),
                        Step(value = 85.0f, label = context.getString(R.string.KW__HC_NOISE_4), color = R.color.nui_red_alert),
                    ),
                    unit = context.getString(R.string.KW__APPLICATION_UNIT_NOISE_DB),
                    valueText = noise.toString(),
                    maxMinLabelsBehaviour = MaxMinLabelsBehaviour.HiddenLabels,
                    chipStyle = GaugeColorMode.COLORED_WITH_CONTRAST_COLOR_TEXT,
                ),
                descriptionText = context.getString(popupTextRes),
                moreInfoUrl = "/articles/17055358047378"
            )
        }
    }

    /**
     * Only the minimum and maximum labels, through the user's unit system, depend on the user.
     * Everything else comes from the temperature reading.
     */
    class IndoorTemperatureCard(val details: Temperature) : SensorCard() {
        override fun buildCard(context: Context, user: User): MeasureDetailsViewModel {
            // The converted copy supplies the shown value, the unit label and the min and max
            // strings.
            val temperatureMeasures = details.convertMeasures()
            // This value is read from details itself, not from the converted copy. So the popup
            // choice and the gauge position use the unconverted reading against the fixed step
            // values. A missing reading becomes 0, which picks the low text.
            val currentValue = details.current()?.value()?.toFloat() ?: 0f
            // Below 17 is low, and 17 through 25 inclusive is good. So 25.0 is good and 25.1 is
            // high.
            val popupTextRes = when {
                currentValue < 17 -> R.string.KW__HC_LOW_TEMP_POPUP
                currentValue <= 25 -> R.string.KW__HC_GOOD_TEMP_POPUP
                else -> R.string.KW__HC_HIGH_TEMP_POPUP
            }
            // The list order does not matter for the labels, because the bounds below are taken
            // with minOf and maxOf rather than by position.
            val steps = listOf(
                Step(value = 14.0f, label = context.getString(R.string.KW__HC_TEMP_0), color = R.color.nui_red_alert),
                Step(value = 14.49f, label = context.getString(R.string.KW__HC_TEMP_0), color = R.color.nui_red_alert),
                Step(value = 15.49f, label = context.getString(R.string.KW__HC_TEMP_1), color = R.color.nui_orange),
                Step(value = 16.49f, label = context.getString(R.string.KW__HC_TEMP_2), color = R.color.nui_yellow),
                Step(value = 17.49f, label = context.getString(R.string.KW__HC_TEMP_3), color = R.color.nui_green_confirmation),
                Step(value = 18.49f, label = context.getString(R.string.KW__HC_TEMP_4), color = R.color.nui_green_confirmation),
                Step(value = 22.49f, label = context.getString(R.string.KW__HC_TEMP_4), color = R.color.nui_green_confirmation),
                Step(value = 23.49f, label = context.getString(R.string.KW__HC_TEMP_3), color = R.color.nui_green_confirmation),
                Step(value = 25.49f, label = context.getString(R.string.KW__HC_TEMP_3), color = R.color.nui_green_confirmation),
                Step(value = 26.49f, label = context.getString(R.string.KW__HC_TEMP_5), color = R.color.nui_yellow),
                Step(value = 27.49f, label = context.getString(R.string.KW__HC_TEMP_6), color = R.color.nui_orange),
                Step(value = 28.49f, label = context.getString(R.string.KW__HC_TEMP_6), color = R.color.nui_orange),
                Step(value = 29.49f, label = context.getString(R.string.KW__HC_TEMP_7), color = R.color.nui_red_alert),
                Step(value = 30.0f, label = context.getString(R.string.KW__HC_TEMP_7), color = R.color.nui_red_alert),
            )
            // With these steps the bounds are 14.0 and 30.0. Each one is passed to f_2.b with the
            // user's unit system, or Metric when the user has none, and the result is rounded to
            // an integer label.
            val maximum = steps.maxOf { it.value }
            val minimum = steps.minOf { it.value }
            // Min and max strings use one decimal followed by a degree sign, in the device locale.
            // For example, 18.25 shows as "18.2 °" or "18.3 °", depending on the formatter's
            // rounding of the float.
            return MeasureDetailsViewModel(
                mainIconResId = R.drawable.nui_ic_temperature,
                title = context.getString(R.string.KW__ACC_DASHBOARD_INDOOR_TEMPERATURE),
                minMaxStrings = Pair(
                    String.format(Locale.getDefault(), "%.1f °", temperatureMeasures.minimum()?.value()),
                    String.format(Locale.getDefault(), "%.1f °", temperatureMeasures.maximum()?.value()),
                ),
                linearGraphModel = ProgressViewModel(
                    value = currentValue,
                    steps = steps,
                    valueText = String.format(Locale.getDefault(), "%.1f", temperatureMeasures.current()?.value()),
                    unit = temperatureMeasures.unitLabel(context),
                    maxMinLabelsBehaviour = MaxMinLabelsBehaviour.CustomLabels(
                        minLabel = f_2.b(minimum, user.unitSystem ?: UnitSystem.Metric).roundToInt().toString(),
                        maxLabel = f_2.b(maximum, user.unitSystem ?: UnitSystem.Metric).roundToInt().toString()
                    ),
                    chipStyle = GaugeColorMode.COLORED_WITH_CONTRAST_COLOR_TEXT,
                ),
                descriptionText = context.getString(popupTextRes),
                moreInfoUrl = "/articles/17076714941458"
            )
        }
    }

    /**
     * The gauge and the popup both use only the first pollutant's value, while the full pollutant
     * list is passed through for display.
     */
    class OutdoorAirQualityCard(val airQualityData: AirQualityData) : SensorCard() {
        override fun buildCard(context: Context, user: User): MeasureDetailsViewModel {
            // The pollutant value is already an Int, so toInt here does not round anything.
            val airIndex = airQualityData.firstPollutant().value().toInt()
            // A null list becomes empty, so the view model always receives a list.
            val airQualityList = airQualityData.airQualityList() ?: listOf()

            // Each bound is inclusive. For example, 50 is good, 51 is moderate, 150 is fair, 300
            // is very unhealthy and 301 is hazardous.
            val popupTextRes = when {
                airIndex <= 50 -> R.string.KW__WS_OAQ_GOOD_POPUP
                airIndex <= 100 -> R.string.KW__WS_OAQ_MODERATE_POPUP
                airIndex <= 150 -> R.string.KW__WS_OAQ_FAIR_POPUP
                airIndex <= 200 -> R.string.KW__WS_OAQ_UNHEALTHY_POPUP
                airIndex <= 300 -> R.string.KW__WS_OAQ_VERY_UNHEALTHY_POPUP
                else -> R.string.KW__WS_OAQ_HAZARDOUS_POPUP
            }
            // No unit is passed to the gauge, so the helper's default of null applies.
            return MeasureDetailsViewModel(
                mainIconResId = R.drawable.nui_ic_outdoor_aqi,
                title = context.getString(R.string.KW__WS_INFO_5_LABEL3),
                linearGraphModel = ProgressViewModel(
                    value = airIndex.toFloat(),
                    steps = listOf(
                        Step(value = 0.0f, label = context.getString(R.string.KW__GAUGE_AIRNOW_1), color = R.color.nui_green_confirmation),
                        Step(value = 25.0f, label = context.getString(R.string.KW__GAUGE_AIRNOW_1), color = R.color.nui_green_confirmation),
                        Step(value = 75.0f, label = context.getString(R.string.KW__GAUGE_AIRNOW_2), color = R.color.nui_yellow),
                        Step(value = 125.0f, label = context.getString(R.string.KW__GAUGE_AIRNOW_3), color = R.color.nui_orange),
                        Step(value = 175.0f, label = context.getString(R.string.KW__GAUGE_AIRNOW_4), color = R.color.nui_red_alert),
                        Step(value = 225.0f, label = context.getString(R.string.KW__GAUGE_AIRNOW_5), color = R.color.nui_red_alert),
                        Step(value = 275.0f, label = context.getString(R.string.KW__GAUGE_AIRNOW_5), color = R.color.nui_red_alert),
                        Step(value = 325.0f, label = context.getString(R.string.KW__GAUGE_AIRNOW_6), color = R.color.nui_red_alert),
                        Step(value = 500.0f, label = context.getString(R.string.KW__GAUGE_AIRNOW_6), color = R.color.nui_red_alert),
                    ),
                    valueText = airIndex.toString(),
                    maxMinLabelsBehaviour = MaxMinLabelsBehaviour.HiddenLabels,
                    chipStyle = GaugeColorMode.COLORED_WITH_CONTRAST_COLOR_TEXT,
                ),
                descriptionText = context.getString(popupTextRes),
                moreInfoUrl = "/articles/17069028550930",
                pollutantList = airQualityList
            )
        }
    }

    /**
     * Uses the same thresholds as the indoor temperature card, with outdoor texts and no gauge.
     */
    class OutdoorTemperatureCard(val details: Temperature) : SensorCard() {
        override fun buildCard(context: Context, user: User): MeasureDetailsViewModel {
            val temperatureMeasures = details.convertMeasures()
            // As on the indoor card, the popup compares the unconverted reading, and a missing one
            // counts as 0.
            val currentValue = details.current()?.value()?.toFloat() ?: 0f
            val popupTextRes = when {
                currentValue < 17 -> R.string.KW__WS_LOW_TEMPERATURE_OUT_POPUP
                currentValue <= 25 -> R.string.KW__WS_GOOD_TEMPERATURE_OUT_POPUP
                else -> R.string.KW__WS_HIGH_TEMPERATURE_OUT_POPUP
            }
            return MeasureDetailsViewModel(
                mainIconResId = R.drawable.nui_ic_temperature,
                title = context.getString(R.string.KW__ACC_DASHBOARD_OUTDOOR_TEMPERATURE),
                valueString = Pair(
                    String.format(Locale.getDefault(), "%.1f", temperatureMeasures.current()?.value()),
                    temperatureMeasures.unitLabel(context)
                ),
                minMaxStrings = Pair(
                    String.format(Locale.getDefault(), "%.1f °", temperatureMeasures.minimum()?.value()),
                    String.format(Locale.getDefault(), "%.1f °", temperatureMeasures.maximum()?.value())
                ),
                descriptionText = context.getString(popupTextRes),
                moreInfoUrl = "/articles/17076714941458"
            )
        }
    }

    /**
     * There is no gauge here, so getCardColor returns null for this card. The value is the integer
     * followed by a literal percent sign.
     */
    class OutdoorHumidityCard(val humidity: Int) : SensorCard() {
        override fun buildCard(context: Context, user: User): MeasureDetailsViewModel {
            // Same bounds as the indoor card: 30 through 60 inclusive is good. Only the good text
            // differs, and the low and high texts are shared with the indoor card.
            val popupTextRes = when {
                humidity < 30 -> R.string.KW__HC_LOW_HUMIDITY_POPUP
                humidity in 30..60 -> R.string.KW__WS_GOOD_HUMIDITY_OUT_POPUP
                else -> R.string.KW__HC_HIGH_HUMIDITY_POPUP
            }
            return MeasureDetailsViewModel(
                mainIconResId = R.drawable.nui_ic_water,
                title = context.getString(R.string.KW__OUTDOOR_HUMIDITY),
                valueString = Pair(humidity.toString(), "%"),
                descriptionText = context.getString(popupTextRes),
                moreInfoUrl = "/articles/17031952548498"
            )
        }
    }

    /**
     * The text shows the converted measure, but the popup is chosen from the measure in inHg.
     */
    class PressureCard(val millibars: Pressure) : SensorCard() {
        /**
         * The popup is chosen from a fixed inHg conversion, while the shown value comes from the
         * converted pressure.
         */
        override fun buildCard(context: Context, user: User): MeasureDetailsViewModel {
            val pressureMeasures = millibars.measure()
            // The popup is chosen by comparing this measure in inHg against 30, whatever unit is
            // shown to the user. A missing measure becomes 0 and gives the good-pressure text.
            val currentValue = MeasureConverter.convertPressure(pressureMeasures, PressureUnit.InHg)?.value()?.toFloat() ?: 0f
            // Exactly 30.0 inHg gets the high text.
            val popupTextRes = if (currentValue < 30) {
                R.string.KW__WS_GOOD_PRESSURE_POPUP
            } else {
                R.string.KW__WS_HIGH_PRESSURE_POPUP
            }
            // When the user has no preference, millibars are assumed. This unit is used only to
            // pick the number of decimals.
            val pressureUnit = user.pressureUnit ?: PressureUnit.MBar
            // The shown value and its unit label both come from this converted copy. The label is
            // chosen from the copy's own unit, not from the user preference above.
            val prettyValue = millibars.convertMeasures()
            // Number of decimals appended to the value, chosen from the position of the user's pressure unit
            val decimals = when (pressureUnit.ordinal) {
                1 -> 2
                2 -> 1
                else -> 0
            }
            // A missing measure leaves the value empty. With decimals at 0 the value text is used
            // as is; otherwise it is joined with the value formatted to that many decimals.
            // With decimals the whole part is taken after the same rounding as the decimals, so
            // 29.996 with 2 decimals gives "30" and ".00".
            var value = prettyValue.measure()?.let { measure ->
                if (decimals > 0) measure.value?.let { BigDecimal.valueOf(it.toDouble()).setScale(decimals, RoundingMode.HALF_DOWN).toBigInteger().toString() }
                else measure.valueText()
            } ?: ""
            // This runs only when a whole part was built from the numeric value. If the measure is
            // missing, both parts are empty and the value text is "".
            if (decimals > 0) {
                value += prettyValue.measure()?.formattedValue(decimals) ?: ""
            }
            // The label comes from the same ordinal positions as the decimals, but it is taken
            // from the converted pressure's unit.
            val unit = context.getString(
                when (prettyValue.unit().ordinal) {
                    1 -> R.string.KW__APPLICATION_UNIT_PRESSURE_INHG
                    2 -> R.string.KW__APPLICATION_UNIT_PRESSURE_MMHG
                    else -> R.string.KW__APPLICATION_UNIT_PRESSURE_MBAR
                }
            )
            // There is no gauge, so getCardColor returns null for pressure as well.
            return MeasureDetailsViewModel(
                mainIconResId = R.drawable.nui_ic_pressure,
                title = context.getString(R.string.KW__DASHBOARD_TITLE_PRESSURE),
                valueString = Pair(value, unit),
                descriptionText = context.getString(popupTextRes),
                moreInfoUrl = "/articles/17045385299602"
            )
        }
    }

}

// The cards name the gauge parts and the sensor readings as below; these point the names at the
// members of app.progress and of the kit's sensor models.
private fun Step(value: Float, label: String, color: Int) = app.progress.Step(value, label, color)
/**
 * Maps the names the cards use onto the gauge model: valueText becomes valueString and unit
 * becomes valueUnits. Cards that pass no unit get null.
 */
private fun ProgressViewModel(
    value: Float, steps: List<app.progress.Step>, valueText: String?, unit: String? = null,
    maxMinLabelsBehaviour: MaxMinLabelsBehaviour, chipStyle: GaugeColorMode
) = app.progress.ProgressViewModel(value = value, steps = steps, maxMinLabelsBehaviour = maxMinLabelsBehaviour,
    chipStyle = chipStyle, valueString = valueText, valueUnits = unit)
/**
 * Every card that shows a temperature reads its text from the result of this call.
 */
private fun Temperature.convertMeasures(): Temperature = convert()
/**
 * This is the latest reading. Cards read it from either the original or the converted temperature.
 */
private fun Temperature.current(): Measure? = latestMeasure
/**
 * This minimum and the maximum below feed only the min and max strings.
 */
private fun Temperature.minimum(): Measure? = latestMeasureMinimum
private fun Temperature.maximum(): Measure? = latestMeasureMaximum
/**
 * Read only by the dew point card.
 */
private fun Temperature.dewPoint(): Measure? = getDewPoint()
/**
 * Read only by the feels-like card.
 */
private fun Temperature.feelsLike(): Measure? = feelslike
/**
 * Takes a Context because the label is loaded as a resource.
 */
private fun Temperature.unitLabel(context: Context): String = getUnitLabel(context)
/**
 * Read by the pressure card, both before and after conversion.
 */
private fun Pressure.measure(): Measure? = latestMeasure
private fun Pressure.convertMeasures(): Pressure = convert()
/**
 * Its ordinal picks the unit label in the pressure card.
 */
private fun Pressure.unit(): PressureUnit = getUnit()
/**
 * Nullable. Callers fall back to 0 for popup choices or to an empty value text.
 */
private fun Measure.value(): Float? = getValue()
/**
 * The whole-number text the pressure card uses when it shows no decimals.
 */
private fun Measure.valueText(): String? = integerString
/**
 * Appended after the whole part when the pressure card shows one or two decimals.
 */
private fun Measure.formattedValue(decimals: Int): String? = getDecimalPart(decimals)
/**
 * Non-null, and it supplies the single index used for the air quality gauge and the popup.
 */
private fun AirQualityData.firstPollutant(): Pollutant = getFirstPollutant()
/**
 * Nullable. The air quality card replaces null with an empty list.
 */
private fun AirQualityData.airQualityList(): List<Pollutant>? = getAirQualityList()
/**
 * Returns a non-null Int, so the air quality index always has a value.
 */
private fun Pollutant.value(): Int = getValue()
