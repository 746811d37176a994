/*
 * Connects a GraphRendererState to the GL rendering loop, then passes data, scale and lifecycle
 * changes on to it. initialize copies theme colors, layout metrics, fonts and animators into the
 * renderer from the display and the theme, picks an RGBA8888 config with a 16-bit depth buffer and
 * starts continuous rendering. It must run first, because every other method casts and uses the
 * renderer field. setScaleData, refreshValues, refresh, centerOnTimestamp and updateGridLines read
 * the native scale through GraphLibraryBridge and write the derived indices, labels and grid dates
 * into the renderer state. The resumed flag lets onPause and onResume reach the superclass only
 * when the state actually changes.
 */
package com.dordatix.graph.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.dordatix.graph.surface.GraphLibraryBridge;
import com.dordatix.logger.Logger;

import core.base.graph.R;
import core.base.graph.fonts.FontCache;
import core.base.graph.model.DataType;
import core.base.graph.model.Measure;
import core.base.graph.model.ValuesData;
import core.base.graph.model.types.GraphTheme;
import core.base.graph.surface.PinchGestureState;
import core.base.graph.surface.ValueLabel;
import core.base.graph.surface.animation.BounceAnimator;
import core.base.graph.surface.animation.CursorAnimator;
import core.base.graph.surface.animation.FadeAnimator;
import core.base.graph.surface.animation.ScrollAnimator;
import core.base.graph.surface.animation.SlideAnimator;
import core.base.graph.surface.animation.ZoomAnimator;
import core.base.graph.surface.layout.GraphDimensions;
import core.base.graph.surface.renderer.GraphRenderer;
import core.base.graph.surface.renderer.GraphRendererState;
import core.base.utils.GraphUtils;
import support.compat.content.res.fonts.FontLoader;

import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class GLSurfaceView extends GraphGLSurfaceView implements SurfaceHolder.Callback
{
    /**
     * True after initialize or onResume and false after onPause, so a repeated pause or resume
     * call does not reach the base view twice.
     */
    public boolean resumed = false;

    public GLSurfaceView(Context ctx) {
        super(ctx);
    }

    public GLSurfaceView(Context ctx, AttributeSet attrs) {
        super(ctx,attrs);
    }

    // Initialize the renderer with the display metrics and start rendering
    public void initialize(GraphRendererState renderer) {
        this.renderer = renderer;

        // The default display's metrics feed GraphDimensions, the renderer density and
        // PinchGestureState further down.
        displayMetrics = new DisplayMetrics();
        ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);

        DisplayMetrics metrics = displayMetrics;
        Context context = getContext();
        renderer.context = context;
        renderer.isTablet = GraphUtils.isTablet(context);
        renderer.latestValueLabel = new ValueLabel();
        renderer.latestValueLabel.color = context.getResources().getColor(R.color.grp_grey_650);
        renderer.setCurrentType(DataType.Unknown);
        renderer.logDateFormat = new SimpleDateFormat(context.getString(R.string.GRP_LOG_DATE_FORMAT), Locale.getDefault());
        // built but never logged
        new StringBuilder("Starting GraphRenderer with zoom: ").append(renderer.zoom).toString();

        // Each theme entry is resolved together with the tablet flag, so one theme can give
        // different colors on tablets and phones.
        renderer.curveColor = renderer.style.resolveColor(((GraphTheme) renderer.style.theme).curve, renderer.isTablet);
        renderer.curveFillColor = renderer.style.resolveColor(((GraphTheme) renderer.style.theme).curveFill, renderer.isTablet);
        renderer.style.resolveColor(((GraphTheme) renderer.style.theme).grid, renderer.isTablet);
        renderer.style.resolveColor(((GraphTheme) renderer.style.theme).axis, renderer.isTablet);
        renderer.backgroundColor = renderer.style.resolveColor(((GraphTheme) renderer.style.theme).background, renderer.isTablet);
        renderer.cursorColor = renderer.style.resolveColor(((GraphTheme) renderer.style.theme).cursor, renderer.isTablet);

        // Tablets use a wind arrow scale of 2.0 with the tablet drawables. Phones get 480 / 160 =
        // 3.0 with the regular drawables.
        if (renderer.isTablet) {
            int densityDpi = metrics.densityDpi;
            renderer.windArrowScale = 2.0F;
            renderer.windArrowType1 = R.drawable.grp_tablet_wind_arrow_type_1;
            renderer.windArrowType2 = R.drawable.grp_tablet_wind_arrow_type_2;
            renderer.windArrowType3 = R.drawable.grp_tablet_wind_arrow_type_3;
        } else {
            int densityDpi = metrics.densityDpi;
            renderer.windArrowScale = 480 / 160.0F;
            renderer.windArrowType1 = R.drawable.grp_wind_arrow_type_1;
            renderer.windArrowType2 = R.drawable.grp_wind_arrow_type_2;
            renderer.windArrowType3 = R.drawable.grp_wind_arrow_type_3;
        }

        DataType unknownType = DataType.Unknown;
        renderer.cursorDataType = unknownType;
        renderer.latestDataType = unknownType;
        renderer.secondaryDataType = unknownType;
        renderer.timeZone = TimeZone.getDefault();
        new ArrayList<>();
        new ArrayList<>();
        // Label text size and padding below come from these dimensions. The padding is multiplied
        // by density and truncated, so 4 at density 2.75 gives 11.0 and then 11.
        renderer.dimensions = new GraphDimensions(context, metrics);
        renderer.density = metrics.density;
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        if (widthPixels > heightPixels) {
            int parity = widthPixels / 3 % 2;
        } else {
            int parity = heightPixels / 3 % 2;
        }
        renderer.zooming = false;
        renderer.scrolling = false;
        renderer.touching = false;
        renderer.labelCache = new HashMap<>();
        renderer.currentDate = new Date();
        GraphDimensions dimensions = renderer.dimensions;
        renderer.labelTextSize = dimensions.labelTextSize;
        renderer.labelPadding = (int) (dimensions.labelPadding * renderer.density);
        renderer.selectedIndex = -1;
        renderer.gridLines = new ArrayList<>();
        renderer.dateLabels = new ArrayList<>();
        renderer.windArrows = new ArrayList<>();
        renderer.markers = new ArrayList<>();
        renderer.curvePoints = new ArrayList<>();
        renderer.valueLabels = new ArrayList<>();
        renderer.hasData = false;
        renderer.animating = false;
        renderer.lastRefreshDate = new Date();
        renderer.pendingData = new ArrayList<>();
        // Six layer flags, all false by Java array defaults until something sets them.
        renderer.visibleLayers = new boolean[6];

        // fonts are loaded once and shared
        if (FontCache.instance == null) {
            FontCache.instance = new FontCache();
        }
        FontCache fontCache = FontCache.instance;
        if (fontCache.light == null) {
            fontCache.light = FontLoader.load(renderer.context, R.font.grp_proxima_nova_light);
        }
        renderer.lightTypeface = fontCache.light;
        if (fontCache.regular == null) {
            fontCache.regular = FontLoader.load(renderer.context, R.font.grp_proxima_nova_regular);
        }
        renderer.regularTypeface = fontCache.regular;
        if (fontCache.regular == null) {
            fontCache.regular = FontLoader.load(renderer.context, R.font.grp_proxima_nova_regular);
        }
        // Values are drawn with the same regular typeface as ordinary text.
        renderer.valueTypeface = fontCache.regular;

        // The scroll and zoom callbacks are lambdas that capture this particular renderer
        // instance.
        renderer.scrollAnimator = new ScrollAnimator(() -> renderer.onScrollAnimation());
        renderer.zoomAnimator = new ZoomAnimator(() -> renderer.onZoomAnimation());
        renderer.fadeInAnimator = new FadeAnimator(GraphRendererState::onFadeIn);
        renderer.fadeOutAnimator = new FadeAnimator(GraphRendererState::onFadeOut);
        renderer.slideAnimator = new SlideAnimator(GraphRendererState::onSlide);
        renderer.bounceAnimator = new BounceAnimator(GraphRendererState::onBounce);
        renderer.cursorAnimator = new CursorAnimator(GraphRendererState::onCursorMove);

        gestureState = new PinchGestureState(displayMetrics);

        // Red, green, blue and alpha get 8 bits each, depth gets 16 and stencil gets 0. Android
        // requires the config chooser to be set before setRenderer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        setRenderer(this.renderer);
        // Continuous mode redraws every frame instead of waiting for requestRender.
        setRenderMode(android.opengl.GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        // The transform controller, gesture state and fade handler from the base class are passed
        // to the renderer so that touch handling and drawing share them.
        GraphRenderer glRenderer = this.renderer;
        glRenderer.transformController = transformController;
        glRenderer.gestureState = gestureState;
        glRenderer.fadeHandler = fadeHandler;

        // Marking the view as resumed here means the first onResume does not call super.onResume a
        // second time.
        resumed = true;
    }

    public void setTimeZone(TimeZone timezone) {
        ((GraphRendererState)renderer).timeZone = timezone;
    }

    /**
     * Switches the renderer to a new data type and device. It also resets the native scale's glue
     * mode and sets the oldest timestamp before reading the scale back.
     */
    public void setScaleData(String deviceId, DataType type, long prevTS) {
        GraphRendererState render = (GraphRendererState) renderer;

        render.setCurrentType(type);
        render.currentDeviceId = deviceId;

        // init new scale with received data
        GraphLibraryBridge.nativeScaleSetGlueModeEnabled(false);
        GraphLibraryBridge.nativeScaleSetOldestMeasureTimestamp(prevTS);

        // index of the blob holding the center timestamp
        render.currentIndex = (int)
                (GraphLibraryBridge.nativeScaleGetTimestampAtCenter()
                        / GraphLibraryBridge.nativeScaleGetCurrentBlobResolution());

        render.currentScaleIndex = GraphLibraryBridge.nativeScaleGetCurrentScaleIndex();

        //update start and end of current measure
        Pair<Long, Long> tsEnd = GraphUtils.getBlobInterval(render.currentIndex);
        render.updateMeasureRange(render.currentType, tsEnd.first, tsEnd.second);

        render.refreshDrawer = true;
    }

    public void setCallback(GraphRendererState.Callback cb) {
        ((GraphRendererState) renderer).callback = cb;
    }

    @Override
    public void storeTimestampAndZoom() {
        super.storeTimestampAndZoom();
    }

    /**
     * Update data points / texts on the graph
     *
     * @param data ValuesData newly received
     */
    public void refreshValues(ValuesData data) {
        // Takes the renderer's data lock before touching any labels. Values are first offered to
        // tryAppendValues, and replaceValues runs only when appending reports false.
        GraphRendererState render = (GraphRendererState) renderer;

        // The lock guards the labels and the append/replace against concurrent readers of the
        // renderer's data. The finally block releases it even when the labels or appending throw.
        render.dataLock.lock();
        try {
            // The label box is filled only when latest values are enabled and at least one value
            // exists. Otherwise its text is cleared and the percent label is dropped.
            if (render.latestValueEnabled && render.valueCount!=0) {
                // latest value box
                render.latestValueLabel.text = render.style.formatValue(render.context,data.latestMeasure).getText();
                // percent label
                float size = 100;
                render.secondaryLabel = new ValueLabel();
                render.secondaryLabel.color = render.style.getDataTypeColor(render.context, render.secondaryDataType);
                render.secondaryLabel.text = "%";
                // With size 100, the bounds passed are 70, 0, 0 and 100.
                render.secondaryLabel.setBounds(0.7f * size, 0, 0, size);
            } else {
                render.latestValueLabel.text = "";
                render.secondaryLabel = null;
            }

            GraphLibraryBridge.nativeScaleSetGlueModeEnabled(false);
            if (!render.tryAppendValues(data)) {
                render.replaceValues(data);
            }
        } finally {
            render.dataLock.unlock();
        }
    }

    /**
     * Block bounds are updated first, because the value labels and date labels that follow are
     * computed for the current blob.
     */
    public void refresh() {
        GraphRendererState render = (GraphRendererState) renderer;

        // get beginning and ending timestamps on current blob
        render.updateBlobBounds();
        // re-render values on graph
        render.updateValueLabels();
        // re-render dates on graph
        render.refreshDateLabels(0, GraphLibraryBridge.nativeScaleGetTimestampAtCenter());
    }

    /**
     * Restart runs only once the renderer reports it was created. Before that, the call only logs.
     */
    public void restartGraph() {
        Logger.i("restartGraph, isCreated:"+((GraphRendererState) renderer).created);

        GraphRenderer render = renderer;

        if (((GraphRendererState)render).created)
            render.restart();
    }

    /**
     * Labels are recentered on the scale's center timestamp, and glue mode is switched off
     * afterwards.
     */
    public void centerOnTimestamp() {
        GraphRendererState render = (GraphRendererState)renderer;

        // 1) update the value labels
        render.updateValueLabels();

        // 2) refresh the visible measure dates
        render.centerDateLabels(0, GraphLibraryBridge.nativeScaleGetTimestampAtCenter());
        GraphLibraryBridge.nativeScaleSetGlueModeEnabled(false);
    }

    /**
     * Places up to nine grid dates at startTs + k * timeDiff for k = 1 to 9. When an index buffer
     * is present, it skips each date that lies inside a data segment widened by a tenth of
     * timeDiff.
     */
    public void updateGridLines() {
        GraphRendererState render = (GraphRendererState)renderer;

        // update the value labels
        render.updateValueLabels();

        // time span of the current blob
        Pair<Long, Long> tsInterval = GraphUtils.getBlobInterval(render.currentIndex);
        long startTs = tsInterval.first;
        long timeDiff = tsInterval.second - startTs;

        Measure[] datas = null;

        IntBuffer iBuffer = null;

        // The primary index buffer takes precedence over the secondary one. The chosen buffer is
        // rewound to 0 so that the relative get calls below read pairs from the start.
        if (render.primaryIndexBuffer!=null) {
            render.primaryIndexBuffer.position(0);
            datas = render.measures;
            iBuffer = render.primaryIndexBuffer;
        } else if (render.secondaryIndexBuffer!=null) {
            render.secondaryIndexBuffer.position(0);
            datas = render.measures;
            iBuffer = render.secondaryIndexBuffer;
        }

        int date_index = 0;

        // update all the days/dates labels on the x axis
        if (datas!=null && iBuffer.remaining()>=2) {

            long sX = datas[iBuffer.get()].timestamp;
            long endX = datas[iBuffer.get()].timestamp;

            long lookupThreshold =  timeDiff/10;

            for (int i=0;i<9;i++) {

                // move to the segment containing the next date
                while (iBuffer.remaining()>1 && (i+1)*timeDiff+startTs>endX) {
                    if (iBuffer.remaining()<=1) break;
                    sX = datas[iBuffer.get()].timestamp; endX = datas[iBuffer.get()].timestamp;
                }

                int index = i+1;

                long measure_date = (timeDiff)*index + startTs;

                // skip dates too close to the segment bounds
                if (measure_date < sX-lookupThreshold || measure_date > endX+lookupThreshold) {
                    render.setGridDate(date_index, measure_date);
                    date_index += 1;
                }
            }
        } else {
            // Without usable index data, all nine dates go into slots 0 to 8 with no filtering.
            for (int i=0;i<9;i++) {
                int index = i+1;
                render.setGridDate(i, index * timeDiff + startTs);
            }
        }
    }

    @Override
    public void onPause() {
        // Passes the pause to the base view only when it was resumed, then clears the flag.
        Logger.i("onPause: resumed:"+resumed);
        if (resumed) {
            super.onPause();
        }
        resumed = false;
    }

    @Override
    public void onResume() {
        // Passes the resume to the base view only when it was paused, then sets the flag.
        Logger.i("onResume: resumed:"+resumed);
        if (!resumed) {
            super.onResume();
        }

        resumed = true;
    }
}
