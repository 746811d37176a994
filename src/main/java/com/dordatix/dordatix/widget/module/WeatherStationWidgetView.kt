/*
 * Renders a weather-station home-screen widget from a WidgetUpdateData model, both as a local view
 * tree and as RemoteViews for the launcher. setData and setError store state, then call
 * updateWidgetLayout or onLayoutUpdated; onLayoutUpdated re-binds the child view fields and posts
 * the title, subtitle and background update through mainThreadHandler, so initialize must have run
 * first or those posts are dropped. toRemoteViews reads currentModel and widgetError, wires the
 * click intents, sets the header and error icon, and rebuilds the background bitmap only when the
 * configuration differs from the one last applied. Value helpers turn the model's readings into
 * integer and decimal strings plus unit labels for the measure slots. toRetryView, toLoadingView
 * and toRefreshingView produce the transient states.
 */
package com.dordatix.dordatix.widget.module

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.dordatix.base.kit.routing.DashboardRoute
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.routing.StationRoute
import com.dordatix.dordatix.widget.WidgetError
import com.dordatix.dordatix.widget.WidgetUpdateService
import com.dordatix.dordatix.widget.model.WidgetConfiguration
import com.dordatix.dordatix.widget.model.WidgetUpdateData
import com.dordatix.dordatix.widget.utils.WidgetUtils
import com.dordatix.widget.ui.WidgetView

import app.ui.SkyColorUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import app.graph.units.UnitSystem
import app.graph.units.SpeedUnit
import com.dordatix.android.kit.weather.models.MeasureTrend

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Base for concrete weather-station widgets; subclasses supply the layout and may override
 * handleSkyBackground, while the shared header, click handling, background and value formatting
 * live here.
 */
abstract class WeatherStationWidgetView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WidgetView(context, attrs, defStyleAttr) {
    /**
     * The configuration whose background was last applied in toRemoteViews. It is compared with !=
     * (equals), so any change in the configuration causes a new bitmap. Null means no background
     * has been applied yet.
     */
    private var currentConfiguration: WidgetConfiguration? = null
    /**
     * Set by setData and read by every value getter; while it is null, those getters return nulls,
     * empty strings or placeholders.
     */
    var currentModel: WidgetUpdateData? = null
    /**
     * This field and the view fields below stay null until initializeViewIds runs, and also when
     * the inflated layout lacks the id. Every use goes through ?. for that reason.
     */
    var loadingView: View? = null
    var widgetBackground: ImageView? = null
    var mainMeasure: RelativeLayout? = null
    var secondMeasure: LinearLayout? = null
    var thirdMeasure: LinearLayout? = null
    var fourthMeasure: LinearLayout? = null
    var fifthSixthMeasure: LinearLayout? = null
    var widgetTitle: TextView? = null
    var titleImage: ImageView? = null
    var widgetSubtitle: TextView? = null
    var subTitleImage: ImageView? = null
    var mainMeasureLogo: ImageView? = null
    var mainMeasureValue: TextView? = null
    var mainMeasureDecimal: TextView? = null
    var mainMeasureUnit: TextView? = null
    var mainMeasureIndicator: ImageView? = null
    var secondMeasureTitle: TextView? = null
    var secondMeasureValue: TextView? = null
    var secondMeasureDecimal: TextView? = null
    var secondMeasureUnit: TextView? = null
    var secondMeasureIndicator: ImageView? = null
    var thirdMeasureTitle: TextView? = null
    var thirdMeasureValue: TextView? = null
    var thirdMeasureDecimal: TextView? = null
    var thirdMeasureUnit: TextView? = null
    var thirdMeasureIndicator: ImageView? = null
    var fourthMeasureTitle: TextView? = null
    var fourthMeasureValue: TextView? = null
    var fourthMeasureDecimal: TextView? = null
    var fourthMeasureUnit: TextView? = null
    var fourthMeasureIndicator: ImageView? = null
    var fifthMeasureValue: TextView? = null
    var fifthMeasureDecimal: TextView? = null
    var fifthMeasureUnit: TextView? = null
    var sixthMeasureValue: TextView? = null
    var sixthMeasureDecimal: TextView? = null
    var sixthMeasureUnit: TextView? = null
    var forecastDay1: FrameLayout? = null
    var forecastDay2: FrameLayout? = null
    var forecastDay3: FrameLayout? = null
    /**
     * Created in initialize on the main looper. All local view changes are posted through it, so
     * they run on the UI thread whichever thread calls setData or setError.
     */
    var mainThreadHandler: Handler? = null

    /**
     * Loaded in initialize and shown as subtitle text by toRetryView and toRefreshingView; null
     * before initialize runs.
     */
    private var retry: String? = null
    private var updating: String? = null
    /**
     * Set only by setError. toRemoteViews uses it to show the error icon, and
     * setOnClickPendingIntents uses it to give that icon a click action.
     */
    private var widgetError: WidgetError? = null
    /**
     * Corner radius in pixels from the dimension resource, set in initialize; 0 until then, which
     * gives square corners.
     */
    private var widgetRadius = 0

    /**
     * Draws the source into a new ARGB_8888 bitmap of the same width and height, turned about its
     * centre. A null bitmap or null angle returns the input unchanged. Because the size is kept,
     * rotated content that falls outside those bounds is not drawn.
     */
    fun rotateBitmap(originalBitmap: Bitmap?, degrees: Float?): Bitmap? {
        originalBitmap ?: return originalBitmap
        degrees ?: return originalBitmap
        val rotatedBitmap = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)
            ?: return originalBitmap
        Logger.log("WeatherStationWidgetView -> bitmap rotated")
        val rCanvas = Canvas(rotatedBitmap)
        // The pivot is the bitmap centre, so drawing at 0,0 afterwards turns the image in place
        // instead of swinging it around the top-left corner.
        rCanvas.rotate(degrees, originalBitmap.width.toFloat() / 2, originalBitmap.height.toFloat() / 2)
        rCanvas.drawBitmap(originalBitmap, 0f, 0f, null)
        return rotatedBitmap
    }

    // Each side is shrunk by the square root of the reduction factor
    @Synchronized
    fun drawableToBitmap(
        drawable: Drawable?,
        width: Int,
        height: Int,
        radius: Int = 0,
        alpha: Int = 255,
        bitmapMemoryReductionFactor: Float = 1f
    ): Bitmap? {
        // Worked example: a factor of 4 gives sqrt 2, so a 400x200 request becomes 283x141 and a
        // radius of 24 becomes 17. The bitmap then holds about a quarter of the pixels. The
        // default factor of 1 leaves every size unchanged.
        val correctionFactor = sqrt(bitmapMemoryReductionFactor)
        val bitmapSquareWidth = (width / correctionFactor).roundToInt()
        val bitmapSquareHeight = (height / correctionFactor).roundToInt()
        val radiusResized = (radius / correctionFactor).roundToInt()
        // A null drawable yields null, and RemoteViews then receives a null bitmap.
        return drawable?.run {
            // The branch depends on the requested radius, not the scaled one. A radius that rounds
            // down to 0 after scaling still goes through the masking path, with square corners.
            if (radius > 0) {
                // The alpha is set on the drawable itself before it is drawn, so it stays on that
                // drawable. The caller shown passes a mutate()d copy.
                setAlpha(alpha)
                getRoundedCornerBitmap(
                    toBitmap(
                        bitmapSquareWidth,
                        bitmapSquareHeight,
                    ), radiusResized.toFloat()
                )
            } else {
                setAlpha(alpha)
                toBitmap(
                    bitmapSquareWidth,
                    bitmapSquareHeight,
                )
            }
        }
    }

    /**
     * Masks the bitmap to a rounded rectangle. An anti-aliased opaque rounded rect is drawn on a
     * transparent canvas, then SRC_IN keeps source pixels only where that shape has alpha, which
     * leaves the corners transparent. pixels is the corner radius used for both x and y.
     */
    private fun getRoundedCornerBitmap(bitmap: Bitmap, pixels: Float): Bitmap? {
        val output: Bitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888) ?: return null
        val canvas = Canvas(output)
        val paint = Paint()
        val rect: Rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)

        paint.setAntiAlias(true)
        // Clears the output to fully transparent, so the area outside the rounded shape stays
        // empty after the SRC_IN pass.
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawRoundRect(rectF, pixels, pixels, paint)

        // The mode is set only after the mask is drawn. Setting it earlier would make the mask
        // draw itself apply SRC_IN against an empty canvas, which draws nothing.
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(bitmap, rect, rect, paint)

        return output
    }

    /**
     * Returns [width, height] in pixels for the widget's current placement. In portrait it pairs
     * the minimum width with the maximum height, and in landscape the maximum width with the
     * minimum height, following how AppWidgetManager reports sizes. Example: 180 dp at density
     * 2.75 gives 495 px. Options that are absent read as 0.
     */
    private fun getCurrentWidgetSize(
        appWidgetManager: AppWidgetManager,
        widgetId: Int
    ): IntArray {
        val options = appWidgetManager.getAppWidgetOptions(widgetId)
        // The options are in dp and are converted by multiplying by the density.
        val density = resources.displayMetrics.density
        return if (isPortrait) {
            intArrayOf(
                (options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) * density).roundToInt(),
                (options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT) * density).roundToInt()
            )
        } else {
            intArrayOf(
                (options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH) * density).roundToInt(),
                (options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) * density).roundToInt()
            )
        }
    }

    /**
     * Looks up each child in the currently inflated layout. It runs on every onLayoutUpdated, so
     * the fields always point at the latest inflation and never at views from a discarded layout.
     */
    private fun initializeViewIds() {
        loadingView = findViewById(R.id.appwidget_loading_message)
        widgetBackground = findViewById(R.id.widget_background)

        mainMeasure = findViewById(R.id.widget_main_measure_main_container)
        secondMeasure = findViewById(R.id.widget_main_measure_second_container)
        thirdMeasure = findViewById(R.id.widget_main_measure_third_container)
        fourthMeasure = findViewById(R.id.widget_main_measure_fourth_container)
        fifthSixthMeasure = findViewById(R.id.widget_main_measure_fifth_sixth_container)

        widgetTitle = findViewById(R.id.widget_title)
        titleImage = findViewById(R.id.title_image)
        widgetSubtitle = findViewById(R.id.widget_subtitle)
        subTitleImage = findViewById(R.id.subtitle_image)

        mainMeasureLogo = findViewById(R.id.widget_main_measure_logo)
        mainMeasureValue = findViewById(R.id.widget_main_measure_text)
        mainMeasureDecimal = findViewById(R.id.widget_main_measure_decimal)
        mainMeasureUnit = findViewById(R.id.widget_main_measure_unit)
        mainMeasureIndicator = findViewById(R.id.widget_main_measure_indicator)

        secondMeasureTitle = findViewById(R.id.widget_second_measure_title)
        secondMeasureValue = findViewById(R.id.widget_second_measure_text)
        secondMeasureDecimal = findViewById(R.id.widget_second_measure_decimal)
        secondMeasureUnit = findViewById(R.id.widget_second_measure_unit)
        secondMeasureIndicator = findViewById(R.id.widget_second_measure_indicator)

        thirdMeasureTitle = findViewById(R.id.widget_third_measure_title)
        thirdMeasureValue = findViewById(R.id.widget_third_measure_text)
        thirdMeasureDecimal = findViewById(R.id.widget_third_measure_decimal)
        thirdMeasureUnit = findViewById(R.id.widget_third_measure_unit)
        thirdMeasureIndicator = findViewById(R.id.widget_third_measure_indicator)

        fourthMeasureTitle = findViewById(R.id.widget_fourth_measure_title)
        fourthMeasureValue = findViewById(R.id.widget_fourth_measure_text)
        fourthMeasureDecimal = findViewById(R.id.widget_fourth_measure_decimal)
        fourthMeasureUnit = findViewById(R.id.widget_fourth_measure_unit)
        fourthMeasureIndicator = findViewById(R.id.widget_fourth_measure_indicator)

        fifthMeasureValue = findViewById(R.id.widget_fifth_measure_text)
        fifthMeasureDecimal = findViewById(R.id.widget_fifth_measure_decimal)
        fifthMeasureUnit = findViewById(R.id.widget_fifth_measure_unit)
        sixthMeasureValue = findViewById(R.id.widget_sixth_measure_text)
        sixthMeasureDecimal = findViewById(R.id.widget_sixth_measure_decimal)
        sixthMeasureUnit = findViewById(R.id.widget_sixth_measure_unit)

        forecastDay1 = findViewById(R.id.forecast_day_1)
        forecastDay2 = findViewById(R.id.forecast_day_2)
        forecastDay3 = findViewById(R.id.forecast_day_3)
    }

    /**
     * Attaches four click targets: the background opens a station or dashboard screen, the
     * subtitle and its icon request a refresh, the title and its icon open configuration, and the
     * error icon requests a refresh that carries the error.
     */
    private fun setOnClickPendingIntents(remoteView: RemoteViews, widgetConfiguration: WidgetConfiguration) {
        val context = context

        // Opens the configuration screen of the widget
        val configurationIntent = Intent(
            context,
            WidgetUtils.getConfActivity(widgetConfiguration.widgetType)
        )
        // The widget id serves as the request code for both activity PendingIntents, so each
        // widget instance keeps its own. FLAG_UPDATE_CURRENT replaces the extras on an existing
        // match, so the id extra stays current.
        val widgetId = widgetConfiguration.widgetId
        configurationIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)

        val configurationPendingIntent = PendingIntent.getActivity(
            context,
            widgetId,
            configurationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // With a station id, a tap opens that station's screen; without one, it falls back to the
        // dashboard.
        val updateIntent = widgetConfiguration.stationId?.let { StationRoute(it).buildLaunchIntent(context) }
            ?: DashboardRoute().buildLaunchIntent(context)

        val updatePendingIntent = PendingIntent.getActivity(
            context,
            widgetId,
            updateIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The transparent background layer covers the whole widget, so a tap anywhere not taken by
        // the title or subtitle opens the screen chosen above.
        remoteView.setOnClickPendingIntent(
            R.id.appwidget_background_transparent,
            updatePendingIntent
        )

        // Trigger a widget refresh Intent
        val refreshIntent = WidgetUpdateService.updateWidget(
            context,
            intArrayOf(widgetId),
            widgetConfiguration.widgetType
        )

        remoteView.setOnClickPendingIntent(R.id.widget_subtitle, refreshIntent)
        remoteView.setOnClickPendingIntent(R.id.subtitle_image, refreshIntent)

        remoteView.setOnClickPendingIntent(R.id.widget_title, configurationPendingIntent)
        remoteView.setOnClickPendingIntent(R.id.title_image, configurationPendingIntent)

        // Any non-null error, including NO_ERROR, wires the error icon. Whether that icon is
        // visible is decided separately in toRemoteViews.
        widgetError?.let {
            remoteView.setOnClickPendingIntent(
                R.id.subtitle_error_icon,
                WidgetUpdateService.updateWidgetWithError(
                    context, intArrayOf(widgetId),
                    widgetConfiguration.widgetType,
                    it
                )
            )
        }
    }

    /**
     * Sets the background of the local ImageView, the same way applyWidgetBackground does for
     * RemoteViews. Transparent configurations get the rounded resource at the configured opacity
     * and return early; otherwise the sky gradient or the plain rounded resource is used.
     */
    private fun managePreviewBackground() {
        currentModel?.let {
            val widgetConfiguration = it.widgetConfiguration
            if (widgetConfiguration != null && widgetConfiguration.hasTransparency) {
                val widgetAlpha = it.widgetConfiguration?.backgroundOpacity ?: 0xFF
                // Opacity is on a 0–255 scale and View alpha on 0–1, so an opacity of 128 becomes
                // about 0.50. A missing opacity counts as 0xFF, fully opaque.
                widgetBackground?.setAlpha(widgetAlpha / 255f)
                widgetBackground?.setImageResource(R.drawable.widget_rounded_background)
                return
            }
        }

        // Restores full opacity, since an earlier transparent configuration may have lowered alpha
        // on this same view.
        widgetBackground?.alpha = 1f

        if (handleSkyBackground()) {
            // Uses the model's sky gradient if present and the day-blue default otherwise.
            // mutate() keeps the radius and size changes below off any drawable state shared with
            // other users.
            val bitmap = currentModel?.widgetMeasures?.skyGradientColorDrawable?.mutate()
                ?: SkyColorUtils.createSkyDrawable(SkyColorUtils.dayBlue).mutate() as PaintDrawable
            (bitmap as PaintDrawable).apply {
                setCornerRadius(widgetRadius.toFloat())
                // Fixed intrinsic sizes let the ImageView measure the gradient at the medium
                // background dimensions, since a PaintDrawable has no size of its own.
                intrinsicWidth = context.resources.getDimensionPixelOffset(R.dimen.widget_medium_background_width)
                intrinsicHeight = context.resources.getDimensionPixelOffset(R.dimen.widget_medium_background_height)
            }
            widgetBackground?.setImageDrawable(bitmap)
        } else {
            widgetBackground?.setImageResource(R.drawable.widget_rounded_background)
        }
    }

    /**
     * Same as setData(model, true): the layout is always updated.
     */
    fun setData(model: WidgetUpdateData?) {
        setData(model, true)
    }

    /**
     * Stores the model first, so the layout work reads the new data. If the model or its widget id
     * is null, only the store happens. With updateLayout false, updateWidgetLayout is skipped and
     * the current layout is re-bound through onLayoutUpdated.
     */
    fun setData(model: WidgetUpdateData?, updateLayout: Boolean) {
        currentModel = model
        model?.widgetConfiguration?.widgetId?.let {
            if (updateLayout) {
                updateWidgetLayout(it)
            } else {
                onLayoutUpdated()
            }
            // Posted after the layout work, so on the main thread it runs after anything that work
            // queued earlier, and the last sync time wins.
            mainThreadHandler?.post { widgetSubtitle?.text = model.widgetMeasures?.lastSyncTime }
        }
    }

    /**
     * Returns a drawable resource id for an up or down trend. Any other trend, or null, gives 0,
     * which is never a valid resource id, so callers can treat it as no indicator.
     */
    fun getTrendIndicator(dataTrend: MeasureTrend?): Int {
        var result = 0
        when (dataTrend) {
            MeasureTrend.UP -> result = R.drawable.nui_ic_dropup_list
            MeasureTrend.DOWN -> result = R.drawable.nui_ic_dropdown_list
            else -> {}
        }
        return result
    }

    fun getWindUnit(widgetUpdateData: WidgetUpdateData): String {
        val context = context
        val windUnit = widgetUpdateData.widgetMeasures.userUnits.mWindSpeedUnit

        val formatter = NumberFormat.getNumberInstance(Locale.US)
        formatter.minimumIntegerDigits = 1
        formatter.roundingMode = RoundingMode.HALF_EVEN

        if (windUnit === SpeedUnit.MS) {
            formatter.maximumFractionDigits = 1
            formatter.minimumFractionDigits = 1
        } else {
            formatter.maximumFractionDigits = 0
            formatter.minimumFractionDigits = 0
        }
        // The label depends only on the user's wind unit. An unmatched unit falls back to the km/h
        // label.
        return when (windUnit) {
            SpeedUnit.KMH -> context.getString(R.string.GRP_UNIT_KMH)
            SpeedUnit.MPH -> context.getString(R.string.GRP_UNIT_MPH)
            SpeedUnit.BFT -> context.getString(R.string.GRP_UNIT_BFT)
            SpeedUnit.KT -> context.getString(R.string.GRP_UNIT_KT)
            SpeedUnit.MS -> context.getString(R.string.GRP_UNIT_MS)
            else -> context.getString(R.string.GRP_UNIT_KMH)
        }
    }

    fun getTemperatureUnit(): String {
        // The label comes from a single string resource and does not read the model's unit system.
        return context.resources.getString(R.string.menu_temperature_unit)
    }

    /**
     * A null reading shows the unknown-measure placeholder instead of a number.
     */
    fun formatValue(value: Int?): String {
        return if (value != null) {
            value.toString()
        } else {
            context.getString(R.string.unknown_measure)
        }
    }

    /**
     * Splits at the first '.' and keeps the dot with the decimal part, for separate integer and
     * decimal text views. Examples: "21.5" gives ["21", ".5"], "7" gives ["7", ".0"], and "--"
     * gives ["--", ".0"]. The input must use '.' as separator, which the Locale.US formatters in
     * this class ensure.
     */
    fun formatValue(value: String): Array<String?> {
        var fixedValue = value
        var separatorIndex = fixedValue.indexOf('.')
        if (separatorIndex == -1) {
            fixedValue = fixedValue + ".0"
            separatorIndex = fixedValue.indexOf('.')
        }
        return arrayOf(
            fixedValue.substring(0, separatorIndex),
            fixedValue.substring(separatorIndex)
        )
    }

    private fun updateWidgetConfigurationLayout() {
        Logger.log("WeatherStationWidgetView -> updateWidgetConfigurationLayout")
        // The model is read inside the posted block, so it reflects currentModel when the block
        // runs, not when it was posted.
        mainThreadHandler?.post {
            val model = currentModel

            if (model != null) {
                widgetTitle?.text = model.widgetConfiguration.moduleName
                widgetSubtitle?.text = model.widgetMeasures.lastSyncTime
                widgetSubtitle?.isVisible = true
                fifthSixthMeasure?.isVisible = true
                // isInvisible keeps the hidden views' space in the layout, so toggling between
                // loading and data does not shift the other views.
                loadingView?.isInvisible = true
                managePreviewBackground()
            } else {
                // With no model, the header is hidden and the loading message shown; visibility is
                // the only thing changed, so any texts set earlier remain.
                widgetTitle?.isInvisible = true
                titleImage?.isInvisible = true
                widgetSubtitle?.isInvisible = true
                subTitleImage?.isInvisible = true
                fifthSixthMeasure?.isInvisible = true
                loadingView?.isVisible = true
            }
        }
    }

    /**
     * Binds the view fields before posting the update, so the posted block works on the views of
     * the current layout.
     */
    override fun onLayoutUpdated() {
        initializeViewIds()
        updateWidgetConfigurationLayout()
    }

    /**
     * Starts from the base RemoteViews and overlays the data state: click intents, header texts,
     * subtitle visibility, the error icon and, when needed, the background bitmap.
     */
    override fun toRemoteViews(widgetId: Int): RemoteViews {
        Logger.log("WeatherStationWidgetView -> toRemoteViews : $widgetId")

        val remoteViews = super.toRemoteViews(widgetId)
        val currentModel = currentModel
        // A null model or configuration skips the click intents, and the title and subtitle are
        // set to null text.
        val widgetConfiguration = currentModel?.widgetConfiguration
        if (widgetConfiguration != null) {
            setOnClickPendingIntents(remoteViews, widgetConfiguration)
        }

        // This path always shows data, so the loading message is hidden whatever the model holds.
        remoteViews.setViewVisibility(
            R.id.appwidget_loading_message,
            View.INVISIBLE
        )

        remoteViews.setTextViewText(
            R.id.widget_title,
            widgetConfiguration?.moduleName
        )
        remoteViews.setTextViewText(
            R.id.widget_subtitle,
            currentModel?.widgetMeasures?.lastSyncTime
        )

        remoteViews.setViewVisibility(
            R.id.widget_subtitle,
            View.VISIBLE
        )
        remoteViews.setViewVisibility(
            R.id.subtitle_image,
            View.VISIBLE
        )
        // Hides the progress bar and shows the subtitle icon again, undoing what toRefreshingView
        // sets.
        remoteViews.setViewVisibility(
            R.id.subtitle_progressbar, View.GONE
        )

        // The icon is shown only for a real error; null and NO_ERROR both hide it.
        if (widgetError == null || widgetError === WidgetError.NO_ERROR) {
            remoteViews.setViewVisibility(R.id.subtitle_error_icon, View.GONE)
        } else {
            remoteViews.setViewVisibility(
                R.id.subtitle_error_icon,
                View.VISIBLE
            )
        }

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val currentWidgetSize = getCurrentWidgetSize(appWidgetManager, widgetId)
        val widgetWidth = currentWidgetSize[0]
        val widgetHeight = currentWidgetSize[1]

        // We don't want to regenerate the bitmap if it is already there
        if (currentConfiguration != widgetConfiguration) {
            // When no size has been reported yet, the options read as 0, so the bitmap is not
            // built and currentConfiguration is left unset.
            if (widgetWidth > 0 && widgetHeight > 0) {
                applyWidgetBackground(remoteViews, widgetWidth, widgetHeight)
                // Recorded only once the background has been applied, so a zero size leaves the
                // bitmap to be built by a later call.
                currentConfiguration = widgetConfiguration
            }
        }

        return remoteViews
    }

    /**
     * Applies the background to the RemoteViews. A transparent configuration gets a resource image
     * with its opacity; otherwise the image is fully opaque and, when handleSkyBackground allows
     * it, a sky bitmap at the widget's pixel size.
     */
    private fun applyWidgetBackground(remoteViews: RemoteViews, widgetWidth: Int, widgetHeight: Int) {
        val widgetAlpha = currentModel?.widgetConfiguration?.backgroundOpacity ?: 0xFF
        if (currentModel?.widgetConfiguration?.hasTransparency == true) {
            remoteViews.setImageViewResource(
                R.id.widget_background,
                R.drawable.widget_no_sky_background
            )
            // RemoteViews calls ImageView.setImageAlpha by name with a 0–255 value, so the
            // configured opacity is passed through unscaled.
            remoteViews.setInt(R.id.widget_background, "setImageAlpha", widgetAlpha)
        } else {
            // Resets alpha on every non-transparent pass, because the hosted view may keep the
            // value set by an earlier transparent configuration.
            remoteViews.setInt(R.id.widget_background, "setImageAlpha", 0xFF)
            if (handleSkyBackground()) {
                Logger.log("WeatherStationWidgetView -> Creating Sky bitmap for remote view")
                val drawable =
                    currentModel?.widgetMeasures?.skyGradientColorDrawable?.mutate()
                        ?: SkyColorUtils.createSkyDrawable(SkyColorUtils.dayBlue).mutate() as PaintDrawable
                (drawable as PaintDrawable).apply {
                    // On API 30 and lower, the corner radius is drawn into the gradient itself. On
                    // later versions all eight radii are zero, so the bitmap has square corners.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                        setCornerRadius(widgetRadius.toFloat())
                    } else {
                        val oddCornersSet = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                        setCornerRadii(oddCornersSet)
                    }
                }
                // drawableToBitmap is called with its defaults: no extra rounding, full alpha and
                // no size reduction, so the bitmap has the full widget width and height in pixels.
                remoteViews.setImageViewBitmap(
                    R.id.widget_background,
                    drawableToBitmap(drawable, widgetWidth, widgetHeight)
                )
            }
        }
    }

    /**
     * Until this runs, mainThreadHandler is null and every posted view update is dropped, the
     * status strings are null, and widgetRadius is 0.
     */
    override fun initialize(context: Context) {
        super.initialize(context)

        updating = context.getString(R.string.__ANDROID_WIDGET_UPDATING)
        retry = context.getString(R.string.__RETRY)
        mainThreadHandler = Handler(Looper.getMainLooper())
        widgetRadius = context.resources.getDimensionPixelOffset(R.dimen.widget_corner_radius)

        Logger.log("WeatherStationWidgetView -> initializeWidget")
    }

    /**
     * Starts from the base views and only replaces the subtitle with the retry label. The local
     * loading view is hidden on the main thread.
     */
    fun toRetryView(widgetId: Int): RemoteViews {
        val remoteViews = super.toRemoteViews(widgetId)

        remoteViews.setTextViewText(R.id.widget_subtitle, retry)
        mainThreadHandler?.post {
            loadingView?.isInvisible = true
        }
        return remoteViews
    }

    /**
     * The base RemoteViews with nothing overlaid.
     */
    fun toLoadingView(widgetId: Int): RemoteViews {
        return super.toRemoteViews(widgetId)
    }

    /**
     * Swaps the subtitle icon for a progress bar and shows the updating label. A later
     * toRemoteViews restores the icon and hides the bar.
     */
    fun toRefreshingView(widgetId: Int): RemoteViews {
        Logger.log(
            "WeatherStationWidgetView -> refreshing view"
        )

        val remoteViews = super.toRemoteViews(widgetId)
        remoteViews.setTextViewText(R.id.widget_subtitle, updating)
        remoteViews.setViewVisibility(R.id.subtitle_image, View.GONE)
        remoteViews.setViewVisibility(R.id.subtitle_progressbar, View.VISIBLE)

        mainThreadHandler?.post {
            loadingView?.isInvisible = true
        }
        return remoteViews
    }


    /**
     * Stores the error and refreshes the layout only when a model with a widget id exists.
     * Otherwise the error waits for the next toRemoteViews.
     */
    fun setError(widgetError: WidgetError) {
        this.widgetError = widgetError
        currentModel?.widgetConfiguration?.widgetId?.let {
            updateWidgetLayout(it)
            mainThreadHandler?.post {
                widgetSubtitle?.text = currentModel?.widgetMeasures?.lastSyncTime
            }
        }
    }

    /**
     * Returns [integer, decimal] strings for the current temperature, or [null, null] when the
     * model or its unit system is missing. Example: Metric 21.37 is formatted with one decimal as
     * "21.4", giving ["21", ".4"]. A null reading gives "--", which becomes ["--", ".0"].
     */
    fun getTemperatureValue(): Array<String?> {
        val userUnit = currentModel?.widgetMeasures?.userUnits?.userUnit ?: return arrayOfNulls(2)

        val formatter = NumberFormat.getNumberInstance(Locale.US)

        formatter.maximumFractionDigits = 1
        formatter.minimumFractionDigits = 1
        formatter.minimumIntegerDigits = 1
        formatter.roundingMode = RoundingMode.HALF_EVEN

        val temperature = currentModel?.widgetMeasures?.temperature
        var result = if (temperature == null) {
            "--"
        } else {
            formatter.minimumFractionDigits = 1
            formatter.maximumFractionDigits = 1
            formatter.format(
                when (userUnit) {
                    UnitSystem.Metric -> temperature
                    // The stored value is treated as Celsius: Metric shows it unchanged, and
                    // Imperial converts it to Fahrenheit, so 20 becomes 68.
                    UnitSystem.Imperial -> temperature * 9 / 5 + 32
                    else -> {
                        temperature
                    }
                }
            )
        }
        return formatValue(result)
    }

    /**
     * Read once from a resource that depends on the device configuration and cached for the life
     * of the view.
     */
    val isTablet: Boolean by lazy { context.resources.getBoolean(R.bool.is_tablet) }
    /**
     * Resolved while the view is constructed, from the context passed to the constructor.
     */
    val humidityTitle: String = context.getString(R.string.__DASHBOARD_TITLE_HUMIDITY)

    /**
     * Evaluated on each read, so it follows rotation; getCurrentWidgetSize uses it to choose
     * between min and max option sizes.
     */
    val isPortrait: Boolean
        get() = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Subclasses override this with false to use the plain rounded background. Both the local and
     * the RemoteViews background paths check it.
     */
    open fun handleSkyBackground(): Boolean {
        return true
    }

    /**
     * The integer humidity as plain text, or the unknown placeholder when the model or reading is
     * null.
     */
    fun getHumidityValue(): String {
        val humidity = currentModel?.widgetMeasures?.humidity
        return formatValue(humidity)
    }

    fun getHumidityUnit(): CharSequence {
        return context.getString(R.string.GRP_UNIT_PERCENT)
    }

    /**
     * Returns the rain unit label, or an empty string when there is no model or unit. Metric and
     * Unknown share the millimetre label. return@let leaves only the let block, so result stays
     * empty.
     */
    fun getRainUnit(): String {
        var result = ""
        currentModel?.let {
            val rainUnit = it.widgetMeasures?.userUnits?.mRainUnit ?: return@let

            val context: Context = context

            val formatter = NumberFormat.getNumberInstance(Locale.US)
            formatter.minimumIntegerDigits = 1
            formatter.roundingMode = RoundingMode.HALF_EVEN


            if (rainUnit === UnitSystem.Imperial) {
                formatter.maximumFractionDigits = 3
                formatter.minimumFractionDigits = 3
            } else {
                formatter.maximumFractionDigits = 1
                formatter.minimumFractionDigits = 1
            }

            result = when (rainUnit) {
                UnitSystem.Metric, UnitSystem.Unknown -> context.getString(R.string.GRP_UNIT_MM)
                UnitSystem.Imperial -> context.getString(R.string.GRP_UNIT_IN)
            }
        }
        return result
    }

    /**
     * Same steps as getTemperatureValue, applied to the maximum temperature: one decimal, Celsius
     * kept for Metric or converted for Imperial, "--" when missing.
     */
    fun getTemperatureMax(): Array<String?> {
        val userUnit = currentModel?.widgetMeasures?.userUnits?.userUnit ?: return arrayOfNulls(2)

        val formatter = NumberFormat.getNumberInstance(Locale.US)

        formatter.maximumFractionDigits = 1
        formatter.minimumFractionDigits = 1
        formatter.minimumIntegerDigits = 1
        formatter.roundingMode = RoundingMode.HALF_EVEN

        val temperatureMax = currentModel?.widgetMeasures?.maxTemperature
        val result = if (temperatureMax == null) {
            "--"
        } else {
            formatter.minimumFractionDigits = 1
            formatter.maximumFractionDigits = 1
            formatter.format(
                when (userUnit) {
                    UnitSystem.Metric -> temperatureMax
                    UnitSystem.Imperial -> temperatureMax * 9 / 5 + 32
                    else -> {
                        temperatureMax
                    }
                }
            )
        }
        return formatValue(result)
    }

    /**
     * Same steps as getTemperatureValue, applied to the minimum temperature, so min, max and
     * current values split into the same two-part shape.
     */
    fun getTemperatureMin(): Array<String?> {
        val userUnit = currentModel?.widgetMeasures?.userUnits?.userUnit ?: return arrayOfNulls(2)

        val formatter = NumberFormat.getNumberInstance(Locale.US)

        formatter.maximumFractionDigits = 1
        formatter.minimumFractionDigits = 1
        formatter.minimumIntegerDigits = 1
        formatter.roundingMode = RoundingMode.HALF_EVEN

        val temperatureMin = currentModel?.widgetMeasures?.minTemperature
        val result = if (temperatureMin == null) {
            "--"
        } else {
            formatter.minimumFractionDigits = 1
            formatter.maximumFractionDigits = 1
            formatter.format(
                when (userUnit) {
                    UnitSystem.Metric -> temperatureMin
                    UnitSystem.Imperial -> temperatureMin * 9 / 5 + 32
                    else -> {
                        temperatureMin
                    }
                }
            )
        }
        return formatValue(result)
    }

    /**
     * AppCompatResources loads vector drawables on every API level; toBitmap then rasterises at
     * the drawable's intrinsic size. Returns null when the drawable cannot be loaded.
     */
    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap? =
        AppCompatResources.getDrawable(context, drawableId)?.let {
            it.toBitmap()
        }

    companion object {
        /**
         * An alpha on the 0–255 scale used by setImageAlpha: 178 of 255, about 70 percent opacity.
         */
        const val WIDGET_ICON_OPACITY = 0xB2
    }
}
