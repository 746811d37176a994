/*
 * Renders a wind-station widget by choosing a layout set for the device and orientation, then
 * filling four measure slots with wind speed and direction, gusts, the daily maximum wind and a
 * forecast value. The last three slots each get a rotated arrow bitmap. Data comes from
 * currentModel and reaches the screen by two paths: toRemoteViews writes the home-screen
 * RemoteViews, while onLayoutUpdated calls updateWidgetConfigurationLayout to fill the in-app
 * views. initialize must run before a wind logo can be drawn, and onLayoutUpdated binds the
 * indicator views that the in-app path writes to. Speed values are formatted in the user's wind
 * speed unit when one is set.
 */
package com.dordatix.dordatix.widget.module

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import app.units.SpeedUnit
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.renmeren.RenmerenIconUtils
import com.dordatix.dordatix.widget.model.ParsedRenmerenMeasures
import com.dordatix.dordatix.widget.model.WidgetUpdateData
import com.dordatix.dordatix.widget.utils.WidgetLayoutHelper
import com.dordatix.widget.ui.WidgetLayout
import com.dordatix.widget.ui.WidgetLayoutFactory

/**
 * Fills the generic measure slots of WeatherStationWidgetView with wind data and adds an arrow
 * indicator image to the second, third and fourth slots.
 */
class RenmerenWidgetView(context: Context) : WeatherStationWidgetView(context) {

    /**
     * Built from the Context passed to initialize and used only by getWindLogo.
     */
    private var renmerenIconUtils: RenmerenIconUtils? = null
    /**
     * Bound in onLayoutUpdated from the current layout. These stay null before that call, or when
     * the layout has no such id, so every write to them is null-safe.
     */
    private var secondMeasureWindIndicator: ImageView? = null
    private var thirdMeasureWindIndicator: ImageView? = null
    private var fourthMeasureWindIndicator: ImageView? = null

    /**
     * Titles are resolved once, when the view is constructed, and reused by both the RemoteViews
     * path and the in-app path.
     */
    private val maxWindTitle = context.getString(R.string.__DASHBOARD_TITLE_WIND_MAX_DAY)
    private val gustsTitle = context.getString(R.string.__DASHBOARD_TITLE_WIND_GUST)
    private val forecastTitle = context.getString(R.string.__DASHBOARD_TITLE_FORECAST)

    /**
     * Tablets get a list built anew on each call, with size options chosen by isPortrait and a 3x2
     * medium layout. Other devices get the shared AVAILABLE_WIDGET_LAYOUT, whose medium entry is
     * 4x2. Both lists hold the same four layout resources in the same order, from extra small to
     * medium.
     */
    override fun getAvailableWidgetLayouts(): List<WidgetLayout>
        {
            Logger.info("RenmerenWidgetView -> isTablet: " + isTablet)
            Logger.info("RenmerenWidgetView -> isPortrait: " + isPortrait)
            if (isTablet) {
                val availableWidgetLayoutCollection = ArrayList<WidgetLayout>()
                if (isPortrait) {
                    availableWidgetLayoutCollection.add(
                        WidgetLayoutFactory.build2x1Layout(
                            R.layout.view_widget_renmeren_extra_small_1,
                            WidgetLayoutHelper.getDefault2x1WidgetOptions()
                        )
                    )
                    availableWidgetLayoutCollection.add(
                        WidgetLayoutFactory.build4x1Layout(
                            R.layout.view_widget_renmeren_extra_small_2,
                            WidgetLayoutHelper.getPortraitTablet4x1WidgetOptions()
                        )
                    )
                    availableWidgetLayoutCollection.add(
                        WidgetLayoutFactory.build2x2Layout(
                            R.layout.view_widget_renmeren_small,
                            WidgetLayoutHelper.getPortraitTablet2x2WidgetOptions()
                        )
                    )
                    availableWidgetLayoutCollection.add(
                        WidgetLayoutFactory.build3x2Layout(
                            R.layout.view_widget_renmeren_medium,
                            WidgetLayoutHelper.getPortraitTablet3x2WidgetOptions()
                        )
                    )
                } else {
                    // Landscape differs from portrait only in the 4x1, 2x2 and 3x2 options; the
                    // 2x1 entry uses the default options in both orientations.
                    availableWidgetLayoutCollection.add(
                        WidgetLayoutFactory.build2x1Layout(
                            R.layout.view_widget_renmeren_extra_small_1,
                            WidgetLayoutHelper.getDefault2x1WidgetOptions()
                        )
                    )
                    availableWidgetLayoutCollection.add(
                        WidgetLayoutFactory.build4x1Layout(
                            R.layout.view_widget_renmeren_extra_small_2,
                            WidgetLayoutHelper.getLandscapeTablet4x1WidgetOptions()
                        )
                    )
                    availableWidgetLayoutCollection.add(
                        WidgetLayoutFactory.build2x2Layout(
                            R.layout.view_widget_renmeren_small,
                            WidgetLayoutHelper.getLandscapeTablet2x2WidgetOptions()
                        )
                    )
                    availableWidgetLayoutCollection.add(
                        WidgetLayoutFactory.build3x2Layout(
                            R.layout.view_widget_renmeren_medium,
                            WidgetLayoutHelper.getLandscapeTablet3x2WidgetOptions()
                        )
                    )
                }
                return availableWidgetLayoutCollection
            } else {
                return AVAILABLE_WIDGET_LAYOUT
            }
        }

    /**
     * Always the phone 2x1 extra-small entry, even on tablets, where getAvailableWidgetLayouts
     * returns a different list.
     */
    override fun getDefaultLayout(): WidgetLayout
        = AVAILABLE_WIDGET_LAYOUT[0]

    /**
     * The superclass initializes first, then the icon helper is built from the same context.
     */
    override fun initialize(context: Context) {
        super.initialize(context)
        renmerenIconUtils = RenmerenIconUtils(context)
    }

    /**
     * After the superclass handles the new layout, the three indicator views are looked up again
     * and the in-app view is refilled from currentModel, so the new layout shows the current
     * values.
     */
    override fun onLayoutUpdated() {
        super.onLayoutUpdated()

        secondMeasureWindIndicator = this.findViewById(R.id.widget_second_measure_wind_indicator)
        thirdMeasureWindIndicator = this.findViewById(R.id.widget_third_measure_wind_indicator)
        fourthMeasureWindIndicator = this.findViewById(R.id.widget_fourth_measure_wind_indicator)
        updateWidgetConfigurationLayout()
    }

    /**
     * Starts from the superclass's RemoteViews and overwrites the title image and the four slots.
     * The main slot shows the current speed, the direction text and the wind logo, and its
     * indicator is hidden. The second slot shows gusts, the fourth shows the daily maximum and the
     * third shows the forecast, each with an arrow.
     */
    override fun toRemoteViews(widgetId: Int): RemoteViews {
        val views = super.toRemoteViews(widgetId)
        currentModel?.widgetMeasures?.roomLogo?.let {
            views.setImageViewResource(R.id.title_image, it)
        }
        // Without renmeren measures or a model, the views from the superclass are returned with
        // only the room logo applied.
        val anemoMeasures = currentModel?.widgetMeasures?.anemoMeasures ?: return views
        val model = currentModel ?: return views

        // If this arrow bitmap is null, every indicator image below is set to null.
        val rotatedArrowIcon = getBitmapFromVectorDrawable(context, R.drawable.wind_icon_arrow_small)
        // The max-wind and forecast arrows rotate their own copies, with the same config and
        // mutability, so the three rotations do not start from one shared Bitmap object. The gust
        // arrow uses the original.
        val rotatedArrowIconWindMax = rotatedArrowIcon?.copy(rotatedArrowIcon.config, rotatedArrowIcon.isMutable)
        val rotatedArrowIconForecast = rotatedArrowIcon?.copy(rotatedArrowIcon.config, rotatedArrowIcon.isMutable)
        val windUnit = getWindUnit(model)

        val forecast = currentModel?.widgetMeasures?.forecastDays

        // A null or empty forecast list goes on, with todayForecast left null.
        if (forecast != null && forecast.isEmpty()) {
            Logger.warning("Forecast could not retrieved.")
        }
        // Only the first forecast day is used, and it is taken as today's forecast.
        val todayForecast = forecast?.firstOrNull()
        // Only element 0 of the formatted array is shown. The main decimal field gets the
        // direction text from showWindDirection instead.
        views.setTextViewText(R.id.widget_main_measure_text, getWindValue(anemoMeasures)[0])
        showWindDirection(views, model)
        views.setTextViewText(R.id.widget_main_measure_unit, windUnit)
        views.setImageViewBitmap(R.id.widget_main_measure_logo, getWindLogo(anemoMeasures))
        views.setViewVisibility(R.id.widget_main_measure_indicator, View.GONE)

        val gustValue = getGustValue(anemoMeasures)
        views.setTextViewText(R.id.widget_second_measure_title, gustsTitle)
        views.setTextViewText(R.id.widget_second_measure_text, gustValue[0])
        views.setViewVisibility(R.id.widget_second_measure_decimal, View.GONE)
        views.setTextViewText(R.id.widget_second_measure_unit, windUnit)
        views.setViewVisibility(R.id.widget_second_measure_wind_indicator, View.VISIBLE)
        val secondMeasureRotatedIcon =
            rotatedArrowIcon?.let { rotateBitmap(rotatedArrowIcon, anemoMeasures.gustAngle?.toFloat()) }
        views.setImageViewBitmap(R.id.widget_second_measure_wind_indicator, secondMeasureRotatedIcon)

        val maxWindValue = getMaxWindValue(anemoMeasures)
        views.setTextViewText(R.id.widget_fourth_measure_title, maxWindTitle)
        views.setTextViewText(R.id.widget_fourth_measure_text, maxWindValue[0])
        views.setViewVisibility(R.id.widget_fourth_measure_decimal, View.GONE)
        views.setTextViewText(R.id.widget_fourth_measure_unit, windUnit)
        views.setViewVisibility(R.id.widget_fourth_measure_wind_indicator, View.VISIBLE)
        val fourthMeasureRotatedIcon = rotatedArrowIconWindMax?.let {
            rotateBitmap(rotatedArrowIconWindMax, anemoMeasures.windAngleMax?.toFloat())
        }
        views.setImageViewBitmap(R.id.widget_fourth_measure_wind_indicator, fourthMeasureRotatedIcon)

        views.setTextViewText(R.id.widget_third_measure_title, forecastTitle)
        // The forecast value is formatted with the wind speed unit and labelled with windUnit.
        // With no wind speed unit set, the text becomes null. A missing todayForecast passes a
        // null cloudiness to formatValue.
        val forecastCloudinessValue = currentModel?.widgetMeasures?.userUnits?.mWindSpeedUnit?.let {
            SpeedUnit(context, it).formatValue(todayForecast?.cloudiness)
        }
        views.setTextViewText(R.id.widget_third_measure_text, forecastCloudinessValue)
        views.setViewVisibility(R.id.widget_third_measure_decimal, View.GONE)
        views.setTextViewText(R.id.widget_third_measure_unit, windUnit)
        views.setViewVisibility(R.id.widget_third_measure_wind_indicator, View.VISIBLE)

        // The arrow angle is the pressure modulo 360, negated. For example, a pressure of 1013
        // gives 1013 rem 360 = 293, so the arrow is rotated by -293.
        val forecastPressureRotatedIcon =
            rotatedArrowIconForecast?.let { rotateBitmap(rotatedArrowIconForecast, todayForecast?.pressure?.rem(360)?.times(-1)) }
        views.setImageViewBitmap(R.id.widget_third_measure_wind_indicator, forecastPressureRotatedIcon)

        return views
    }

    /**
     * Draws the main wind icon into a new transparent square bitmap, sized by
     * widget_main_icon_size. Drawing happens only when windAngle, windSymbolType and
     * historicWindAngles are all present; otherwise the blank bitmap is returned, so callers still
     * get an image. The angle is truncated to an Int before it is passed as text, so 247.8 becomes
     * "247".
     */
    private fun getWindLogo(anemoMeasures: ParsedRenmerenMeasures): Bitmap? {
        val mainIconSize =
                context.resources.getDimensionPixelOffset(R.dimen.widget_main_icon_size)

        val windLogo: Bitmap?
        windLogo = Bitmap.createBitmap(mainIconSize, mainIconSize, Bitmap.Config.ARGB_8888)
        if (windLogo == null) {
            return null
        }

        val canvas = Canvas(windLogo)

        val windAngle = anemoMeasures.windAngle?.toInt()
        val windSymbolType = anemoMeasures.windSymbolType
        if (windAngle != null && windSymbolType != null) {
            val historicWindAngles = anemoMeasures.historicWindAngles
            if (historicWindAngles != null) {
                // renmerenIconUtils is set only in initialize. Before that, this call is skipped
                // and the logo stays blank.
                renmerenIconUtils?.draw(
                        canvas, RenmerenIconUtils.WindIconData(
                        windAngle.toString(), windSymbolType,
                        historicWindAngles
                )
                )
            }
        }

        return windLogo
    }

    /**
     * Returns [text, null] when the raw value formats to the localized unknown_measure text, so
     * that placeholder is shown as is. Otherwise the formatted string is parsed to a Float and
     * formatted by SpeedUnit for the user's wind speed unit. The result then goes through the
     * String overload of formatValue, and callers display element 0 of the array it returns.
     */
    private fun getWindValue(anemoMeasures: ParsedRenmerenMeasures): Array<String?> {
        val windStrength = formatValue(anemoMeasures.windStrength)
        return if (windStrength == context.getString(R.string.unknown_measure)) {
            arrayOf(windStrength, null)
        } else {
            val userUnits = currentModel?.widgetMeasures?.userUnits
            // Without a wind speed unit the value is kept as it is
            val windStrengthStr = userUnits?.mWindSpeedUnit?.let {
                SpeedUnit(
                        context, it
                ).formatValue(windStrength.toFloat())
            } ?: windStrength
            val windStrengthConverted = formatValue(windStrengthStr)
            return windStrengthConverted
        }
    }

    /**
     * Same steps as getWindValue, applied to windStrengthMax.
     */
    private fun getMaxWindValue(anemoMeasures: ParsedRenmerenMeasures): Array<String?> {
        val maxStrength = formatValue(anemoMeasures.windStrengthMax)
        return if (maxStrength == context.getString(R.string.unknown_measure)) {
            arrayOf(maxStrength, null)
        } else {
            val userUnits = currentModel?.widgetMeasures?.userUnits
            val maxStrengthStr = userUnits?.mWindSpeedUnit?.let {
                SpeedUnit(
                        context, it
                ).formatValue(maxStrength.toFloat())
            } ?: maxStrength
            val maxStrengthConverted = formatValue(maxStrengthStr)
            return maxStrengthConverted
        }
    }

    /**
     * Same steps as getWindValue, applied to gustStrength.
     */
    private fun getGustValue(anemoMeasures: ParsedRenmerenMeasures): Array<String?> {
        val gustStrength = formatValue(anemoMeasures.gustStrength)
        return if (gustStrength == context.getString(R.string.unknown_measure)) {
            arrayOf(gustStrength, null)
        } else {
            val userUnits = currentModel?.widgetMeasures?.userUnits
            val gustStrengthStr = userUnits?.mWindSpeedUnit?.let {
                SpeedUnit(
                        context, it
                ).formatValue(gustStrength.toFloat())
            } ?: gustStrength
            val gustStrengthConverted = formatValue(gustStrengthStr)
            return gustStrengthConverted
        }
    }

    /**
     * The choice follows the layoutId of the RemoteViews. The 2x1 extra-small layout gets
     * windDirectionWithoutAngle, and every other layout gets the full windDirection text.
     */
    private fun showWindDirection(remoteViews: RemoteViews, model: WidgetUpdateData) {
        if (remoteViews.layoutId == R.layout.view_widget_renmeren_extra_small_1) {
            val anemoMeasures = model.widgetMeasures.anemoMeasures
            remoteViews.setTextViewText(
                R.id.widget_main_measure_decimal,
                anemoMeasures?.windDirectionWithoutAngle
            )
        } else {
            val anemoMeasures = model.widgetMeasures.anemoMeasures
            remoteViews.setTextViewText(R.id.widget_main_measure_decimal, anemoMeasures?.windDirection)
        }
    }

    /**
     * Fills the in-app views for the current layout. Bitmaps are built on the calling thread
     * first. The view writes are posted to mainThreadHandler, so nothing is shown, and the loading
     * view stays visible, if that handler is null. Unlike toRemoteViews, all three arrows are
     * rotated from one loaded arrow bitmap, and the main direction text here is always the full
     * windDirection.
     */
    private fun updateWidgetConfigurationLayout() {
        val widgetMeasures = currentModel?.widgetMeasures
        val anemoMeasures = widgetMeasures?.anemoMeasures
        val forecast = widgetMeasures?.forecastDays
        val todayForecast = forecast?.firstOrNull()

        val windIconBitmap = anemoMeasures?.let { getWindLogo(it) }

        val rotatedArrowIcon = getBitmapFromVectorDrawable(context, R.drawable.wind_icon_arrow_small)
        val rotatedArrowIconWindMax = rotateBitmap(rotatedArrowIcon, anemoMeasures?.windAngleMax?.toFloat())
        val forecastPressureAngle = todayForecast?.pressure?.rem(360)
        // Same derivation as in toRemoteViews: the pressure modulo 360, then negated.
        val rotatedArrowIconForecast = rotateBitmap(rotatedArrowIcon, forecastPressureAngle?.unaryMinus())
        val rotatedArrowIconGust = rotateBitmap(rotatedArrowIcon, anemoMeasures?.gustAngle?.toFloat())
        mainThreadHandler?.post {
            // The loading view is hidden even when there are no renmeren measures to show.
            loadingView?.visibility = View.INVISIBLE
            currentModel?.let { model ->
                anemoMeasures?.let { measures ->
                    val windUnit = getWindUnit(model)
                    val formattedWindValue = getWindValue(measures)
                    // Unlike toRemoteViews, the room logo here is set only when wind measures
                    // exist.
                    widgetMeasures?.roomLogo?.let {
                        titleImage?.setImageResource(it)
                    }
                    mainMeasureValue?.text = formattedWindValue[0]
                    mainMeasureDecimal?.text = measures.windDirection
                    mainMeasureUnit?.text = windUnit
                    mainMeasureLogo?.setImageBitmap(windIconBitmap)
                    // Each slot is filled only when its title view exists in the current layout; a
                    // layout lacking that title view leaves the whole slot untouched.
                    secondMeasureTitle?.let {
                        val gustValues = getGustValue(measures)
                        secondMeasureValue?.text = gustValues[0]
                        secondMeasureDecimal?.visibility = View.GONE
                        secondMeasureUnit?.text = windUnit
                        it.text = gustsTitle
                        secondMeasureWindIndicator?.visibility = View.VISIBLE
                        secondMeasureWindIndicator?.setImageBitmap(rotatedArrowIconGust)
                    }
                    fourthMeasureTitle?.let {
                        val fourthValues = getMaxWindValue(measures)
                        fourthMeasureValue?.text = fourthValues[0]
                        fourthMeasureDecimal?.visibility = View.GONE
                        fourthMeasureUnit?.text = windUnit
                        it.text = maxWindTitle
                        fourthMeasureWindIndicator?.visibility = View.VISIBLE
                        fourthMeasureWindIndicator?.setImageBitmap(rotatedArrowIconWindMax)
                    }
                    thirdMeasureTitle?.let {
                        // As in toRemoteViews, the forecast text becomes null when no wind speed
                        // unit is set.
                        thirdMeasureValue?.text = widgetMeasures?.userUnits?.mWindSpeedUnit?.let {
                            SpeedUnit(context, it).formatValue(todayForecast?.cloudiness)
                        }
                        thirdMeasureDecimal?.visibility = View.GONE
                        thirdMeasureUnit?.text = windUnit
                        it.text = forecastTitle
                        thirdMeasureWindIndicator?.visibility = View.VISIBLE
                        thirdMeasureWindIndicator?.setImageBitmap(rotatedArrowIconForecast)
                    }
                }
                // Logged whenever a model exists, even when there were no wind measures to show.
                Logger.info("RenmerenWidgetView -> configuration widget layout updated")
            }
        }
    }

    companion object {
        /**
         * The layout set for non-tablet devices. Entry 0 is also the default layout for every
         * device. As a companion value, it is built once and shared by all instances.
         */
        private val AVAILABLE_WIDGET_LAYOUT = listOf(
            WidgetLayoutFactory.build2x1Layout(
                R.layout.view_widget_renmeren_extra_small_1,
                WidgetLayoutHelper.getDefault2x1WidgetOptions()
            ),
            WidgetLayoutFactory.build4x1Layout(
                R.layout.view_widget_renmeren_extra_small_2,
                WidgetLayoutHelper.getDefault4x1WidgetOptions()
            ),
            WidgetLayoutFactory.build2x2Layout(
                R.layout.view_widget_renmeren_small,
                WidgetLayoutHelper.getDefault2x2WidgetOptions()
            ),
            WidgetLayoutFactory.build4x2Layout(
                R.layout.view_widget_renmeren_medium,
                WidgetLayoutHelper.getDefault4x2WidgetOptions()
            )
        )
    }
}
