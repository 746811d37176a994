/*
 * Drives a chart drawn through a renderer bridge: it builds measure requests for a measure and
 * date range, turns surface size and layout into normalized vertex buffers and bitmap textures,
 * and rebuilds cursor labels from whichever line, bar, wind or stacked-bar data is loaded.
 * onSurfaceChanged stores the size, uploads textures and axis buffers, then calls
 * updateAxisFormats, which calls reset, rebuilds date formats and computes sampleCount and the
 * time ticks. requestMeasures hands requests to the requester whose callbacks init wires to this
 * view. setDataBuffers uploads line buffers and records the data time range that fillTimeTicks and
 * emitTimeTicks read. updateCursor refreshes labels under dataArrayLock, using -9999.9f in the
 * cursor manager's caches to mean that no value is shown.
 */
package graphview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.os.Handler
import android.util.Pair

import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import com.google.common.collect.ImmutableList

import adapters.AxisRangeController
import adapters.DurationProvider
import adapters.GraphCallbacks
import adapters.RangeValueProvider
import adapters.SignalListener
import app.graph.input.GraphicsRenderer
import geometry.Offsets
import app.sort.ChartModel
import app.sort.CursorConfig
import app.sort.FrameCounter
import app.sort.ModeState
import app.sort.RenderState
import app.sort.ScaleConfig
import app.sort.ViewScale
import app.graph3.CursorValue
import app.graph3.GraphDisplayState
import app.graph3.GraphMeasures
import app.graph3.MeasureRequest
import app.graph3.ValueAtTime
import app.measures.cache.TimestampedValue
import app.graph2.EnergyUtils
import app.graph2.GraphCommonUtils
import app.graph2.MeasureScaleResolver
import graphutils.WindIconUtils
import app.graph.model.GraphPreferences
import app.graph.model.LineType
import app.graph.model.Measure2
import app.graph.model.titleFor
import app.graph.CursorManager
import app.graph.GraphDrawer
import app.graph.GraphRenderState
import app.graph.IconRenderer
import app.graph.LineRenderer
import app.graph.PiledBarsGraphRenderer
import app.provider.ComponentProvider

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import kotlin.math.roundToInt

/**
 * Coordinates the graph managers and renderers: measure requests, surface setup,
 * axes, cursor labels and line data buffers.
 */
class GraphView2(
    val context: Context,
    val bridge: GraphicsRenderer,
    val graphSettings: GraphDisplayState,
    val animationManager: RenderState,
    val graphicsManager: ModeState,
    val horizontalAxisManager: ChartModel,
    val indicatorsManager: FrameCounter,
    val measuresManager: ScaleConfig,
    val screenManager: ViewScale,
    val verticalAxisManager: CursorConfig,
    val barRenderer: GraphDrawer,
    val cursorManager: CursorManager,
    val iconRenderer: IconRenderer,
    val linesRenderer: LineRenderer,
    val piledBarRenderer: PiledBarsGraphRenderer,
    val windRenderer: GraphRenderState,
    val graphStorageManager: TimestampedValue,
    val energyUtils: EnergyUtils,
    val graphCommonUtils: GraphCommonUtils,
    val graphUtils: MeasureScaleResolver,
    val storageManager: ComponentProvider
) {
    /**
     * Chooses between the tablet and phone wind arrow drawables in loadWindIcons, the only place
     * it is read, so set it before that call.
     */
    var isTablet = false

    /**
     * Guards the cursor pass in updateCursor. That method takes it with tryLock, so while another
     * thread holds it the pass is skipped and reported as unchanged instead of blocking.
     */
    val dataArrayLock = ReentrantLock()

    var isPaused = false
    /**
     * Set to true at the end of reset and back to false once updateAxisFormats has rebuilt the
     * formats and ticks, so true means a reset has not yet been followed by a format rebuild.
     */
    var needsRedraw = false
    /**
     * Helper objects built around this instance so they can read the fields of this class; init
     * hands two of them to other managers.
     */
    val durationProvider = DurationProvider(this)
    val axisRangeController = AxisRangeController(this)
    val rangeValueProvider = RangeValueProvider(this)
    val graphCallbacks = GraphCallbacks(this)

    /**
     * Cursor x position in pixels from the left edge, set in onSurfaceChanged to a third of the
     * width rounded up to even. Each lookup in updateCursor turns it into a centre-relative offset
     * with barWidth - width / 2.
     */
    var barWidth: Int = 0
    var timeFormat: SimpleDateFormat? = null
    /**
     * Zone given to every axis and cursor date format and sent to the bridge in updateAxisFormats;
     * init sets it to the device default.
     */
    var timeZone: TimeZone

    /**
     * Measure the view shows. It drives value formatting in updateCursor, the unit in updateUnits
     * and, through displayedMeasureType, the line colours.
     */
    var currentMeasureType: Measure2 = Measure2.UnknownMeasure()
    /**
     * When true, fillTimeTicks drops ticks inside rangeStart..rangeEnd for the selected scale;
     * reset clears it.
     */
    var hasRangeSelection = false
    var isAnimating = false
    var isFirstFrame = false
    var isDirty = false
    var isTouching = false
    var isReady = false
    var isEnabled: Boolean = false
    /** Animation state read by the axis range controller (MotionHandler): durations, value bounds and range flags. */
    var duration = 0L
    var frameDuration = 0L
    var scaleMin = 0f
    var scaleMax = 0f
    var repeatCount = 0
    var isTemperatureRangeInitialized = false
    var isDynamicRangeApplied = false
    var isRangePending = false

    var openInBrowserListener: OpenInBrowserListener? = null

    var signalListener: SignalListener? = null
    var handler: Handler? = null

    var offsetX = 0f
    var offsetY = 0f

    var measureHolderId: String? = null

    /**
     * Number of time steps in the visible window, computed in updateAxisFormats. -1 means not yet
     * computed and is restored by reset; both tick methods pass it to timeBounds.
     */
    var sampleCount = -1
    var previousIndex = -1

    /**
     * waitNanos and zoom are read from the stored timestamp and value in init, and only applied
     * later, in onSurfaceChanged, through setWaitNanos and setZoom.
     */
    var waitNanos = -1L
    var zoom: Float
    /**
     * Scale index passed to the line, bar and piled-bar resolution queries in updateCursor and
     * matched against the tick scale in fillTimeTicks; -1 after reset.
     */
    var selectedIndex = -1
    /**
     * Timestamps of the first and last samples given to setDataBuffers; fillTimeTicks tests tick
     * times against them.
     */
    var rangeStart = -1L
    var rangeEnd = -1L
    var pendingSelectionIndex = -1
    var pendingIndex = 0

    /**
     * Wires this view's callbacks and range provider into the requester and the vertical axis
     * manager, so measure results and axis ranges come back through this instance from the start.
     */
    init {
        timeZone = TimeZone.getDefault()
        waitNanos = graphStorageManager.timestamp
        zoom = graphStorageManager.value
        measuresManager.getRequester().callbacks = graphCallbacks
        verticalAxisManager.valueProvider = rangeValueProvider
    }

    /**
     * Emits the nine time ticks of the visible window, skipping the ones that fall on a line segment.
     */
    fun emitTimeTicks(function: (Int, Long) -> Unit) {
        indicatorsManager.clearTicks()

        // The window comes from the bridge time step and sampleCount, so it only means something
        // once updateAxisFormats has set sampleCount.
        val timeWindow = graphCommonUtils.timeBounds(bridge.getTimeStep(), sampleCount)

        // Prefers the upper index buffer and falls back to the lower one. setDataBuffers nulls the
        // upper one and stores the lower strip, so after that call the lower strip is what is read
        // here. Rewinding to zero makes the pair reads below start at the first index.
        var segmentData: IntBuffer? = linesRenderer.upperColorBuffer
        var dataStops: Array<ValueAtTime>? = null
        if (segmentData != null) {
            segmentData.position(0)
            val layoutPainter = linesRenderer.layoutPainter
            if (layoutPainter != null) {
                dataStops = layoutPainter.getStops()
            }
        } else {
            segmentData = linesRenderer.lowerColorBuffer
            if (segmentData != null) {
                segmentData.position(0)
                val layoutPainter = linesRenderer.layoutPainter
                if (layoutPainter != null) {
                    dataStops = layoutPainter.getStops()
                }
            }
        }

        indicatorsManager.clearTicks()

        val timeStart: Long = timeWindow.first
        val timeEnd: Long = timeWindow.second
        // The window is cut into nine equal steps and a tick is placed at the end of each, so the
        // last one lands on timeEnd. For a window 0..900 the step is 100 and the ticks are 100,
        // 200, ..., 900; integer division drops any remainder.
        val timeSpan = (timeEnd - timeStart) / 9

        // Skipping only happens when both the indices and the stop timestamps exist and at least
        // one start/end pair can be read; otherwise the loop at the end emits all nine ticks.
        if (dataStops != null) {
            val data = segmentData!!
            if (data.remaining() >= 2) {
                // Indices come in pairs: the first points at the first stop of a segment, the
                // second at its last stop.
                val segmentIndexStart = data.get()
                val segmentIndexEnd = data.get()

                // If the first segment's end index lies outside the stops, the method returns
                // without emitting any tick.
                if (segmentIndexEnd >= dataStops.size) {
                    return
                }

                var segmentStart = dataStops[segmentIndexStart].timestamp
                var segmentEnd = dataStops[segmentIndexEnd].timestamp
                // Ticks within a tenth of a step of a segment are dropped too. With a step of 100
                // the padding is 10, so a segment 250..295 still hides the tick at 300.
                val timePadding = timeSpan / 10
                var validationCount = 0

                for (i in 0 until 9) {
                    // Moves to the next pair while the tick lies past the current segment's end,
                    // reading only while at least two ints remain, so segments are consumed in
                    // time order.
                    while (data.remaining() > 1 && ((i + 1) * timeSpan + timeStart > segmentEnd) && data.remaining() > 1) {
                        segmentStart = dataStops[data.get()].timestamp
                        segmentEnd = dataStops[data.get()].timestamp
                    }

                    val offset = (i + 1) * timeSpan
                    // validationCount counts only emitted ticks, so the callback gets consecutive
                    // indices even when some ticks are skipped.
                    if (timeStart + offset < segmentStart - timePadding || timeStart + offset > segmentEnd + timePadding) {
                        function.invoke(validationCount, timeStart + offset)
                        validationCount++
                    }
                }
                return
            }
        }

        for (i in 0 until 9) {
            function.invoke(i, (i + 1) * timeSpan + timeStart)
        }
    }

    /** Permet de peupler les valeurs des différentes checkpoints  */
    fun fillTimeTicks(scaleIndex: Int) {
        indicatorsManager.clearTicks()

        // Same nine-step split as emitTimeTicks, but the ticks are written straight into the
        // indicators manager.
        val timeRange = graphCommonUtils.timeBounds(bridge.getTimeStep(), sampleCount)
        val total = (timeRange.second as Long) - (timeRange.first as Long)
        val interval = total / 9

        var validIndex = 0
        for (i in 0 until 9) {
            // A tick is kept unless a range selection is active on this scale and the tick falls
            // inside rangeStart..rangeEnd; kept ticks are packed from slot zero. With ticks
            // 100..900 and a range 250..650, ticks 300 to 600 are dropped and the other five fill
            // slots 0 to 4.
            if (!hasRangeSelection || scaleIndex != selectedIndex || ((timeRange.first as Long) + interval * (i + 1) > rangeEnd || (timeRange.first as Long) + interval * (i + 1) < rangeStart)) {
                indicatorsManager.setTick(validIndex++, interval * (i + 1) + (timeRange.first as Long))
            }
        }
    }

    /**
     * Get the measure type to display
     *
     * If the current measure type is an energy sum (like [Measure2.SumEnergyElecHeating]),
     * the first selected piled-bar measure type that is not an energy sum is returned instead,
     * falling back to the current measure type.
     *
     * @return the measure type to display
     */
    fun displayedMeasureType(): Measure2 {
        // Example: with an electric heating sum current and piled measures [SumEnergyElecHotWater,
        // X] selected, the filter removes the hot water sum and X's type is returned. When every
        // selected measure is an energy sum, the current type is returned unchanged.
        return when (currentMeasureType) {
            is Measure2.SumEnergyElecHeating,
            is Measure2.SumEnergyElecHotWater,
            is Measure2.SumEnergyGazHeating,
            is Measure2.SumEnergyGazHotWater -> {
                piledBarRenderer.selectedMeasures
                    .filterNot { measure ->
                        when (measure.measureType) {
                            is Measure2.SumEnergyElecHeating,
                            is Measure2.SumEnergyElecHotWater,
                            is Measure2.SumEnergyGazHeating,
                            is Measure2.SumEnergyGazHotWater -> true
                            else -> false
                        }
                    }
                    .firstOrNull()?.measureType ?: currentMeasureType
            }
            else -> currentMeasureType
        }
    }

    /**
     * Loads wind icons with current scaling factor and screen density
     */
    fun loadWindIcons() {
        // Densities are read once and passed to each renderIcon call, so the three icons are
        // scaled alike.
        val scaleFactor = graphicsManager.assetDensity
        val screenDensity = screenManager.density
        val isTablet = isTablet
        val settings = graphSettings
        val appContext = context

        with(iconRenderer) {
            // Each icon type is validated before its resource is chosen and rendered.
            GraphDisplayState.validateIcon(GraphPreferences.IconType.ICON1)
            GraphDisplayState.validateIcon(GraphPreferences.IconType.ICON2)
            GraphDisplayState.validateIcon(GraphPreferences.IconType.ICON3)

            // get the resource files from either tablet or mobile
            if (isTablet) {
                // These three fields hold drawable resource ids here, one per icon type, and are
                // passed back into renderIcon below.
                vertexCount = R.drawable.grp_tablet_wind_arrow_type_1
                colorCount = R.drawable.grp_tablet_wind_arrow_type_2
                indexCount = R.drawable.grp_tablet_wind_arrow_type_3
            } else {
                vertexCount = R.drawable.grp_wind_arrow_type_1
                colorCount = R.drawable.grp_wind_arrow_type_2
                indexCount = R.drawable.grp_wind_arrow_type_3
            }

            // Icons are rendered in the order ICON1, ICON2, ICON3, each pairing its resource id
            // with its icon type.
            renderIcon(
                appContext,
                scaleFactor,
                screenDensity,
                vertexCount,
                GraphPreferences.IconType.ICON1
            )
            renderIcon(
                appContext,
                scaleFactor,
                screenDensity,
                colorCount,
                GraphPreferences.IconType.ICON2
            )
            renderIcon(
                appContext,
                scaleFactor,
                screenDensity,
                indexCount,
                GraphPreferences.IconType.ICON3
            )
        }
    }

    /**
     * Fonction en charge de demander les données significatives pour la vue.
     *
     * @param measureType      le type de mesure à afficher
     * @param measureBeginDate la date limite inférieure
     * @param measureEndDate   la date limite supérieure
     */
    fun requestMeasures(measureType: Measure2, measureBeginDate: Long, measureEndDate: Long) {
        // Clears earlier ticks and stores the visible duration in slot zero before any request
        // goes out.
        indicatorsManager.clearTicks()
        indicatorsManager.setTick(0, indicatorsManager.bridge.getVisibleDuration())

        val deviceId = measureHolderId
        val scaleConfig = measuresManager

        val isWindMeasure = measureType is Measure2.Wind2
        val inputs = scaleConfig.graphSettings
        val renderer = scaleConfig.bridge
        val scale = scaleConfig.graphUtils

        if (isWindMeasure) {
            val desiredScale = renderer.getScale()
            // Begin and end are in seconds, so they are multiplied by 1000 for Date, which takes
            // milliseconds.
            val formattedScale = scaleConfig.getRequester().getDateFormat().format(Date(measureBeginDate * 1000))
            val formattedEnd = scaleConfig.getRequester().getDateFormat().format(Date(1000 * measureEndDate))

            Logger.debug(
                ("\"\n                Requesting Wind measures\n                Scale: " + desiredScale +
                        "\n                Begin date: " + formattedScale +
                        "\n                End date: " + formattedEnd + "\n            ").trimIndent()
            )

            val measureRequester = scaleConfig.getRequester()

            // Wind always needs four series, low strength and angle plus gust strength and angle,
            // each at the scale resolved for its own type; the two high series are added only when
            // the scale is below 3.
            val requests: ArrayList<MeasureRequest> = ArrayList<MeasureRequest>().apply {
                add(MeasureRequest(Measure2.WindStrengthLow(), scale.getMeasureScale(Measure2.WindStrengthLow(), inputs, renderer.getScale()), measureBeginDate, measureEndDate))
                add(MeasureRequest(Measure2.WindAngleLow(), scale.getMeasureScale(Measure2.WindAngleLow(), inputs, renderer.getScale()), measureBeginDate, measureEndDate))
                add(MeasureRequest(Measure2.GustStrength(), scale.getMeasureScale(Measure2.GustStrength(), inputs, renderer.getScale()), measureBeginDate, measureEndDate))
                add(MeasureRequest(Measure2.GustAngle(), scale.getMeasureScale(Measure2.GustAngle(), inputs, renderer.getScale()), measureBeginDate, measureEndDate))

                if (renderer.getScale() < 3) {
                    add(MeasureRequest(Measure2.WindStrengthHigh(), scale.getMeasureScale(Measure2.WindStrengthHigh(), inputs, renderer.getScale()), measureBeginDate, measureEndDate))
                    add(MeasureRequest(Measure2.WindAngleHigh(), scale.getMeasureScale(Measure2.WindAngleHigh(), inputs, renderer.getScale()), measureBeginDate, measureEndDate))
                }
            }

            // The wind branch ends here; it leaves the pending pairs and the requested measure set
            // as they were.
            measureRequester.request(requests, inputs)
        } else {
            // The pair map is cleared on every non-wind request, so it only ever describes the
            // pairs of the latest one.
            val pendingMeasures = scaleConfig.measurePairs
            pendingMeasures.clear()

            val config = inputs.getDisplayConfiguration(measureType)
            val relatedMeasures = config.extraDataTypes
            val measuresRequests: ArrayList<MeasureRequest> = ArrayList<MeasureRequest>()

            // The labelled run lets a related measure hide the base type: return@requests leaves
            // the block before the main measure is added.
            run requests@{
                if (relatedMeasures != null) {
                    var skipMainRequest = false
                    for (relatedMeasure in relatedMeasures) {
                        // The main measure's scale is tested against each related measure's
                        // inclusive fromScale..untilScale range; a related measure outside it adds
                        // nothing.
                        val range = scale.getMeasureScale(measureType, inputs, renderer.getScale())
                        if (range in relatedMeasure.fromScale..relatedMeasure.untilScale) {
                            val isBoilerOrCooler = relatedMeasure.measureType.let { type ->
                                type is Measure2.SumBoilerOn ||
                                type is Measure2.SumBoilerOff ||
                                type is Measure2.SumCoolerOn ||
                                type is Measure2.SumCoolerOff
                            }

                            val measures = scaleConfig.requestedMeasures
                            // Ordinary related measures are requested directly, recorded as
                            // requested, and marked as bar or line from their own display
                            // configuration.
                            if (!isBoilerOrCooler) {
                                measuresRequests.add(
                                    MeasureRequest(relatedMeasure.measureType, relatedMeasure.performRequest, scale.getMeasureScale(relatedMeasure.measureType, inputs, renderer.getScale()), measureBeginDate, measureEndDate)
                                )
                                measures.add(relatedMeasure.measureType)

                                if (inputs.getDisplayConfiguration(relatedMeasure.measureType).lineType() == LineType.Bar) {
                                    scaleConfig.getRequester().markAsBar(relatedMeasure.measureType)
                                } else {
                                    scaleConfig.getRequester().markAsLine()
                                }

                                // A secondary type adds its own request and registers the pair in
                                // the pending map with a null value.
                                relatedMeasure.secondaryMeasureType?.let { parameter ->
                                    val measureScale = scale.getMeasureScale(parameter, inputs, renderer.getScale())
                                    measuresRequests.add(MeasureRequest(parameter, measureScale, measureBeginDate, measureEndDate))

                                    val pair = Pair(relatedMeasure.measureType, relatedMeasure.secondaryMeasureType)
                                    pendingMeasures.put(pair, null)
                                }
                            } else {
                                // Boiler and cooler sums go through the collector, which gets the
                                // request list and the requested measure set to add to; they are
                                // always marked as bars.
                                EnergyUtils.MeasureCollector.collect(relatedMeasure.measureType, measuresRequests, scaleConfig.graphSettings, measures, measureBeginDate, measureEndDate, deviceId, renderer.getScale(), scaleConfig.graphUtils)
                                scaleConfig.getRequester().markAsBar(relatedMeasure.measureType)

                                relatedMeasure.secondaryMeasureType?.let { parameter ->
                                    EnergyUtils.MeasureCollector.collect(parameter, measuresRequests, scaleConfig.graphSettings, measures, measureBeginDate, measureEndDate, deviceId, renderer.getScale(), scaleConfig.graphUtils)

                                    val pair = Pair(relatedMeasure.measureType, relatedMeasure.secondaryMeasureType)
                                    pendingMeasures.put(pair, null)

                                    // After an On or Off pair is registered, the opposite state is
                                    // registered as well, pairing the cooler and boiler sums of
                                    // that state. For example a SumBoilerOn related measure also
                                    // adds the pair (SumCoolerOff, SumBoilerOff).
                                    if (relatedMeasure.measureType is Measure2.SumBoilerOn || relatedMeasure.measureType is Measure2.SumCoolerOn) {
                                        val onPair = Pair(Measure2.SumCoolerOff(), Measure2.SumBoilerOff())
                                        pendingMeasures.put(onPair, null)
                                    } else if (relatedMeasure.measureType is Measure2.SumBoilerOff || relatedMeasure.measureType is Measure2.SumCoolerOff) {
                                        val offPair = Pair(Measure2.SumCoolerOn(), Measure2.SumBoilerOn())
                                        pendingMeasures.put(offPair, null)
                                    }
                                }
                            }

                            // One hiding related measure in range is enough to drop the base
                            // request, whatever the others say.
                            if (relatedMeasure.isHideBaseType) {
                                skipMainRequest = true
                            }
                        }
                    }

                    if (skipMainRequest) return@requests
                }

                // The base measure is requested last and marked as bar only when its line type is
                // Bar; unlike related measures it is never marked as line here.
                measuresRequests.add(
                    MeasureRequest(measureType, inputs.getDisplayConfiguration(measureType).performRequest, scale.getMeasureScale(measureType, inputs, renderer.getScale()), measureBeginDate, measureEndDate)
                )

                if (inputs.getDisplayConfiguration(measureType).lineType() == LineType.Bar) {
                    scaleConfig.getRequester().markAsBar(measureType)
                }
            }

            // The set drops requests that compare equal, for example a counterpart added below
            // that is already in the list; the request order is not kept afterwards.
            val requestMap = measuresRequests.toHashSet()

            // Energy sums are requested together with their counterpart (heating & hot water)
            if (measureType is Measure2.SumEnergyElecHeating || measureType is Measure2.SumEnergyElecHotWater || measureType is Measure2.SumEnergyGazHotWater || measureType is Measure2.SumEnergyGazHeating) {
                // Both the heating and the hot water sum of the same energy are added whichever
                // one is selected; without a measureHolderId neither is added and only a warning
                // is logged.
                val scaleData = scale
                val currentScale = renderer.getScale()

                if (deviceId == null) {
                    Logger.warn("MeasureHolderId should not be null here")
                } else {
                    when {
                        measureType is Measure2.SumEnergyElecHotWater || measureType is Measure2.SumEnergyElecHeating -> {
                            requestMap.add(MeasureRequest(Measure2.SumEnergyElecHeating(), scaleData.getMeasureScale(Measure2.SumEnergyElecHeating(), inputs, currentScale), measureBeginDate, measureEndDate))
                            requestMap.add(MeasureRequest(Measure2.SumEnergyElecHotWater(), scaleData.getMeasureScale(Measure2.SumEnergyElecHotWater(), inputs, currentScale), measureBeginDate, measureEndDate))
                        }
                        measureType is Measure2.SumEnergyGazHotWater || measureType is Measure2.SumEnergyGazHeating -> {
                            requestMap.add(MeasureRequest(Measure2.SumEnergyGazHeating(), scaleData.getMeasureScale(Measure2.SumEnergyGazHeating(), inputs, currentScale), measureBeginDate, measureEndDate))
                            requestMap.add(MeasureRequest(Measure2.SumEnergyGazHotWater(), scaleData.getMeasureScale(Measure2.SumEnergyGazHotWater(), inputs, currentScale), measureBeginDate, measureEndDate))
                        }
                    }
                }
            }

            // The list is refilled from the set, so the requester gets each distinct request once.
            measuresRequests.clear()
            measuresRequests.addAll(requestMap)

            val requestDetails = StringBuilder()
            // The built string is only used in the debug log below.
            measuresRequests.forEach { request ->
                requestDetails.append(System.getProperty("line.separator"))
                requestDetails.append(request.measureType)
            }

            val scaleLevel = renderer.getScale()
            val formattedBegin = scaleConfig.getRequester().getDateFormat().format(Date(measureBeginDate * 1000))
            val formattedEnd = scaleConfig.getRequester().getDateFormat().format(Date(1000 * measureEndDate))
            Logger.debug(
                ("\n                Requesting measures: " + requestDetails +
                        "\n                Scale: " + scaleLevel +
                        "\n                Begin date: " + formattedBegin +
                        "\n                End date: " + formattedEnd + "\n            ").trimIndent()
            )

            // Requests are sent with the same graph settings their scales were resolved from.
            scaleConfig.getRequester().request(measuresRequests, inputs)
        }
    }

    /** Mise-à-jour des formats de dates des axes et du curseur  */
    fun updateAxisFormats() {
        // reset runs first, so every format rebuild also stops animations and drops all loaded
        // data and cursor caches.
        reset()
        val horizontalAxis = horizontalAxisManager
        horizontalAxis.horizontalAxisDateFormats.clear()
        val endDateFormats = horizontalAxis.horizontalAxisDateBottomFormats
        endDateFormats.clear()
        val additionalDateFormats = horizontalAxis.horizontalAxisDateTopFormats
        additionalDateFormats.clear()

        val cursor = cursorManager
        cursor.hourFormats.clear()
        val cursorEndDateFormats = cursor.dayFormats
        cursorEndDateFormats.clear()
        val cursorAdditionalDateFormats = cursor.monthFormats
        cursorAdditionalDateFormats.clear()

        val startDateFormats = horizontalAxis.horizontalAxisDateFormats
        val timezoneId = timeZone.id

        // For each scale index six formats are built, three for the axis and three for the cursor,
        // so entry i of every list belongs to scale i. Each bridge pattern is adapted to the
        // device's 24-hour setting and given the view's time zone.
        for (i in 0 until bridge.getScaleCount()) {
            // Définition des formats horizontaux
            startDateFormats.add(
                SimpleDateFormat(
                    graphCommonUtils.adaptDatePattern(
                        bridge.getAxisDatePattern(i),
                        android.text.format.DateFormat.is24HourFormat(context)
                    ), Locale.getDefault()
                ).apply {
                    this.timeZone =
                        TimeZone.getTimeZone(timezoneId)
                })

            endDateFormats.add(
                SimpleDateFormat(
                    graphCommonUtils.adaptDatePattern(
                        bridge.getAxisBottomDatePattern(i),
                        android.text.format.DateFormat.is24HourFormat(context)
                    ), Locale.getDefault()
                ).apply {
                    this.timeZone =
                        TimeZone.getTimeZone(timezoneId)
                })

            additionalDateFormats.add(
                SimpleDateFormat(
                    graphCommonUtils.adaptDatePattern(
                        bridge.getAxisTopDatePattern(i),
                        android.text.format.DateFormat.is24HourFormat(context)
                    ), Locale.getDefault()
                ).apply {
                    this.timeZone =
                        TimeZone.getTimeZone(timezoneId)
                })

            // Définition des formats des cursor labels
            val cursorBridge = cursor.bridge
            cursor.hourFormats.add(
                SimpleDateFormat(
                    cursor.graphCommonUtils.adaptDatePattern(
                        cursorBridge.getCursorDatePattern(i),
                        android.text.format.DateFormat.is24HourFormat(context)
                    ), Locale.getDefault()
                ).apply {
                    this.timeZone =
                        TimeZone.getTimeZone(timezoneId)
                })

            cursorEndDateFormats.add(
                SimpleDateFormat(
                    cursor.graphCommonUtils.adaptDatePattern(
                        cursorBridge.getCursorBottomDatePattern(i),
                        android.text.format.DateFormat.is24HourFormat(context)
                    ), Locale.getDefault()
                ).apply {
                    this.timeZone =
                        TimeZone.getTimeZone(timezoneId)
                })

            cursorAdditionalDateFormats.add(
                SimpleDateFormat(
                    cursor.graphCommonUtils.adaptDatePattern(
                        cursorBridge.getCursorTopDatePattern(i),
                        android.text.format.DateFormat.is24HourFormat(context)
                    ), Locale.getDefault()
                ).apply {
                    this.timeZone =
                        TimeZone.getTimeZone(timezoneId)
                }
            )
        }
        // The bridge gets the same zone id so its time values match the labels.
        bridge.setTimeZone(timezoneId)

        // For example a visible duration of 86400 with a time step of 300 gives 288 samples.
        sampleCount = (bridge.getVisibleDuration() / bridge.getTimeStep()).toInt()

        // Ticks depend on sampleCount, so they are filled only after the line above.
        fillTimeTicks(bridge.getScale())

        // Scrolls to the time at the left edge, half the width left of the centre.
        bridge.scrollTo(bridge.timeAtOffset(-screenManager.width / 2))

        // Clears the flag reset has just raised, then tells the listener the rebuild is done.
        needsRedraw = false
        signalListener?.onComplete()
    }

    /**
     * Computes the vertex buffers of the graph area and of both axes, and the vertical label positions.
     */
    fun updateAxisBuffers() {
        val surface = screenManager
        val surfaceHeight = surface.height
        val density = surface.density
        val surfaceWidth = surface.width
        val margins = surface.getLayout()

        // Grapher area
        val halfHeight = surfaceHeight / 2f
        // Pixels are mapped to -1..1 by dividing the offset from the centre by half the size. With
        // height 1000, topPadding 20 and density 2, top is (500 - 40) / 500 = 0.92 and bottom is
        // -1.
        val top = (halfHeight - margins.topPadding * density) / halfHeight
        val baseOffset = 0f
        val bottom = (baseOffset * density + -surfaceHeight / 2f) / halfHeight
        // The graph area begins right of the vertical axis column: with width 1080, axis width 50
        // and density 2 the axis edge is (100 - 540) / 540 ≈ -0.815, and the far side is 1.
        val graphLeft = margins.axisWidth() * density + -surfaceWidth / 2f
        val halfWidth = surfaceWidth / 2f
        val right = graphLeft / halfWidth
        val left = (halfWidth - 0.0f) / halfWidth

        // Four corners of two floats at four bytes each fill 32 bytes, in a direct buffer with
        // native byte order.
        val graphAreaBytes = ByteBuffer.allocateDirect(32)
        graphAreaBytes.order(ByteOrder.nativeOrder())
        val buffer = graphAreaBytes.asFloatBuffer()
        // Corners are written from (1, top) across to the axis edge and down to the bottom; the
        // position is reset so the bridge reads from the first float.
        buffer.put(left)
        buffer.put(top)
        buffer.put(right)
        buffer.put(top)
        buffer.put(right)
        buffer.put(bottom)
        buffer.put(left)
        buffer.put(bottom)
        buffer.position(0)

        bridge.setGraphAreaVertices(buffer)

        // Horizontal axis
        val horizontalAxis = horizontalAxisManager
        val axisScreen = horizontalAxis.screenManager
        // The horizontal axis uses its own screen manager's size and density, not the graph
        // surface values read above.
        val horizontalAxisPadding = -axisScreen.height / 2f
        val axisTopY = axisScreen.density * baseOffset + horizontalAxisPadding
        val axisHeight = axisScreen.height
        val halfAxisHeight = axisHeight / 2f
        val axisTop = axisTopY / halfAxisHeight
        val axisBottom = -axisHeight / 2f / halfAxisHeight
        val axisWidth = axisScreen.width
        val halfAxisWidth = axisWidth / 2f
        val axisLeft = -axisWidth / 2f / halfAxisWidth
        val axisRight = halfAxisWidth / halfAxisWidth

        val axisBytes = ByteBuffer.allocateDirect(32)
        axisBytes.order(ByteOrder.nativeOrder())
        val axisBuffer = axisBytes.asFloatBuffer()
        // Unlike the graph area, this quad is written top-left, top-right, bottom-left,
        // bottom-right.
        axisBuffer.put(axisLeft)
        axisBuffer.put(axisTop)
        axisBuffer.put(axisRight)
        axisBuffer.put(axisTop)
        axisBuffer.put(axisLeft)
        axisBuffer.put(axisBottom)
        axisBuffer.put(axisRight)
        axisBuffer.put(axisBottom)
        axisBuffer.position(0)

        val axisBridge = horizontalAxis.bridge
        axisBridge.setHorizontalAxisVertices(axisBuffer)

        val labelsScreen = horizontalAxis.screenManager
        val labelsPadding = -labelsScreen.height / 2f
        // The label band edges come from the layout's horizontal axis top and bottom in dp, scaled
        // by density and normalized the same way.
        val labelsTop = labelsScreen.getLayout().horizontalAxisTop * labelsScreen.density + labelsPadding
        val labelsHeight = labelsScreen.height
        val labelsBottom = (labelsScreen.getLayout().horizontalAxisBottom * labelsScreen.density + -labelsHeight / 2f) / (labelsScreen.height / 2f)
        // The band edges are handed over before buildHorizontalAxis is called; line colour and
        // width are applied after it.
        axisBridge.setHorizontalAxisTop(labelsTop / (labelsHeight / 2f))
        axisBridge.setHorizontalAxisBottom(labelsBottom)
        axisBridge.buildHorizontalAxis()
        axisBridge.setHorizontalAxisStyle(horizontalAxis.lineColor, horizontalAxis.lineWidth)

        // Vertical axis
        val verticalAxis = verticalAxisManager
        val verticalScreen = verticalAxis.screenManager
        val verticalTopY = verticalScreen.height / 2f - verticalScreen.getLayout().topPadding * verticalScreen.density
        val verticalHeight = verticalScreen.height
        val verticalTop = verticalTopY / (verticalHeight / 2f)
        val verticalBottom = (baseOffset * verticalScreen.density + -verticalHeight / 2f) / (verticalScreen.height / 2f)
        val leftEdge = -verticalScreen.width / 2f
        val lineStartX = verticalScreen.getLayout().axisWidth() * verticalScreen.density + leftEdge
        val halfVerticalWidth = verticalScreen.width / 2f
        val lineStart = lineStartX / halfVerticalWidth
        // lineEnd is always 1, the right edge; lineStart is the axis column edge.
        val lineEnd = halfVerticalWidth / halfVerticalWidth

        val labelsBridge = verticalAxis.bridge
        val desiredSubDivisions = labelsBridge.getVerticalLabelCount()
        // Sub-lines per gap between labels: 12 sub-lines over 5 labels gives 12 / 4 = 3. This is
        // integer division, so a label count of 1 throws and an uneven count drops the remainder.
        val sousAxes = labelsBridge.getVerticalSubLineCount() / (labelsBridge.getVerticalLabelCount() - 1)
        val spReelY = (verticalScreen.getLayout().axisWidth() * verticalScreen.density).toInt()
        val tailleVerticalAxis = (verticalScreen.getLayout().verticalLabelHeight * verticalScreen.density).toInt()

        labelsBridge.setVerticalLabelSize(spReelY, tailleVerticalAxis)

        // Label lines split the span into labelCount - 1 gaps, each split again into sousAxes + 1
        // parts. With top 0.92, bottom -1 and 5 labels a gap is 0.48 and a sub-step 0.12.
        val actualSubDivisions = desiredSubDivisions - 1
        val actualSpace = (verticalTop - verticalBottom) / actualSubDivisions
        val actualSubSpace = actualSpace / (sousAxes + 1)

        for (row in 0 until desiredSubDivisions) {
            val rowingCenteringY: Float
            val rowY: Float

            if (row == 0) {
                // x is the midpoint between the left edge -1 and the start of the lines, the
                // centre of the label column; with lineStart -0.815 it is about -0.907.
                rowingCenteringY = (lineStart - 1.0f) / 2.0f
                // The first label is raised and the last one lowered by the label height less
                // 16dp, normalized by the full height, so both stay within the axis span; middle
                // labels sit exactly on their lines.
                rowY = (tailleVerticalAxis - verticalScreen.density * 16.0f) / verticalScreen.height + (row * actualSpace + verticalBottom)
            } else if (row == actualSubDivisions) {
                rowingCenteringY = (lineStart - 1.0f) / 2.0f
                rowY = row * actualSpace + verticalBottom - (tailleVerticalAxis - verticalScreen.density * 16.0f) / verticalScreen.height
            } else {
                rowingCenteringY = (lineStart - 1.0f) / 2.0f
                rowY = row * actualSpace + verticalBottom
            }
            labelsBridge.setVerticalLabelPosition(row, Offsets.pack(rowingCenteringY, rowY))
        }

        // A line is two endpoints of two floats, 16 bytes, so the label lines get labelCount slots
        // and the sub-lines subLineCount slots.
        val vertexBuffer = ByteBuffer.allocateDirect(labelsBridge.getVerticalLabelCount() * 16)
        vertexBuffer.order(ByteOrder.nativeOrder())
        val vertexFloatBuffer = vertexBuffer.asFloatBuffer()

        val colorBuffer = ByteBuffer.allocateDirect(labelsBridge.getVerticalSubLineCount() * 16)
        colorBuffer.order(ByteOrder.nativeOrder())
        val colorFloatBuffer = colorBuffer.asFloatBuffer()

        // Sub-lines are written one column at a time: pass k puts one line in every gap at its
        // base plus (k + 1) sub-steps, so with a sub-step of 0.12 the first pass writes y = -0.88,
        // -0.40, 0.08 and 0.56.
        for (column in 0 until sousAxes) {
            for (index in 0 until actualSubDivisions) {
                colorFloatBuffer.put(lineStart)
                val interY = index * actualSpace + ((column + 1) * actualSubSpace + verticalBottom)
                colorFloatBuffer.put(interY)
                colorFloatBuffer.put(lineEnd)
                colorFloatBuffer.put(interY)
            }
        }

        for (row2 in 0 until desiredSubDivisions) {
            vertexFloatBuffer.put(lineStart)
            val lineY = row2 * actualSpace + verticalBottom
            vertexFloatBuffer.put(lineY)
            vertexFloatBuffer.put(lineEnd)
            vertexFloatBuffer.put(lineY)
        }

        // Counts are floats written, not lines or bytes, taken before the buffers are rewound for
        // reading.
        val vertCount = vertexFloatBuffer.position()
        val colCount = colorFloatBuffer.position()

        vertexFloatBuffer.position(0)
        colorFloatBuffer.position(0)

        // The label-line count and buffer come first, the sub-line buffer and its count second.
        labelsBridge.setVerticalLines(
            vertCount,
            vertexFloatBuffer,
            colorFloatBuffer,
            colCount
        )
    }

    /**
     * Resets renderers, managers and cached cursor values to their initial state.
     */
    fun reset() {
        // -9999.9f marks a cursor cache as empty; updateCursor compares with it to decide whether
        // clearing the labels counts as a change.
        this.cursorManager.run {
            cachedX1 = -9999.9f
            cachedX2 = -9999.9f
            cachedX3 = -9999.9f
            cachedX5 = -9999.9f
            cachedX4 = -9999.9f
            cachedX7 = -9999.9f
            cachedX6 = -9999.9f
        }

        measuresManager.requestedMeasures.clear()

        // reset animation
        animationManager.run {
            // Running animations are stopped before the data they draw is dropped below.
            currentAnimation?.stop()

            lineAnimator.stop()
            barAnimator.stop()
        }

        // sampleCount and selectedIndex return to -1 so later tick and resolution queries see the
        // unset state.
        hasRangeSelection = false
        isAnimating = false
        isDirty = false

        sampleCount = -1
        selectedIndex = -1

        energyUtils.run {
            elecBottomBars = null
            elecTopBars = null
            gazBottomBars = null
            gazTopBars = null
        }

        // Bar lists are cleared in place, which makes updateCursor skip its bar section until new
        // segments arrive.
        barRenderer.run {
            segmentVertices.clear()
            vertexBuffers.clear()
            dataTypes.clear()
            segmentPaths.clear()
            this.bridge.setDepthMask(false)
        }
        piledBarRenderer.reset()

        // Indicator data becomes an empty array rather than null.
        indicatorsManager.data = emptyArray()

        // With the first four wind arrays null, updateCursor skips its wind section.
        windRenderer.run {
            bottomBarsA = null
            bottomBarsB = null
            topBarsA = null
            topBarsB = null
            barsFive = null
            barsSix = null
            barsSeven = null
            barsEight = null
            barsNine = null
            barsTen = null
            indexBuffer = null
            outlineIndexBuffer = null
            dataBuffer = null
            textureBuffer = null
        }

        linesRenderer.run {
            // Every line slot is marked unused and its depth range set to zero, so setDataBuffers
            // treats no slot as previously shown.
            colorsSet.forEachIndexed { id, _ ->
                colorsSet[id] = false
                this.bridge.setDepthRangeIndexed(0f, id)
            }
        }
        // Fog parameters of the first three slots are zeroed.
        for (i in 0 until 3) {
            bridge.setFogParams(0.0f, i)
        }

        bridge.run {
            setClearDepth(0.0f)
            setOverlayAlpha(0.0f)
            setDither(false)
            disableCullFace()
        }
        // The vertical axis is reset last and needsRedraw raised; updateAxisFormats, which calls
        // this method, lowers it again.
        verticalAxisManager.reset()
        needsRedraw = true
    }

    /**
     * Sets up the renderers and their textures for a surface of the given size.
     */
    fun onSurfaceChanged(width: Int, height: Int) {
        Logger.verbose("onSurfaceChanged($width, $height)")
        // Applies the wait time loaded in init.
        bridge.setWaitNanos(waitNanos)
        val linesRendererSetDrawing = LinesRendererDrawingSetter(this)

        // Width and height are stored first because every bitmap, buffer and position below reads
        // them back from the screen managers.
        val screen = screenManager
        screen.width = width
        screen.height = height
        val drawingLeft = screen.getLayout().topPadding * screen.density
        val screenHeight = screen.height
        val layoutTop = screen.getLayout().topPadding
        val baseOffset = 0f
        // drawingBottom is the surface height less the top padding in pixels, truncated to an int:
        // height 1000, padding 20 and density 2 give 960.
        val drawingBottom = (screenHeight - ((layoutTop + baseOffset) * screen.density).toInt()).toFloat()
        screen.bridge.setSurfaceSize(screen.width, screen.height)
        // The drawing bounds go to the setter only after the bridge has the surface size.
        linesRendererSetDrawing(drawingLeft, drawingBottom)

        // the cursor sits at a third of the width, rounded up to an even value
        val cursorX = screen.width / 3
        // Example: width 1081 gives 360, already even; width 1083 gives 361, and adding 361 % 2
        // makes it 362.
        barWidth = cursorX
        barWidth = cursorX % 2 + cursorX
        val cursorPosition = barWidth

        val graphics = graphicsManager
        val graphicsScreen = graphics.screenManager
        val gradientHeight = graphicsScreen.height
        // Every texture below follows the same cycle: draw into a new bitmap, pass it with its
        // size to the bridge, then recycle it, so the bitmap is no longer usable once the call
        // returns.
        val config = Bitmap.Config.ARGB_8888
        // The bitmap is one pixel wide and as tall as the screen. The gradient runs from light
        // grey at the top to white at the bottom.
        val gradientBitmap = Bitmap.createBitmap(1, gradientHeight, config)
        val gradientCanvas = Canvas(gradientBitmap)
        val gradientPaint = Paint()
        gradientPaint.isAntiAlias = true
        val gradient = LinearGradient(
            0.0f, 0.0f, 0.0f, graphicsScreen.height.toFloat(),
            Color.argb(255, 247, 247, 247), Color.WHITE, Shader.TileMode.CLAMP
        )
        val style = Paint.Style.FILL
        gradientPaint.style = style
        gradientPaint.shader = gradient
        gradientCanvas.drawPaint(gradientPaint)
        val texturesBridge = graphics.bridge
        texturesBridge.setBackgroundTexture(gradientBitmap.width, gradientBitmap.height, gradientBitmap)
        gradientBitmap.recycle()

        // A 1×1 texture filled with a fully transparent colour.
        val transparentBitmap = Bitmap.createBitmap(1, 1, config)
        val transparentCanvas = Canvas(transparentBitmap)
        val transparentPaint = Paint()
        transparentPaint.isAntiAlias = true
        transparentPaint.color = Color.TRANSPARENT
        transparentPaint.style = style
        transparentCanvas.drawPaint(transparentPaint)
        texturesBridge.setTransparentTexture(transparentBitmap.width, transparentBitmap.height, transparentBitmap)
        transparentBitmap.recycle()

        graphics.textureSeed = 6426

        // The cursor bitmap is the layout's cursor width wide and 95% of the height less 2dp tall,
        // rounded: height 1000 and density 2 give 946. It is filled with dark grey at alpha 51 of
        // 255.
        val cursorBitmap = Bitmap.createBitmap(
            graphicsScreen.getLayout().cursorWidth,
            (graphicsScreen.height * 0.95f - 2 * graphicsScreen.density).roundToInt(),
            config
        )
        val cursorCanvas = Canvas(cursorBitmap)
        val cursorPaint = Paint()
        cursorPaint.isAntiAlias = true
        cursorPaint.color = Color.argb(51, 51, 51, 51)
        cursorPaint.style = style
        cursorCanvas.drawPaint(cursorPaint)
        texturesBridge.setCursorTexture(cursorBitmap.width, cursorBitmap.height, cursorBitmap)
        cursorBitmap.recycle()

        // The cursor texture sits left of the cursor by the layout's cursorOffset in pixels:
        // cursor 360 with a 10dp offset at density 2 gives 340.
        texturesBridge.setCursorOffset(cursorPosition - (graphicsScreen.getLayout().cursorOffset * graphicsScreen.density).toInt())

        // The header texture is the full width and 50dp tall, plain white.
        val headerBitmap = Bitmap.createBitmap(graphicsScreen.width, (50 * graphicsScreen.density).roundToInt(), config)
        val headerCanvas = Canvas(headerBitmap)
        val headerPaint = Paint()
        headerPaint.isAntiAlias = true
        headerPaint.color = Color.WHITE
        headerPaint.style = style
        headerCanvas.drawPaint(headerPaint)
        texturesBridge.setHeaderTexture(headerBitmap.width, headerBitmap.height, headerBitmap)
        headerBitmap.recycle()

        // One pixel wide, full height, black at alpha 10 of 255.
        val shadowBitmap = Bitmap.createBitmap(1, graphicsScreen.height, config)
        val shadowCanvas = Canvas(shadowBitmap)
        val shadowPaint = Paint()
        shadowPaint.isAntiAlias = true
        shadowPaint.color = Color.argb(10, 0, 0, 0)
        shadowPaint.style = style
        shadowCanvas.drawPaint(shadowPaint)
        texturesBridge.setShadowTexture(shadowBitmap.width, shadowBitmap.height, shadowBitmap)
        shadowBitmap.recycle()

        // Edge images are stretched to the screen height at their own width; a result still taller
        // than the screen is cropped around its vertical centre. Each is then turned 180 degrees
        // and the intermediate bitmaps recycled.
        val borderSource = BitmapFactory.decodeResource(context.resources, graphics.borderRes)
        var borderScaled = Bitmap.createScaledBitmap(borderSource, borderSource.width, graphicsScreen.height, true)
        if (graphicsScreen.height < borderScaled.height) {
            val borderCropped = Bitmap.createBitmap(
                borderScaled, 0, (borderScaled.height - graphicsScreen.height) / 2,
                borderScaled.width, graphicsScreen.height
            )
            borderScaled.recycle()
            borderScaled = borderCropped
        }
        val borderBitmap = graphics.graphCommonUtils.rotate(borderScaled, 180.0f)
        borderScaled.recycle()
        borderSource.recycle()
        texturesBridge.setBorderTexture(borderBitmap.width, borderBitmap.height, borderBitmap)
        borderBitmap.recycle()

        val topEdgeSource = BitmapFactory.decodeResource(context.resources, graphics.topEdgeRes)
        var topEdgeScaled = Bitmap.createScaledBitmap(topEdgeSource, topEdgeSource.width, graphicsScreen.height, true)
        // The source is recycled only when scaling made a new bitmap, since createScaledBitmap can
        // return the source itself when the size does not change.
        if (topEdgeScaled !== topEdgeSource) topEdgeSource.recycle()
        if (graphicsScreen.height < topEdgeScaled.height) {
            val topEdgeCropped = Bitmap.createBitmap(
                topEdgeScaled, 0, (topEdgeScaled.height - graphicsScreen.height) / 2,
                topEdgeScaled.width, graphicsScreen.height
            )
            topEdgeScaled.recycle()
            topEdgeScaled = topEdgeCropped
        }
        val topEdgeBitmap = graphics.graphCommonUtils.rotate(topEdgeScaled, 180.0f)
        topEdgeScaled.recycle()

        val bottomEdgeSource = BitmapFactory.decodeResource(context.resources, graphics.bottomEdgeRes)
        var bottomEdgeScaled = Bitmap.createScaledBitmap(bottomEdgeSource, bottomEdgeSource.width, graphicsScreen.height, true)
        if (bottomEdgeScaled !== bottomEdgeSource) bottomEdgeSource.recycle()
        if (graphicsScreen.height < bottomEdgeScaled.height) {
            val bottomEdgeCropped = Bitmap.createBitmap(
                bottomEdgeScaled, 0, (bottomEdgeScaled.height - graphicsScreen.height) / 2,
                bottomEdgeScaled.width, graphicsScreen.height
            )
            bottomEdgeScaled.recycle()
            bottomEdgeScaled = bottomEdgeCropped
        }
        val bottomEdgeBitmap = graphics.graphCommonUtils.rotate(bottomEdgeScaled, 180.0f)
        bottomEdgeScaled.recycle()
        // Both edges go in one call, sized by the top edge.
        texturesBridge.setEdgeTextures(topEdgeBitmap.width, topEdgeBitmap.height, topEdgeBitmap, bottomEdgeBitmap)
        topEdgeBitmap.recycle()
        bottomEdgeBitmap.recycle()

        val firstMarkerSource = BitmapFactory.decodeResource(context.resources, graphics.firstMarkerRes)
        // Markers are scaled from asset density to screen density: 96 pixels at asset density 3 on
        // density 2 become 64.
        val firstMarkerBitmap = Bitmap.createScaledBitmap(
            firstMarkerSource,
            (firstMarkerSource.width / graphics.assetDensity * graphicsScreen.density).toInt(),
            (firstMarkerSource.height / graphics.assetDensity * graphicsScreen.density).toInt(),
            true
        )
        texturesBridge.setFirstMarkerTexture(firstMarkerBitmap.width, firstMarkerBitmap.height, firstMarkerBitmap)
        firstMarkerBitmap.recycle()
        firstMarkerSource.recycle()

        val secondMarkerSource = BitmapFactory.decodeResource(context.resources, graphics.secondMarkerRes)
        val secondMarkerBitmap = Bitmap.createScaledBitmap(
            secondMarkerSource,
            (secondMarkerSource.width / graphics.assetDensity * graphicsScreen.density).toInt(),
            (secondMarkerSource.height / graphics.assetDensity * graphicsScreen.density).toInt(),
            true
        )
        texturesBridge.setSecondMarkerTexture(secondMarkerBitmap.width, secondMarkerBitmap.height, secondMarkerBitmap)
        secondMarkerBitmap.recycle()
        secondMarkerSource.recycle()

        val arrowSource = BitmapFactory.decodeResource(context.resources, graphics.arrowRes)
        val arrowBitmap = Bitmap.createScaledBitmap(
            arrowSource,
            (arrowSource.width / graphics.assetDensity * graphicsScreen.density).toInt(),
            (arrowSource.height / graphics.assetDensity * graphicsScreen.density).toInt(),
            true
        )
        // One rotated copy per arrow slot, spread evenly: with 8 slots the angles are 0, 45, ...,
        // 315 degrees.
        val arrowCount = texturesBridge.getArrowTextureCount()
        for (arrow in 0 until arrowCount) {
            val rotatedArrow = graphics.graphCommonUtils.rotate(arrowBitmap, 360.0f / arrowCount * arrow)
            texturesBridge.setArrowTexture(arrow, rotatedArrow.width, rotatedArrow.height, rotatedArrow)
            rotatedArrow.recycle()
        }
        arrowBitmap.recycle()
        arrowSource.recycle()

        // Axis buffers are rebuilt now that the new size is stored.
        updateAxisBuffers()

        // Emptying the cursor caches makes the next updateCursor call rebuild its labels for the
        // new size.
        cursorManager.run {
            cachedX1 = -9999.9f
            cachedX2 = -9999.9f
            cachedX3 = -9999.9f
            cachedX5 = -9999.9f
            cachedX4 = -9999.9f
            cachedX7 = -9999.9f
            cachedX6 = -9999.9f
        }

        // Sixteen bytes hold four ints. fillAxisColor writes into the same buffer after
        // fillDefaultColor, so the axis colour is what is read back.
        val colorBytes = ByteBuffer.allocateDirect(16)
        colorBytes.order(ByteOrder.nativeOrder())
        val colorBuffer = colorBytes.asIntBuffer()
        colorBuffer.position(0)
        bridge.fillDefaultColor(colorBuffer)
        colorBuffer.position(0)
        bridge.fillAxisColor(colorBuffer)

        // the buffer holds red, green, blue and alpha
        colorBuffer.position(0)
        // Color.argb takes alpha first, so the fourth value read becomes the first argument.
        val argb = if (colorBuffer.remaining() == 4) {
            val red = colorBuffer.get()
            val green = colorBuffer.get()
            val blue = colorBuffer.get()
            Color.argb(colorBuffer.get(), red, green, blue)
        } else {
            0
        }
        val horizontalAxis = horizontalAxisManager
        horizontalAxis.textColor = argb

        // Line colours follow the displayed measure, which for an energy sum can be another
        // selected piled measure.
        linesRenderer.updateColors(displayedMeasureType())
        // The cursor is passed as an offset from the centre.
        bridge.setCursorPosition(barWidth - screen.width / 2)
        bridge.initLines()
        val lineCount = bridge.getLineCount()
        // Every line slot starts at depth range zero with fog enabled.
        for (line in 0 until lineCount) {
            bridge.setDepthRangeIndexed(0.0f, line)
            bridge.setFog(line)
            bridge.setEnabledFog(line, 1)
        }

        val verticalAxis = verticalAxisManager
        verticalAxis.reset()
        val verticalScreen = verticalAxis.screenManager
        val maxTextWidth = (verticalScreen.getLayout().axisWidth() * verticalScreen.density).toInt()
        val textPaint = Paint()
        // Text size grows one step at a time from zero until the sample string is as wide as the
        // axis column or the size passes 15dp; at density 2 the cap is 30, so the loop ends at 31
        // at most. The unit size is two thirds by integer division: 24 gives 16.
        var textSize = 0
        textPaint.color = Color.TRANSPARENT
        textPaint.style = Paint.Style.FILL
        textPaint.typeface = verticalAxis.valueTypeface
        textPaint.textSize = baseOffset
        val maxTextSize = (15 * verticalScreen.density).roundToInt()
        while (textPaint.measureText("33.331") < maxTextWidth && textSize <= maxTextSize) {
            textSize++
            textPaint.textSize = textSize.toFloat()
        }
        verticalAxis.valueTextSize = textSize
        verticalAxis.unitTextSize = textSize * 2 / 3

        horizontalAxis.style = screen.getLayout().horizontalAxisStyle
        val centerX = screen.width / 2.0f
        val centerY = screen.height / 2.0f
        // Zoom is applied around the screen centre before the formats are rebuilt, and that
        // rebuild also resets the view.
        bridge.setZoom(zoom, 1.0f, centerX, centerY)
        updateAxisFormats()
    }

    /**
     * Rebuilds the cursor labels for the data under the cursor and returns true when a shown value
     * changed. Two lines, one line, bars, wind and stacked bars are checked in turn, and each
     * section's change flag is OR'd into the result.
     */
    fun updateCursor(): Boolean {
        val lock = dataArrayLock
        var changed = false
        // tryLock never waits: if another thread holds the lock the method returns false and
        // leaves the labels as they were.
        if (lock.tryLock()) {
            try {
            // The lock is reentrant, so a thread that already holds it still gets in; the hold
            // count then exceeds one and this is logged.
            if (lock.holdCount > 1) {
                Logger.debug("dataArrayLock state: on cursor update, is already held")
            }
            val cursorLocal = cursorManager
            // Labels are cleared up front and each section adds its own segments.
            cursorLocal.clearLabels()
            val linesLocal = linesRenderer
            val upperLines = linesLocal.upperVertexArrays
            val modeLocal = graphSettings
            val contextLocal = context
            val formatUtils = cursorLocal.graphUtils
            val graphUtilsLocal = graphUtils
            val screenLocal = screenManager

            // First find the line values under the cursor
            val lowerLines = linesLocal.lowerVertexArrays
            if (upperLines != null && lowerLines != null) {
                // The cursor time is the bridge time at the cursor's centre-relative offset; it
                // goes with the selected scale's line resolution to the nearest-index search,
                // where -1 means no sample.
                val xStart = bridge.timeAtOffset(barWidth - screenLocal.width / 2)
                val xEnd = bridge.getLineResolution(selectedIndex)

                val upperIndex = graphUtilsLocal.findNearestIndex(upperLines, xStart, xEnd)
                val lowerIndex = graphUtilsLocal.findNearestIndex(lowerLines, bridge.timeAtOffset(barWidth - screenLocal.width / 2), bridge.getLineResolution(selectedIndex))

                val measureType = currentMeasureType

                // With no sample on either line the caches are emptied and the labels cleared,
                // which counts as a change only if a value was cached before.
                if (upperIndex == -1 && lowerIndex == -1) {
                    if (cursorLocal.cachedX2 == -9999.9f) {
                        changed = false
                    } else {
                        cursorLocal.cachedX2 = -9999.9f
                        cursorLocal.cachedX3 = -9999.9f
                        cursorLocal.lastUpdateTime = -9999L
                        cursorLocal.clearLabels()
                        changed = true
                    }
                } else {
                    val upperValue = if (upperIndex != -1) {
                        val values = linesLocal.upperVertexArrays
                        if (values != null && upperIndex < values.size) values[upperIndex] else null
                    } else null

                    val lowerValue = if (lowerIndex != -1) {
                        val values = linesLocal.lowerVertexArrays
                        if (values != null && lowerIndex < values.size) values[lowerIndex] else null
                    } else null

                    // Nothing changed when each present value and its timestamp match the cache; a
                    // line with no sample does not count as a change.
                    if ((upperValue == null || upperValue.value == cursorLocal.cachedX2) &&
                        (lowerValue == null || lowerValue.value == cursorLocal.cachedX3) &&
                        (upperValue == null || upperValue.timestamp == cursorLocal.lastUpdateTime) &&
                        (lowerValue == null || lowerValue.timestamp == cursorLocal.lastUpdateTime)
                    ) {
                        changed = false
                    } else {
                        upperValue?.let {
                            cursorLocal.cachedX2 = it.value
                        }
                        lowerValue?.let {
                            cursorLocal.cachedX3 = it.value
                        }

                        // The upper timestamp wins when both are present; timestamps are seconds,
                        // hence the factor of 1000 for the date.
                        val timestamp = upperValue?.timestamp ?: lowerValue!!.timestamp
                        cursorLocal.lastUpdateTime = timestamp
                        cursorLocal.currentDate.time = timestamp * 1000
                        changed = true
                    }

                    // Labels are rebuilt even when nothing changed, so the segments stay filled.
                    cursorLocal.refreshLabels()
                    modeLocal.getFormatter(contextLocal, measureType)
                    val hasTitle = modeLocal.enabled

                    // A label is built only for a line that had a sample; its value is formatted
                    // for the current measure with a leading space, and titles appear only when
                    // the settings are enabled.
                    val topCursor = if (upperIndex != -1) {
                        val squareValue = cursorLocal.cachedX2
                        val formatedValue = " " + formatUtils.formatValue(squareValue, measureType, modeLocal)
                        val title = linesLocal.upperMeasureType.titleFor(contextLocal)
                        CursorValue(
                            value = formatedValue,
                            unit = cursorLocal.selectedLabel,
                            color = cursorLocal.upperColor,
                            title = if (hasTitle) title else null
                        )
                    } else null

                    modeLocal.getFormatter(contextLocal, measureType)
                    val middleCursor = if (lowerIndex != -1) {
                        val floatValue = cursorLocal.cachedX3
                        val formattedValue = " " + formatUtils.formatValue(floatValue, measureType, modeLocal)
                        val title = linesLocal.lowerMeasureType.titleFor(contextLocal)
                        CursorValue(
                            value = formattedValue,
                            unit = cursorLocal.selectedLabel,
                            color = cursorLocal.lowerColor,
                            title = if (hasTitle) title else null,
                        )
                    } else null

                    val cursorValue = upperValue?.value
                    val lowerPointValue = lowerValue?.value

                    CursorManager.resetCursorValues(
                        topCursor,
                        middleCursor,
                        cursorValue,
                        lowerPointValue,
                        modeLocal,
                        kotlin.Pair(linesLocal.upperMeasureType, linesLocal.lowerMeasureType)
                    )

                    val segments = cursorLocal.segments
                    if (topCursor != null) segments.add(topCursor)
                    if (middleCursor != null) segments.add(middleCursor)
                }
            }

            // The single-line case applies only when there is no lower line; with both lines it
            // was handled above.
            val singleLines = linesLocal.upperVertexArrays
            if (singleLines != null && linesLocal.lowerVertexArrays == null) {
                val xStart = bridge.timeAtOffset(barWidth - screenLocal.width / 2)
                val xEnd = bridge.getLineResolution(selectedIndex)

                val upperIndex = graphUtilsLocal.findNearestIndex(singleLines, xStart, xEnd)
                val measureType = currentMeasureType
                val lineChanged: Boolean

                if (upperIndex != -1) {
                    val values = linesLocal.upperVertexArrays
                    val cachedUpperVertex = if (values != null && upperIndex < values.size) values[upperIndex] else null

                    // The cache is updated when the value or the timestamp differs; a null vertex
                    // counts as unchanged.
                    if (cachedUpperVertex != null && cachedUpperVertex.value != cursorLocal.cachedX2 ||
                        cachedUpperVertex != null && cachedUpperVertex.timestamp != cursorLocal.lastUpdateTime
                    ) {
                        cursorLocal.cachedX2 = cachedUpperVertex.value
                        cursorLocal.lastUpdateTime = cachedUpperVertex.timestamp
                        cursorLocal.currentDate.time = cursorLocal.lastUpdateTime * 1000
                        lineChanged = true
                    } else {
                        lineChanged = false
                    }

                    // The label reads cachedX2, so an unchanged sample shows the previous value
                    // again.
                    cursorLocal.refreshLabels()
                    val linesValue = cursorLocal.cachedX2
                    val squareValue = formatUtils.formatValue(linesValue, measureType, modeLocal)
                    val titleLabel = linesLocal.upperMeasureType.titleFor(contextLocal)
                    val topCursor = CursorValue(
                        value = squareValue,
                        unit = cursorLocal.selectedLabel,
                        color = cursorLocal.upperColor,
                        title = if (modeLocal.enabled) titleLabel else null,
                    )

                    val floatValue = cachedUpperVertex?.value

                    CursorManager.resetCursorValues(
                        topCursor,
                        null,
                        floatValue,
                        null,
                        modeLocal,
                        kotlin.Pair(linesLocal.upperMeasureType, linesLocal.lowerMeasureType)
                    )

                    cursorLocal.segments.add(topCursor)
                } else if (cursorLocal.cachedX2 == -9999.9f) {
                    lineChanged = false
                } else {
                    cursorLocal.cachedX2 = -9999.9f
                    cursorLocal.cachedX3 = -9999.9f
                    cursorLocal.lastUpdateTime = -9999L
                    cursorLocal.clearLabels()
                    lineChanged = true
                }
                // OR keeps a change already found by the two-line section.
                changed = changed or lineChanged
            }

            val barLocal = barRenderer
            // Only the first bar series and its measure type are read; both lists are copied to
            // immutable lists before use.
            if (barLocal.segmentVertices.isNotEmpty()) {
                val segmentsSize = barLocal.segmentVertices
                val immutableVertexList: List<Array<ValueAtTime>> =
                    if (segmentsSize.isNotEmpty()) {
                        ImmutableList.copyOf(segmentsSize)
                    } else {
                        emptyList()
                    }

                val measuresSize = barLocal.dataTypes
                val measures: List<Measure2> =
                    if (measuresSize.isNotEmpty()) {
                        ImmutableList.copyOf(measuresSize)
                    } else {
                        emptyList()
                    }

                val barChanged: Boolean
                if (immutableVertexList.isNotEmpty() && measures.isNotEmpty()) {
                    // Bars are looked up at the cursor time plus the cursor manager's cursorValue,
                    // converted to a long, using the bar resolution of the selected scale.
                    val index = bridge.timeAtOffset(barWidth - screenLocal.width / 2) + cursorLocal.cursorValue.toLong()

                    val segmentIndex =
                        graphUtilsLocal.findValidIndex(immutableVertexList.first(), index, bridge.getBarResolution(selectedIndex))

                    val title = measures.first().titleFor(contextLocal)
                    val rawData = immutableVertexList.first()
                    val unit = modeLocal.getFormatter(contextLocal, measures.first()).label
                    val measureType = measures.first()

                    if (segmentIndex != -1) {
                        if (segmentIndex <= rawData.size - 1) {
                            val upperValue = rawData[segmentIndex]
                            val value = upperValue.value
                            // Bars cache their value in cachedX1; the time labels are refreshed
                            // only when the value or its timestamp changes.
                            if (value == cursorLocal.cachedX1 && upperValue.timestamp == cursorLocal.lastUpdateTime) {
                                barChanged = false
                            } else {
                                cursorLocal.cachedX1 = value
                                cursorLocal.lastUpdateTime = upperValue.timestamp
                                cursorLocal.currentDate.time = cursorLocal.lastUpdateTime * 1000
                                cursorLocal.updateTimeLabels()
                                barChanged = true
                            }

                            // A bar label is hidden only when the visibility map holds false for
                            // its type; a missing entry shows it. The unit falls back to the
                            // selected label and the colour to the upper line colour.
                            val visible = modeLocal.visibilityFlags[measureType]
                            val labelValue = if (visible == null || visible) {
                                CursorValue(
                                    value = formatUtils.formatValue(cursorLocal.cachedX1, measureType, modeLocal),
                                    unit = unit ?: cursorLocal.selectedLabel,
                                    color = barLocal.style?.dimension ?: cursorLocal.upperColor,
                                    title = if (modeLocal.enabled) title else null,
                                )
                            } else null

                            if (labelValue != null) {
                                cursorLocal.segments.add(labelValue)
                            }
                        } else {
                            // An index past the data is logged and counted as unchanged.
                            Logger.debug("index ($segmentIndex): mean array length (${rawData.size})")
                            barChanged = false
                        }
                    } else if (cursorLocal.cachedX1 != -9999.9f) {
                        cursorLocal.cachedX1 = -9999.9f
                        cursorLocal.lastUpdateTime = -9999L
                        cursorLocal.clearLabels()
                        barChanged = true
                    } else {
                        barChanged = false
                    }
                } else {
                    Logger.warn("dataArray's size is ${immutableVertexList.size} & measureTypes's size is ${measures.size}")
                    barChanged = false
                }
                changed = changed or barChanged
            }

            val windLocal = windRenderer
            val windValues = windLocal.bottomBarsA
            // Wind needs all four arrays, used here as strength, angle, gust strength and gust
            // angle; the index is searched in the first one with the line resolution.
            if (windValues != null && windLocal.bottomBarsB != null && windLocal.topBarsA != null && windLocal.topBarsB != null) {
                val windIndex = bridge.timeAtOffset(barWidth - screenLocal.width / 2)
                val windNearestIndex = graphUtilsLocal.findNearestIndex(windValues, windIndex, bridge.getLineResolution(selectedIndex))
                val measureType = currentMeasureType
                val screenDensity = screenLocal.density
                val assetDensity = graphicsManager.assetDensity
                val windChanged: Boolean

                if (windNearestIndex != -1) {
                    val strengths = windLocal.bottomBarsA
                    val windVal1 = if (windNearestIndex < (strengths ?: emptyArray()).size && strengths != null) {
                        strengths.getOrNull(windNearestIndex)
                    } else null
                    val angles = windLocal.bottomBarsB
                    val windVal2 = if (windNearestIndex < (angles ?: emptyArray()).size && angles != null) {
                        angles.getOrNull(windNearestIndex)
                    } else null
                    val gusts = windLocal.topBarsA
                    val windVal3 = if (windNearestIndex < (gusts ?: emptyArray()).size && gusts != null) {
                        gusts.getOrNull(windNearestIndex)
                    } else null
                    val gustAngles = windLocal.topBarsB
                    val windVal4 = if (windNearestIndex < (gustAngles ?: emptyArray()).size && gustAngles != null) {
                        gustAngles.getOrNull(windNearestIndex)
                    } else null

                    // The four values map to cachedX4..cachedX7, and only the first one's
                    // timestamp is compared. When they differ, a missing value is stored as 0 and
                    // a missing first value sets the time to 0.
                    val unchanged = (windVal1 == null || windVal1.value == cursorLocal.cachedX4) &&
                            (windVal2 == null || windVal2.value == cursorLocal.cachedX5) &&
                            (windVal3 == null || windVal3.value == cursorLocal.cachedX6) &&
                            (windVal4 == null || windVal4.value == cursorLocal.cachedX7) &&
                            (windVal1 == null || windVal1.timestamp == cursorLocal.lastUpdateTime)

                    if (unchanged) {
                        windChanged = false
                    } else {
                        cursorLocal.cachedX4 = if (windVal1 != null) windVal1.value else 0.0f
                        cursorLocal.cachedX5 = if (windVal2 != null) windVal2.value else 0.0f
                        cursorLocal.cachedX6 = if (windVal3 != null) windVal3.value else 0.0f
                        cursorLocal.cachedX7 = if (windVal4 != null) windVal4.value else 0.0f
                        cursorLocal.lastUpdateTime = if (windVal1 != null) windVal1.timestamp else 0L
                        cursorLocal.currentDate.time = cursorLocal.lastUpdateTime * 1000
                        cursorLocal.updateTimeLabels()

                        val windStrengthValueStr = formatUtils.formatValue(
                            cursorLocal.cachedX4,
                            measureType,
                            modeLocal
                        )
                        val windUnit = cursorLocal.selectedLabel
                        // Icons are scaled from asset to screen density: density 2 with asset
                        // density 3 gives about 0.67.
                        val iconScale = screenDensity / assetDensity
                        val windStrength = cursorLocal.cachedX4
                        val windAngle = cursorLocal.cachedX5
                        // A variable angle takes precedence over calm; only otherwise is the arrow
                        // scaled and rotated by the angle truncated to whole degrees. The gust
                        // icon below is chosen the same way.
                        val windIcon: Bitmap = if (WindIconUtils.isVariable(windAngle)) {
                            val bitmap = BitmapFactory.decodeResource(contextLocal.resources, R.drawable.grp_variable_mean)
                            Bitmap.createScaledBitmap(
                                bitmap,
                                (bitmap.width * iconScale).toInt(),
                                (bitmap.height * iconScale).toInt(),
                                true
                            )
                        } else if (WindIconUtils.isCalm(windStrength, modeLocal.speedUnit)) {
                            val bitmap = BitmapFactory.decodeResource(contextLocal.resources, R.drawable.grp_calm_mean)
                            Bitmap.createScaledBitmap(
                                bitmap,
                                (bitmap.width * iconScale).toInt(),
                                (bitmap.height * iconScale).toInt(),
                                true
                            )
                        } else {
                            val bitmap = BitmapFactory.decodeResource(contextLocal.resources, R.drawable.grp_arrow_mean)
                            WindIconUtils.rotate(
                                Bitmap.createScaledBitmap(
                                    bitmap,
                                    (bitmap.width * iconScale).toInt(),
                                    (bitmap.height * iconScale).toInt(),
                                    true
                                ),
                                windAngle.toInt()
                            )
                        }
                        // The strength label takes the upper colour and the gust label the lower
                        // colour; neither has a title.
                        val windStrengthCursorLabel = CursorValue(
                            value = windStrengthValueStr,
                            unit = windUnit,
                            image = windIcon,
                            color = cursorLocal.upperColor,
                        )

                        val windGustStrengthValueStr = formatUtils.formatValue(
                            cursorLocal.cachedX6,
                            measureType,
                            modeLocal
                        )
                        val gustUnit = cursorLocal.selectedLabel
                        val gustStrength = cursorLocal.cachedX6
                        val gustAngle = cursorLocal.cachedX7
                        val gustIcon: Bitmap = if (WindIconUtils.isVariable(gustAngle)) {
                            val bitmap = BitmapFactory.decodeResource(contextLocal.resources, R.drawable.grp_variable_gust)
                            Bitmap.createScaledBitmap(
                                bitmap,
                                (bitmap.width * iconScale).toInt(),
                                (bitmap.height * iconScale).toInt(),
                                true
                            )
                        } else if (WindIconUtils.isCalm(gustStrength, modeLocal.speedUnit)) {
                            val bitmap = BitmapFactory.decodeResource(contextLocal.resources, R.drawable.grp_calm_gust)
                            Bitmap.createScaledBitmap(
                                bitmap,
                                (bitmap.width * iconScale).toInt(),
                                (bitmap.height * iconScale).toInt(),
                                true
                            )
                        } else {
                            val bitmap = BitmapFactory.decodeResource(contextLocal.resources, R.drawable.grp_arrow_gust)
                            WindIconUtils.rotate(
                                Bitmap.createScaledBitmap(
                                    bitmap,
                                    (bitmap.width * iconScale).toInt(),
                                    (bitmap.height * iconScale).toInt(),
                                    true
                                ),
                                gustAngle.toInt()
                            )
                        }
                        val windGustStrengthCursorLabel = CursorValue(
                            value = windGustStrengthValueStr,
                            unit = gustUnit,
                            image = gustIcon,
                            color = cursorLocal.lowerColor,
                        )

                        cursorLocal.segments.add(windStrengthCursorLabel)
                        cursorLocal.segments.add(windGustStrengthCursorLabel)
                        windChanged = true
                    }
                } else if (cursorLocal.cachedX4 != -9999.9f) {
                    cursorLocal.run {
                        cachedX4 = -9999.9f
                        cachedX5 = -9999.9f
                        cachedX6 = -9999.9f
                        cachedX7 = -9999.9f
                        lastUpdateTime = -9999L
                        clearLabels()
                    }
                    windChanged = true
                } else {
                    windChanged = false
                }
                changed = changed or windChanged
            }

            val piledLocal = piledBarRenderer
            // Stacked bars need the unit config and both bar arrays; both series are searched at
            // the same cursor time with the piled-bar resolution.
            if (piledLocal.unitConfig != null && piledLocal.primaryBars != null && piledLocal.secondaryBars != null) {
                cursorLocal.clearLabels()
                val width = bridge.timeAtOffset(barWidth - screenLocal.width / 2)
                val resolution = bridge.getPiledBarResolution(selectedIndex)

                val upperBars = piledLocal.primaryBars
                val upperBarNearestIndex: Int? =
                    upperBars?.let {
                        graphUtilsLocal.findValidIndex(
                            it,
                            width,
                            resolution
                        )
                    }

                val lowerBars = piledLocal.secondaryBars
                val lowerBarNearestIndex: Int? =
                    lowerBars?.let {
                        graphUtilsLocal.findValidIndex(
                            it,
                            width,
                            resolution
                        )
                    }

                val piledChanged: Boolean
                // Both indices are non-null here because the arrays were checked above; -1 on both
                // sides means no bar under the cursor.
                if (upperBarNearestIndex != null && lowerBarNearestIndex != null) {
                    val measureType = currentMeasureType

                    if (upperBarNearestIndex != -1 || lowerBarNearestIndex != -1) {
                        val primaryBars = piledLocal.primaryBars
                        val secondaryBars = piledLocal.secondaryBars
                        val upperBar =
                            if (upperBarNearestIndex != -1 && primaryBars != null) {
                                primaryBars[upperBarNearestIndex]
                            } else {
                                null
                            }

                        val lowerBar =
                            if (lowerBarNearestIndex != -1 && secondaryBars != null) {
                                secondaryBars[lowerBarNearestIndex]
                            } else {
                                null
                            }

                        if (upperBar != null) {
                            // Values are cached multiplied by the unit config's scaleY: a bar of
                            // 2.5 with scaleY 1000 caches 2500. When both bars are read, the lower
                            // bar's timestamp is the one left in lastUpdateTime.
                            if (cursorLocal.cachedX9 != upperBar.value || cursorLocal.lastUpdateTime != upperBar.timestamp) {
                                val changes = piledLocal.unitConfig!!
                                cursorLocal.cachedX9 = upperBar.value * changes.scaleY
                                if (cursorLocal.lastUpdateTime == -9999L || cursorLocal.lastUpdateTime != upperBar.timestamp) {
                                    cursorLocal.lastUpdateTime = upperBar.timestamp
                                }
                            }
                        }

                        if (lowerBar != null) {
                            if (cursorLocal.cachedX8 != lowerBar.value || cursorLocal.lastUpdateTime != lowerBar.timestamp) {
                                val newVal = piledLocal.unitConfig!!
                                cursorLocal.cachedX8 = lowerBar.value * newVal.scaleY
                                if (cursorLocal.lastUpdateTime == -9999L || cursorLocal.lastUpdateTime != lowerBar.timestamp) {
                                    cursorLocal.lastUpdateTime = lowerBar.timestamp
                                }
                            }
                        }

                        // The cursor date is the cached time in seconds converted to milliseconds.
                        cursorLocal.currentDate.time = TimeUnit.SECONDS.toMillis(cursorLocal.lastUpdateTime)
                        val convertToKwh = piledLocal.useKilowatts
                        var unit = modeLocal.getFormatter(contextLocal, measureType).label
                        // Energy sums show kWh when the renderer uses kilowatts; other measures
                        // keep the formatter's unit.
                        if ((measureType is Measure2.SumEnergyElecHotWater ||
                                    measureType is Measure2.SumEnergyElecHeating ||
                                    measureType is Measure2.SumEnergyGazHotWater ||
                                    measureType is Measure2.SumEnergyGazHeating) && convertToKwh
                        ) {
                            unit = contextLocal.getString(R.string.GRP_UNIT_KWH)
                        }

                        cursorLocal.refreshLabels()
                        val upperValue = formatUtils.formatValue(cursorLocal.cachedX9, measureType, modeLocal)
                        val lowerValue = formatUtils.formatValue(cursorLocal.cachedX8, measureType, modeLocal)
                        // The total is the formatted sum of both cached values, for example 2500 +
                        // 1200 = 3700 before formatting.
                        val totalValue = formatUtils.formatValue(cursorLocal.cachedX9 + cursorLocal.cachedX8, measureType, modeLocal)

                        modeLocal.getFormatter(contextLocal, measureType)
                        val upperTitle = piledLocal.currentType.titleFor(contextLocal)
                        val hasTitle = modeLocal.enabled
                        val upperCursorValue = CursorValue(
                            value = " $upperValue",
                            unit = unit,
                            color = modeLocal.getDisplayDimension(contextLocal, piledLocal.currentType),
                            title = if (hasTitle) upperTitle else null,
                        )

                        modeLocal.getFormatter(contextLocal, measureType)
                        val lowerTitle = piledLocal.previousType.titleFor(contextLocal)
                        val lowerCursorValue = CursorValue(
                            value = " $lowerValue",
                            unit = unit,
                            color = modeLocal.getDisplayDimension(contextLocal, piledLocal.previousType),
                            title = if (hasTitle) lowerTitle else null,
                        )

                        val v0 = if (upperBarNearestIndex == -1) upperCursorValue.copy() else upperCursorValue
                        val v1 = if (lowerBarNearestIndex == -1) lowerCursorValue.copy() else lowerCursorValue

                        val totalTitle = contextLocal.getString(R.string.GRP__TOTAL_TITLE)
                        val totalCursorValue = CursorValue(
                            value = totalValue,
                            unit = unit,
                            title = if (hasTitle) totalTitle else null,
                            sum = true
                        )

                        // Segments are added in the order total, upper, lower.
                        cursorLocal.segments.add(totalCursorValue)
                        cursorLocal.segments.add(v0)
                        cursorLocal.segments.add(v1)
                        piledChanged = true
                    } else {
                        // No bar on either side: a change is reported only if a value was cached,
                        // then both caches are emptied.
                        piledChanged = cursorLocal.cachedX9 != -9999.9f || cursorLocal.cachedX8 != -9999.9f
                        cursorLocal.cachedX9 = -9999.9f
                        cursorLocal.cachedX8 = -9999.9f
                        cursorLocal.lastUpdateTime = -9999L
                        cursorLocal.clearLabels()
                    }
                } else {
                    piledChanged = false
                }
                changed = changed or piledChanged
            }

            } finally {
                lock.unlock()
            }
        }
        return changed
    }

    /** Set units for current graph drawing  */
    fun updateUnits(measures: Set<GraphMeasures>) {
        // contains compares against newly built instances, so this check relies on Measure2
        // equality. Without any energy sum, the unit follows the current measure.
        val measuresTypes = measures.map { it.measureType }
        if (!measuresTypes.contains(Measure2.SumEnergyElecHeating()) &&
            !measuresTypes.contains(Measure2.SumEnergyElecHotWater()) &&
            !measuresTypes.contains(Measure2.SumEnergyGazHotWater()) &&
            !measuresTypes.contains(Measure2.SumEnergyGazHeating())
        ) {
            val unitConfig = linesRenderer.style
            unitConfig.unit = graphSettings.getFormatter(context, currentMeasureType).label
        } else {
            // With energy sums present, the unit comes from the first measure that is not a sum of
            // the same energy: gas sums are skipped when no electric sum is in the set, electric
            // ones otherwise. For a gas heating sum with a measure X, X's unit is used; if all are
            // filtered out, the current type stays.
            var measureType = currentMeasureType
            val energyTypes = measures.map { it.measureType }
            if (!energyTypes.contains(Measure2.SumEnergyElecHeating()) && !energyTypes.contains(Measure2.SumEnergyElecHotWater())) {
                measures
                    .filterNot { it.measureType is Measure2.SumEnergyGazHotWater || it.measureType is Measure2.SumEnergyGazHeating }
                    .firstOrNull()?.measureType?.let { measureType = it }
            } else {
                measures
                    .filterNot { it.measureType is Measure2.SumEnergyElecHeating || it.measureType is Measure2.SumEnergyElecHotWater }
                    .firstOrNull()?.measureType?.let { measureType = it }
            }

            val unitConfig = linesRenderer.style
            unitConfig.unit = graphSettings.getFormatter(context, measureType).label
        }
    }

    /**
     * Fonction en charge de transmettre les données calculées à la vue.
     *
     * @param measureData les valeurs de la mesure, ignorées si `null` ou vides.
     * @param vertexUpper vertex buffer of the upper line.
     * @param indexArrayUpper strip indices connecting the upper vertices into lines.
     * @param vertexLower vertex buffer of the lower line.
     * @param indexArrayLower strip indices connecting the lower vertices into lines.
     */
    fun setDataBuffers(
        measureData: Array<ValueAtTime>?,
        vertexUpper: FloatBuffer?,
        indexArrayUpper: IntBuffer?,
        vertexLower: FloatBuffer?,
        indexArrayLower: IntBuffer?
    ) {
        // Null or empty data leaves everything unchanged, including the stored range.
        if (measureData != null && measureData.isNotEmpty()) {
            linesRenderer.run {
                // Buffers are uploaded only when all four are present; the indicator data and
                // range below are updated even when they are not.
                if (measureData.isNotEmpty()
                    && vertexUpper != null && indexArrayUpper != null
                    && vertexLower != null && indexArrayLower != null
                ) {
                    val colors = colorsSet
                    // Data alternates between two slot pairs: when slot 2 is in use the new
                    // buffers go to slots 4 and 5, otherwise to 2 and 3, so the pair shown before
                    // can be faded out below.
                    val areaArrayBufferIndex = if (colors[2]) 4 else 2
                    // Positions are rewound so remaining() is the full element count sent with
                    // each buffer.
                    vertexUpper.position(0)
                    indexArrayUpper.position(0)

                    // Envoi des buffers au moteur de rendu
                    bridge.apply {
                        setColorArray(
                            areaArrayBufferIndex,
                            vertexUpper,
                            vertexUpper.remaining()
                        )
                        setIndexArray(
                            areaArrayBufferIndex,
                            indexArrayUpper,
                            indexArrayUpper.remaining()
                        )

                        vertexLower.position(0)
                        indexArrayLower.position(0)
                        setColorArray(
                            areaArrayBufferIndex + 1,
                            vertexLower,
                            vertexLower.remaining()
                        )
                        setIndexArray(
                            areaArrayBufferIndex + 1,
                            indexArrayLower,
                            indexArrayLower.remaining()
                        )
                    }
                    // emitTimeTicks reads upperColorBuffer first, so nulling it makes tick
                    // skipping use the lower index strip.
                    upperColorBuffer = null
                    lowerColorBuffer = indexArrayLower

                    val indexesToDisable = arrayListOf<Int>()
                    val indexesToEnable = arrayListOf<Int>()

                    // Each slot outside the new pair is turned off and queued for fading only if
                    // it was on; the new pair is turned on, reset to depth zero with fog enabled,
                    // and faded in to 1.
                    for (arr in 0 until bridge.getLineCount()) {
                        if (arr != areaArrayBufferIndex && arr != areaArrayBufferIndex + 1) {
                            if (colors[arr]) {
                                indexesToDisable.add(arr)
                            }
                            colors[arr] = false
                        } else {
                            colors[arr] = true
                            indexesToEnable.add(arr)

                            bridge.run {
                                setDepthRangeIndexed(0f, arr)
                                setFog(arr)
                                requestRender()
                                setEnabledFog(arr, 1)
                            }
                        }
                    }

                    fadeInAnimation.animateTo(indexesToEnable, 1f)
                    fadeOutAnimation.animateTo(indexesToDisable, 0f)
                }
            }

            // The data becomes the indicator data, and its first and last timestamps the range
            // fillTimeTicks checks, so the array must be in time order for them to bound it.
            indicatorsManager.data = measureData
            rangeStart = measureData[0].timestamp
            rangeEnd = measureData[measureData.size - 1].timestamp
        }
    }

    /**
     * Draws one bitmap per vertical axis label holding the left value and unit and, when present,
     * a right value and unit, then uploads it as that label's texture. largeLayout is set first,
     * true when the bar renderer has no style, and the axis buffers are rebuilt so sizes and
     * positions match it.
     */
    fun drawValueLabels() {
        screenManager.getLayout().largeLayout = barRenderer.style == null

        updateAxisBuffers()

        val verticalAxis = verticalAxisManager
        val verticalScreen = verticalAxis.screenManager
        // Every label bitmap is the axis column width by the label height, in pixels.
        val rowWidth = (verticalScreen.getLayout().axisWidth() * verticalScreen.density).toInt()
        val rowHeight = (verticalScreen.getLayout().verticalLabelHeight * verticalScreen.density).toInt()
        val labelsBridge = verticalAxis.bridge
        val labelCount = labelsBridge.getVerticalLabelCount()

        for (i in 0 until labelCount) {
            // Boucle sur tous les labels de l'axe vertical
            val xValue = verticalAxis.getLabels().leftValue(i, labelCount)
            val xNumber = verticalAxis.getLabels().rightValue(i, labelCount)
            val leftUnitText = verticalAxis.getLabels().leftUnit()
            val rightUnitText = verticalAxis.getLabels().rightUnit() ?: ""
            val leftFont = verticalAxis.valueTypeface
            val leftTextSize = verticalAxis.valueTextSize
            val rightFont = verticalAxis.unitTypeface
            val rightTextSize = verticalAxis.unitTextSize
            val leftUnitTextColor = verticalAxis.getLabels().leftColor()
            val rightUnitTextColor = verticalAxis.getLabels().rightColor() ?: 0
            val textPadding = verticalScreen.density

            val img = Bitmap.createBitmap(
                rowWidth,
                rowHeight,
                Bitmap.Config.ARGB_8888
            )

            val can = Canvas(img)
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = Color.TRANSPARENT
            paint.style = Paint.Style.FILL
            can.drawPaint(paint)

            // Values are printed in the default locale with no fraction digits, so 21.6 becomes
            // 22.
            val df =
                NumberFormat.getInstance(Locale.getDefault())
            df.maximumFractionDigits = 0
            df.minimumFractionDigits = 0
            val xValueString = df.format(xValue)
            val bounds1 = Rect()
            val bounds2 = Rect()
            val valueTextSize = leftTextSize.toFloat()
            paint.textSize = valueTextSize
            paint.typeface = leftFont
            paint.getTextBounds(xValueString, 0, xValueString.length, bounds1)

            val unitTextSize = rightTextSize.toFloat()
            paint.textSize = unitTextSize
            paint.typeface = rightFont
            paint.getTextBounds(leftUnitText, 0, leftUnitText.length, bounds2)

            // Spacing is in density units: 1.5dp between number and unit, with units raised 3dp
            // above the number's baseline.
            val delta = (1.5f * textPadding).toInt()
            val baselineShift = (3.0f * textPadding).toInt()
            // The baseline is placed so the number is centred vertically: a 40-pixel row with text
            // 14 pixels tall gives 27.
            val leftTextY = (bounds1.height() + rowHeight) / 2

            val leftUnitX: Int
            val rightUnitY: Int
            val xNumberString: String
            val xNumberX: Int
            val leftUnitY: Int
            val xNumberY: Int
            val rightUnitX: Int
            val xValueX: Int

            if (xNumber != null) {
                df.maximumFractionDigits = 0
                df.minimumFractionDigits = 0

                xNumberString = df.format(xNumber)

                val xNumberBounds1 = Rect()
                val xNumberBounds2 = Rect()
                paint.textSize = valueTextSize
                paint.typeface = leftFont
                paint.getTextBounds(xNumberString, 0, xNumberString.length, xNumberBounds1)

                paint.textSize = unitTextSize
                paint.typeface = rightFont
                paint.getTextBounds(rightUnitText, 0, rightUnitText.length, xNumberBounds2)

                // With two values, the left number starts 5dp in with its unit after it, and the
                // right unit sits 4dp from the right edge with its number just left of it.
                xValueX = (5.0f * textPadding).toInt()
                leftUnitX = bounds1.width() + xValueX + delta
                rightUnitY = leftTextY - baselineShift
                rightUnitX = rowWidth - xNumberBounds2.width() - (textPadding * 4.0f).toInt()
                xNumberX = rightUnitX - xNumberBounds1.width() - delta
                leftUnitY = rightUnitY
                xNumberY = leftTextY
            } else {
                // Determine x-value only
                val unitWidth = bounds2.width()
                // With one value, number and unit are centred as a group: row 100, number 30 and
                // unit 20 wide at density 2 give (100 - 52) / 2 = 24.
                xValueX = ((rowWidth - (textPadding * 1.0f + (bounds1.width() + unitWidth))) / 2.0f).toInt()
                leftUnitX = bounds1.width() + xValueX + delta
                leftUnitY = leftTextY - baselineShift
                xNumberString = ""
                xNumberX = 0
                xNumberY = 0
                rightUnitX = 0
                rightUnitY = 0
            }

            // Units are drawn with the unit typeface and size left on the paint by the last
            // measurement; the paint then switches back to the value font for the numbers.
            paint.color = leftUnitTextColor
            can.drawText(leftUnitText, leftUnitX.toFloat(), leftUnitY.toFloat(), paint)

            if (xNumber != null) {
                // in this case we need to draw the right unit string
                paint.color = rightUnitTextColor

                can.drawText(rightUnitText, rightUnitX.toFloat(), rightUnitY.toFloat(), paint)
            }

            paint.textSize = valueTextSize
            paint.typeface = leftFont
            paint.color = leftUnitTextColor

            can.drawText(xValueString, xValueX.toFloat(), leftTextY.toFloat(), paint)

            if (xNumber != null) {
                paint.color = rightUnitTextColor

                can.drawText(xNumberString, xNumberX.toFloat(), xNumberY.toFloat(), paint)
            }

            labelsBridge.setVerticalLabelTexture(i, rowWidth, rowHeight, img)
        }

        // Once every label is uploaded, dithering is enabled and the label update flag cleared.
        labelsBridge.setDither(true)
        verticalAxis.needsLabelsUpdate = false
    }
}
