/*
 * Shows an indoor station's readings in an app widget: temperature as the main measure, then CO2,
 * humidity, noise, and the maximum and minimum temperature. There are two render paths.
 * updateWidgetConfigurationLayout fills the live child views on the main-thread handler, and
 * toRemoteViews writes the same data into RemoteViews by view id. Both paths then pick colors the
 * same way. A transparent configuration gets the DARK text colors on an opacity background.
 * Otherwise the theme comes from modeIndex, which is read once from shared preferences when the
 * view is built. onLayoutUpdated must look up the temperature indicator views before the posted
 * update runs, and the offered layouts depend on tablet and orientation.
 */
package com.dordatix.dordatix.widget.module

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Measure
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Temperature
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import com.dordatix.dordatix.widget.utils.WidgetLayoutHelper
import com.dordatix.widget.ui.WidgetLayout
import com.dordatix.widget.ui.WidgetLayoutFactory
import androidx.core.content.ContextCompat as ColorResolver
import dashboard.SensorCard
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.DrawableCompat
import app.dashboard3.HealthScaleFactory
import app.graph.units.UnitSystem

class IndoorWidgetView(context: Context) : WeatherStationWidgetView(context) {

  // Layout
  private var maxTempIndicator: ImageView? = null
  /**
   * Both indicators stay null until initializeViewIds runs after a layout update, and if the
   * current layout lacks them they stay null; every use is null-safe.
   */
  private var minTempIndicator: ImageView? = null

  // Colors
  private val sharedPref = context.getSharedPreferences("com.dordatix.android.netatui.utils.ThemePref", Context.MODE_PRIVATE)
  /**
   * Read only once, when the view is constructed, so a later change of the preference only shows
   * in a new instance. A missing key gives 0, which maps to AUTO in setColor and setTheme. 1 maps
   * to LIGHT and any other value to DARK.
   */
  private val modeIndex = sharedPref.getInt("com.dordatix.android.netatui.utils.NightMode", 0)
  /**
   * All colors are resolved once from resources at construction. The *TextColor values paint
   * primary values, and the *BackgroundColor values tint the widget background.
   */
  private val autoDarkModeTextColor = ColorResolver.getColor(context, R.color.indoor_measure_view_title)
  private val autoDarkModeBackgroundColor = ColorResolver.getColor(context, R.color.activity_menu_view_background)
  private val darkModeTextColor = ColorResolver.getColor(context, R.color.nui_white)
  private val darkModeBackgroundColor = ColorResolver.getColor(context, R.color.nui_shade_light_90)
  private val lightModeTextColor = ColorResolver.getColor(context, R.color.nui_black)
  private val lightModeBackgroundColor = ColorResolver.getColor(context, R.color.nui_white)
  /**
   * Used as the background tint only when the widget configuration has transparency, which is the
   * null-theme case of setBackgroundColor.
   */
  private val opacityBackgroundColor = ColorResolver.getColor(context, R.color.nui_black)
  /**
   * Secondary text color (units, titles, subtitle) on an opaque widget; defaultMeasureColor takes
   * its place on a transparent one.
   */
  private val measureColor = ColorResolver.getColor(context, R.color.nui_50)
  private val defaultMeasureColor = ColorResolver.getColor(context, R.color.widget_unit_color)

  // Others
  private val co2Title: String = context.getString(R.string.__DASHBOARD_TITLE_CO2)

  /**
   * Paints the primary values, the title and the icons with the theme's text color. setColor calls
   * it after setTextColor, so mainMeasureDecimal, which both methods touch, ends up in the theme
   * color.
   */
  private fun applyThemeMode(widgetTheme: WidgetTheme) {
    val textColor = when (widgetTheme) {
      WidgetTheme.AUTO -> autoDarkModeTextColor
      WidgetTheme.DARK -> darkModeTextColor
      WidgetTheme.LIGHT -> lightModeTextColor
    }

    widgetTitle?.setTextColor(textColor)
    mainMeasureValue?.setTextColor(textColor)
    mainMeasureDecimal?.setTextColor(textColor)
    secondMeasureValue?.setTextColor(textColor)
    thirdMeasureValue?.setTextColor(textColor)
    fourthMeasureValue?.setTextColor(textColor)
    fifthMeasureValue?.setTextColor(textColor)
    fifthMeasureDecimal?.setTextColor(textColor)
    sixthMeasureValue?.setTextColor(textColor)
    sixthMeasureDecimal?.setTextColor(textColor)
    titleImage?.setColorFilter(textColor)
    minTempIndicator?.setColorFilter(textColor)
    maxTempIndicator?.setColorFilter(textColor)
    subTitleImage?.setColorFilter(textColor)
  }

  private fun getCO2Unit(): CharSequence {
    return context.getString(R.string.GRP_UNIT_PPM)
  }

  /**
   * Passes null to formatValue when there is no model or no CO2 reading.
   */
  private fun getCo2Value(): String {
    val value = currentModel?.widgetMeasures?.co2
    return formatValue(value)
  }

  /**
   * Returns null without a model, humidity or context, and callers then fall back to 0. Any
   * fractional part is dropped before SensorCard picks the color, so 45.9 is rated as 45.
   */
  private fun getIndoorHumidityIndicator(): Int? {
    val context = getContext()
    val value = currentModel?.widgetMeasures?.humidity?.toFloat()
    if (value == null || context == null) return null
    val card = SensorCard.IndoorHumidityCard(value.toInt())
    return SensorCard.getCardColor(card, context)
  }

  /**
   * Wraps the single temperature in a Temperature model so that SensorCard can choose the
   * indicator color from the value alone. The measure gets timestamp 0 and UnitSystem.Metric,
   * whatever unit the widget displays.
   */
  private fun getIndoorTemperatureIndicator(): Int? {
    val context = getContext()
    val value = currentModel?.widgetMeasures?.temperature
    if (value == null || context == null) return null

    val temperatureBuilder = AutoValue_Temperature.Builder()
    val latestMeasureBuilder = AutoValue_Measure.Builder()
    latestMeasureBuilder.value = value
    latestMeasureBuilder.timestamp = 0L
    temperatureBuilder.latestMeasure = latestMeasureBuilder.build()
    temperatureBuilder.setUnit(UnitSystem.Metric)

    val temperature = temperatureBuilder.build()!!
    val card = SensorCard.IndoorTemperatureCard(temperature)
    return SensorCard.getCardColor(card, context)
  }

  /**
   * Draws the CO2 gauge into a square bitmap whose side is widget_main_icon_size pixels. It draws
   * a faint full arc, then a colored arc proportional to scale.fraction, then the scale icon
   * centered on top. It returns null when the model, the measures or the CO2 value is missing.
   */
  private fun getMainAirQualityIndicator(): Bitmap? {
    val widgetModel = currentModel ?: return null
    val measures = widgetModel.widgetMeasures ?: return null
    val co2 = measures.co2 ?: return null
    val scale = HealthScaleFactory.buildScale(co2, context)

    // Background arc color follows modeIndex directly: 0, 1, and any other value each pick a
    // different resource.
    val fullArcColor = when (modeIndex) {
      0 -> ColorResolver.getColor(getContext(), R.color.nui_default_text_0)
      1 -> ColorResolver.getColor(getContext(), R.color.nui_black_space)
      else -> ColorResolver.getColor(getContext(), R.color.nui_white)
    }

    // Create the progress arc paint
    val valuePaint = Paint().apply {
      isAntiAlias = true
      style = Paint.Style.STROKE
      strokeWidth = 15f
      strokeCap = Paint.Cap.ROUND
      color = ColorResolver.getColor(getContext(), scale.nearestStep().color)
    }

    // Create the background arc paint
    val filledPaint = Paint().apply {
      isAntiAlias = true
      color = fullArcColor
      style = Paint.Style.STROKE
      strokeWidth = 15f
      strokeCap = Paint.Cap.ROUND
      // Alpha 10 out of 255 keeps the full arc faint behind the progress arc.
      alpha = 10
    }

    // Start and sweep angles of the arc, in degrees
    val startAngle = 140f
    // Android measures angles clockwise from three o'clock, so the arc runs from 140° round to
    // 400° (40°). That leaves a 100° gap centred at the bottom. With a fraction of 0.5 the
    // progress arc sweeps 130°, ending at 270°, straight up.
    val sweepAngle = 260f

    // The floor keeps a zero fraction drawable: 0.001 × 260 gives a 0.26° sweep, which the round
    // cap renders as a dot in the step color.
    val progress = scale.fraction.coerceAtLeast(0.001f)

    // Calculate the size of the canvas and arc
    val canvasWidth = context.resources.getDimensionPixelOffset(R.dimen.widget_main_icon_size)
    val canvasHeight = canvasWidth

    // Create the bitmap
    val bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    // Calculate the rectangle to draw the arc within
    val margin = 24f
    // The 24px inset leaves room for the 15px stroke, half of which lies outside the rect. For
    // example, a 120px canvas gives an arc box from 24 to 96 on both axes.
    val rectF = RectF(margin, margin, canvasWidth - margin, canvasHeight - margin)

    // Draw the background arc
    canvas.drawArc(rectF, startAngle, sweepAngle, false, filledPaint)

    // Draw the progress arc
    canvas.drawArc(rectF, startAngle, progress * sweepAngle, false, valuePaint)

    //Draw Icon
    val drawable = scale.icon
    if (drawable != null) {
      // scale.nearestStep().color is a color resource id, resolved inside setIconTint. The tint is
      // applied to the scale's drawable object itself, and that same object is returned.
      val tintedDrawable = setIconTint(drawable, scale.nearestStep().color)
      // The bitmap is rasterized at the drawable's intrinsic size, which sets the offsets used for
      // centering.
      val iconSize = tintedDrawable.toBitmap()
      if (iconSize != null) {
        // Width of the icon, used to center it on both axes
        val drawableWidth = iconSize.width

        // Calculate the x and y coordinates to center the drawable
        val x = (canvasWidth - drawableWidth) / 2f
        val y = (canvasHeight - drawableWidth) / 2f

        val paint = Paint().apply {
          isAntiAlias = true
        }

        canvas.drawBitmap(iconSize, x, y, paint)
      }
    }

    return bitmap
  }

  /**
   * Maps the noise level to a comfort label. 85 and above is low comfort, 55 to 84 is middle, and
   * below 55 is high. For example, 60 gives the middle label and 85 the low one. A missing value
   * shows "--", though callers only ask when hasNoise is true.
   */
  private fun getNoiseTitle(): CharSequence {
    val value = currentModel?.widgetMeasures?.noise
    return when {
      value == null -> "--"
      value >= 85 -> context.getString(R.string.KW__DASHBOARD_SONO_LOW_COMFORT)
      value >= 55 -> context.getString(R.string.KW__DASHBOARD_SONO_MIDDLE_COMFORT)
      else -> context.getString(R.string.KW__DASHBOARD_SONO_HIGH_COMFORT)
    }
  }

  private fun getNoiseUnit(): CharSequence {
    return context.getString(R.string.GRP_UNIT_DB)
  }

  private fun getNoiseValue(): String {
    val value = currentModel?.widgetMeasures?.noise
    return formatValue(value)
  }

  /**
   * Returns the color of the CO2 scale's nearest step, or null when there is no CO2 value.
   */
  private fun getSmallAirQualityIndicator(): Int? {
    val value = currentModel?.widgetMeasures?.co2 ?: return null
    val step = HealthScaleFactory.buildScale(value, context).nearestStep()
    return ColorResolver.getColor(getContext(), step.color)
  }

  private fun getSmallNoiseIndicator(): Int? {
    val context = getContext()
    val value = currentModel?.widgetMeasures?.noise?.toFloat()
    if (value == null || context == null) return null
    val card = SensorCard.NoiseCard(value.toInt())
    return SensorCard.getCardColor(card, context)
  }

  /**
   * A reading of zero or below counts as no noise sensor, and both render paths then hide the
   * fourth slot.
   */
  private fun hasNoise(): Boolean {
    val value = currentModel?.widgetMeasures?.noise
    return value != null && value.toInt() > 0
  }

  /**
   * Must run after the layout is in place, which is why onLayoutUpdated calls it after
   * super.onLayoutUpdated.
   */
  private fun initializeViewIds() {
    minTempIndicator = findViewById(R.id.widget_min_temp_indicator)
    maxTempIndicator = findViewById(R.id.widget_max_temp_indicator)
  }

  /**
   * A null theme selects opacityBackgroundColor, the transparent-configuration case. Each
   * WidgetTheme selects its own background color.
   */
  private fun setBackgroundColor(widgetTheme: WidgetTheme? = null) {
    val textColor = when (widgetTheme) {
      null -> opacityBackgroundColor
      WidgetTheme.AUTO -> autoDarkModeBackgroundColor
      WidgetTheme.DARK -> darkModeBackgroundColor
      WidgetTheme.LIGHT -> lightModeBackgroundColor
    }

    widgetBackground?.setColorFilter(textColor)
  }

  /**
   * Applies styling in a fixed order: icon alpha, secondary text, primary text and icons, then
   * background. When transparent, icons get alpha 178 of 255, text uses defaultMeasureColor with
   * DARK primary colors, and the background uses the opacity color. When opaque, alpha is
   * DARK_LIGHT_WIDGET_ICON_ALPHA and the theme follows modeIndex.
   */
  private fun setColor() {
      if (currentModel?.widgetConfiguration?.hasTransparency == true) {
        setIconAlpha(178)
        setTextColor(defaultMeasureColor)
        applyThemeMode(WidgetTheme.DARK)
        setBackgroundColor()
    } else {
      setIconAlpha(DARK_LIGHT_WIDGET_ICON_ALPHA)
      setTextColor(measureColor)

      val currentTheme = when (modeIndex) {
        0 -> WidgetTheme.AUTO
        1 -> WidgetTheme.LIGHT
        else -> WidgetTheme.DARK
      }

      applyThemeMode(currentTheme)
      setBackgroundColor(currentTheme)
    }
  }

  /**
   * imageAlpha ranges from 0 (invisible) to 255 (opaque).
   */
  private fun setIconAlpha(alpha: Int) {
    minTempIndicator?.imageAlpha = alpha
    maxTempIndicator?.imageAlpha = alpha
    subTitleImage?.imageAlpha = alpha
  }

  /**
   * color must be a color resource id, not an ARGB value, because it is resolved through the
   * context here.
   */
  private fun setIconTint(drawable: Drawable, color: Int): Drawable {
    val r = ColorResolver.getColor(getContext(), color)
    DrawableCompat.setTint(drawable, r)
    return drawable
  }

  /**
   * Colors the units, titles and subtitle, the secondary text that applyThemeMode leaves alone,
   * apart from mainMeasureDecimal.
   */
  private fun setTextColor(textColor: Int) {
    mainMeasureDecimal?.setTextColor(textColor)
    mainMeasureUnit?.setTextColor(textColor)
    secondMeasureUnit?.setTextColor(textColor)
    secondMeasureTitle?.setTextColor(textColor)
    thirdMeasureTitle?.setTextColor(textColor)
    thirdMeasureUnit?.setTextColor(textColor)
    fourthMeasureUnit?.setTextColor(textColor)
    fourthMeasureTitle?.setTextColor(textColor)
    fifthMeasureUnit?.setTextColor(textColor)
    sixthMeasureUnit?.setTextColor(textColor)
    widgetSubtitle?.setTextColor(textColor)
  }

  /**
   * The gauge bitmap is built on the calling thread before posting. All view changes happen inside
   * the posted runnable on the main thread, and nothing is updated when mainThreadHandler is null.
   */
  fun updateWidgetConfigurationLayout() {
    // Air quality icon
    val icon = getMainAirQualityIndicator()

    mainThreadHandler?.post {
      // The loading view is hidden even when no model is present and the runnable returns early.
      if (loadingView != null) {
        loadingView!!.visibility = View.INVISIBLE
      }

      // Leaves only the posted runnable, so views keep their previous content when there is no
      // model.
      val widgetModel = currentModel ?: return@post

      val measures = widgetModel.widgetMeasures

      val temperatureUnit = this.getTemperatureUnit()
      val (value, decimalValue) = getTemperatureValue()

      measures.roomLogo?.run {
        titleImage?.setImageResource(this)
      }
      mainMeasureValue?.text = value
      mainMeasureDecimal?.text = decimalValue
      mainMeasureUnit?.text = temperatureUnit
      mainMeasureLogo?.setImageBitmap(icon)
      mainMeasureIndicator?.setImageResource(R.drawable.widget_indicator_shape)
      // SRC_IN replaces the indicator shape's color with the sensor color while keeping its
      // outline. With no color, 0 is passed.
      mainMeasureIndicator?.setColorFilter(getIndoorTemperatureIndicator() ?: 0, android.graphics.PorterDuff.Mode.SRC_IN)

      // Each slot is filled only when one of its views exists in the current layout; smaller
      // layouts omit these views.
      if (secondMeasureTitle != null) {
        secondMeasureValue?.text = getCo2Value()
        secondMeasureUnit?.text = getCO2Unit()
        secondMeasureTitle?.text = co2Title
        secondMeasureIndicator?.setImageResource(R.drawable.widget_indicator_shape)
        secondMeasureIndicator?.setColorFilter(getSmallAirQualityIndicator() ?: 0, android.graphics.PorterDuff.Mode.SRC_IN)
      }

      if (thirdMeasureTitle != null) {
        thirdMeasureValue?.text = getHumidityValue()
        thirdMeasureUnit?.text = getHumidityUnit()
        thirdMeasureTitle?.text = humidityTitle
        thirdMeasureIndicator?.setImageResource(R.drawable.widget_indicator_shape)
        thirdMeasureIndicator?.setColorFilter(getIndoorHumidityIndicator() ?: 0, android.graphics.PorterDuff.Mode.SRC_IN)
      }

      if (fourthMeasureTitle != null) {
        // INVISIBLE rather than GONE keeps the slot's space, so the layout does not shift when
        // noise is absent.
        if (hasNoise()) {
          fourthMeasureValue?.text = getNoiseValue()
          fourthMeasureUnit?.text = getNoiseUnit()
          fourthMeasureTitle?.text = getNoiseTitle()
          fourthMeasureIndicator?.setImageResource(R.drawable.widget_indicator_shape)
          fourthMeasureIndicator?.setColorFilter(getSmallNoiseIndicator() ?: 0, android.graphics.PorterDuff.Mode.SRC_IN)
          fourthMeasure?.visibility = View.VISIBLE
        } else {
          fourthMeasure?.visibility = View.INVISIBLE
        }
      }

      if (fifthMeasureValue != null) {
        val (max, maxDecimals) = getTemperatureMax()
        fifthMeasureValue?.text = max
        fifthMeasureDecimal?.text = maxDecimals
        fifthMeasureUnit?.text = temperatureUnit
      }

      if (sixthMeasureValue != null) {
        val (min, minDecimals) = getTemperatureMin()
        sixthMeasureValue?.text = min
        sixthMeasureDecimal?.text = minDecimals
        sixthMeasureUnit?.text = temperatureUnit
      }

      // Styling runs after all content is set, within the same main-thread pass.
      setColor()

      Logger.log("IndoorWidgetView -> configuration widget layout updated")
    }
  }

  /**
   * Order matters: super first, then the indicator view lookup, then the update. The update itself
   * posts again, so the content lands two main-thread turns later.
   */
  override fun onLayoutUpdated() {
    super.onLayoutUpdated()
    initializeViewIds()
    mainThreadHandler?.post {
      updateWidgetConfigurationLayout()
    }
  }

  /**
   * Writes the same content as updateWidgetConfigurationLayout, but synchronously and by view id
   * into the RemoteViews from super. Every slot is written, unlike the live path, which checks
   * which views exist. The gauge bitmap is drawn on the calling thread.
   */
  override fun toRemoteViews(widgetId: Int): RemoteViews {
    val remoteViews = super.toRemoteViews(widgetId)

    val widgetModel = currentModel
    if (widgetModel != null) {
      val measures = widgetModel.widgetMeasures
      measures.roomLogo?.run {
        remoteViews.setImageViewResource(R.id.title_image, this)
      }
    }

    // Main measure
    val (value, decimalValue) = getTemperatureValue()

    remoteViews.setTextViewText(R.id.widget_main_measure_text, value)
    remoteViews.setTextViewText(R.id.widget_main_measure_decimal, decimalValue)
    remoteViews.setTextViewText(R.id.widget_main_measure_unit, getTemperatureUnit())
    remoteViews.setImageViewResource(
      R.id.widget_main_measure_indicator, R.drawable.widget_indicator_shape)
    // Calls ImageView.setColorFilter(int), which tints in SRC_ATOP mode, whereas the live path
    // uses SRC_IN. 0 is passed when no color is available.
    remoteViews.setInt(
      R.id.widget_main_measure_indicator, "setColorFilter", getIndoorTemperatureIndicator() ?: 0)
    // The bitmap is null when there is no CO2 reading.
    remoteViews.setImageViewBitmap(R.id.widget_main_measure_logo, getMainAirQualityIndicator())
    // CO2
    remoteViews.setTextViewText(R.id.widget_second_measure_title, co2Title)
    remoteViews.setTextViewText(R.id.widget_second_measure_text, getCo2Value())
    remoteViews.setTextViewText(R.id.widget_second_measure_unit, getCO2Unit())
    remoteViews.setImageViewResource(
      R.id.widget_second_measure_indicator, R.drawable.widget_indicator_shape)
    remoteViews.setInt(
      R.id.widget_second_measure_indicator, "setColorFilter", getSmallAirQualityIndicator() ?: 0)

    // Humidity
    remoteViews.setTextViewText(R.id.widget_third_measure_title, humidityTitle)
    remoteViews.setTextViewText(R.id.widget_third_measure_text, getHumidityValue())
    remoteViews.setTextViewText(R.id.widget_third_measure_unit, getHumidityUnit())
    remoteViews.setImageViewResource(
      R.id.widget_third_measure_indicator, R.drawable.widget_indicator_shape)
    remoteViews.setInt(
      R.id.widget_third_measure_indicator, "setColorFilter", getIndoorHumidityIndicator() ?: 0)

    // Noise
    if (hasNoise()) {
      remoteViews.setTextViewText(R.id.widget_fourth_measure_title, getNoiseTitle())
      remoteViews.setTextViewText(R.id.widget_fourth_measure_text, getNoiseValue())
      remoteViews.setTextViewText(R.id.widget_fourth_measure_unit, getNoiseUnit())
      remoteViews.setImageViewResource(
        R.id.widget_fourth_measure_indicator, R.drawable.widget_indicator_shape)
      remoteViews.setInt(
        R.id.widget_fourth_measure_indicator, "setColorFilter", getSmallNoiseIndicator() ?: 0)
      remoteViews.setViewVisibility(R.id.widget_main_measure_fourth_container, View.VISIBLE)
    } else {
      remoteViews.setViewVisibility(R.id.widget_main_measure_fourth_container, View.INVISIBLE)
    }

    // Max
    val (max, maxDecimals) = getTemperatureMax()

    remoteViews.setTextViewText(R.id.widget_fifth_measure_text, max)
    remoteViews.setTextViewText(R.id.widget_fifth_measure_decimal, maxDecimals)
    remoteViews.setTextViewText(R.id.widget_fifth_measure_unit, getTemperatureUnit())

    // Min
    val (min, minDecimals) = getTemperatureMin()

    remoteViews.setTextViewText(R.id.widget_sixth_measure_text, min)
    remoteViews.setTextViewText(R.id.widget_sixth_measure_decimal, minDecimals)
    remoteViews.setTextViewText(R.id.widget_sixth_measure_unit, getTemperatureUnit())

    // Colors are set after the content, matching setColor's role in the live path.
    setTheme(remoteViews)

    return remoteViews
  }

  /**
   * RemoteViews counterpart of setBackgroundColor(WidgetTheme?), using the same null-theme rule.
   */
  private fun setBackgroundColor(remoteViews: RemoteViews, widgetTheme: WidgetTheme? = null) {
    val textColor = when (widgetTheme) {
      null -> opacityBackgroundColor
      WidgetTheme.AUTO -> autoDarkModeBackgroundColor
      WidgetTheme.DARK -> darkModeBackgroundColor
      WidgetTheme.LIGHT -> lightModeBackgroundColor
    }

    remoteViews.setInt(R.id.widget_background, "setColorFilter", textColor)
  }

  /**
   * Same decision as setColor, but it has no icon-alpha step. The min, max and subtitle icons are
   * tinted with the secondary color in setTextTheme instead.
   */
  private fun setTheme(remoteViews: RemoteViews) {
    if (currentModel?.widgetConfiguration?.hasTransparency == true) {
      Logger.log("IndoorWidgetView -> theme has transparency")
      setTextTheme(remoteViews, defaultMeasureColor)
      applyThemeMode(remoteViews, WidgetTheme.DARK)
      setBackgroundColor(remoteViews)
    } else {
      setTextTheme(remoteViews, measureColor)

      Logger.log("IndoorWidgetView -> theme mode: $modeIndex")

      val currentTheme = when (modeIndex) {
        0 -> WidgetTheme.AUTO
        1 -> WidgetTheme.LIGHT
        else -> WidgetTheme.DARK
      }

      applyThemeMode(remoteViews, currentTheme)
      setBackgroundColor(remoteViews, currentTheme)
    }
  }

  /**
   * Besides the secondary text, this also tints the min and max temperature icons and the subtitle
   * icon with the same color through ImageView.setColorFilter.
   */
  private fun setTextTheme(remoteViews: RemoteViews, textColor: Int) {
    remoteViews.setTextColor(R.id.widget_main_measure_unit, textColor)
    remoteViews.setTextColor(R.id.widget_second_measure_title, textColor)
    remoteViews.setTextColor(R.id.widget_second_measure_unit, textColor)
    remoteViews.setTextColor(R.id.widget_third_measure_title, textColor)
    remoteViews.setTextColor(R.id.widget_third_measure_unit, textColor)
    remoteViews.setTextColor(R.id.widget_fourth_measure_title, textColor)
    remoteViews.setTextColor(R.id.widget_fourth_measure_unit, textColor)
    remoteViews.setTextColor(R.id.widget_fifth_measure_unit, textColor)
    remoteViews.setTextColor(R.id.widget_sixth_measure_unit, textColor)
    remoteViews.setTextColor(R.id.widget_subtitle, textColor)
    remoteViews.setInt(
      R.id.widget_min_temp_indicator,
      "setColorFilter",
      textColor
    )
    remoteViews.setInt(
      R.id.widget_max_temp_indicator,
      "setColorFilter",
      textColor
    )
    remoteViews.setInt(
      R.id.subtitle_image,
      "setColorFilter",
      textColor
    )
  }

  /**
   * Primary text color for the RemoteViews path; title_image is the only icon tinted here.
   */
  private fun applyThemeMode(remoteViews: RemoteViews, widgetTheme: WidgetTheme) {
    val textColor = when (widgetTheme) {
      WidgetTheme.AUTO -> autoDarkModeTextColor
      WidgetTheme.DARK -> darkModeTextColor
      WidgetTheme.LIGHT -> lightModeTextColor
    }

    remoteViews.setTextColor(R.id.widget_title, textColor)
    remoteViews.setTextColor(R.id.widget_main_measure_text, textColor)
    remoteViews.setTextColor(R.id.widget_main_measure_decimal, textColor)
    remoteViews.setTextColor(R.id.widget_second_measure_text, textColor)
    remoteViews.setTextColor(R.id.widget_third_measure_text, textColor)
    remoteViews.setTextColor(R.id.widget_fourth_measure_text, textColor)
    remoteViews.setTextColor(R.id.widget_fifth_measure_text, textColor)
    remoteViews.setTextColor(R.id.widget_fifth_measure_decimal, textColor)
    remoteViews.setTextColor(R.id.widget_sixth_measure_text, textColor)
    remoteViews.setTextColor(R.id.widget_sixth_measure_decimal, textColor)
    remoteViews.setInt(
      R.id.title_image,
      "setColorFilter",
      textColor
    )
  }


  override fun handleSkyBackground(): Boolean {
    return false
  }

  /**
   * Tablets get layout options specific to orientation, and their largest layout is built as 3x2
   * instead of 4x2. Phones reuse the static list.
   */
  override fun getAvailableWidgetLayouts(): List<WidgetLayout> {

    Logger.log("IndoorWidgetView -> isTablet: $isTablet")
    Logger.log("IndoorWidgetView -> isPortrait: $isPortrait")

    return if (isTablet) {
      if (isPortrait) {
        listOf(
          WidgetLayoutFactory.build2x1Layout(R.layout.view_widget_indoor_extra_small_1, WidgetLayoutHelper.getDefault2x1WidgetOptions()),
          WidgetLayoutFactory.build4x1Layout(R.layout.view_widget_indoor_extra_small_2, WidgetLayoutHelper.getPortraitTablet4x1WidgetOptions()),
          WidgetLayoutFactory.build2x2Layout(R.layout.view_widget_indoor_small, WidgetLayoutHelper.getPortraitTablet2x2WidgetOptions()),
          WidgetLayoutFactory.build3x2Layout(R.layout.view_widget_indoor_medium, WidgetLayoutHelper.getPortraitTablet3x2WidgetOptions())
        )
      } else {
        listOf(
          WidgetLayoutFactory.build2x1Layout(R.layout.view_widget_indoor_extra_small_1, WidgetLayoutHelper.getDefault2x1WidgetOptions()),
          WidgetLayoutFactory.build4x1Layout(R.layout.view_widget_indoor_extra_small_2, WidgetLayoutHelper.getLandscapeTablet4x1WidgetOptions()),
          WidgetLayoutFactory.build2x2Layout(R.layout.view_widget_indoor_small, WidgetLayoutHelper.getLandscapeTablet2x2WidgetOptions()),
          WidgetLayoutFactory.build3x2Layout(R.layout.view_widget_indoor_medium, WidgetLayoutHelper.getLandscapeTablet3x2WidgetOptions())
        )
      }
    } else {
      AVAILABLE_WIDGET_LAYOUT
    }
  }

  /**
   * Always the 2x1 extra-small layout from the phone list, including on tablets.
   */
  override fun getDefaultLayout(): WidgetLayout {
    return AVAILABLE_WIDGET_LAYOUT[0]
  }

  enum class WidgetTheme {
    AUTO, DARK, LIGHT
  }

  companion object {
    /**
     * Built once, when the companion object is initialized, and shared by every instance.
     */
    private val AVAILABLE_WIDGET_LAYOUT = listOf(
      WidgetLayoutFactory.build2x1Layout(
        R.layout.view_widget_indoor_extra_small_1, WidgetLayoutHelper.getDefault2x1WidgetOptions()),
      WidgetLayoutFactory.build4x1Layout(
        R.layout.view_widget_indoor_extra_small_2, WidgetLayoutHelper.getDefault4x1WidgetOptions()),
      WidgetLayoutFactory.build2x2Layout(R.layout.view_widget_indoor_small, WidgetLayoutHelper.getDefault2x2WidgetOptions()),
      WidgetLayoutFactory.build4x2Layout(R.layout.view_widget_indoor_medium, WidgetLayoutHelper.getDefault4x2WidgetOptions())
    )

    // Widget opacity
    const val DARK_LIGHT_WIDGET_ICON_ALPHA = 100

    /** Shows a newly drawn main measure icon on the widget view. */
    @JvmStatic
    fun refreshWidgetViews(view: IndoorWidgetView, icon: Bitmap) {
      // Only the main measure logo is replaced; if the current layout has no such view, the call
      // does nothing.
      view.mainMeasureLogo?.setImageBitmap(icon)
    }
  }
}
