/*
 * Draws a weather station graph through the native graph library. The visible time window becomes
 * measure requests, the responses become direct vertex and index buffers, and a cursor reads
 * values back from the cached arrays. Requests leave via surfaceListener2.onMeasuresRequested and
 * come back through onMeasuresReceived, which may wait for several responses before it builds
 * buffers and sets needsPlotUpdate. The updateLine, updateLinesAndTopIcons and updateBars
 * overrides then upload those buffers to native slots and drop them. dataLock guards the arrays
 * shared with updateCursorValue, and stopGraphs wipes all cached state.
 */
package com.dordatix.dordatix.v2.dashboard.graphs.surface.renderer;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.dordatix.base.graph.gui.GraphLibraryBridge;
import com.dordatix.base.graph.gui.animations.AnimationListener;
import com.dordatix.base.graph.gui.animations.FadeBarsAnimation;
import com.dordatix.base.graph.gui.animations.FadeLineAnimation;
import com.dordatix.base.graph.gui.animations.FadeSurfaceAnimation;
import com.dordatix.base.graph.gui.animations.FadeTopIconsAnimation;
import com.dordatix.base.graph.gui.animations.ScaleAnimation;
import com.dordatix.base.graph.gui.animations.TranslateAnimation;
import com.dordatix.base.graph.gui.backend.GraphMesureResponseArraySubUnit;
import com.dordatix.base.graph.gui.opengles.GraphGLRenderer;
import com.dordatix.base.graph.gui.utils.GraphCommonUtils;
import com.dordatix.base.graph.gui.utils.VerticalScaleManager;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.dordatix.framework.measures.utils.AllMeasuresCtrl;
import com.dordatix.dordatix.framework.measures.utils.PlotUtils;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.apps.formatters.CO2Formatter;
import com.dordatix.dordatix.v2.apps.formatters.HumidityFormatter;
import com.dordatix.dordatix.v2.apps.formatters.NoiseFormatter;
import com.dordatix.dordatix.v2.apps.formatters.PressureFormatter;
import com.dordatix.dordatix.v2.apps.formatters.RainFormatter;
import com.dordatix.dordatix.v2.apps.formatters.TemperatureFormatter;
import com.dordatix.dordatix.v2.apps.formatters.WindFormatter;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGLRendererData;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphMeasures;
import com.dordatix.dordatix.v2.dashboard.graphs.surface.models.WeatherstationGraphics;
import com.dordatix.dordatix.v2.dashboard.graphs.utils.GraphWeatherstationUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The suppression covers the SimpleDateFormat instances built without an explicit locale in
 * onMeasuresReceived and downloadMeasures.
 */
@SuppressLint("SimpleDateFormat")
public class WeatherstationGLRenderer extends GraphGLRenderer {
    /**
     * Receives every batch of measure requests and the ready signal. It is dereferenced without a
     * null check in startGraphs and on every downloadMeasures path, so it must be assigned before
     * either runs.
     */
    public SurfaceViewListener surfaceListener2;
    // Cursor
    private int cursorWidth;
    /**
     * Together with cursorWidth, this is the pixel size of the cursor texture. prepare computes
     * both from the view width and the graphics dimensions, and updateCursor and setupFrame read
     * them, so prepare must run first.
     */
    private int cursorHeight;
    /**
     * Colors of the two rows of the cursor summary. updateCursorValue sets both to lineColor for
     * single lines and bars, and to windColor (top) and gustColor (bottom) for min/max and wind
     * graphs.
     */
    int cursorTopColor;
    int cursorBottomColor;

    // Line measures
    private float measureHigh;
    /**
     * Built in onMeasuresReceived and consumed by updateLine, which sets them back to null after
     * upload. A non-null vertex buffer therefore means line data is waiting to be drawn.
     */
    private FloatBuffer lineVertices;
    private FloatBuffer minLineVertices;
    private FloatBuffer maxLineVertices;
    private IntBuffer lineIndices;
    private IntBuffer minLineIndices;
    private IntBuffer maxLineIndices;

    // Wind measures
    private FloatBuffer windVertices;
    /**
     * Wind and gust line buffers for wind graphs. updateLinesAndTopIcons uploads them only when
     * both vertex buffers are non-null, then nulls all four.
     */
    private FloatBuffer gustVertices;
    private IntBuffer windIndices;
    private IntBuffer gustIndices;

    // Top icons
    private FloatBuffer topIcon1Vertices;
    /**
     * Three vertex/index pairs filled by fillFilteredBuffers from the trimmed upscaled wind data.
     * Upload leaves them in place; only the next wind response that carries upscaled data replaces
     * them.
     */
    private FloatBuffer topIcon2Vertices;
    private FloatBuffer topIcon3Vertices;
    private IntBuffer topIcon1Indices;
    private IntBuffer topIcon2Indices;
    private IntBuffer topIcon3Indices;

    // Bar measures
    private FloatBuffer barVertices;
    /**
     * barTexCoords has the same byte size as barVertices. updateBars and stopGraphs null
     * barVertices, while barTexCoords is simply overwritten by the next bar response.
     */
    private FloatBuffer barTexCoords;
    private IntBuffer barIndices;
    private int pendingScaleIndex; // Scale index of the received data, applied once the plot is updated

    // Cached measures
    private GraphMesureResponseArraySubUnit[] lineValues;
    /**
     * Cached arrays read by updateCursorValue. It checks them in this order: lineValues, then the
     * min/max pair, then the four wind arrays, then barValues. The first non-null family decides
     * which cursor branch runs.
     */
    private GraphMesureResponseArraySubUnit[] lineMaxValues;
    private GraphMesureResponseArraySubUnit[] lineMinValues;
    private GraphMesureResponseArraySubUnit[] barValues;
    private GraphMesureResponseArraySubUnit[] windStrengthCache;
    private GraphMesureResponseArraySubUnit[] windAngleCache;
    private GraphMesureResponseArraySubUnit[] gustStrengthCache;
    private GraphMesureResponseArraySubUnit[] gustAngleCache;

    // Pending measures
    private GraphMesureResponseArraySubUnit[] pendingMaxValues;
    /**
     * Partial responses held until their companion responses arrive. downloadMeasures clears them
     * before each new request so that pieces of different windows never combine.
     * onMeasuresReceived clears them once a family is built.
     */
    private GraphMesureResponseArraySubUnit[] pendingMinValues;
    private GraphMesureResponseArraySubUnit[] windStrengthValues;
    private GraphMesureResponseArraySubUnit[] windAngleValues;
    private GraphMesureResponseArraySubUnit[] gustStrengthValues;
    private GraphMesureResponseArraySubUnit[] gustAngleValues;
    private GraphMesureResponseArraySubUnit[] windStrengthUpscaled;
    private GraphMesureResponseArraySubUnit[] windAngleUpscaled;

    /**
     * Held by onMeasuresReceived while it swaps buffers and cached arrays. updateCursorValue only
     * calls tryLock, so a cursor refresh that overlaps a swap is skipped and reports no change
     * rather than blocking the caller.
     */
    private ReentrantLock dataLock = new ReentrantLock();
    /**
     * measureLow and measureHigh gather bounds from different responses. For min/max pairs, low
     * comes from code 8 or 16 and high from code 7 or 9. For wind, high comes from code 18 and low
     * from code 114.
     */
    private float measureLow;
    /**
     * Scale index of the last requested window. Together with blobIndex, it lets
     * updateDataIfNeeded decide whether a new download is needed.
     */
    private int cachedScaleIndex = -1;
    /**
     * Normalized code set by updateGraphType. It selects the request set in downloadMeasures, the
     * unit label, the value and axis formatting, and the line colors chosen in startGraphs.
     */
    private int graphType;
    /**
     * Stays empty until updateGraphType runs while all three units in data are set.
     */
    private String unitLabel = "";

    // Cursor info data
    private float meanValue = -9999.9f;
    /**
     * -9999.9f marks that no value is shown. updateCursorValue compares against it, so a cleared
     * cursor reports a change only once, on the first lookup after the sample disappears.
     */
    private float minValue = -9999.9f;
    private float maxValue = -9999.9f;
    private float windStrengthValue = -9999.9f;
    private float windAngleValue = -9999.9f;
    private float gustStrengthValue = -9999.9f;
    private float gustAngleValue = -9999.9f;
    /**
     * Timestamp in seconds of the sample under the cursor; it is multiplied by 1000 for
     * cursorDate. -9999 means no sample is shown.
     */
    private long cursorTime = -9999;

    /**
     * A and B are the two value rows passed to createSummaryBitmap. Single lines and bars fill
     * only B. Min/max graphs put the min in A and the max in B. Wind graphs put wind strength in A
     * and gust strength in B.
     */
    private String cursorValueTextA = null;
    private String cursorUnitTextA = null;
    private String cursorValueTextB = null;
    private String cursorUnitTextB = null;
    private String cursorDateTextA = null;
    private String cursorDateTextB = null;
    /**
     * Only the wind branch of updateCursorValue sets these, to direction bitmaps built by
     * AllMeasuresCtrl. Every other branch leaves them null.
     */
    private Bitmap cursorBitmapA = null;
    private Bitmap cursorBitmapB = null;

    /**
     * Set by stopGraphs and cleared by startGraphs. While it is set, onSurfaceChanged skips the
     * base class handling.
     */
    private boolean graphsStopped = false;
    /**
     * Set once the GL surface has been created; nothing in this class clears it.
     */
    public boolean surfaceCreated = false;
    /**
     * Carries the units and time zone used for formatting. startGraphs reads data.timeZone without
     * a null check, and updateGraphType leaves unitLabel unchanged while any unit is null.
     */
    public WSGLRendererData data = new WSGLRendererData();

    //Formatters
    private TemperatureFormatter temperatureFormatter = new TemperatureFormatter();
    private PressureFormatter pressureFormatter = new PressureFormatter();
    private WindFormatter windFormatter = new WindFormatter();
    private RainFormatter rainFormatter = new RainFormatter();

    private boolean[] lineVisible; // visibility of each native line slot
    /**
     * Text sizes fitted in prepare by growing a Paint size until sample strings stop fitting. They
     * stay zero until prepare has run.
     */
    private int smallTextSize;
    private int largeTextSize;
    private int valueTextSize;
    private int cursorTextOffsetY;
    private int verticalAxisTextSize;
    private Typeface axisTypeface;
    private Typeface scaleTypeface;
    private Typeface valueTypeface;
    private Typeface titleTypeface;
    private int hudTextColor;
    private int textDarkColor;
    private int lineColor;
    private int windColor;
    private int gustColor;
    /**
     * Reused for each cursor lookup through setTime, so no Date is allocated per lookup.
     */
    private Date cursorDate;

    /**
     * Resets every cached array, buffer and visible element through stopGraphs, then shows the
     * progress indicator at the center of the view.
     */
    public final void clearIndicators() {
        stopGraphs();
        placeProgressIndicatorAtCenter();
    }

    /**
     * Sets the graph code from the first argument, turns glue mode off and records startTimestamp
     * as the oldest measure. It then derives the blob index of the centered timestamp and requests
     * that blob's time range. For example, a centered timestamp of 1,000,000 with a blob
     * resolution of 86,400 truncates to blobIndex 11. The cached scale index is stored as well, so
     * the next updateDataIfNeeded sees no change unless the view moves.
     */
    public final void placeNoNetworkIndicator(int scaleIndex, long startTimestamp) {
        updateGraphType(scaleIndex);
        GraphLibraryBridge.nativeScaleSetGlueModeEnabled(false);
        GraphLibraryBridge.nativeScaleSetOldestMeasureTimestamp(startTimestamp);

        blobIndex = (int) (GraphLibraryBridge.nativeScaleGetTimestampAtCenter() / GraphLibraryBridge.nativeScaleGetCurrentBlobResolution());
        cachedScaleIndex = GraphLibraryBridge.nativeScaleGetCurrentScaleIndex();

        Pair<Long, Long> timestampInfo = GraphCommonUtils.getTimestampsForCachedBlob(blobIndex);
        downloadMeasures(graphType, timestampInfo.first, timestampInfo.second);
        mDataUpdateEnabled = true;
    }

    public final void refreshData() {
        placeNoNetworkIndicators();
    }

    /**
     * Shows the no-data indicator and turns glue mode off. Unlike clearIndicators, it keeps the
     * cached arrays and buffers.
     */
    public final void clearGraphs() {
        placeNoDataIndicatorAtCenter();
        GraphLibraryBridge.nativeScaleSetGlueModeEnabled(false);
    }

    /**
     * While graphs are stopped, the base class never sees the new surface size.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        if (!graphsStopped) {
            super.onSurfaceChanged(gl, w, h);
        }
    }

    /**
     * Sorts one response into a measure family and builds GL buffers once that family is complete.
     * Codes 8/16 and 7/9 form a min/max pair, 22 is bars, 18, 19 and 114–117 are wind parts, and
     * every other code is a single line. A completed family gets native-order direct buffers
     * formatted against the new vertical scale. It also replaces the arrays the cursor reads,
     * stores pendingScaleIndex and raises needsPlotUpdate for the update overrides.
     */
    public final void onMeasuresReceived(WSGraphMeasures measures) {
        // The lock spans the whole method, so updateCursorValue cannot read new arrays paired with
        // half-built buffers.
        dataLock.lock();
        GraphLibraryBridge.nativeScaleSetGlueModeEnabled(false);

        updateGraphType(measures.type);

        // A missing or empty response only shows the no-data indicator. Every pending and cached
        // array is left as it was.
        if (measures.values == null || measures.values.length == 0) {
            placeNoDataIndicators();
        } else {
            if (measures.values.length == 1) {
                new StringBuilder("receiving data (").append(measures.values.length).append(") at: ")
                        .append(new SimpleDateFormat().format(new Date(measures.values[0].time * 1000L))).append("[")
                        .append(measures.highValue).append(":").append(measures.lowValue).append("]");
            } else {
                new StringBuilder("receiving data (").append(measures.values.length).append(") from: ")
                        .append(new SimpleDateFormat().format(new Date(measures.values[0].time * 1000L))).append(" to: ")
                        .append(new SimpleDateFormat().format(new Date(measures.values[measures.values.length - 1].time * 1000L)))
                        .append("[").append(measures.highValue).append(":").append(measures.lowValue).append("]");
            }

            boolean isLineMeasure = false;
            boolean isWindMeasure = false;
            boolean isBarMeasure = false;
            boolean isDoubleLineMeasure = false;

            // A pair completes only when the other half is already pending, so arrival order does
            // not matter: whichever half arrives second triggers the build.
            if (measures.type == 8 || measures.type == 16) {
                pendingMaxValues = measures.values;
                measureLow = measures.lowValue;
                if (pendingMinValues != null) {
                    isDoubleLineMeasure = true;
                }
            } else if (measures.type == 7 || measures.type == 9) {
                pendingMinValues = measures.values;
                measureHigh = measures.highValue;
                if (pendingMaxValues != null) {
                    isDoubleLineMeasure = true;
                }
            } else if (measures.type == 22) {
                // Bars need a single response and are built at once.
                isBarMeasure = true;
            } else if (measures.type == 18 || measures.type == 19 || measures.type == 114
                    || measures.type == 115 || measures.type == 116 || measures.type == 117) {
                if (measures.type == 18) {
                    // wind strength
                    windStrengthValues = measures.values;
                    measureHigh = measures.highValue;
                } else if (measures.type == 19) {
                    // wind angle
                    windAngleValues = measures.values;
                } else if (measures.type == 114) {
                    // gust strength
                    gustStrengthValues = measures.values;
                    measureLow = measures.lowValue;
                } else if (measures.type == 115) {
                    // gust angle
                    gustAngleValues = measures.values;
                } else if (measures.type == 116) {
                    windStrengthUpscaled = measures.values;
                } else {
                    windAngleUpscaled = measures.values;
                }
                // Upscaled wind data is only awaited when the scale requests it
                if (windStrengthValues != null && windAngleValues != null
                        && gustStrengthValues != null && gustAngleValues != null
                        && (windAngleUpscaled != null || !GraphWeatherstationUtils.isBasicCode(measures.scaleIndex))
                        && (windStrengthUpscaled != null || !GraphWeatherstationUtils.isBasicCode(measures.scaleIndex))) {
                    isWindMeasure = true;
                }
            } else {
                // Any code not matched above is treated as a complete single line.
                isLineMeasure = true;
            }

            if (isDoubleLineMeasure) {
                GraphMesureResponseArraySubUnit[] minValues = pendingMinValues;
                GraphMesureResponseArraySubUnit[] maxValues = pendingMaxValues;

                int measureCode = measures.type;
                int scaleIndex = measures.scaleIndex;

                // The range comes from bounds gathered from both halves. It must be set before
                // formatting, because the formatter reads the manager's initial offset and scale.
                updateVerticalScale(measureCode, measureLow, measureHigh);

                // Half the base time resolution and an x offset of -mStartTimestamp are passed to
                // the line formatter; the single-line, wind and bar paths use the same pair.
                float resolution = (GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f);
                long xOffset = -mStartTimestamp;

                // Both lines get the shorter array's length, capped at the native per-point limit.
                // For example, 300 min points, 298 max points and a cap of 250 give 250.
                int dataLength = (minValues.length > maxValues.length) ? maxValues.length : minValues.length;
                if (dataLength > GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine()) {
                    dataLength = GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine();
                }

                if (minValues != null) {
                    // Two floats (x, y) per point at 4 bytes each, and indices sized for
                    // dataLength + 1 pairs of ints. For 100 points that is 800 bytes of vertices
                    // and 808 bytes of indices.
                    ByteBuffer vertices = ByteBuffer.allocateDirect(dataLength * 2 * 4);
                    vertices.order(ByteOrder.nativeOrder());
                    maxLineVertices = vertices.asFloatBuffer();

                    ByteBuffer indices = ByteBuffer.allocateDirect((dataLength + 1) * 2 * 4);
                    indices.order(ByteOrder.nativeOrder());
                    maxLineIndices = indices.asIntBuffer();

                    GraphCommonUtils.formatLineData(minValues, maxLineIndices, maxLineVertices,
                            scaleIndex, dataLength, verticalScaleManager.getInitialOffset(),
                            xOffset, verticalScaleManager.getInitialScale(), resolution, 0);
                }

                if (maxValues != null) {
                    ByteBuffer vertices = ByteBuffer.allocateDirect(dataLength * 2 * 4);
                    vertices.order(ByteOrder.nativeOrder());
                    minLineVertices = vertices.asFloatBuffer();

                    ByteBuffer indices = ByteBuffer.allocateDirect((dataLength + 1) * 2 * 4);
                    indices.order(ByteOrder.nativeOrder());
                    minLineIndices = indices.asIntBuffer();

                    GraphCommonUtils.formatLineData(maxValues, minLineIndices, minLineVertices,
                            scaleIndex, dataLength, verticalScaleManager.getInitialOffset(),
                            xOffset, verticalScaleManager.getInitialScale(), resolution, 0);
                }

                // The cursor arrays are replaced only after the buffers are ready. Clearing
                // lineValues lets updateCursorValue fall through to the min/max branch.
                lineMinValues = pendingMinValues;
                lineMaxValues = pendingMaxValues;
                lineValues = null;
                pendingScaleIndex = measures.scaleIndex;
                needsPlotUpdate = true;

                new StringBuilder("set raw data: line(").append((Object) null).append("): line min (")
                        .append(lineMinValues.length).append("): line max(").append(lineMaxValues.length).append(")");

                // With both halves cleared, the next pair must arrive complete before another
                // build.
                pendingMinValues = null;
                pendingMaxValues = null;
            } else if (isLineMeasure) {
                GraphMesureResponseArraySubUnit[] values = measures.values;
                int measureCode_ = measures.type;
                int scaleIndex_ = measures.scaleIndex;

                // A single line uses the response's own bounds, unlike the paired and wind paths.
                updateVerticalScale(measureCode_, measures.lowValue, measures.highValue);

                float resolution = (GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f);
                long xOffset = -mStartTimestamp;

                int dataLength = values.length;
                if (dataLength > GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine()) {
                    dataLength = GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine();
                }

                ByteBuffer vertices = ByteBuffer.allocateDirect(dataLength * 2 * 4);
                vertices.order(ByteOrder.nativeOrder());
                lineVertices = vertices.asFloatBuffer();

                ByteBuffer indices = ByteBuffer.allocateDirect((dataLength + 1) * 2 * 4);
                indices.order(ByteOrder.nativeOrder());
                lineIndices = indices.asIntBuffer();

                GraphCommonUtils.formatLineData(values, lineIndices, lineVertices, scaleIndex_, dataLength,
                        verticalScaleManager.getInitialOffset(), xOffset, verticalScaleManager.getInitialScale(), resolution, 0);

                lineMinValues = null;
                lineMaxValues = null;
                lineValues = measures.values;
                pendingScaleIndex = measures.scaleIndex;
                needsPlotUpdate = true;

                new StringBuilder("set raw data: line(").append(lineValues.length).append("): line min (")
                        .append((Object) null).append("): line max(").append((Object) null).append(")");
            } else if (isBarMeasure) {
                GraphMesureResponseArraySubUnit[] barData = measures.values;
                int measureCode_ = measures.type;
                int scaleIndex_ = measures.scaleIndex;

                updateVerticalScale(measureCode_, measures.lowValue, measures.highValue);

                float resolution = GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f;
                long xOffset = -mStartTimestamp;

                int dataLength = barData.length;
                // The native bar limit counts vertices at six per bar, so dividing by six gives
                // the largest bar count. For example, a limit of 600 allows 100 bars.
                int maxPointsForBars = GraphLibraryBridge.nativeViewPropertiesGetMaxPointsForBars() / 6;
                if (dataLength > maxPointsForBars) {
                    dataLength = maxPointsForBars;
                }

                ByteBuffer buffer;

                // 6 vertices × 2 floats × 32 bits / 8 gives 48 bytes per bar, so 10 bars need 480
                // bytes. Texture coordinates get the same size, and indices get two ints per bar.
                int arraySize = dataLength * 6 * 2 * 32 / 8;
                buffer = ByteBuffer.allocateDirect(arraySize);
                buffer.order(ByteOrder.nativeOrder());
                barVertices = buffer.asFloatBuffer();

                buffer = ByteBuffer.allocateDirect(arraySize);
                buffer.order(ByteOrder.nativeOrder());
                barTexCoords = buffer.asFloatBuffer();

                buffer = ByteBuffer.allocateDirect(dataLength * 2 * 4);
                buffer.order(ByteOrder.nativeOrder());
                barIndices = buffer.asIntBuffer();

                // The view height divided by the height left below the HUD frame. For a 1000 px
                // view with a 50 dp frame at density 2, that is 1000 / 900 ≈ 1.11.
                float baseline = GraphLibraryBridge.nativeViewGetHeight() / (GraphLibraryBridge.nativeViewGetHeight() - (graphics.graphHudFrameHeight * density));

                GraphWeatherstationUtils.fillBarBuffers(barData, barIndices, barVertices, barTexCoords,
                        scaleIndex_, dataLength, xOffset, baseline, resolution,
                        verticalScaleManager.getNewMinimumBound(), verticalScaleManager.getNewMaximumBound());

                // Clearing the line arrays keeps updateCursorValue from choosing a line branch
                // over barValues.
                lineMinValues = null;
                lineMaxValues = null;
                lineValues = null;
                barValues = measures.values;
                pendingScaleIndex = measures.scaleIndex;
                needsPlotUpdate = true;

                new StringBuilder("set raw data: bar(").append(barValues.length).append("): line mean (")
                        .append((Object) null).append("): line min (").append((Object) null).append("): line max(")
                        .append((Object) null).append(")");
            } else if (isWindMeasure) {
                (new Object[1])[0] = measures.scaleIndex;
                new StringBuilder("(wind data)          gust strength: ").append(gustStrengthValues.length);
                new StringBuilder("(wind data)          wind strength: ").append(windStrengthValues.length);
                new StringBuilder("(wind data)             gust angle: ").append(gustAngleValues.length);
                new StringBuilder("(wind data)             wind angle: ").append(windAngleValues.length);
                StringBuilder angleUpscaledLog = new StringBuilder("(wind data)    wind angle upscaled: ");
                angleUpscaledLog.append(windAngleUpscaled != null ? (Object) Integer.valueOf(windAngleUpscaled.length) : "null");
                StringBuilder strengthUpscaledLog = new StringBuilder("(wind data) wind strength upscaled: ");
                strengthUpscaledLog.append(windStrengthUpscaled != null ? (Object) Integer.valueOf(windStrengthUpscaled.length) : "null");

                GraphMesureResponseArraySubUnit[] gustStrengthValues_ = gustStrengthValues;
                GraphMesureResponseArraySubUnit[] windStrengthValues_ = windStrengthValues;
                GraphMesureResponseArraySubUnit[] windAngleValues_ = windAngleUpscaled;
                GraphMesureResponseArraySubUnit[] windStrengthUpscaled_ = windStrengthUpscaled;

                int scaleIndex_ = measures.scaleIndex;

                // Pushes the lower bound down so the gust-to-wind range fills the top 80 % of the
                // axis. For low 0 and high 40: (0·100 − 20·40) / 80 = −10, the span grows from 40
                // to 50, and 40 is 80 % of 50.
                updateVerticalScale(113,
                        (measureLow * 100.0f + -20.0f * measureHigh) / 80.0f,
                        measureHigh);

                float resolution = GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f;
                long xOffset = -mStartTimestamp;

                // Wind and gust lines share one length, the shorter of the two, capped at the
                // per-line maximum. The top-icon buffers below are sized from it too.
                int dataLength = gustStrengthValues_.length > windStrengthValues_.length ? windStrengthValues_.length : gustStrengthValues_.length;
                if (dataLength > GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine()) {
                    dataLength = GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine();
                }

                // Keep only the upscaled points lying within the wind strength time range
                GraphMesureResponseArraySubUnit[] splicedWindAngle = null;
                GraphMesureResponseArraySubUnit[] splicedWindStrength = null;
                // Without upscaled data, which is only requested on scales that isBasicCode
                // accepts, nothing is spliced and no top-icon buffers are built.
                if (windStrengthValues_ != null && windStrengthValues_.length != 0 &&
                        windAngleValues_ != null && windStrengthUpscaled_ != null) {
                    GraphMesureResponseArraySubUnit unit1 = windStrengthValues_[0];
                    GraphMesureResponseArraySubUnit unit2 = windStrengthValues_[windStrengthValues_.length - 1];
                    // At most one point is dropped at each end. For example, with wind strength
                    // spanning times 100–900 and 10 upscaled points at 50, 150 … 950: the first
                    // point is earlier, so startIndex becomes 1; the last is later, so endIndex
                    // becomes 9. That keeps 8 points, 150 to 850.
                    int startIndex = 0;
                    int endIndex = windAngleValues_.length;

                    GraphMesureResponseArraySubUnit tmpWindAngleUnit = windAngleValues_[0];
                    boolean firstWindUpscaled = tmpWindAngleUnit.time < unit1.time;
                    if (firstWindUpscaled) {
                        startIndex += 1;
                    }
                    boolean lastWindUpscaled = windAngleValues_[windAngleValues_.length - 1].time > unit2.time;
                    if (lastWindUpscaled) {
                        endIndex = windAngleValues_.length - 1;
                    }
                    // The upscaled angle and strength arrays are cut with the same range, so they
                    // must be index-aligned in time.
                    splicedWindAngle = Arrays.copyOfRange(windAngleValues_, startIndex, endIndex);
                    splicedWindStrength = Arrays.copyOfRange(windStrengthUpscaled_, startIndex, endIndex);
                }

                if (windStrengthValues_ != null) {

                    ByteBuffer vertices = ByteBuffer.allocateDirect(dataLength * 2 * 4);
                    vertices.order(ByteOrder.nativeOrder());
                    windVertices = vertices.asFloatBuffer();

                    ByteBuffer indices = ByteBuffer.allocateDirect((dataLength + 1) * 2 * 4);
                    indices.order(ByteOrder.nativeOrder());
                    windIndices = indices.asIntBuffer();

                    GraphCommonUtils.formatLineData(
                            windStrengthValues_, windIndices, windVertices, scaleIndex_, dataLength,
                            verticalScaleManager.getInitialOffset(), xOffset, verticalScaleManager.getInitialScale(), resolution, 0);
                }

                if (gustStrengthValues_ != null) {
                    ByteBuffer vertices = ByteBuffer.allocateDirect(dataLength * 2 * 4);
                    vertices.order(ByteOrder.nativeOrder());
                    gustVertices = vertices.asFloatBuffer();

                    ByteBuffer indices = ByteBuffer.allocateDirect((dataLength + 1) * 2 * 4);
                    indices.order(ByteOrder.nativeOrder());
                    gustIndices = indices.asIntBuffer();

                    GraphCommonUtils.formatLineData(
                            gustStrengthValues_, gustIndices, gustVertices, scaleIndex_, dataLength,
                            verticalScaleManager.getInitialOffset(), xOffset, verticalScaleManager.getInitialScale(), resolution, 0);
                }

                if (splicedWindAngle != null && splicedWindStrength != null) {
                    ByteBuffer vertices = ByteBuffer.allocateDirect(dataLength * 2 * 4);
                    vertices.order(ByteOrder.nativeOrder());
                    topIcon1Vertices = vertices.asFloatBuffer();

                    // Top-icon index buffers hold one int per point, half the size of the line
                    // index buffers.
                    ByteBuffer indices = ByteBuffer.allocateDirect(dataLength * 4);
                    indices.order(ByteOrder.nativeOrder());
                    topIcon1Indices = indices.asIntBuffer();

                    vertices = ByteBuffer.allocateDirect(dataLength * 2 * 4);
                    vertices.order(ByteOrder.nativeOrder());
                    topIcon2Vertices = vertices.asFloatBuffer();

                    indices = ByteBuffer.allocateDirect(dataLength * 4);
                    indices.order(ByteOrder.nativeOrder());
                    topIcon2Indices = indices.asIntBuffer();

                    vertices = ByteBuffer.allocateDirect(dataLength * 2 * 4);
                    vertices.order(ByteOrder.nativeOrder());
                    topIcon3Vertices = vertices.asFloatBuffer();

                    indices = ByteBuffer.allocateDirect(dataLength * 4);
                    indices.order(ByteOrder.nativeOrder());
                    topIcon3Indices = indices.asIntBuffer();

                    // The midpoint of the plot's normalized top and bottom, plus 6/15 of the
                    // plot's normalized height. With a 1000 px view, a 100 px frame and a 60 px
                    // axis: the midpoint is (0.8 − 0.88) / 2 = −0.04, the height is 0.84 × 2 =
                    // 1.68, and 1.68 / 15 × 6 = 0.672, so the baseline is 0.632.
                    float baseline = (viewHeight / 2.0f - graphics.graphHudFrameHeight * density
                            + (-(float) viewHeight / 2.0f + graphics.graphHorizontalAxisHeight * density)) / 2.0f
                            / (viewHeight / 2.0f) + (viewHeight - graphics.graphHudFrameHeight * density
                            - graphics.graphHorizontalAxisHeight * density) / viewHeight * 2.0f / 15.0f * 6.0f;

                    GraphWeatherstationUtils.fillFilteredBuffers(splicedWindAngle, splicedWindStrength,
                            topIcon1Vertices, topIcon1Indices, topIcon2Vertices,
                            topIcon2Indices, topIcon3Vertices, topIcon3Indices,
                            mStartTimestamp, GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2,
                            baseline, data.windUnit);
                }

                // The four base arrays become what the cursor reads. The upscaled arrays are not
                // cached, because updateCursorValue only indexes base samples.
                windStrengthCache = windStrengthValues;
                windAngleCache = windAngleValues;
                gustStrengthCache = gustStrengthValues;
                gustAngleCache = gustAngleValues;

                // Every wind part is cleared, so another build needs a full set of responses
                // again.
                windStrengthValues = null;
                windAngleValues = null;
                gustStrengthValues = null;
                gustAngleValues = null;

                windStrengthUpscaled = null;
                windAngleUpscaled = null;

                new StringBuilder("set raw data: bar(").append(gustStrengthCache.length).append("): line mean (")
                        .append((Object) null).append("): line min (").append((Object) null).append("): line max(")
                        .append((Object) null).append(")");

                // Keeping the response's scale index lets updateLinesAndTopIcons tell whether the
                // scale changed and whether to fade the icons in.
                pendingScaleIndex = measures.scaleIndex;
                needsPlotUpdate = true;
            }
        }

        dataLock.unlock();
    }

    /**
     * Maps a normalized code to its unit label. Codes 18, 113 and 114 share the wind label, and
     * 22, 81 and 82 share the rain label, which is derived from the general unit. Unknown codes
     * get an empty string.
     */
    private static String formatValue(int graphType, Unit temperatureUnit, PressureUnit pressureUnit, WindUnit windUnit) {
        switch (graphType) {
            case 0:
                return TemperatureFormatter.getUnitLabel(temperatureUnit);
            case 1:
                return HumidityFormatter.getUnit();
            case 2:
                return PressureFormatter.getUnitLabel(pressureUnit);
            case 6:
                return CO2Formatter.getUnit();
            case 18:
            case 113:
            case 114:
                return WindFormatter.getUnitLabel(windUnit);
            case 21:
                return NoiseFormatter.getUnit();
            case 22:
            case 81:
            case 82:
                return RainFormatter.getUnitLabel(temperatureUnit);
            case 83:
                return RainFormatter.getRateUnitLabel(temperatureUnit);
            default:
                return "";
        }
    }

    /**
     * The normalized code is stored even when units are missing. The label is then left unchanged,
     * so it can lag behind the code until all units are set.
     */
    private void updateGraphType(int graphType) {
        this.graphType = GraphWeatherstationUtils.normalizeCode(graphType);

        if (this.data.unit == null || this.data.windUnit == null
                || this.data.pressureUnit == null) {
            return;
        }

        this.unitLabel = formatValue(this.graphType, this.data.unit, this.data.pressureUnit, this.data.windUnit);
    }

    /**
     * Implemented by the renderer's owner. onMeasuresRequested receives every batch built by
     * downloadMeasures, and onGraphsReady is called as the last step of startGraphs.
     */
    public interface SurfaceViewListener {
        void onMeasuresRequested(ArrayList<MeasureRequest> requests);
        void onGraphsReady();
    }

    /**
     * One download: a measure code, the scale index that was current when the request was built,
     * and start and end timestamps, which downloadMeasures treats as seconds when it formats them.
     */
    public class MeasureRequest {
        public int type;
        public int scaleIndex;
        public long startTime;
        public long endTime;

        public MeasureRequest(int type, int scaleIndex, long startTime, long endTime) {
            this.type = type;
            this.scaleIndex = scaleIndex;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /**
     * Sets up everything that needs no GL context or view size: graphics dimensions, a provisional
     * even cursor position, a density-dependent timeSpanScale, drawable resource IDs, empty date
     * format lists, fonts, animations and the vertical scale manager. Values tied to the real view
     * size are recomputed later in prepare.
     */
    public WeatherstationGLRenderer(
            DisplayMetrics metrics,
            boolean hasTwoLineAxis,
            Handler handler,
            long startTimestamp,
            float zoom)  {
        GraphWeatherstationUtils.isLegacyMode();
        this.hasTwoLineAxis = hasTwoLineAxis;
        timeSpanScale = 0;
        verticalAxisValues = new ArrayList<>();
        verticalAxisPositions = new ArrayList<>();
        mContext = NABaseApp.getAppContext();
        graphics = new WeatherstationGraphics(mContext, metrics);
        density = metrics.density;

        // Takes the longer screen side divided by three and rounds it up to an even number. 1000
        // px gives 333, which is odd, so it becomes 334; 1080 px gives 360 unchanged.
        if (metrics.widthPixels > metrics.heightPixels) {
            cursorX = (metrics.widthPixels / 3) + ((metrics.widthPixels / 3) % 2);
        } else {
            cursorX = (metrics.heightPixels / 3) + ((metrics.heightPixels / 3) % 2);
        }

        this.mHandler = handler;
        this.updateGraphType(0);
        this.mStartTimestamp = startTimestamp;
        this.mStartZoom = zoom;

        mHasEvent = false;

        // Two-line axis layouts and single-line layouts use different density-to-timeSpanScale
        // tables and different drawable sets. Densities not listed fall back to 1 in this branch
        // and to 2 in the other.
        if (this.hasTwoLineAxis) {
            if (metrics.densityDpi == 320) {
                timeSpanScale = 0;
            } else if (metrics.densityDpi == 213) {
                timeSpanScale = 2;
            } else if (metrics.densityDpi == 160) {
                timeSpanScale = 3;
            } else if (metrics.densityDpi == 120) {
                timeSpanScale = 4;
            } else {
                timeSpanScale = 1;
            }

            // The divisor used when scaling top-icon and wind bitmaps by density /
            // referenceDensity: 2 here, and 480 / 160 = 3 in the other branch.
            referenceDensity = (float) 2;

            mNoDataIndicatorResId = 2131231267;
            mNoNetworkIndicatorResId = 2131231268;

            mBackgroundResId = 2131231265;
            mHorizontalSurfaceResId = 2131231270;
            mBarResId = 2131231266;
            mProgressIndicatorResId = 2131231269;

            // pendingPaintCount, renderFlags and spareCounter hold the resource IDs that
            // loadBitmapTopIconType1, 2 and 3 decode.
            pendingPaintCount = 2131231271;
            renderFlags = 2131231272;
            spareCounter = 2131231273;
        } else {
            if (metrics.densityDpi == 480) {
                timeSpanScale = 0;
            } else if (metrics.densityDpi == 320) {
                timeSpanScale = 1;
            } else if (metrics.densityDpi == 213) {
                timeSpanScale = 3;
            } else if (metrics.densityDpi == 160) {
                timeSpanScale = 4;
            } else if (metrics.densityDpi == 120) {
                timeSpanScale = 5;
            } else {
                timeSpanScale = 2;
            }

            referenceDensity = (float) Integer.valueOf(480) / 160;

            mBackgroundResId = 2131231015;
            mHorizontalSurfaceResId = 2131231024;
            mBarResId = 2131231016;
            mNoDataIndicatorResId = 2131231021;
            mNoNetworkIndicatorResId = 2131231022;
            mProgressIndicatorResId = 2131231023;

            pendingPaintCount = 2131231027;
            renderFlags = 2131231028;
            spareCounter = 2131231029;
        }

        mShouldUpdateVerticalScaleTextures = false;
        mShouldUpdateCursor = false;

        mHorizontalAxisBitmaps = new HashMap<>();

        mDate = new Date();

            // The texture width is used as given, while the height is multiplied by density.
            mHorizontalAxisTextureWidth = graphics.graphHorizontalAxisTextureWidth;
            mHorizontalAxisTextureHeight =(int) ((float) graphics.graphHorizontalAxisTextureHeight * density);

        mCurrentSurfacesIndex = -1;

        mAxisBottomDateFormats = new ArrayList<>();
        mAxisTopDateFormats = new ArrayList<>();
        cursorTopFormats = new ArrayList<>();
        cursorBottomFormats = new ArrayList<>();
        mAxisDateFormats = new ArrayList<>();
        cursorFormats = new ArrayList<>();
        // Six slots follow the line numbers used below: 0 and 1 for single lines, 2 to 5 for
        // min/max and wind pairs.
        this.lineVisible = new boolean[6];
        for (int i = 0; i < this.lineVisible.length; i++) {
            this.lineVisible[i] = false;
        }

        FontCtrl fontCtrl = FontCtrl.getInstance();
        this.mTypeface = fontCtrl.getRegular(this.mContext);
        this.axisTypeface = fontCtrl.getRegular(this.mContext);
        this.scaleTypeface = fontCtrl.getRegular(this.mContext);
        this.valueTypeface = fontCtrl.getSemiBold(this.mContext);
        this.titleTypeface = fontCtrl.getSemiBold(this.mContext);

        this.hudTextColor = Color.argb(173, 51, 51, 51);

        // Finishing a scale or translate animation asks for fresh vertical axis labels; the fade
        // animations need no follow-up.
        mScaleAnimation = new ScaleAnimation(new AnimationListener() {
            @Override
            public void onAnimationFinish() {
                mShouldUpdateVerticalScaleTextures = true;
            }
        });

        mTranslateAnimation = new TranslateAnimation(new AnimationListener() {
            @Override
            public void onAnimationFinish() {
                mShouldUpdateVerticalScaleTextures = true;
            }
        });

        mFadeLineAnimation = new FadeLineAnimation(new AnimationListener() {
            @Override
            public void onAnimationFinish() {
            }
        });

        mSecondFadeLineAnimation = new FadeLineAnimation(new AnimationListener() {
            @Override
            public void onAnimationFinish() {
            }
        });

        mFadeSurfaceAnimation = new FadeSurfaceAnimation(new AnimationListener() {
            @Override
            public void onAnimationFinish() {}
        });

        mFadeBarsAnimation = new FadeBarsAnimation(new AnimationListener() {
            @Override
            public void onAnimationFinish() {
            }
        });

        mFadeTopIconsAnimation = new FadeTopIconsAnimation(new AnimationListener() {
            @Override
            public void onAnimationFinish() {
            }
        });

        verticalScaleManager = new VerticalScaleManager();

        // Starting false makes the first updateVerticalScale set the range directly instead of
        // autoscaling to it.
        hasExcludedRange = false;

        this.cursorDate = new Date();
    }

    /**
     * This graph uses no piled-bar texture.
     */
    @Override
    public void loadBitmapPiledBar(int viewHeight) {}

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        super.onSurfaceCreated(gl10, eGLConfig);
        this.surfaceCreated = true;
    }

    /**
     * The time zone is applied before the blob index is computed. Then the progress indicator
     * appears and the oldest measure timestamp is set to the one at the left edge, −viewWidth / 2
     * from center. Colors follow, and the listener is told last. Code 113, which downloadMeasures
     * expands into wind requests, gets slate and default colors; every other code gets orange and
     * teal.
     */
    @Override
    public void startGraphs() {
        this.graphsStopped = false;

        this.changeTimezone(this.data.timeZone.getID());
        blobIndex = (int)(GraphLibraryBridge.nativeScaleGetTimestampAtCenter() / GraphLibraryBridge.nativeScaleGetCurrentBlobResolution());

        placeProgressIndicators(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex());

        GraphLibraryBridge.nativeScaleSetOldestMeasureTimestamp(GraphLibraryBridge.nativeScaleGetTimestampAtPosition(-this.viewWidth / 2));

        if (this.graphType == 113) {
            this.setGustColor(GraphWeatherstationUtils.colorSlate());
            this.setWindColor(GraphWeatherstationUtils.defaultColor());
        } else {
            this.setGustColor(GraphWeatherstationUtils.colorOrange());
            this.setWindColor(GraphWeatherstationUtils.colorTeal());
        }

        surfaceListener2.onGraphsReady();
    }

    /**
     * Stops the inertia, scale and translate animations and forgets the loaded blob and scale,
     * setting both to -1. Cursor values go back to the sentinel, every pending and cached array is
     * dropped, and the line and bar vertex buffers are nulled. Lines, bars, top icons, axis labels
     * and the cursor are then hidden. hasExcludedRange is cleared so the next range is set
     * directly, and resetTransform restores the default Y mapping.
     */
    @Override
    public void stopGraphs() {
        this.graphsStopped = true;

        if (mInertiaAnimation != null) {
            mInertiaAnimation.stop();
        }

        if (mScaleAnimation != null) {
            mScaleAnimation.stop();
        }

        if (mTranslateAnimation != null) {
            mTranslateAnimation.stop();
        }

        hasExcludedRange = false;
        mDataUpdateEnabled = false;
        mHorizontalAxisBitmaps.clear();
        blobIndex = -1;
        meanValue = -9999.9f;
        minValue = -9999.9f;
        maxValue = -9999.9f;
        windAngleValue = -9999.9f;
        windStrengthValue = -9999.9f;
        gustAngleValue = -9999.9f;
        gustStrengthValue = -9999.9f;
        scaleIndex = -1;
        lineValues = null;
        lineMaxValues = null;
        lineMinValues = null;
        windStrengthCache = null;
        windAngleCache = null;
        gustStrengthCache = null;
        gustAngleCache = null;
        barValues = null;
        pendingMaxValues = null;
        pendingMinValues = null;
        windStrengthValues = null;
        windAngleValues = null;
        gustStrengthValues = null;
        gustAngleValues = null;
        windStrengthUpscaled = null;
        windAngleUpscaled = null;
        barVertices = null;
        mMeasures = null;

        lineVertices = null;
        minLineVertices = null;
        maxLineVertices = null;
        windVertices = null;
        gustVertices = null;

        lineIndices = null;
        minLineIndices = null;
        maxLineIndices = null;
        windIndices = null;
        gustIndices = null;

        for (int i = 0; i < this.lineVisible.length; i++) {
            this.lineVisible[i] = false;
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(i, 0.0f);
        }
        GraphLibraryBridge.nativeViewPropertiesSetAlphaForBars(0.0f);
        GraphLibraryBridge.nativeViewPropertiesSetAlphaForTopIcons(0.0f);
        GraphLibraryBridge.nativeViewPropertiesSetEnableVerticalAxisTextures(false);
        GraphLibraryBridge.nativeViewPropertiesSetEnableCursorTextures(false);
        this.resetTransform();
    }

    /**
     * Asks PlotUtils for a padded range [min, max] and stores it as a half-span scale and a
     * negated midpoint offset. For example, a range of 10 to 30 gives scale 10 and offset −20. The
     * first call after a reset sets the initial and current values and requests new labels. Later
     * calls only set the autoscale flag. Every call records the new target values.
     */
    private void updateVerticalScale(int measure, float low, float high) {
        Float[] values = PlotUtils.computePlotRange(low, high, 0.1f, 0.02f, 4, measure, this.data.pressureUnit, this.data.unit);
        float initialScale = (values[1] - values[0]) / 2;
        float initialOffset = -(values[1] + values[0]) / 2;
        if (!hasExcludedRange) {
            mShouldUpdateVerticalScaleTextures = true;
            mShouldAutoscaleVerticalAxis = false;
            hasExcludedRange = true;
            verticalScaleManager.setInitialValues(initialScale, initialOffset, values[0], values[1]);
            verticalScaleManager.setCurrentValues(initialScale, initialOffset, values[0], values[1]);
        } else {
            mShouldAutoscaleVerticalAxis = true;
        }
        verticalScaleManager.setNewValues(initialScale, initialOffset, values[0], values[1]);
    }

    /**
     * Shows the progress indicator and forgets partial responses, then hands the listener every
     * request that makes up one measure. Codes 0 and 1 on scale indices above 2 become min/max
     * pairs (7 with 8, and 9 with 16). Code 113 becomes four wind requests, plus two upscaled ones
     * when isBasicCode accepts the current scale index. Anything else becomes a single request.
     * Each request carries the scale index current at call time.
     */
    private void downloadMeasures(int measure, long initialTimestamp, long finalTimestamp) {
        placeProgressIndicators(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex());
        pendingMinValues = null;
        pendingMaxValues = null;
        windStrengthValues = null;
        windAngleValues = null;
        gustStrengthValues = null;
        gustAngleValues = null;
        windStrengthUpscaled = null;
        windAngleUpscaled = null;

        if (measure == 0 && GraphLibraryBridge.nativeScaleGetCurrentScaleIndex() > 2) {
            new StringBuilder("downloadMeasuresWithType(").append(measure).append("(min, max), ")
                    .append(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex()).append(", ")
                    .append(new SimpleDateFormat().format(new Date(initialTimestamp * 1000L))).append(", ")
                    .append(new SimpleDateFormat().format(new Date(1000L * finalTimestamp))).append(", false)");

            ArrayList<MeasureRequest> requests = new ArrayList<>();
            requests.add(new MeasureRequest(7, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), initialTimestamp, finalTimestamp));
            requests.add(new MeasureRequest(8, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), initialTimestamp, finalTimestamp));
            surfaceListener2.onMeasuresRequested(requests);
        } else if (measure == 1 && GraphLibraryBridge.nativeScaleGetCurrentScaleIndex() > 2) {
            new StringBuilder("downloadMeasuresWithType(").append(measure).append("(min, max), ")
                    .append(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex()).append(", ")
                    .append(new SimpleDateFormat().format(new Date(initialTimestamp * 1000L))).append(", ")
                    .append(new SimpleDateFormat().format(new Date(1000L * finalTimestamp))).append(", false)");

            ArrayList<MeasureRequest> requests = new ArrayList<>();
            requests.add(new MeasureRequest(9, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), initialTimestamp, finalTimestamp));
            requests.add(new MeasureRequest(16, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), initialTimestamp, finalTimestamp));
            surfaceListener2.onMeasuresRequested(requests);
        } else if (measure == 113) {
            new StringBuilder("downloadMeasuresWithType(").append(measure).append(", scale index: ")
                    .append(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex()).append(", ")
                    .append(new SimpleDateFormat().format(new Date(initialTimestamp * 1000L))).append(", ")
                    .append(new SimpleDateFormat().format(new Date(1000L * finalTimestamp))).append(", false)  (wind data)");

            ArrayList<MeasureRequest> requests = new ArrayList<>();
            requests.add(new MeasureRequest(18,
                    GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), initialTimestamp, finalTimestamp));

            requests.add(new MeasureRequest(19,
                    GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), initialTimestamp, finalTimestamp));

            requests.add(new MeasureRequest(114,
                    GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), initialTimestamp, finalTimestamp));

            requests.add(new MeasureRequest(115,
                    GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), initialTimestamp, finalTimestamp));

            if (GraphWeatherstationUtils.isBasicCode(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex())) {
                requests.add(new MeasureRequest(116,
                        GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), initialTimestamp, finalTimestamp));

                requests.add(new MeasureRequest(117,
                        GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), initialTimestamp, finalTimestamp));
            }

            surfaceListener2.onMeasuresRequested(requests);
        } else {
            new StringBuilder("downloadMeasuresWithType(").append(measure).append(", ")
                    .append(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex()).append(", ")
                    .append(new SimpleDateFormat().format(new Date(initialTimestamp * 1000L))).append(", ")
                    .append(new SimpleDateFormat().format(new Date(1000L * finalTimestamp))).append(", false)");

            ArrayList<MeasureRequest> requests = new ArrayList<>();
            requests.add(new MeasureRequest(measure, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), initialTimestamp, finalTimestamp));
            surfaceListener2.onMeasuresRequested(requests);

        }
    }

    /**
     * Finds the sample under the cursor in the first non-null cached family and fills the cursor
     * texts, bitmaps and colors. It returns true only when a different sample was found or a
     * previously shown one was cleared. It returns false when the lock is busy or nothing changed.
     * The lookup timestamp comes from the cursor's pixel offset from the view center.
     */
    @Override
    public boolean updateCursorValue() {
        boolean locked = dataLock.tryLock();
        boolean hasValue = false;
        if (locked) {
            try {
            dataLock.getHoldCount();
            // Each locked call starts from empty texts and line-colored rows; the branches below
            // refill them only when the sample changed.
            cursorValueTextA = null;
            cursorUnitTextA = null;
            cursorBitmapA = null;
            cursorValueTextB = null;
            cursorUnitTextB = null;
            cursorBitmapB = null;
            cursorDateTextA = null;
            cursorDateTextB = null;
            cursorBottomColor = lineColor;
            cursorTopColor = lineColor;

            if (lineValues != null) {
                int linkPointsThreshold = GraphLibraryBridge.nativeScaleGetLinkPointsThresholdAtIndex(scaleIndex);
                long timestampAtPosition = GraphLibraryBridge.nativeScaleGetTimestampAtPosition(cursorX - viewWidth / 2);
                // getClosestValue receives the scale's link-points threshold, and a result of -1
                // is handled as nothing under the cursor.
                int closestValueIndex = getClosestValue(lineValues, timestampAtPosition, linkPointsThreshold);
                if (closestValueIndex != -1 && lineValues != null) {
                    if (closestValueIndex > lineValues.length - 1) {
                        new StringBuilder("index (").append(closestValueIndex).append("): mean array length (")
                                .append(lineValues.length).append(")");
                    }

                    GraphMesureResponseArraySubUnit units = lineValues[closestValueIndex];
                    // Comparing value and time with the last shown sample avoids rebuilding texts
                    // while the cursor stays on the same point.
                    if (units.mesure != meanValue || units.time != cursorTime) {
                        meanValue = units.mesure;
                        cursorTime = units.time;
                        cursorDate.setTime(cursorTime * 1000);

                        // The native scale's date pattern index selects the matching cursor
                        // formats. A two-line axis gets a bottom and a top date; otherwise only
                        // date A is set.
                        int patternIndex = GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex();
                        if (hasTwoLineAxis && cursorTopFormats != null && patternIndex >= 0 && patternIndex < cursorTopFormats.size()
                                && cursorTopFormats.get(patternIndex) != null) {
                            cursorDateTextB = cursorTopFormats.get(patternIndex).format(cursorDate);
                        }

                        if (hasTwoLineAxis && cursorBottomFormats != null && patternIndex >= 0 && patternIndex < cursorBottomFormats.size()
                                && cursorBottomFormats.get(patternIndex) != null) {
                            cursorDateTextA = cursorBottomFormats.get(patternIndex).format(cursorDate);
                        }

                        if (!hasTwoLineAxis && cursorFormats != null && patternIndex >= 0 && patternIndex < cursorFormats.size()
                                && cursorFormats.get(patternIndex) != null) {
                            cursorDateTextA = cursorFormats.get(patternIndex).format(cursorDate);
                        }

                        cursorValueTextA = null;
                        cursorUnitTextA = null;
                        cursorBitmapA = null;

                        cursorValueTextB = GraphWeatherstationUtils.formatValueWithWind(meanValue, graphType,
                                data.unit, data.pressureUnit, data.windUnit);
                        cursorUnitTextB = unitLabel;
                        cursorBitmapB = null;

                        cursorBottomColor = lineColor;
                        cursorTopColor = lineColor;
                        hasValue = true;
                    }
                } else if (meanValue != -9999.9f) {
                    meanValue = -9999.9f;
                    cursorTime = -9999;

                    cursorValueTextA = null;
                    cursorUnitTextA = null;
                    cursorBitmapA = null;

                    cursorValueTextB = null;
                    cursorUnitTextB = null;
                    cursorBitmapB = null;

                    cursorDateTextA = null;
                    cursorDateTextB = null;

                    cursorBottomColor = lineColor;
                    cursorTopColor = lineColor;

                    hasValue = true;
                }
            } else if (lineMinValues != null && lineMaxValues != null) {
                int linkPointsThreshold = GraphLibraryBridge.nativeScaleGetLinkPointsThresholdAtIndex(scaleIndex);
                long timestampAtPosition = GraphLibraryBridge.nativeScaleGetTimestampAtPosition(cursorX - viewWidth / 2);
                int closestValueIndex = getClosestValue(lineMinValues, timestampAtPosition, linkPointsThreshold);
                // The index found in the min array is reused for the max array, so the two must be
                // index-aligned; the length check covers a shorter max array.
                if (closestValueIndex != -1 && closestValueIndex < lineMaxValues.length) {
                    if (closestValueIndex > lineMinValues.length - 1 || closestValueIndex > lineMaxValues.length - 1) {
                        new StringBuilder("index (").append(closestValueIndex).append("): min array length (")
                                .append(lineMinValues.length).append("): max array length (").append(lineMaxValues.length)
                                .append(")");
                    }

                    GraphMesureResponseArraySubUnit minUnit = lineMinValues[closestValueIndex];
                    GraphMesureResponseArraySubUnit maxUnit = lineMaxValues[closestValueIndex];
                    if (minUnit.mesure != minValue || maxUnit.mesure != maxValue || minUnit.time != cursorTime) {
                        minValue = minUnit.mesure;
                        maxValue = maxUnit.mesure;
                        cursorTime = minUnit.time;

                        cursorDate.setTime(cursorTime * 1000);
                        if (hasTwoLineAxis) {
                            cursorDateTextA = cursorBottomFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
                            cursorDateTextB = cursorTopFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
                        } else {
                            cursorDateTextA = cursorFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
                            cursorDateTextB = null;
                        }

                        cursorValueTextA = GraphWeatherstationUtils.formatValueWithWind(minValue, graphType,
                                data.unit, data.pressureUnit, data.windUnit);
                        cursorUnitTextA = unitLabel;
                        cursorBitmapA = null;

                        cursorValueTextB = GraphWeatherstationUtils.formatValueWithWind(maxValue, graphType,
                                data.unit, data.pressureUnit, data.windUnit);
                        cursorUnitTextB = unitLabel;
                        cursorBitmapB = null;

                        cursorTopColor = windColor;
                        cursorBottomColor = gustColor;

                        hasValue = true;
                    }
                } else if (minValue != -9999.9f) {
                    minValue = -9999.9f;
                    maxValue = -9999.9f;
                    cursorTime = -9999;

                    cursorValueTextA = null;
                    cursorUnitTextA = null;
                    cursorBitmapA = null;

                    cursorValueTextB = null;
                    cursorUnitTextB = null;
                    cursorBitmapB = null;

                    cursorDateTextA = null;
                    cursorDateTextB = null;

                    cursorTopColor = windColor;
                    cursorBottomColor = gustColor;

                    hasValue = true;
                }
            } else if (windStrengthCache != null && windAngleCache != null &&
                    gustStrengthCache != null && gustAngleCache != null) {
                int linkPointsThreshold = GraphLibraryBridge.nativeScaleGetLinkPointsThresholdAtIndex(scaleIndex);
                long timestampAtPosition = GraphLibraryBridge.nativeScaleGetTimestampAtPosition(cursorX - viewWidth / 2);
                int closestValueIndex = getClosestValue(windStrengthCache, timestampAtPosition, linkPointsThreshold);
                if (closestValueIndex != -1) {
                    // Each of the four arrays is read at the strength index with its own bounds
                    // check. A missing entry counts as 0, and a missing strength entry also sets
                    // cursorTime to 0.
                    GraphMesureResponseArraySubUnit windStrengthUnit = closestValueIndex < windStrengthCache.length ? windStrengthCache[closestValueIndex] : null;
                    GraphMesureResponseArraySubUnit windAngleUnit = closestValueIndex < windAngleCache.length ? windAngleCache[closestValueIndex] : null;
                    GraphMesureResponseArraySubUnit gustStrengthUnit = closestValueIndex < gustStrengthCache.length ? gustStrengthCache[closestValueIndex] : null;
                    GraphMesureResponseArraySubUnit gustAngleUnit = closestValueIndex < gustAngleCache.length ? gustAngleCache[closestValueIndex] : null;

                    if ((windStrengthUnit != null && windStrengthUnit.mesure != windStrengthValue) ||
                            (windAngleUnit != null && windAngleUnit.mesure != windAngleValue) ||
                            (gustStrengthUnit != null && gustStrengthUnit.mesure != gustStrengthValue) ||
                            (gustAngleUnit != null && gustAngleUnit.mesure != gustAngleValue) ||
                            (windStrengthUnit != null && windStrengthUnit.time != cursorTime)) {

                        windStrengthValue = windStrengthUnit == null ? 0f : windStrengthUnit.mesure;
                        windAngleValue = windAngleUnit == null ? 0f : windAngleUnit.mesure;
                        gustStrengthValue = gustStrengthUnit == null ? 0f : gustStrengthUnit.mesure;
                        gustAngleValue = gustAngleUnit == null ? 0f : gustAngleUnit.mesure;
                        cursorTime = windStrengthUnit == null ? 0 : windStrengthUnit.time;

                        cursorDate.setTime(cursorTime * 1000);
                        if (hasTwoLineAxis) {
                            cursorDateTextA = cursorBottomFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
                            cursorDateTextB = cursorTopFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
                        } else {
                            cursorDateTextA = cursorFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
                            cursorDateTextB = null;
                        }
                        cursorValueTextA = GraphWeatherstationUtils.formatValueWithWind(windStrengthValue, graphType,
                                data.unit, data.pressureUnit, data.windUnit);
                        cursorUnitTextA = unitLabel;
                        // Direction bitmaps are scaled by density / referenceDensity. With density
                        // 2 and referenceDensity 3, that factor is about 0.67.
                        cursorBitmapA = AllMeasuresCtrl.createWindBitmap(mContext, density / referenceDensity, windStrengthValue, windAngleValue, data.windUnit);

                        cursorValueTextB = GraphWeatherstationUtils.formatValueWithWind(gustStrengthValue, graphType,
                                data.unit, data.pressureUnit, data.windUnit);
                        cursorUnitTextB = unitLabel;
                        cursorBitmapB = AllMeasuresCtrl.createWindBitmapAlt(mContext, density / referenceDensity, gustStrengthValue, gustAngleValue, data.windUnit);

                        cursorTopColor = windColor;
                        cursorBottomColor = gustColor;

                        hasValue = true;
                    }
                } else if (this.windStrengthValue != -9999.9f) {
                    this.windStrengthValue = -9999.9f;
                    this.windAngleValue = -9999.9f;
                    this.gustStrengthValue = -9999.9f;
                    this.gustAngleValue = -9999.9f;
                    this.cursorTime = -9999;

                    this.cursorValueTextA = null;
                    this.cursorUnitTextA = null;
                    this.cursorBitmapA = null;

                    this.cursorValueTextB = null;
                    this.cursorUnitTextB = null;
                    this.cursorBitmapB = null;

                    this.cursorDateTextA = null;
                    this.cursorDateTextB = null;

                    this.cursorTopColor = this.windColor;
                    this.cursorBottomColor = this.gustColor;

                    hasValue = true;
                }
            } else if (barValues != null) {
                // Bars use the scale's bar time resolution as the threshold and take the preceding
                // sample rather than the closest.
                int linkPointsThreshold = GraphLibraryBridge.nativeScaleGetBarTimeResolutionForScaleIndex(scaleIndex);
                long timestampAtPosition = GraphLibraryBridge.nativeScaleGetTimestampAtPosition(cursorX - viewWidth / 2);
                int precedingValueIndex = getPrecedingValue(barValues, timestampAtPosition, linkPointsThreshold);
                if (precedingValueIndex != -1) {
                    if (precedingValueIndex > barValues.length - 1) {
                        new StringBuilder("index (").append(precedingValueIndex).append("): mean array length (")
                                .append(barValues.length).append(")");
                    }
                    GraphMesureResponseArraySubUnit unit = barValues[precedingValueIndex];

                    if (unit.mesure != meanValue || unit.time != cursorTime) {
                        meanValue = unit.mesure;
                        cursorTime = unit.time;

                        cursorDate.setTime(cursorTime * 1000);
                        if (hasTwoLineAxis) {
                            cursorDateTextA = cursorBottomFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
                            cursorDateTextB = cursorTopFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
                        } else {
                            cursorDateTextA = cursorFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
                            cursorDateTextB = null;
                        }
                        cursorValueTextA = null;
                        cursorUnitTextA = null;
                        cursorBitmapA = null;

                        cursorValueTextB = GraphWeatherstationUtils.formatValueWithWind(meanValue, graphType,
                                data.unit, data.pressureUnit, data.windUnit);
                        cursorUnitTextB = unitLabel;
                        cursorBitmapB = null;

                        cursorBottomColor = lineColor;
                        cursorTopColor = lineColor;

                        hasValue = true;
                    }
                } else if (meanValue != -9999.9f) {
                    meanValue = -9999.9f;
                    cursorTime = -9999;

                    cursorValueTextA = null;
                    cursorUnitTextA = null;
                    cursorBitmapA = null;

                    cursorValueTextB = null;
                    cursorUnitTextB = null;
                    cursorBitmapB = null;

                    cursorDateTextA = null;
                    cursorDateTextB = null;

                    cursorBottomColor = lineColor;
                    cursorTopColor = lineColor;

                    hasValue = true;
                }
            }
            } finally {
            dataLock.unlock();
            }
        }
        return hasValue;
    }

    /**
     * Renders both rows, their units, bitmaps and dates into a cursorWidth × cursorHeight bitmap
     * and uploads it as the HUD cursor texture. It then re-enables cursor textures, which
     * stopGraphs disables.
     */
    @Override
    public void updateCursor() {
        GraphLibraryBridge.nativeDataSetHudCursorTexture(this.cursorWidth, this.cursorHeight,
                GraphWeatherstationUtils.createSummaryBitmap(
                        this.cursorValueTextA,
                        this.cursorUnitTextA, this.cursorBitmapA,
                        this.cursorValueTextB, this.cursorUnitTextB, this.cursorBitmapB,
                        this.cursorDateTextA, this.cursorDateTextB,
                        this.valueTypeface, this.titleTypeface, this.scaleTypeface,
                        this.smallTextSize, this.largeTextSize, this.valueTextSize, this.cursorTextOffsetY,
                        this.cursorTopColor, this.cursorBottomColor, this.textDarkColor, GraphWeatherstationUtils.colorBlue(),
                        this.cursorWidth, this.cursorHeight, this.density));
        GraphLibraryBridge.nativeViewPropertiesSetEnableCursorTextures(true);
    }

    /**
     * Recomputes the blob under the view center and requests data again only when the blob or the
     * scale index changed. For example, with a blob resolution of 86,400, center timestamps
     * 950,400 and 1,000,000 both give blob 11, so panning between them triggers no download.
     */
    @Override
    public void updateDataIfNeeded() {
        int current = (int)(GraphLibraryBridge.nativeScaleGetTimestampAtCenter() / GraphLibraryBridge.nativeScaleGetCurrentBlobResolution());
        int scaleIndex = GraphLibraryBridge.nativeScaleGetCurrentScaleIndex();

        if (current != blobIndex || scaleIndex != cachedScaleIndex) {
            blobIndex = current;
            cachedScaleIndex = scaleIndex;
            Pair<Long, Long> timestampInfo = GraphCommonUtils.getTimestampsForCachedBlob(blobIndex);
            downloadMeasures(this.graphType, timestampInfo.first, timestampInfo.second);
        }
    }

    /**
     * Top-icon maximum alpha follows shrink progress. In linear mode it is (progress − 0.8) / 0.2,
     * so 0.9 gives 0.5. Otherwise it is 0 until progress reaches 1.0, and at 1.0 or above it is 1.
     */
    @Override
    public void handleDataShrink(float progress, boolean linear) {
        if (progress < 1.0f) {
            if (linear){
                GraphLibraryBridge.nativeViewPropertiesSetMaxAlphaForTopIcons((progress - 0.8f) / 0.19999999f);
            } else {
                GraphLibraryBridge.nativeViewPropertiesSetMaxAlphaForTopIcons(0.0f);
            }
        } else {
            GraphLibraryBridge.nativeViewPropertiesSetMaxAlphaForTopIcons(1.0f);
        }
    }

    /**
     * Uploads a pair of lines into whichever of the slot pairs 2/3 and 4/5 is not visible. The new
     * slots fade in, and any other visible slot fades out. It also records units as the displayed
     * measures and their time span. A null units array leaves everything untouched.
     */
    private void uploadLineData(final FloatBuffer firstLineVertices,
                                final IntBuffer firstLineIndices,
                                final FloatBuffer secondLineVertices,
                                final IntBuffer secondLineIndices,
                                final GraphMesureResponseArraySubUnit[] units) {
        if (units == null) {
            return;
        }

        int lineNumberA;
        int lineNumberB;

        // Alternate between line slots 2/3 and 4/5 so the previous lines can fade out
        if (this.lineVisible[2]) {
            lineNumberA = 4;
            lineNumberB = 5;
        } else {
            lineNumberA = 2;
            lineNumberB = 3;
        }

        // secondLine goes to slot A (2 or 4, colored by setWindColor), and firstLine goes to slot
        // B (3 or 5, colored by setGustColor). Buffer positions are rewound so remaining() reports
        // the full length.
        secondLineVertices.position(0);
        secondLineIndices.position(0);

        GraphLibraryBridge.nativeDataUpdateLine(lineNumberA, secondLineVertices, secondLineVertices.remaining(), 0);
        GraphLibraryBridge.nativeDataUpdateLineIndices(lineNumberA, secondLineIndices, secondLineIndices.remaining());

        firstLineVertices.position(0);
        firstLineIndices.position(0);

        GraphLibraryBridge.nativeDataUpdateLine(lineNumberB, firstLineVertices, firstLineVertices.remaining(), 0);
        GraphLibraryBridge.nativeDataUpdateLineIndices(lineNumberB, firstLineIndices, firstLineIndices.remaining());

        // The slot-A indices become the secondary indices and the primary ones are cleared;
        // updateLine and updateBars set the opposite pattern.
        mPrimaryIndices = null;
        mSecondaryIndices = secondLineIndices;

        mMeasures = units;
        placeNoDataIndicators();
        // units must not be empty. Each array stored by onMeasuresReceived came from a non-empty
        // response.
        excludedRangeStart = units[0].time;
        excludedRangeEnd = units[units.length - 1].time;

        ArrayList<Integer> linesToFadeOut = new ArrayList<>();
        ArrayList<Integer> linesToFadeIn = new ArrayList<>();

        // lineVisible has six entries, so this loop requires the native line maximum to be at most
        // six.
        for (int i = 0; i < GraphLibraryBridge.nativeViewPropertiesGetMaxLines(); i++) {
            if (i == lineNumberA || i == lineNumberB) {
                this.lineVisible[i] = true;

                linesToFadeIn.add(i);

                GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(i, 0.0f);
                GraphLibraryBridge.nativeViewPropertiesSetLineActive(i, true);
                GraphLibraryBridge.nativeViewPropertiesSetLineType(i, GraphLibraryBridge.getGraphLineTypeSmoothWithPoints());
            } else {
                if (this.lineVisible[i]) {
                    linesToFadeOut.add(i);
                }
                this.lineVisible[i] = false;
            }
        }

        // New slots fade to full alpha and old ones to zero, each with the same 0.4 duration
        // argument.
        mFadeLineAnimation.startToFadeLines(linesToFadeIn, 1.0f, 0.4f);
        mSecondFadeLineAnimation.startToFadeLines(linesToFadeOut, 0.0f, 0.4f);
    }

    /**
     * Uploads whichever line data is pending. A single line goes to slot 0 or 1, whichever is not
     * visible; otherwise a min/max pair goes through uploadLineData. Either upload applies
     * pendingScaleIndex, switches from bars to lines and clears needsPlotUpdate. With only bars
     * pending, it just disables lines and leaves the flag for updateBars.
     */
    @Override
    public void updateLine() {
        GraphLibraryBridge.nativeDataClearProgressIndicators();

        if (this.lineVertices != null) {
            final FloatBuffer vertices = this.lineVertices;
            final IntBuffer indices = this.lineIndices;
            final GraphMesureResponseArraySubUnit[] units = lineValues;
            // Alternating between slots 0 and 1 keeps the previous line on screen while it fades
            // out.
            final int lineNumber = lineVisible[0] ? 1 : 0;
            vertices.position(0);
            indices.position(0);

            GraphLibraryBridge.nativeDataUpdateLine(lineNumber, vertices, vertices.remaining(), 0);
            GraphLibraryBridge.nativeDataUpdateLineIndices(lineNumber, indices, indices.remaining());

            mPrimaryIndices = indices;
            mSecondaryIndices = null;

            mMeasures = units;
            placeNoDataIndicators();
            excludedRangeStart = units[0].time;
            excludedRangeEnd = units[units.length - 1].time;

            ArrayList<Integer> linesToFadeOut = new ArrayList<>();
            ArrayList<Integer> linesToFadeIn = new ArrayList<>();

            for (int i = 0; i < GraphLibraryBridge.nativeViewPropertiesGetMaxLines(); i++) {
                if (i == lineNumber) {
                    this.lineVisible[i] = true;
                    linesToFadeIn.add(i);
                    GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(i, 0.0f);
                } else {
                    if (this.lineVisible[i]) {
                        linesToFadeOut.add(i);
                    }
                    this.lineVisible[i] = false;
                }
            }

            mFadeLineAnimation.startToFadeLines(linesToFadeIn, 1.0f, 0.4f);
            mSecondFadeLineAnimation.startToFadeLines(linesToFadeOut, 0.0f, 0.4f);

            // Nulling the buffers marks them as consumed, so the next call does not upload them
            // again.
            this.lineVertices = null;
            this.lineIndices = null;
            this.scaleIndex = pendingScaleIndex;
            GraphLibraryBridge.nativeViewPropertiesSetEnableBars(false);
            GraphLibraryBridge.nativeViewPropertiesSetEnableLines(true);
            this.needsPlotUpdate = false;
        } else if (this.maxLineVertices != null && this.minLineVertices != null) {
            uploadLineData(this.minLineVertices, this.minLineIndices, this.maxLineVertices, this.maxLineIndices, lineMinValues);
            this.minLineVertices = null;
            this.minLineIndices = null;
            this.maxLineVertices = null;
            this.maxLineIndices = null;
            this.scaleIndex = pendingScaleIndex;
            GraphLibraryBridge.nativeViewPropertiesSetEnableBars(false);
            GraphLibraryBridge.nativeViewPropertiesSetEnableLines(true);
            this.needsPlotUpdate = false;
        } else if (barVertices != null) {
            GraphLibraryBridge.nativeViewPropertiesSetEnableLines(false);
        }
    }

    /**
     * Uploads the wind and gust lines, then the three top-icon sets on scales that isBasicCode
     * accepts. Icons fade in when the scale index changed and appear at full alpha otherwise.
     * Unless both line buffers are pending, nothing happens and needsPlotUpdate stays set.
     */
    @Override
    public void updateLinesAndTopIcons() {
        GraphLibraryBridge.nativeDataClearProgressIndicators();

        if (this.gustVertices != null && this.windVertices != null) {
            uploadLineData(this.gustVertices, this.gustIndices, this.windVertices, this.windIndices, this.windStrengthCache);
            this.gustVertices = null;
            this.gustIndices = null;
            this.windVertices = null;
            this.windIndices = null;

            GraphLibraryBridge.nativeDataClearTopIcons();
            // Top-icon buffers are only built from upscaled data, and downloadMeasures requests
            // that data under the same isBasicCode test, so the same check guards their upload.
            if (GraphWeatherstationUtils.isBasicCode(this.pendingScaleIndex)) {
                this.topIcon1Vertices.position(0);
                this.topIcon1Indices.position(0);
                GraphLibraryBridge.nativeDataSetTopIconType1IndicatorTexture(topIcon1Vertices, topIcon1Vertices.remaining(), topIcon1Indices, topIcon1Indices.remaining());

                this.topIcon2Vertices.position(0);
                this.topIcon2Indices.position(0);
                GraphLibraryBridge.nativeDataSetTopIconType2IndicatorTexture(topIcon2Vertices, topIcon2Vertices.remaining(), topIcon2Indices, topIcon2Indices.remaining());

                this.topIcon3Vertices.position(0);
                this.topIcon3Indices.position(0);
                GraphLibraryBridge.nativeDataSetTopIconType3IndicatorTexture(topIcon3Vertices, topIcon3Vertices.remaining(), topIcon3Indices, topIcon3Indices.remaining());
            }

            // The comparison must happen before scaleIndex is overwritten below; a difference
            // means the scale changed since the last upload.
            if (this.scaleIndex != this.pendingScaleIndex) {
                GraphLibraryBridge.nativeViewPropertiesSetAlphaForTopIcons(0.0f);
                mFadeTopIconsAnimation.startToFadeTopIcons(1.0f, 0.4f);
            } else {
                GraphLibraryBridge.nativeViewPropertiesSetAlphaForTopIcons(1.0f);
            }
            this.scaleIndex = this.pendingScaleIndex;
            GraphLibraryBridge.nativeViewPropertiesSetEnableBars(false);
            GraphLibraryBridge.nativeViewPropertiesSetEnableLines(true);
            GraphLibraryBridge.nativeViewPropertiesSetEnableTopIcons(true);
            this.needsPlotUpdate = false;
        }
    }

    /**
     * Uploads pending bars, records barValues as the displayed measures and their time span, and
     * fades the bars in from zero alpha. needsPlotUpdate is cleared even when no bars were
     * pending.
     */
    @Override
    public void updateBars() {
        GraphLibraryBridge.nativeDataClearProgressIndicators();
        if (this.barVertices != null) {
            this.barVertices.position(0);
            this.barTexCoords.position(0);
            this.barIndices.position(0);

            mPrimaryIndices = barIndices;
            mSecondaryIndices = null;

            this.barIndices = null;
            this.mMeasures = this.barValues;
            this.placeNoDataIndicators();
            this.excludedRangeStart = this.barValues[0].time;
            this.excludedRangeEnd = this.barValues[this.barValues.length - 1].time;
            this.barVertices.position(0);
            this.barTexCoords.position(0);
            GraphLibraryBridge.nativeDataUpdateBars(barVertices, barTexCoords, barVertices.remaining(), barTexCoords.remaining(), 0);
            GraphLibraryBridge.nativeViewPropertiesSetEnableBars(true);
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForBars(0.0f);
            this.scaleIndex = this.pendingScaleIndex;
            this.barVertices = null;
            this.mFadeBarsAnimation.startToFadeBars(1.0f, 0.4f);
        }
        this.needsPlotUpdate = false;
    }

    /**
     * Draws one label bitmap per vertical scale, evenly spaced between the current bounds. With
     * bounds 0 and 30 and four scales, the step is 30 / 3 = 10, giving labels 0, 10, 20 and 30.
     * Labels that fail the limits below are drawn as empty strings, so every slot still gets a
     * texture.
     */
    @Override
    public void updateVerticalScaleTextures() {
        int width = (int) (graphics.graphHudFrameWidth * density);
        int height = (int) (graphics.graphVerticalAxisTextureHeight * density);

        int maxVerticalAxisScales = GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisScales();
        float scaleOffsetY = (verticalScaleManager.getCurrentMaximumBound() - verticalScaleManager.getCurrentMinimumBound()) / (maxVerticalAxisScales - 1);
        boolean zeroLimiting = this.graphType != 0;

        for (int i = 0; i < maxVerticalAxisScales; i++) {
            boolean shouldDraw = true;
            // Every code except 0 blanks negative labels, and code 1 also blanks labels above 100.
            // Only the minimum bound is truncated to int before the step is added. For example,
            // with a minimum of −4.7 and a step of 5, the first label tests −4, which is blank,
            // and the second tests 1, which is drawn.
            if (zeroLimiting && (int) verticalScaleManager.getCurrentMinimumBound() + i * scaleOffsetY < 0f) {
                shouldDraw = false;
            } else if (graphType == 1 && (int) verticalScaleManager.getCurrentMinimumBound() + i * scaleOffsetY > 100f) {
                shouldDraw = false;
            }
            Bitmap bitmap = GraphWeatherstationUtils.createTextBitmap(
                    shouldDraw ? GraphWeatherstationUtils.formatValue(verticalScaleManager.getCurrentMinimumBound() + (i * scaleOffsetY),
                            graphType,
                            data.unit, data.pressureUnit) : "",
                    axisTypeface, verticalAxisTextSize, hudTextColor, width, height);
            GraphLibraryBridge.nativeDataSetHudVerticalAxisTexture(i, width, height, bitmap);
        }

        GraphLibraryBridge.nativeViewPropertiesSetEnableVerticalAxisTextures(true);
        mShouldUpdateVerticalScaleTextures = false;
    }

    /**
     * Maps the full height onto the band between the HUD frame and the horizontal axis. For a 1000
     * px view with a 100 px frame and a 60 px axis: scale = 840 / 1000 = 0.84, and the pivot is
     * (1000 − 60 − 840) / 0.16 = 625. y = 0 then lands at 625 − 525 = 100 and y = 1000 at 625 +
     * 315 = 940.
     */
    private void resetTransform() {
        float scale = (this.viewHeight - (graphics.graphHudFrameHeight + graphics.graphHorizontalAxisHeight) * density) / this.viewHeight;
        float factor = (this.viewHeight - graphics.graphHorizontalAxisHeight * density - this.viewHeight * scale) / (1.0f - scale);

        GraphLibraryBridge.nativeTransformResetY();
        GraphLibraryBridge.nativeTransformScaleWithPivot(1.0f, scale, viewWidth / 2.0f, factor);
    }

    /**
     * Fixes every size that depends on the view: cursor position and size, the drawable band for
     * the vertical scale manager, textures, frame, line styles and transform. It then fits three
     * text sizes to sample strings. This must run before setupFrame, updateCursor or any label
     * rendering uses those values.
     */
    @Override
    public void prepare(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        // Recomputed from the real view width and rounded up to even, as in the constructor. For
        // example, 1000 px gives 334.
        this.cursorX = this.viewWidth / 3;
        this.cursorX += this.cursorX % 2;
        this.cursorWidth = (int) ((float)this.viewWidth - (graphics.graphCursorTextureWidth * density));
        this.cursorHeight = (int) ((float)graphics.graphCursorTextureHeight * density);

        float yOffset = (graphics.graphHudFrameHeight * density);
        float y = this.viewWidth;
        // The local named viewWidth holds the drawable height: the view height minus the frame and
        // axis heights, truncated to whole pixels.
        float viewWidth = this.viewHeight - ((int) ((graphics.graphHudFrameHeight + graphics.graphHorizontalAxisHeight) * density));

        GraphLibraryBridge.nativeViewPrepare(0, 0, this.viewWidth, this.viewHeight);

        verticalScaleManager.setDrawingAreaY(yOffset);
        verticalScaleManager.setDrawingAreaHeight(viewWidth);

        new StringBuilder("screen: (").append(this.viewWidth).append(", ").append(this.viewHeight)
                .append("), drawable area: (").append(y).append(", ").append(viewWidth).append(")");

        this.loadGraphics();
        this.setupFrame();
        this.initLineStyles();
        this.resetTransform();

        new StringBuilder("cursor size: (").append(this.cursorWidth).append(",").append(this.cursorHeight).append(")");
        final int verticalAxisWidth = (int) (graphics.graphHudFrameWidth * density);
        final int hudH = (int) (this.density * 100.0f);
        final int hudHC = this.cursorHeight;
        final int hudWC = (this.cursorWidth - hudHC) / 2;
        final int hudMaxTextHeight = hudHC - (int) (this.density * 30.0f);
        final String maxWidthStringWind = "33.331";
        final String maxVerticalString = "3333.3mmHm";
        final String hudString = "Www 303";

        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);

        paint.setTypeface(this.axisTypeface);
        paint.setTextSize(10.0f);
        int textSize = 10;
        int maxTextSize = Math.round(15.0f * density);

        // Grows the axis text size from 10 until the sample string reaches the axis width or the
        // size passes 15 dp (30 at density 2). The last size tried is too large, so one is
        // subtracted below.
        while ((float)verticalAxisWidth > paint.measureText(maxWidthStringWind)) {
            if (textSize <= maxTextSize) {
                textSize++;
                paint.setTextSize(textSize);
            } else {
                break;
            }
        }

        this.verticalAxisTextSize = textSize - 1;
        this.mHorizontalAxisTextSize = graphics.horizontalAxisTypefaceSize;

        textSize = 8;
        Rect textBounds = new Rect();
        paint.setTypeface(this.scaleTypeface);
        paint.setTextSize(8.0f);
        paint.getTextBounds(hudString, 0, hudString.length(), textBounds);

        // Grows the small text from 8 while the sample stays narrower than 100 dp and five line
        // heights still fit in the cursor height; the result is again one size below the first
        // failure.
        while (textBounds.width() < hudH && textBounds.height() * 5 < hudHC) {
            textSize++;
            paint.setTextSize(textSize);
            paint.getTextBounds(hudString, 0, hudString.length(), textBounds);
        }

        this.smallTextSize = textSize - 1;

        textSize = 10;
        paint.setTypeface(this.valueTypeface);
        paint.setTextSize(10.0f);
        paint.getTextBounds(maxVerticalString, 0, maxVerticalString.length(), textBounds);

        // Grows the large text from 10 while the sample fits half the cursor width left over after
        // a square of cursor height, and its height stays 30 dp below the cursor height.
        while (hudWC > textBounds.width() && hudMaxTextHeight > textBounds.height()) {
            textSize++;
            paint.setTextSize(textSize);
            paint.getTextBounds(maxVerticalString, 0, maxVerticalString.length(), textBounds);
        }

        this.largeTextSize = textSize - 1;
        Rect hudHCBounds = new Rect();
        paint.getTextBounds("3", 0, 1, hudHCBounds);

        // Centers a digit vertically. For a 100 px cursor and a 40 px tall "3", the offset is 30.
        // The value size is the large size minus 2 dp, for example minus 4 at density 2.
        int offset = (this.cursorHeight - hudHCBounds.height()) / 2;
        this.cursorTextOffsetY = offset;
        int offsetMin = (int)(density * 2.0f);
        this.valueTextSize = this.largeTextSize - offsetMin;
    }

    /**
     * Converts pixel layout into normalized −1..1 coordinates by dividing offsets from the center
     * by half the view size. With a 1000 px view height and a 100 px frame, the plot top is (500 −
     * 100) / 500 = 0.8. With a 1080 px width and a 980 px cursor, the cursor center X is (−540 +
     * 490) / 540 ≈ −0.093.
     */
    @Override
    public void setupFrame() {
        float cursorH = ((float)viewWidth / 2.0f);
        float cursorV = ((float)viewHeight / 2.0f);
        float cursorCenterX = ((-(float)viewWidth / 2.0f) + ((float)(cursorWidth) / 2.0f)) / cursorH;
        float cursorCenterY = ((cursorV - ((float) (cursorHeight) / 2.0f)) / cursorV);

        GraphLibraryBridge.nativeViewSetHudCursorBackgroundOffset(
                0,
                0);

        setupCursor(cursorCenterX, cursorCenterY, cursorWidth, cursorHeight);

        setupPlotLimits(
                ((viewHeight)/ 2.0f - (graphics.graphHudFrameHeight * density)) / ((float)viewHeight/ 2.0f),
                (-(float)viewHeight / 2.0f + (graphics.graphHorizontalAxisHeight * density))/ ((float)(viewHeight) / 2.0f),
                (-(float)viewWidth / 2.0f + (graphics.graphHudFrameWidth * density)) / ((float)(viewWidth)/ 2.0f),
                (viewWidth/ 2.0f - 0) / ((float)(viewWidth)/ 2.0f)
        );

        setupHorizontalAxis(
                (-(float)(viewHeight) / 2.0f + (graphics.graphHorizontalAxisHeight * density)) / ((float)(viewHeight) / 2.0f),
                (-(float)(viewHeight) / 2.0f) / ((float)(viewHeight) / 2.0f),
                (-(float)(viewWidth) / 2.0f) / ((float)(viewWidth)/ 2.0f),
                (viewWidth / 2.0f) / ((float)(viewWidth)/ 2.0f));

        setupHorizontalScales(
                (-(float)(viewHeight) / 2.0f + (graphics.graphHorizontalAxisPrimaryScaleHeight * density))/ ((float)(viewHeight) / 2.0f), -1.0f,
                (-(float)(viewHeight) / 2.0f + (graphics.graphHorizontalAxisSecondaryScaleHeight * density))/ ((float)(viewHeight) / 2.0f), -1.0f,
                1.0f, -1.0f,
                mHorizontalAxisTextureWidth, mHorizontalAxisTextureHeight);

        setupVerticalScales(
                ((float)(viewHeight) / 2.0f - (graphics.graphHudFrameHeight * density)) / ((float)(viewHeight) / 2.0f),
                (-(float)(viewHeight) / 2.0f + (graphics.graphHorizontalAxisHeight * density)) / ((float)(viewHeight) / 2.0f),
                (-(float)(viewWidth) / 2.0f + (graphics.graphHudFrameWidth * density)) / ((float)(viewWidth)/ 2.0f),
                (viewWidth/ 2.0f) / ((float)(viewWidth)/ 2.0f),
                GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisScales(),
                GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisInterscales() / (GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisScales() - 1),
                (int) (graphics.graphHudFrameWidth * density),
                (int) (graphics.graphVerticalAxisTextureHeight * density));

    }

    /**
     * Resets cursor values to the sentinel and reads the text colors from the native library. It
     * colors slots 0 and 1 blue and the paired slots teal and orange, places the cursor relative
     * to the view center, and makes every line active, smooth and fully transparent until data
     * fades it in.
     */
    private void initLineStyles() {
        this.meanValue = -9999.9f;
        this.minValue = -9999.9f;
        this.maxValue = -9999.9f;

        this.windAngleValue = -9999.9f;
        this.windStrengthValue = -9999.9f;
        this.gustAngleValue = -9999.9f;
        this.gustStrengthValue = -9999.9f;

        // The direct buffer has room for four native-order ints. Its position is reset before each
        // native getter writes into it.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(16);
        byteBuffer.order(ByteOrder.nativeOrder());
        IntBuffer intBuffer = byteBuffer.asIntBuffer();
        intBuffer.position(0);
        GraphLibraryBridge.nativeGetDordatixColorTextDark(intBuffer);
        this.textDarkColor = GraphCommonUtils.getColorFromBuffer(intBuffer);
        intBuffer.position(0);
        GraphLibraryBridge.nativeGetDordatixColorTextBright(intBuffer);

        this.mHorizontalAxisTextColor = GraphCommonUtils.getColorFromBuffer(intBuffer);

        this.lineColor = GraphWeatherstationUtils.colorBlue();
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(0, Color.red(this.lineColor) / 255.0f, Color.green(this.lineColor) / 255.0f, Color.blue(this.lineColor) / 255.0f);
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(1, Color.red(this.lineColor) / 255.0f, Color.green(this.lineColor) / 255.0f, Color.blue(this.lineColor) / 255.0f);

        this.setWindColor(GraphWeatherstationUtils.colorTeal());
        this.setGustColor(GraphWeatherstationUtils.colorOrange());

        GraphLibraryBridge.nativeViewPropertiesSetCursorPositionX(cursorX - viewWidth / 2);
        GraphLibraryBridge.nativeViewPropertiesSetEnableHorizontalBounds(true);

        for (int i = 0; i < GraphLibraryBridge.nativeViewPropertiesGetMaxLines(); i++) {
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(i, 0.0f);
            GraphLibraryBridge.nativeViewPropertiesSetLineActive(i, true);
            GraphLibraryBridge.nativeViewPropertiesSetLineType(i, GraphLibraryBridge.getGraphLineTypeSmoothWithPoints());
        }
    }

    /**
     * Channels are divided by 255 for the native call, so 255 becomes 1.0 and 51 becomes 0.2. Gust
     * uses slots 3 and 5, the B slots of uploadLineData.
     */
    private void setGustColor(int gustColor) {
        this.gustColor = gustColor;
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(3, Color.red(this.gustColor) / 255.0f, Color.green(this.gustColor) / 255.0f, Color.blue(this.gustColor) / 255.0f);
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(5, Color.red(this.gustColor) / 255.0f, Color.green(this.gustColor) / 255.0f, Color.blue(this.gustColor) / 255.0f);
    }

    /**
     * Wind uses slots 2 and 4, the A slots of uploadLineData.
     */
    private void setWindColor(final int windColor) {
        this.windColor = windColor;
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(2, Color.red(this.windColor) / 255.0f, Color.green(this.windColor) / 255.0f, Color.blue(this.windColor) / 255.0f);
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(4, Color.red(this.windColor) / 255.0f, Color.green(this.windColor) / 255.0f, Color.blue(this.windColor) / 255.0f);
    }

    /**
     * Sets four vertical scales with twelve interscales and draws lines over the horizontal axis.
     * The last argument of each scale color call grows with density.
     */
    @Override
    public void configureGraphics() {
        GraphLibraryBridge.nativeConfigureSetVerticalAxisScaleNumber(4);
        GraphLibraryBridge.nativeConfigureSetVerticalAxisInterScaleNumber(12);
        GraphLibraryBridge.nativeConfigureDrawLinesOnTopOfHorizontalAxis(true);

        GraphLibraryBridge.nativeSetColorPlotVerticalScale(0.34901962f, 0.2f,0.2f,0.2f, (1.0f * this.density));
        GraphLibraryBridge.nativeSetColorPlotVerticalInterScale(0.2509804f, 0.2f,0.2f,0.2f, (1.0f * this.density));

        GraphLibraryBridge.nativeSetColorPlotHorizontalScale(0.34901962f, 0.2f,0.2f,0.2f, (1.0f * this.density));
        GraphLibraryBridge.nativeSetColorPlotHorizontalInterScale(0.2509804f, 0.2f,0.2f,0.2f, (1.0f * this.density));
    }

    /**
     * A 1-pixel-wide bitmap as tall as the view, filled with a vertical gradient from light grey
     * at the top to white. It is recycled right after upload, so it must not be kept elsewhere.
     */
    @Override
    public void loadBitmapBackground(int viewHeight) {
        Bitmap bitmap = Bitmap.createBitmap(1, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        LinearGradient gradient = new LinearGradient(0.0f, 0.0f, 0.0f, viewHeight, Color.argb(255,247,247,247), Color.WHITE, Shader.TileMode.CLAMP);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(gradient);
        canvas.drawPaint(paint);

        GraphLibraryBridge.nativeViewSetBackgroundTextureTile(bitmap.getWidth(), bitmap.getHeight(), bitmap);
        bitmap.recycle();
    }

    @Override
    public void loadBitmapHorizontalSurface(int viewHeight) {
        Bitmap bitmap = Bitmap.createBitmap(1, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(255,245,245,245));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);
        GraphLibraryBridge.nativeViewSetHorizontalSurfaceTexture(bitmap.getWidth(), bitmap.getHeight(), bitmap);
        bitmap.recycle();
    }

    /**
     * A single transparent pixel serves as the HUD frame. The ready notification is sent only
     * after this texture is set.
     */
    @Override
    public void loadBitmapHudFrame(int viewHeight, int hudWidth) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);
        GraphLibraryBridge.nativeViewSetHudFrameTexture(bitmap.getWidth(), bitmap.getHeight(), bitmap);
        bitmap.recycle();

        notifyReadyToDisplay();
    }

    /**
     * The bar is 95 % of the HUD height minus 2 dp. For a 200 px HUD at density 2, that is 190 − 4
     * = 186 px. Its X offset shifts cursorX left by the texture offset in dp.
     */
    @Override
    public void loadBitmapCursorBar(int hudHeight, int cursorX) {
        Bitmap bitmap = Bitmap.createBitmap(graphics.graphCursorBarTextureWidth, Math.round(((float)hudHeight * 0.95f) - (2.0f * density)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(51,51,51,51));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);
        GraphLibraryBridge.nativeViewSetHudCursorBarTexture(bitmap.getWidth(), bitmap.getHeight(), bitmap);
        bitmap.recycle();

        int offset = cursorX - (int)((float)graphics.graphCursorBarTextureOffsetX * density);
        GraphLibraryBridge.nativeViewSetHudCursorBarOffset(offset, 0);
    }

    /**
     * Needs the viewWidth set in prepare. The strip is 50 dp tall, which is 100 px at density 2.
     */
    @Override
    public void loadBitmapCursorBackground(int hudHeight) {
        Bitmap bitmap = Bitmap.createBitmap(this.viewWidth, Math.round(50f * density), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);
        GraphLibraryBridge.nativeViewSetHudCursorBackgroundTexture(bitmap.getWidth(), bitmap.getHeight(), bitmap);
        bitmap.recycle();
    }

    /**
     * Rescales the drawable from referenceDensity to the device density. For example, a 90 px icon
     * with referenceDensity 3 at density 2 becomes 60 px. Both bitmaps are recycled after upload.
     */
    @Override
    public void loadBitmapTopIconType1() {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), pendingPaintCount);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) ((float)bitmap.getWidth() / referenceDensity * density), (int) ((float)bitmap.getHeight() / referenceDensity * density), true);
        GraphLibraryBridge.nativeViewSetTopIconType1Texture(scaledBitmap.getWidth(), scaledBitmap.getHeight(), scaledBitmap);
        scaledBitmap.recycle();
        bitmap.recycle();
    }

    @Override
    public void loadBitmapTopIconType2() {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), renderFlags);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) ((float)bitmap.getWidth() / referenceDensity * density), (int) ((float)bitmap.getHeight() / referenceDensity * density), true);
        GraphLibraryBridge.nativeViewSetTopIconType2Texture(scaledBitmap.getWidth(), scaledBitmap.getHeight(), scaledBitmap);
        scaledBitmap.recycle();
        bitmap.recycle();
    }

    @Override
    public void loadBitmapTopIconType3() {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), spareCounter);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) ((float)bitmap.getWidth() / referenceDensity * density), (int) ((float)bitmap.getHeight() / referenceDensity * density), true);
        GraphLibraryBridge.nativeViewSetTopIconType3Texture(scaledBitmap.getWidth(), scaledBitmap.getHeight(), scaledBitmap);
        scaledBitmap.recycle();
        bitmap.recycle();
    }
}
