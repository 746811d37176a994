/*
 * Shows two selectable cards, each holding a MeasureView and a TemperatureView, of which only one
 * kind is visible for a given config. Assigning config rebinds the click handlers, picks
 * feels-like mode or plain temperature mode, binds the readings and recolors the cards for the
 * selected option. updateSelection changes only colors and does not call listener. The selection
 * state lives in the card colors and is not kept in a field.
 */
package com.dordatix.dordatix.dashboard.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat as ColorResolver
import com.dordatix.android.kit.weather.ui.MeasureView
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.ui.TemperatureView
import selection.SelectorClickListener
import app.temperature.TemperatureSelectorViewModel

/**
 * The selector view allows the user to select one of the two options to show.
 */
class TemperatureSelector @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attributeSet, defStyleAttr) {

    interface SelectionListener {
        fun onSelectionChanged(firstSelected: Boolean)
    }

    private val firstSelectorCard: CardView
    private val secondSelectorCard: CardView

    private val firstMeasureView: MeasureView
    private val firstTemperatureView: TemperatureView

    private val secondMeasureView: MeasureView
    private val secondTemperatureView: TemperatureView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_temperature_measure_selector, this)

        firstSelectorCard = findViewById<CardView>(R.id.first_view_selector)
        secondSelectorCard = findViewById<CardView>(R.id.second_view_selector)

        firstMeasureView = findViewById<MeasureView>(R.id.first_measure_view)
        firstTemperatureView = findViewById<TemperatureView>(R.id.first_temperature_view)

        secondMeasureView = findViewById(R.id.second_measure_view)
        secondTemperatureView = findViewById(R.id.second_temperature_view)
    }

    /**
     * Each assignment, null included, replaces both click listeners with SelectorClickListener
     * instances tagged 1 and 2 and redraws everything from the new value.
     */
    var config: TemperatureSelectorViewModel? = null
        set(value) {
            field = value

            val onClickDispatcher = SelectorClickListener(this, 1)

            firstSelectorCard.setOnClickListener(onClickDispatcher)

            val secondClickDispatcher = SelectorClickListener(this, 2)

            secondSelectorCard.setOnClickListener(secondClickDispatcher)

            val temperatureModel = config

            // Only an explicit true selects feels-like mode. A null config takes the temperature
            // branch but binds nothing.
            if (temperatureModel?.isFeelsLike == true) {
                firstTemperatureView.visibility = View.INVISIBLE
                secondTemperatureView.visibility = View.INVISIBLE

                firstMeasureView.visibility = View.VISIBLE
                secondMeasureView.visibility = View.VISIBLE

                // Both cards use the same unit label. The first card shows feelslike under the
                // wind chill title, and the second shows the dew point.
                temperatureModel.temperature?.let {
                    firstMeasureView.bindMeasure(
                        context.getString(R.string.__DASHBOARD_TITLE_WINDCHILL),
                        it.unitString(context),
                        it.windChill()
                    )

                    secondMeasureView.bindMeasure(
                        context.getString(R.string.__EXPLI_DASHBOARD_DEW_POINT),
                        it.unitString(context),
                        it.dewPoint()
                    )
                }

            } else {
                secondTemperatureView.visibility = View.VISIBLE
                firstTemperatureView.visibility = View.VISIBLE

                firstMeasureView.visibility = View.INVISIBLE
                secondMeasureView.visibility = View.INVISIBLE

                temperatureModel?.temperature?.let {
                    // Only the second temperature view is made deployable. Both views are bound to
                    // the same temperature.
                    secondTemperatureView.setDeployable(true)
                    firstTemperatureView.bindTemperature(it, null)
                    secondTemperatureView.bindTemperature(it, null)
                }
            }

            // Without a config, the first option is shown as selected.
            updateSelection(temperatureModel?.isFirstSelected ?: true)

            // Requests a redraw once visibility and colors have changed.
            invalidate()
        }

    var listener: SelectionListener? = null

    /**
     * Colors are resolved from resources on every call, and the two cards always get opposite
     * schemes. For example, firstSelected false gives the first card an nui_30 background with
     * nui_default_text_3 text, and the second card nui_blue with white text.
     */
    fun updateSelection(firstSelected: Boolean) {
        firstSelectorCard.setCardBackgroundColor(
            if (firstSelected) {
                ColorResolver.getColor(context, R.color.nui_blue)
            } else {
                ColorResolver.getColor(context, R.color.nui_30)
            }
        )
        // Both the measure and temperature views are recolored whichever of them is visible, so
        // the colors hold after a mode change.
        firstTemperatureView.setTextColor(
            if (firstSelected) {
                ColorResolver.getColor(context, R.color.nui_white)
            } else {
                ColorResolver.getColor(context, R.color.nui_default_text_3)
            }
        )
        firstMeasureView.setTextColor(
            if (firstSelected) {
                ColorResolver.getColor(context, R.color.nui_white)
            } else {
                ColorResolver.getColor(context, R.color.nui_default_text_3)
            }
        )

        secondSelectorCard.setCardBackgroundColor(
            if (firstSelected) {
                ColorResolver.getColor(context, R.color.nui_30)
            } else {
                ColorResolver.getColor(context, R.color.nui_blue)
            }
        )
        secondTemperatureView.setTextColor(
            if (firstSelected) {
                ColorResolver.getColor(context, R.color.nui_default_text_3)
            } else {
                ColorResolver.getColor(context, R.color.nui_white)
            }
        )
        secondMeasureView.setTextColor(
            if (firstSelected) {
                ColorResolver.getColor(context, R.color.nui_default_text_3)
            } else {
                ColorResolver.getColor(context, R.color.nui_white)
            }
        )
    }
}

// The selector's names of the kit temperature's unit label and readings.
private fun com.dordatix.android.kit.weather.models.sensors.Temperature.unitString(context: Context) = getUnitLabel(context)
private fun com.dordatix.android.kit.weather.models.sensors.Temperature.windChill() = feelslike
private fun com.dordatix.android.kit.weather.models.sensors.Temperature.dewPoint() = getDewPoint()
