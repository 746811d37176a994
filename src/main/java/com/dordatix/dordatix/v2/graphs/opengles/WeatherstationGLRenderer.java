/*
 * Draws a weather-station measurement graph through the native GraphLibraryBridge. It asks the
 * worker returned by GraphMesureWorker.getInstance() for the measures of the visible time window,
 * turns each response into direct vertex, index and colour buffers, and hands those buffers to the
 * native view later, from the upload methods. Responses arrive in the IGraphMesureListener built
 * in the constructor, which holds dataLock while it pairs multi-part responses in the pending
 * fields, fills buffers through the set*Data methods and raises dataChanged. The upload methods
 * use up and null those buffers, cross-fading between alternate line slots, while updateCursor
 * reads the same raw arrays under tryLock to build the labels that drawCursor turns into a
 * texture. The layout maths in resize and setWindData read screenWidth and screenHeight, and
 * onTimeChanged and onOldestTimestampReceived start new downloads when the visible blob or the
 * scale changes.
 */
package com.dordatix.dordatix.v2.graphs.opengles;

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
import com.dordatix.base.graph.gui.backend.IGraphMesureListener;
import com.dordatix.base.graph.gui.opengles.GraphGLRenderer;
import com.dordatix.base.graph.gui.utils.GraphCommonUtils;
import com.dordatix.base.graph.gui.utils.GraphRequestTag;
import com.dordatix.base.graph.gui.utils.VerticalScaleManager;
import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.dordatix.WSApplication;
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
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSDashComponent;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSGLRendererInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSGLRendererData;
import com.dordatix.dordatix.v2.graphs.WeatherstationGraphics;
import com.dordatix.dordatix.v2.graphs.backend.GraphMesureWorker;
import com.dordatix.dordatix.v2.graphs.backend.GraphMesureWorkerListener;
import com.dordatix.dordatix.v2.graphs.utils.GraphWeatherstationUtils;
import com.dordatix.utils.tools.StringUtils;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Holds three groups of state. Raw measure arrays (meanData, minData/maxData, the wind arrays,
 * barData) are read by the cursor. Pending arrays collect partial responses until a set is
 * complete. Direct GL buffers are filled by set*Data and used up by the upload methods. The
 * SimpleDateFormat lint warning is suppressed because the listener and downloadMeasures create
 * SimpleDateFormat with the default pattern.
 */
@SuppressLint("SimpleDateFormat")
public class WeatherstationGLRenderer extends GraphGLRenderer implements BasePresenter
{
    /**
     * Changed through setModuleId, which also forwards the id to the interactor and the worker;
     * writing this public field directly skips those forwards.
     */
    public String      moduleId;
    /**
     * Cursor texture size in pixels, set in resize: the width is the screen width minus the cursor
     * margin and the height is graphics.cursorHeight times density. Both feed the cursor bitmap
     * and the text-fitting loops.
     */
    private int        cursorWidth;
    private int        cursorHeight;
    /**
     * Font size fitted in resize so that "Www 303" fits within 100 dp and five text heights fit in
     * the cursor height; drawCursor passes it to createLabeledBitmap.
     */
    private int        horizontalAxisTextSize;
    /**
     * Largest size at which "3333.3mmHm" fits beside the centre square of the cursor, found in
     * resize; labelOffset is derived from it.
     */
    private int        pressureTextSize;
    /**
     * pressureTextSize minus 2 dp, computed at the end of resize.
     */
    private int        labelOffset;
    /**
     * Top offset that centres a digit vertically in the cursor, measured in resize with the paint
     * left at the last tried pressure size.
     */
    private int        cursorTextOffsetY;
    private int        verticalAxisTextSize;                              // text height in px
    /**
     * Chooses what downloadMeasures requests, which suffix setGraphType picks and how values are
     * formatted. 113 is requested as a multi-part wind set, and 0 and 1 switch to paired requests
     * above scale index 2.
     */
    public int         graphType;

    /**
     * Colours of the top and bottom cursor labels. updateCursor takes lineColorBase for single
     * lines and bars, and lineColorUpper/lineColorLower for paired and wind data.
     */
    int                cursorColorTop;
    int                cursorColorBottom;

    /**
     * Index buffers that match the vertex buffers below: meanIndices for a single line, minIndices
     * and meanVertexIndices for the two lines of a pair, and the wind ones for the wind pair. Each
     * is filled in a set*Data method and set to null after upload.
     */
    private IntBuffer      meanIndices;
    private IntBuffer      minIndices;
    private IntBuffer      meanVertexIndices;
    private IntBuffer      windStrengthIndices;
    private IntBuffer      windAngleIndices;

    /**
     * Read from the native library in initCursorAndLines and passed to the cursor bitmap.
     */
    private int            textColorDark;
    /**
     * lineColorBase and lineColorTop are set to the blue colour in initCursorAndLines.
     * lineColorUpper follows setLineColors (slots 2 and 4) and lineColorLower follows
     * setCursorColors (slots 3 and 5), so the cursor labels share the colour of those line slots.
     */
    private int            lineColorTop;
    private int            lineColorUpper;
    private int            lineColorLower;
    private int            lineColorBase;
    /**
     * Keep the last colours passed to setLineColors and setCursorColors.
     */
    private int            secondaryColor;
    private int            tertiaryColor;

    /**
     * Wind arrays kept once a wind set is complete; updateCursor indexes into them. The upscaled
     * pair is null when the scale index did not call for it.
     */
    private GraphMesureResponseArraySubUnit[] windGustAngleData;
    private GraphMesureResponseArraySubUnit[] windStrengthUpscaledData;
    private GraphMesureResponseArraySubUnit[] windAngleUpscaledData;
    /**
     * Cleared when a pair completes, when a new request starts and when a request fails, so a
     * stale half is not joined with a newer one.
     */
    private GraphMesureResponseArraySubUnit[] pendingLineMin;               // temp buffer for pending lines raw data
    private GraphMesureResponseArraySubUnit[] pendingLineMax;               // temp buffer for pending lines raw data

    /**
     * Icon buffers filled by setWindData. uploadTopIcons sends them to the native view only when
     * isSimpleMeasureType(pendingScaleIndex) holds.
     */
    private IntBuffer      gustIconIndices;
    private IntBuffer      windIconIndices;

    private IntBuffer      calmIconIndices;

    /**
     * Twelve floats per bar in each buffer (six vertices of two values), filled by setBarData.
     * barVertices being non-null marks bars waiting in uploadLines and uploadBars.
     */
    private FloatBuffer    barVertices;
    private FloatBuffer    barColors;

    /**
     * Guards the raw and pending arrays. The measure listener locks for a whole response, while
     * updateCursor only tries the lock and skips that frame when the lock is held.
     */
    private ReentrantLock dataLock = new ReentrantLock();
    /**
     * A wind set is complete once strength, angle, gust strength and gust angle are all present.
     * When isSimpleMeasureType holds for the scale index, both upscaled arrays must be present as
     * well.
     */
    private GraphMesureResponseArraySubUnit[] pendingWindStrength;            // temp buffer for pending lines raw data
    private GraphMesureResponseArraySubUnit[] pendingWindAngle;               // temp buffer for pending lines raw data
    private GraphMesureResponseArraySubUnit[] pendingGustStrength;            // temp buffer for pending lines raw data
    private GraphMesureResponseArraySubUnit[] pendingGustAngle;               // temp buffer for pending lines raw data

    private GraphMesureResponseArraySubUnit[] pendingStrengthUpscaled;        // temp buffer for pending lines raw data
    private GraphMesureResponseArraySubUnit[] pendingAngleUpscaled;           // temp buffer for pending lines raw data
    /**
     * Y bounds kept from partial responses until a pair or a wind set completes. pendingMinY comes
     * from types 8, 16 and 114, and pendingMaxY from types 7, 9 and 18.
     */
    private float pendingMinY;
    private float pendingMaxY;

    private ThreadPoolExecutor          executor        = new ThreadPoolExecutor(1, 1, 5000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * meanVertices carries a single line. minVertices and meanVertexBuffer carry the two lines of
     * a pair.
     */
    private FloatBuffer meanVertices;
    private FloatBuffer minVertices;
    private FloatBuffer meanVertexBuffer;

	private IntBuffer barIndices;

	/**
	 * windStrengthVertices is filled from the base array of setWindData; windAngleVertices is
	 * filled from its first argument.
	 */
	private FloatBuffer windStrengthVertices;
    private FloatBuffer windAngleVertices;

	private FloatBuffer gustIconVertices;
	private FloatBuffer windIconVertices;
	private FloatBuffer calmIconVertices;

    /**
     * Raw arrays read by the cursor. A single-line response sets meanData and clears
     * minData/maxData, a paired response does the reverse, and a bar response clears all three and
     * sets barData.
     */
    private GraphMesureResponseArraySubUnit[] meanData;
    private GraphMesureResponseArraySubUnit[] maxData;
    private GraphMesureResponseArraySubUnit[] minData;
    private GraphMesureResponseArraySubUnit[] barData;
	// Arrays of points
	private GraphMesureResponseArraySubUnit[] windStrengthData;
	private GraphMesureResponseArraySubUnit[] windAngleData;
	private GraphMesureResponseArraySubUnit[] windGustStrengthData;

	/**
	 * Scale index of the data waiting for upload. The upload methods copy it into
	 * displayScaleIndex, and uploadTopIcons compares the two first to decide whether the icons
	 * fade in.
	 */
	private int            pendingScaleIndex;
	/**
	 * Compared in onTimeChanged with the current native scale index; starting at -1 makes a valid
	 * current index count as a change.
	 */
	private int            scaleIndex = -1;

    /**
     * Visibility of the six line slots: 0 and 1 alternate for single lines, and 2/3 and 4/5
     * alternate for pairs. The upload methods pick the free slot from these flags. The array is
     * indexed up to nativeViewPropertiesGetMaxLines, so that count must not exceed its length.
     */
    private boolean[]               lineVisible;

    private Typeface axisFont;
    private Typeface cursorFont;
    private Typeface pressureFont;
    private Typeface iconFont;
    /**
     * Unit label shown after cursor values. setGraphType sets it; it stays "" until all three
     * units are known.
     */
    private String   valueSuffix   = "";

    private int      axisTextColor;

    // Cursor labels/icon
    private float             cursorValue              = -9999.9f;
    /**
     * -9999.9f (and -9999L for the timestamp) mean "nothing shown". updateCursor compares against
     * these values, so it clears the labels and reports a change only once when the cursor leaves
     * the data.
     */
    private float             cursorMinValue           = -9999.9f;
    private float             cursorMaxValue           = -9999.9f;

    /**
     * Last wind values shown, used to detect a change. updateCursor stores strength in
     * cursorWindSpeed, the angle-array value in cursorWindSpeedUpscaled, gust strength in
     * cursorWindAngle and gust angle in cursorWindAngleUpscaled.
     */
    private float             cursorWindSpeed          = -9999.9f;
    private float             cursorWindSpeedUpscaled  = -9999.9f;
    private float             cursorWindAngle          = -9999.9f;
    private float             cursorWindAngleUpscaled  = -9999.9f;

    /**
     * Seconds; it is multiplied by 1000 before it goes into cursorDate.
     */
    private long              cursorTimestamp          = -9999L;
    /**
     * Inputs for the bitmap built in drawCursor. updateCursor nulls every slot before it fills the
     * ones the current kind of data uses.
     */
    private String            cursorLabelTop           = null;
    private String            cursorUnitTop            = null;
    private String            cursorLabelBottom        = null;
    private String            cursorUnitBottom         = null;
    private String            cursorDateText           = null;
    private String            cursorTimeText           = null;
    private Bitmap            cursorIconTop            = null;
    private Bitmap            cursorIconBottom         = null;
    private Date      cursorDate;                              // reused date to store the selected time

	/**
	 * Set true after the base class has handled surface creation.
	 */
	public boolean                surfaceReady             = false;

	/**
	 * Assigned in the constructor from GraphMesureWorker.getInstance(). It carries the module id,
	 * the units and the weak listener used for requests.
	 */
	protected GraphMesureWorker            worker;

	/**
	 * Replaced by setRendererData. Its units drive formatting and scale bounds, and loadData reads
	 * its time zone.
	 */
	private WSGLRendererData rendererData = new WSGLRendererData();
	private TemperatureFormatter temperatureFormatter = new TemperatureFormatter();
	private PressureFormatter pressureFormatter = new PressureFormatter();
	private WindFormatter windFormatter = new WindFormatter();
	private HumidityFormatter humidityFormatter = new HumidityFormatter();
	private RainFormatter rainFormatter = new RainFormatter();

	/**
	 * Device id used in requests and in requestedTag. It is null after construction, and while it
	 * stays null loadData asks for no oldest timestamp.
	 */
	public String unitSymbol;
	private IGraphMesureListener measureListener;
	/**
	 * Filled in by the dash component's inject call in the constructor; setModuleId notifies it of
	 * module changes.
	 */
	WSGLRendererInteractor interactor;


	/**
	 * Expects a WSGLRendererData; any other object throws ClassCastException. The three units are
	 * copied into the worker so that the worker and this renderer hold the same units. Call it
	 * only after the constructor, which assigns worker.
	 */
	@Override
	public final void setRendererData(Object data)
	{
		WSGLRendererData dataTyped = (WSGLRendererData) data;
		this.rendererData = dataTyped;
		GraphMesureWorker worker = this.worker;
		worker.unit = dataTyped.unit;
		worker.pressureUnit = dataTyped.pressureUnit;
		worker.windUnit = dataTyped.windUnit;
	}

    /**
     * Renderer creation (constructor)
     */
    public WeatherstationGLRenderer(DisplayMetrics metricsOld, boolean altLayout, Handler handler, long timeWindow, float timeScale)
    {
        ((WSDashComponent) ((WSComponentMgr) WSApplication.getInstance().getComponentMgr()).getDashScope()).inject(this);
        interactor.attach(this);

        // Runs while worker is still unassigned. setModuleId only reaches worker when the new id
        // differs from the current null value.
        setModuleId(null);
        new StringBuilder("start module id: ").append((String) null);

        this.altLayout = altLayout;

        densityIndex = 0;
        tickLabels = new ArrayList<>();
        tickValues = new ArrayList<>();
        context = NABaseApp.getAppContext();

        graphics   = new WeatherstationGraphics(context, metricsOld);
        density    = metricsOld.density;
        // Takes a third of the longer screen side and rounds it up to even. Example: 1080x1920
        // gives 1920/3 = 640, which is kept; a 1000-pixel side gives 333 + 1 = 334.
        chartWidth = (metricsOld.widthPixels > metricsOld.heightPixels) ? metricsOld.widthPixels / 3 + ((metricsOld.widthPixels / 3) % 2) : metricsOld.heightPixels / 3 + ((metricsOld.heightPixels / 3) % 2);

        this.handler = handler;
        this.unitSymbol = null;

        // Sets type 0 before any units are known; valueSuffix stays "" unless the default
        // rendererData already has all three units.
        setGraphType(0);
        this.timeWindow = timeWindow;
        this.timeScale = timeScale;

        // All three tags start at (-1, -1, -1, null). Each download overwrites requestedTag, which
        // is compared with receivedTag to reject responses to older requests. lastTag keeps a copy
        // of the tag of the data last applied.
        requestedTag = new GraphRequestTag(-1, -1L, -1L, null);
        receivedTag  = new GraphRequestTag(-1, -1L, -1L, null);
        lastTag      = new GraphRequestTag(-1, -1L, -1L, null);

        ready = false;

        // For XHIGH, TV, MEDIUM, LOW and the fallback, the alternate layout uses an index one
        // lower than the default branch below. For example, XHIGH maps to 0 here and to 1 there.
        if(this.altLayout)
        {
            if(metricsOld.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
                densityIndex = 0;
            }
            else if(metricsOld.densityDpi == DisplayMetrics.DENSITY_TV) {
                densityIndex = 2;
            }
            else if(metricsOld.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
                densityIndex = 3;
            }
            else if(metricsOld.densityDpi == DisplayMetrics.DENSITY_LOW) {
                densityIndex = 4;
            }
            else {
                densityIndex = 1;
            }
            // Icon bitmaps are divided by this scale and multiplied by density when top icon
            // textures are built.
            iconScale = 2.0f;

            // topIcon1..3 are passed to BitmapFactory.decodeResource as resource ids in the
            // createTopIcon*Texture methods; the other icon ids go to base-class fields.
            iconGust = 2130837908;
            iconWind = 2130837909;

            iconCursorTop    = 2130837906;
            iconCursorBottom = 2130837911;

            iconCalm = 2130837907;
            iconBar  = 2130837910;
            topIcon1 = 2130837912;
            topIcon2 = 2130837913;
            topIcon3 = 2130837914;
        }
        else
        {
            if(metricsOld.densityDpi == DisplayMetrics.DENSITY_XXHIGH) {
                densityIndex = 0;
            }
            else if(metricsOld.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
                densityIndex = 1;
            }
            else if(metricsOld.densityDpi == DisplayMetrics.DENSITY_TV) {
                densityIndex = 3;
            }
            else if(metricsOld.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
                densityIndex = 4;
            }
            else if(metricsOld.densityDpi == DisplayMetrics.DENSITY_LOW) {
                densityIndex = 5;
            }
            else {
                densityIndex = 2;
            }
            // DENSITY_XXHIGH is 480, so iconScale is 480 / 160 = 3.0. A 90-pixel icon on a
            // density-2 screen therefore becomes 90 / 3 * 2 = 60 pixels.
            iconScale = Integer.valueOf(DisplayMetrics.DENSITY_XXHIGH) / 160.0f; // icons defined as for DisplayMetrics.DENSITY_MEDIUM

            iconCursorTop    = 2130837716;
            iconCursorBottom = 2130837725;

            iconCalm = 2130837717;
            iconGust = 2130837722;
            iconWind = 2130837723;
            iconBar  = 2130837724;
            topIcon1 = 2130837728;
            topIcon2 = 2130837729;
            topIcon3 = 2130837730;
        }

        hasSize  = false;
        paused   = false;
        cache    = new HashMap<>();
        date     = new Date();

        // The width is taken as stored in graphics, while the height is multiplied by density.
        axisTextureWidth  = graphics.horizontalAxisTextureWidth;
        axisTextureHeight = (int) (graphics.horizontalAxisTextureHeight * density);

		scaleIndexHint = -1;

        scaleLabels          = new ArrayList<>();
        interscaleLabels     = new ArrayList<>();
        shortDateFormats     = new ArrayList<>();
        timeFormats          = new ArrayList<>();
        axisLabels           = new ArrayList<>();
        dateFormats          = new ArrayList<>();

        lineVisible = new boolean[6];

        for (int i = 0; i < lineVisible.length; ++i)
        {
            lineVisible[i] = false;
        }

        // cursorFont reuses the axis font, and pressureFont and iconFont both use the value font.
        FontCtrl font = FontCtrl.getInstance();

        this.baseFont     = font.getBaseFont(context);
        this.axisFont     = font.getAxisFont(context);
        this.cursorFont   = font.getAxisFont(context);
        this.pressureFont = font.getValueFont(context);
        this.iconFont     = font.getValueFont(context);

        // Grey with alpha 0xad, used for the vertical axis labels.
        axisTextColor = Color.argb(0xad, 0x33, 0x33, 0x33);

        // When the scale animation ends, the axis labels are flagged for rebuilding;
        // updateVerticalAxis clears the flag after it redraws them.
        this.scaleAnimation = new ScaleAnimation(new AnimationListener()
                {
                    @Override
                    public final void onAnimationEnd()
                    {
                        verticalScaleChanged = true;
                    }
                });
        // Same flag as for the scale animation, so a vertical translation also rebuilds the
        // labels.
        this.translateAnimation = new TranslateAnimation(new AnimationListener()
                {
                    @Override
                    public final void onAnimationEnd()
                    {
                        verticalScaleChanged = true;
                    }
                });
        // The fade animations need no end action; uploadLines, uploadTopIcons and uploadBars only
        // start them.
        this.fadeInLines = new FadeLineAnimation(new AnimationListener()
                {
                    @Override
                    public final void onAnimationEnd() {}
                });
        this.fadeOutLines = new FadeLineAnimation(new AnimationListener()
                {
                    @Override
                    public final void onAnimationEnd() {}
                });
        this.fadeSurface = new FadeSurfaceAnimation(new AnimationListener()
                {
                    @Override
                    public final void onAnimationEnd() {}
                });
        this.fadeBars = new FadeBarsAnimation(new AnimationListener()
                {
                    @Override
                    public final void onAnimationEnd() {}
                });
        this.fadeTopIcons = new FadeTopIconsAnimation(new AnimationListener()
                {
                    @Override
                    public final void onAnimationEnd() {}
                });

        // Current and target vertical scale. updateVerticalScale fills it, and it stays
        // uninitialized until the first response sets it directly.
        verticalScale            = new VerticalScaleManager();
        verticalScaleInitialized = false;
        cursorDate               = new Date();

		worker = GraphMesureWorker.getInstance();
		// The worker calls back here with each response. The object is also kept in
		// measureListener because the worker only holds a WeakReference to it.
		measureListener = new IGraphMesureListener() {
			@Override
			public final void onMeasuresReceived(final GraphMesureResponseArraySubUnit[] data, final String moduleId, final int measureType, final int scaleIndex, final long originTimestamp, final long scope, final float minY, final float maxY)
			{
				// Held for the whole response, so updateCursor never sees a half-replaced set of
				// raw arrays.
				dataLock.lock();

				// A null or empty response only reports onDataUpdated; pending halves and current
				// data stay as they are.
				if (data == null || data.length == 0)
				{
					onDataUpdated();

					dataLock.unlock();

					return;
				}

				if(data.length == 1)
				{
					new StringBuilder("receiving data (").append(data.length).append(") at: ").append(new SimpleDateFormat().format(new Date(data[0].timestamp * 1000L))).append("[").append(maxY).append(":").append(minY).append("]");
				}
				else
				{
					new StringBuilder("receiving data (").append(data.length).append(") from: ").append(new SimpleDateFormat().format(new Date(data[0].timestamp * 1000L))).append(" to: ").append(new SimpleDateFormat().format(new Date(data[data.length-1].timestamp * 1000L))).append("[").append(maxY).append(":").append(minY).append("]");
				}

				// The received tag is built from the callback arguments and compared with
				// requestedTag in each case below.
				receivedTag.setScaleIndex(scaleIndex);
				receivedTag.setBeginTimestamp(originTimestamp);
				receivedTag.setEndTimestamp(scope);
				receivedTag.setModuleId(moduleId);

				boolean isLine       = false;
				boolean isSingle     = false;
				boolean isBar        = false;
				boolean isWind       = false;

				// Types 7/9 and 8/16 are the two halves of a paired line, types 18, 19, 114, 115,
				// 116 and 117 form a wind set, type 22 is a bar series, and any other type is a
				// single line. A half is stored only when its tag equals the requested one.
				switch (measureType)
				{
				// Stores this half together with minY; the pair is complete once the 7/9 half is
				// already waiting.
				case 8:
				case 16:
					if (requestedTag.equals(receivedTag))
					{
						pendingLineMax = data;
						pendingMinY = minY;

						if (pendingLineMin != null)
						{
							isLine = true;
						}
					}
					break;

				// Stores this half together with maxY; the pair is complete once the 8/16 half is
				// already waiting.
				case 7:
				case 9:
					if (requestedTag.equals(receivedTag))
					{
						pendingLineMin = data;
						pendingMaxY = maxY;

						if (pendingLineMax != null)
						{
							isLine = true;
						}
					}
					break;

				// A bar series is complete in one response, so only the tag has to match.
				case 22:
					if (requestedTag.equals(receivedTag))
					{
						isBar = true;
					}
					break;

				// Stores strength and maxY. The set completes when the other three base arrays are
				// present, plus both upscaled arrays when isSimpleMeasureType(scaleIndex) holds.
				// For example, when it does not hold, 18, 19, 114 and 115 are enough.
				case 18:
					if (requestedTag.equals(receivedTag))
					{
						pendingWindStrength = data;
						pendingMaxY = maxY;

						if (pendingGustStrength != null
								&& pendingWindAngle != null
								&& pendingGustAngle != null
								&& (pendingAngleUpscaled != null || !GraphWeatherstationUtils.isSimpleMeasureType(scaleIndex))
								&& (pendingStrengthUpscaled != null || !GraphWeatherstationUtils.isSimpleMeasureType(scaleIndex)))
						{
							isWind = true;
						}
					}
					break;

				// Same completeness rule as the strength case, with the angle as the newly arrived
				// array.
				case 19:
					if (requestedTag.equals(receivedTag))
					{
						pendingWindAngle = data;

						if (pendingGustStrength != null
								&& pendingWindStrength != null
								&& pendingGustAngle != null
								&& (pendingAngleUpscaled != null || !GraphWeatherstationUtils.isSimpleMeasureType(scaleIndex))
								&& (pendingStrengthUpscaled != null || !GraphWeatherstationUtils.isSimpleMeasureType(scaleIndex)))
						{
							isWind = true;
						}
					}
					break;

				// Stores gust strength together with minY; the completeness rule is the same as
				// for the other wind parts.
				case 114:
					if (requestedTag.equals(receivedTag))
					{
						pendingGustStrength = data;
						pendingMinY = minY;

						if (pendingWindStrength != null
								&& pendingWindAngle != null
								&& pendingGustAngle != null
								&& (pendingAngleUpscaled != null || !GraphWeatherstationUtils.isSimpleMeasureType(scaleIndex))
								&& (pendingStrengthUpscaled != null || !GraphWeatherstationUtils.isSimpleMeasureType(scaleIndex)))
						{
							isWind = true;
						}
					}
					break;

				// Stores gust angle; the completeness rule is the same as for the other wind
				// parts.
				case 115:
					if (requestedTag.equals(receivedTag))
					{
						pendingGustAngle = data;

						if (pendingWindStrength != null
								&& pendingWindAngle != null
								&& pendingGustStrength != null
								&& (pendingAngleUpscaled != null || !GraphWeatherstationUtils.isSimpleMeasureType(scaleIndex))
								&& (pendingStrengthUpscaled != null || !GraphWeatherstationUtils.isSimpleMeasureType(scaleIndex)))
						{
							isWind = true;
						}
					}
					break;

				// The upscaled parts compare tags with matches instead of equals, unlike the other
				// cases.
				case 116:
					if (requestedTag.matches(receivedTag))
					{
						pendingStrengthUpscaled = data;

						if (pendingWindStrength != null
								&& pendingWindAngle != null
								&& pendingGustStrength != null
								&& pendingGustAngle != null
								&& (pendingAngleUpscaled != null || !GraphWeatherstationUtils.isSimpleMeasureType(scaleIndex)))
						{
							isWind = true;
						}
					}
					break;

				case 117:
					if (requestedTag.matches(receivedTag))
					{
						pendingAngleUpscaled = data;

						if (pendingWindStrength != null
								&& pendingWindAngle != null
								&& pendingGustStrength != null
								&& pendingGustAngle != null
								&& (pendingStrengthUpscaled != null || !GraphWeatherstationUtils.isSimpleMeasureType(scaleIndex)))
						{
							isWind = true;
						}
					}
					break;

				// This branch has no tag check, so a single-line response is applied whatever
				// request it answers.
				default:
					isSingle = true;
					break;
				}

				// At most one flag is true per call, because each switch case sets at most one of
				// them.
				if (isLine)
				{
					// The 7/9 half goes first and the 8/16 half second; setLineData puts them into
					// meanVertexBuffer and minVertices respectively.
					setLineData(pendingLineMin, pendingLineMax, measureType, scaleIndex, pendingMinY, pendingMaxY);

					minData = pendingLineMin;
					maxData = pendingLineMax;
					meanData = null;
					pendingScaleIndex = scaleIndex;
					dataChanged = true;

					new StringBuilder("set raw data: line(").append((Object) null).append("): line min (").append(minData.length).append("): line max(").append(maxData.length).append(")");

					lastTag = receivedTag.copy();

					// Clearing both halves makes the next pair wait for two new responses.
					pendingLineMin  = null;
					pendingLineMax = null;
				}
				else if (isSingle)
				{
					// Builds meanVertices from this response alone, using its own minY and maxY.
					setSingleLineData(data, measureType, scaleIndex, minY, maxY);

					minData = null;
					maxData = null;
					meanData = data;
					pendingScaleIndex = scaleIndex;
					dataChanged = true;

					new StringBuilder("set raw data: line(").append(meanData.length).append("): line min (").append((Object) null).append("): line max(").append((Object) null).append(")");

					lastTag = receivedTag.copy();
				}
				else if (isWind)
				{
					Object[] value = new Object[1];
					value[0] = scaleIndex;
					new StringBuilder("(wind data)          gust strength: ").append(pendingGustStrength.length);
					new StringBuilder("(wind data)          wind strength: ").append(pendingWindStrength.length);
					new StringBuilder("(wind data)             gust angle: ").append(pendingGustAngle.length);
					new StringBuilder("(wind data)             wind angle: ").append(pendingWindAngle.length);
					new StringBuilder("(wind data)    wind angle upscaled: ").append((pendingAngleUpscaled != null) ? (Object) Integer.valueOf(pendingAngleUpscaled.length) : "null");
					new StringBuilder("(wind data) wind strength upscaled: ").append((pendingStrengthUpscaled != null) ? (Object) Integer.valueOf(pendingStrengthUpscaled.length) : "null");

					// Argument order: gust strength first, strength as the base line, then the
					// upscaled angle and upscaled strength used for the top icons.
					setWindData(pendingGustStrength, pendingWindStrength, pendingAngleUpscaled, pendingStrengthUpscaled, scaleIndex, pendingMinY, pendingMaxY);

					windStrengthData = pendingWindStrength;
					windAngleData = pendingWindAngle;
					windGustStrengthData = pendingGustStrength;
					windGustAngleData = pendingGustAngle;

					windStrengthUpscaledData = pendingStrengthUpscaled;
					windAngleUpscaledData = pendingAngleUpscaled;

					// Every pending wind part is cleared, so the next set needs all of its parts
					// again.
					pendingWindStrength = null;
					pendingWindAngle = null;
					pendingGustStrength = null;
					pendingGustAngle = null;
					pendingStrengthUpscaled = null;
					pendingAngleUpscaled = null;

					new StringBuilder("set raw data: bar(").append(windGustStrengthData.length).append("): line mean (").append((Object) null).append("): line min (").append((Object) null).append("): line max(").append((Object) null).append(")");

					pendingScaleIndex = scaleIndex;
					dataChanged = true;
					lastTag = receivedTag.copy();
				}
				else if (isBar)
				{
					// Builds the bar buffers. minData, maxData and meanData are cleared next, so
					// updateCursor falls through to barData.
					setBarData(data, measureType, scaleIndex, minY, maxY);

					minData  = null;
					maxData  = null;
					meanData = null;
					barData = data;
					pendingScaleIndex = scaleIndex;
					dataChanged = true;

					new StringBuilder("set raw data: bar(").append(barData.length).append("): line mean (").append((Object) null).append("): line min (").append((Object) null).append("): line max(").append((Object) null).append(")");

					lastTag     = receivedTag.copy();
				}

				// The lock is released only here, after the raw arrays, the buffers and
				// dataChanged are all consistent.
				dataLock.unlock();

			}

			@Override
			public final void onMeasuresFailed(final String moduleId, final int measureType, final int scaleIndex, final long originTimestamp, final long scope, final int error)
			{
				new StringBuilder("measuresDidFailForModuleId(").append(moduleId).append(", ").append(measureType).append(", ").append(scaleIndex).append(", ").append(originTimestamp).append(", ").append(scope).append(", ").append(error).append(")");

				// All pending parts are dropped after a failure, so a set that was in progress
				// cannot complete until its parts arrive again.
				onDataFailed();

				pendingLineMin = null;
				pendingLineMax = null;

				pendingWindStrength = null;
				pendingWindAngle = null;
				pendingGustStrength = null;
				pendingGustAngle = null;

				pendingStrengthUpscaled = null;
				pendingAngleUpscaled = null;
			}

			@Override
			public final void onOldestTimestampReceived(final long oldestTimestamp)
			{
				// A zero oldest timestamp switches the native scale to glue mode instead of
				// downloading.
				if (oldestTimestamp == 0L)
				{
					GraphLibraryBridge.nativeScaleSetGlueModeEnabled(true);
					onGlueModeEnabled();
				}
				else
				{
					GraphLibraryBridge.nativeScaleSetGlueModeEnabled(false);
					// Records the oldest timestamp and then downloads the blob around the screen
					// centre. With a centre timestamp of 1,000,000 and a blob resolution of 3,600,
					// centerIndex is 277.
					GraphLibraryBridge.nativeScaleSetOldestMeasureTimestamp(oldestTimestamp);

					centerIndex = (int) (GraphLibraryBridge.nativeScaleGetTimestampAtCenter() / GraphLibraryBridge.nativeScaleGetCurrentBlobResolution());
					// Storing the scale index here keeps onTimeChanged from downloading the same
					// window again.
					scaleIndex = GraphLibraryBridge.nativeScaleGetCurrentScaleIndex();

					final Pair<Long, Long> blob = GraphCommonUtils.getBlobBounds(centerIndex);
					downloadMeasures(graphType, blob.first.longValue(), blob.second.longValue());

					hasMeasures = true;
				}
			}

			@Override
			public final void onOldestTimestampMissing()
			{
				// The same glue-mode path as a zero oldest timestamp.
				GraphLibraryBridge.nativeScaleSetGlueModeEnabled(true);
				onGlueModeEnabled();
			}
		};

		// Only weakly referenced by the worker, so this renderer's measureListener field must keep
		// the listener alive.
		worker.listenerRef = new WeakReference<>(measureListener);
    }

    /**
     * An unchanged id is ignored. Otherwise the id is stored, the interactor is told to update and
     * refresh, and the id is handed to the worker. A null worker id makes loadData report a
     * missing oldest timestamp.
     */
    public final void setModuleId(String newModuleId)
    {
        if (StringUtils.areEqual(moduleId, newModuleId)) return;

        moduleId = newModuleId;
        interactor.updateRenderer(moduleId);
        interactor.refresh();
        worker.moduleId = moduleId;
    }

    /**
     * Always stores the type. The suffix is chosen only when all three units are set; otherwise
     * valueSuffix keeps its previous value.
     */
    public final void setGraphType(int graphType)
    {
        this.graphType = graphType;

        if (rendererData.unit == null || rendererData.windUnit == null || rendererData.pressureUnit == null)
            return;

        Unit unit = rendererData.unit;
        PressureUnit pressureUnit = rendererData.pressureUnit;
        WindUnit windUnit = rendererData.windUnit;
        String suffix;
        // Types 18, 113 and 114 share the wind unit label, 22, 81 and 82 the rain label, and 83
        // the rain sum label. Any unlisted type gets "", so cursor values show no unit.
        switch (this.graphType)
        {
        case 0:
            suffix = TemperatureFormatter.getUnitLabel(unit);
            break;
        case 1:
            suffix = HumidityFormatter.getUnitLabel();
            break;
        case 2:
            suffix = PressureFormatter.getUnitLabel(pressureUnit);
            break;
        case 6:
            suffix = CO2Formatter.getUnitLabel();
            break;
        case 18:
        case 113:
        case 114:
            suffix = WindFormatter.getUnitLabel(windUnit);
            break;
        case 21:
            suffix = NoiseFormatter.getUnitLabel();
            break;
        case 22:
        case 81:
        case 82:
            suffix = RainFormatter.getUnitLabel(unit);
            break;
        case 83:
            suffix = RainFormatter.getSumUnitLabel(unit);
            break;
        default:
            suffix = "";
            break;
        }
        this.valueSuffix = suffix;
    }

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// The base class must set up the surface before the flag is raised.
		super.onSurfaceCreated(gl, config);
		surfaceReady = true;
	}

    // Data set/update and loading
	@Override
    public final void loadData()
    {
		// Starts a load. It applies the renderer time zone (rendererData.timeZone must be set),
		// records the blob index at the screen centre and asks the worker for the real oldest
		// timestamp. The answer arrives in onOldestTimestampReceived or onOldestTimestampMissing,
		// which start the actual download.
		setTimeZone(rendererData.timeZone.getID());
		centerIndex = (int) (GraphLibraryBridge.nativeScaleGetTimestampAtCenter() / GraphLibraryBridge.nativeScaleGetCurrentBlobResolution());

		int measureType = graphType;
		new StringBuilder("downloadOldestMeasures(").append(measureType).append(", ").append(unitSymbol).append(")");
		updateScaleIndex(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex());
		// The timestamp at -screenWidth / 2 is the one at the left screen edge, since positions
		// are measured from the centre; a 1080-pixel screen gives -540. It is used as a temporary
		// oldest timestamp until the worker answers.
		GraphLibraryBridge.nativeScaleSetOldestMeasureTimestamp(GraphLibraryBridge.nativeScaleGetTimestampAtPosition(-screenWidth / 2));

		// The oldest-timestamp query for type 113 uses type 18.
		if (measureType == 113)
		{
			measureType = 18;
		}

		if (unitSymbol != null)
		{
			GraphMesureWorker worker = this.worker;
			String deviceId = unitSymbol;
			// Without a module id the missing-timestamp callback runs at once, which turns on glue
			// mode.
			if (worker.moduleId == null)
			{
				if (worker.getListener() != null)
				{
					worker.getListener().onOldestTimestampMissing();
				}
			}
			else
			{
				// Builds a one-element type set and the level string for scale index 0 of the plot
				// type: plot type 1 uses the bars scale, 2 the piled bars scale, and any other
				// value the line scale.
				GraphDataType type = GraphDataType.fromValue(GraphMesureWorker.getDataTypeValue(measureType));
				EnumSet<GraphDataType> types = EnumSet.of(type);
				String scaleLevel;
				switch (worker.getPlotType(measureType))
				{
				case 1:
					scaleLevel = GraphLibraryBridge.nativeScaleGetStringForBarsScaleIndex(0);
					break;
				case 2:
					scaleLevel = GraphLibraryBridge.nativeScaleGetStringForPiledBarsScaleIndex(0);
					break;
				default:
					scaleLevel = GraphLibraryBridge.nativeScaleGetStringForLineScaleIndex(0);
					break;
				}
				worker.measureApi.getOldestMeasures(worker.moduleId, deviceId, types, ScaleLevel.fromValue(scaleLevel),
						new GraphMesureWorkerListener(worker, type, deviceId, measureType));
			}
		}

		// Type 113 draws with slate and default colours; every other type uses orange and teal.
		if (graphType == 113)
		{
			setCursorColors(GraphWeatherstationUtils.getSlateColor());
			setLineColors(GraphWeatherstationUtils.getDefaultColor());
		}
		else
		{
			setCursorColors(GraphWeatherstationUtils.getOrangeColor());
			setLineColors(GraphWeatherstationUtils.getTealColor());
		}
    }

    // Reset
	@Override
    public final void reset()
    {
        // Returns the renderer to its state before loading. It cancels animations, forgets the
        // vertical scale, cache, tags and cursor values, and drops raw, pending and GL buffers. It
        // makes every line, the bars and the top icons transparent for the next fade-in, and turns
        // off axis and cursor textures.
        if (cursorAnimation != null)
        {
            cursorAnimation.cancel();
        }
        if (scaleAnimation != null)
        {
            scaleAnimation.cancel();
        }
        if (translateAnimation != null)
        {
            translateAnimation.cancel();
        }

        verticalScaleInitialized = false;
        hasMeasures              = false;

        cache.clear();
        // -1 makes the next onTimeChanged see a different blob index and download again.
        centerIndex = -1;
        this.cursorValue = -9999.9f;
        this.cursorMinValue = -9999.9f;
        this.cursorMaxValue = -9999.9f;
        this.cursorWindSpeedUpscaled = -9999.9f;
        this.cursorWindSpeed = -9999.9f;
        this.cursorWindAngleUpscaled = -9999.9f;
        this.cursorWindAngle = -9999.9f;
        // Fresh tags mean that responses to requests made before the reset no longer equal
        // requestedTag and are dropped.
        requestedTag = new GraphRequestTag(-1, -1L, -1L, null);
        receivedTag = new GraphRequestTag(-1, -1L, -1L, null);
        lastTag = new GraphRequestTag(-1, -1L, -1L, null);
        displayScaleIndex = -1;

        meanData     = null;
        maxData     = null;
        minData     = null;
        windStrengthData = null;
        windAngleData = null;
        windGustStrengthData = null;
        windGustAngleData     = null;
        windStrengthUpscaledData = null;
        windAngleUpscaledData = null;
        barData = null;

        pendingLineMax      = null;
        pendingLineMin      = null;
        pendingWindStrength = null;
        pendingWindAngle    = null;
        pendingGustStrength = null;
        pendingGustAngle    = null;
        pendingStrengthUpscaled = null;
        pendingAngleUpscaled = null;

        barVertices = null;

        pendingUnits = null;

        meanVertices = null;
        minVertices = null;
        meanVertexBuffer = null;
        windStrengthVertices = null;
        windAngleVertices = null;

        meanIndices   = null;
        minIndices        = null;
        meanVertexIndices = null;
        windStrengthIndices = null;
        windAngleIndices = null;

        for (int i = 0; i < lineVisible.length; ++i)
        {
            lineVisible[i] = false;
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(i, 0.0f); // set to default transparent for next fade-in animation
        }

        GraphLibraryBridge.nativeViewPropertiesSetAlphaForBars(0.0f);
        GraphLibraryBridge.nativeViewPropertiesSetAlphaForTopIcons(0.0f);

        GraphLibraryBridge.nativeViewPropertiesSetEnableVerticalAxisTextures(false);
        GraphLibraryBridge.nativeViewPropertiesSetEnableCursorTextures(false);

        // Reapplies the vertical transform so the plot area keeps its margins.
        updateTransform();
    }

    /**
     * Turns raw bounds into a scale: height is half the range and offsetY is minus its centre.
     * Bounds of 10 and 30 give height 10 and offsetY -20. The first call after a reset applies the
     * scale directly and marks it changed. Later calls leave the current scale and only set
     * verticalScaleDirty and the targets.
     */
    private void updateVerticalScale(int graphType, float minValue, float maxValue)
    {
        Float[] scale      = PlotUtils.computeScaleBounds(maxValue, minValue, 0.1F, 0.02F, 4, graphType, rendererData.pressureUnit, rendererData.unit);
        float min          = scale[0];
        float max          = scale[1];
        float scaleHeight  = (max - min) / 2.0f;
        float scaleOffsetY = -(max + min) / 2.0f;

        if (!verticalScaleInitialized)
        {
            verticalScaleChanged     = true;
            verticalScaleDirty       = false;
            verticalScaleInitialized = true;

            verticalScale.height = scaleHeight;
            verticalScale.offsetY = scaleOffsetY;
            verticalScale.min = min;
            verticalScale.max = max;

            verticalScale.setScale(scaleHeight, scaleOffsetY, min, max);
        }
        else
        {
            verticalScaleDirty = true;
        }

        // Targets are written on every call, so they always hold the bounds of the newest data.
        verticalScale.targetHeight = scaleHeight;
        verticalScale.targetOffsetY = scaleOffsetY;
        verticalScale.targetMin = min;
        verticalScale.targetMax = max;
    }

    /**
     * Builds the two GL buffers of a paired line. The first array goes to
     * meanVertexBuffer/meanVertexIndices and the second to minVertices/minIndices. Both are cut to
     * the shorter array and to the native point limit per line. The lengths of both arrays are
     * read before the null checks, so both must be non-null.
     */
    public final void setLineData(GraphMesureResponseArraySubUnit[] adperdidMinMeanGust, GraphMesureResponseArraySubUnit[] data, int graphType, int scaleIndex, float minY, float maxY)
    {
        // update the vertical scale
        updateVerticalScale(graphType, minY, maxY);

        int length;
        // Half a base time step, passed on to the buffer fill; a resolution of 3,600 gives 1,800.
        float baseTimeResolutionMid = GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f;
        long offset = -timeWindow;

        // Arrays of 120 and 118 points give 118, which is then capped by
        // nativeViewPropertiesGetMaxPointsPerLine.
        length = (adperdidMinMeanGust.length > data.length) ? data.length : adperdidMinMeanGust.length;
        if (length > GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine())
        {
            length = GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine();
        }

		if (adperdidMinMeanGust != null)
		{
			// Two floats per point in native byte order, as the direct buffer is passed to native
			// code; 100 points need 800 bytes.
			ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(length * 2 * 4);
			vertexByteBuffer.order(ByteOrder.nativeOrder());
			meanVertexBuffer = vertexByteBuffer.asFloatBuffer();

			// (length + 1) * 2 ints: 100 points give 202 indices, or 808 bytes.
			ByteBuffer indexByteBuffer = ByteBuffer.allocateDirect((length + 1) * 2 * 4);
			indexByteBuffer.order(ByteOrder.nativeOrder());
			meanVertexIndices = indexByteBuffer.asIntBuffer();

			GraphCommonUtils.fillLineBuffers(adperdidMinMeanGust, meanVertexIndices, meanVertexBuffer, scaleIndex, length, verticalScale.offsetY, offset, verticalScale.height, baseTimeResolutionMid);

		}

		if (data != null)
		{
			ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(length * 2 * 4);
			vertexByteBuffer.order(ByteOrder.nativeOrder());
			minVertices = vertexByteBuffer.asFloatBuffer();

			ByteBuffer indexByteBuffer = ByteBuffer.allocateDirect((length + 1) * 2 * 4); // worst case (one line every two points)
			indexByteBuffer.order(ByteOrder.nativeOrder());
			minIndices = indexByteBuffer.asIntBuffer();

			GraphCommonUtils.fillLineBuffers(data, minIndices, minVertices, scaleIndex, length, verticalScale.offsetY, offset, verticalScale.height, baseTimeResolutionMid);
		}
	}

    /**
     * Builds meanVertices/meanIndices from one array, capped at the native point limit per line.
     * The caller only passes non-empty data.
     */
    public final void setSingleLineData(final GraphMesureResponseArraySubUnit[] data, int graphType, int scaleIndex, float minY, float maxY)
    {
        // update the vertical scale
        updateVerticalScale(graphType, minY, maxY);

        int length;
        float baseTimeResolutionMid = GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f;
        long offset = -timeWindow;

        length = data.length;
        if (length > GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine())
        {
            length = GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine();
        }

        ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(length * 2 * 4);
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        meanVertices = vertexByteBuffer.asFloatBuffer();

        ByteBuffer indexByteBuffer = ByteBuffer.allocateDirect((length + 1) * 2 * 4);
        indexByteBuffer.order(ByteOrder.nativeOrder());
        meanIndices = indexByteBuffer.asIntBuffer();

        GraphCommonUtils.fillLineBuffers(data, meanIndices, meanVertices, scaleIndex, length, verticalScale.offsetY, offset, verticalScale.height, baseTimeResolutionMid);
    }

    /**
     * Builds bar vertices, colours and indices scaled between the target scale bounds, so bars use
     * the new range at once and are not animated.
     */
    public final void setBarData(final GraphMesureResponseArraySubUnit[] data, int graphType, int scaleIndex, float minY, float maxY)
    {
        // update the vertical scale
        updateVerticalScale(graphType, minY, maxY);

        int length;
        float baseTimeResolutionMid = GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f;
        long offset = -timeWindow;

        length = data.length;
        // Each bar takes six points, so the cap is the native bar point limit divided by 6; a
        // limit of 600 allows 100 bars.
        if (length > GraphLibraryBridge.nativeViewPropertiesGetMaxPointsForBars() / 6)
        {
            length = GraphLibraryBridge.nativeViewPropertiesGetMaxPointsForBars() / 6;
        }

        // length * 6 vertices * 2 floats * 4 bytes: 100 bars need 4,800 bytes, and the colour
        // buffer below has the same size.
        ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(length * 6 * 2 * 32 / 8);
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        barVertices = vertexByteBuffer.asFloatBuffer();

        ByteBuffer colorByteBuffer = ByteBuffer.allocateDirect(length * 6 * 2 * 32 / 8);
        colorByteBuffer.order(ByteOrder.nativeOrder());
        barColors = colorByteBuffer.asFloatBuffer();

        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(length * 2 * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        barIndices = byteBuffer.asIntBuffer();

        // Ratio of the whole view height to the height below the top margin: a 1000-pixel view
        // with a 50 dp margin at density 2 gives 1000 / 900 ≈ 1.11.
        float minYTotal      = GraphLibraryBridge.nativeViewGetHeight() / (GraphLibraryBridge.nativeViewGetHeight() - graphics.topMargin * density);
        float minYTotalRatio = minYTotal;

        GraphWeatherstationUtils.fillNormalizedBuffers(data, barIndices, barVertices, barColors, scaleIndex, length, offset, minYTotalRatio, baseTimeResolutionMid, verticalScale.targetMin, verticalScale.targetMax);
    }

    /**
     * Builds the strength line from baseData and a second line from the first argument. When both
     * upscaled arrays are given, it also builds the three icon buffers from copies trimmed to the
     * time range of baseData. The lengths of the first two arrays are read before any null check.
     */
    public final void setWindData(final GraphMesureResponseArraySubUnit[] adperdidMinMeanGust, final GraphMesureResponseArraySubUnit[] baseData, GraphMesureResponseArraySubUnit[] srcAngleData, GraphMesureResponseArraySubUnit[] srcStrengthData, int scaleIndex, float minY, float maxY)
    {
		// update the vertical scale
		updateVerticalScale(113, (100.0f * minY + -20.0f * maxY) / (100.0f - 20.0f), maxY);

        int length;
        float   baseTimeResolutionMid = GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f;
        long    offset                = -timeWindow;

        length = (adperdidMinMeanGust.length > baseData.length) ? baseData.length : adperdidMinMeanGust.length;
        if(length > GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine())
        {
            length = GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine();
        }

        // drop the upscaled points lying outside the time range of the base data
        GraphMesureResponseArraySubUnit[] dstStrengthData = null;
        GraphMesureResponseArraySubUnit[] dstAngleData = null;
		if (baseData != null && baseData.length != 0 && srcAngleData != null && srcStrengthData != null)
		{
			GraphMesureResponseArraySubUnit first  = baseData[0];
			GraphMesureResponseArraySubUnit last   = baseData[baseData.length - 1];
			GraphMesureResponseArraySubUnit first1 = srcAngleData[0];
			GraphMesureResponseArraySubUnit last1  = srcAngleData[srcAngleData.length - 1];
			int length1 = srcAngleData.length;
			// At most one point is dropped at each end. Only the timestamps of srcAngleData are
			// checked, and the same range is applied to srcStrengthData. With a base of 10..20 and
			// a source of 8, 10..20, 22, the copy keeps indices 1 to length - 2.
			int startIndex = (first1.timestamp < first.timestamp) ? 1 : 0;

			if (last1.timestamp > last.timestamp)
			{
				length1--;
			}

			// The copy of srcAngleData goes to dstStrengthData and the copy of srcStrengthData to
			// dstAngleData; fillPointBuffers receives them in that order.
			dstStrengthData = Arrays.copyOfRange(srcAngleData, startIndex, length1);
			dstAngleData = Arrays.copyOfRange(srcStrengthData, startIndex, length1);
		}

		// wind strength
		if (baseData != null)
		{
			// Same sizes as in setLineData: two floats per point, and (length + 1) * 2 ints for
			// indices.
			ByteBuffer bb = ByteBuffer.allocateDirect(length * 2 * 4);
			bb.order(ByteOrder.nativeOrder());
			windStrengthVertices = bb.asFloatBuffer();

			ByteBuffer bb2 = ByteBuffer.allocateDirect((length + 1) * 2 * 4); // worst case (one line every two points)
			bb2.order(ByteOrder.nativeOrder());
			windStrengthIndices = bb2.asIntBuffer();

			GraphCommonUtils.fillLineBuffers(baseData, windStrengthIndices, windStrengthVertices, scaleIndex, length, verticalScale.offsetY, offset, verticalScale.height, baseTimeResolutionMid);
		}

		// gust strength
		if (adperdidMinMeanGust != null)
		{
			ByteBuffer bb = ByteBuffer.allocateDirect(length * 2 * 4);
			bb.order(ByteOrder.nativeOrder());
			windAngleVertices = bb.asFloatBuffer();

			ByteBuffer bb2 = ByteBuffer.allocateDirect((length + 1) * 2 * 4); // worst case (one line every two points)
			bb2.order(ByteOrder.nativeOrder());
			windAngleIndices = bb2.asIntBuffer();

			GraphCommonUtils.fillLineBuffers(adperdidMinMeanGust, windAngleIndices, windAngleVertices, scaleIndex, length, verticalScale.offsetY, offset, verticalScale.height, baseTimeResolutionMid);
		}

		// top icons
		if (dstStrengthData != null && dstAngleData != null)
		{
			// One vertex of two floats and one index per point for each icon kind. The sizes use
			// length from the base arrays, not the trimmed copies.
			ByteBuffer bb = ByteBuffer.allocateDirect(length * 2 * 4);
			bb.order(ByteOrder.nativeOrder());
			gustIconVertices = bb.asFloatBuffer();

			ByteBuffer bb2 = ByteBuffer.allocateDirect(length * 4);
			bb2.order(ByteOrder.nativeOrder());
			gustIconIndices = bb2.asIntBuffer();


			ByteBuffer bb3 = ByteBuffer.allocateDirect(length * 2 * 4);
			bb3.order(ByteOrder.nativeOrder());
			windIconVertices = bb3.asFloatBuffer();

			ByteBuffer bb4 = ByteBuffer.allocateDirect(length * 4);
			bb4.order(ByteOrder.nativeOrder());
			windIconIndices = bb4.asIntBuffer();


			ByteBuffer bb5 = ByteBuffer.allocateDirect(length * 2 * 4);
			bb5.order(ByteOrder.nativeOrder());
			calmIconVertices = bb5.asFloatBuffer();

			ByteBuffer bb6 = ByteBuffer.allocateDirect(length * 4);
			bb6.order(ByteOrder.nativeOrder());
			calmIconIndices = bb6.asIntBuffer();

			// vertical position of the icons: middle of the plot area, moved up by a margin relative to the plot height
			float marginTop = 6;

			// GL y of the middle of the plot area. Screen height 1000, top margin 50 dp and bottom
			// margin 100 dp at density 2 give (500 - 100 - 500 + 200) / 2 / 500 = 0.1.
			float minYTotalBelow0 = (screenHeight / 2.0f - graphics.topMargin * density + (-(float) screenHeight / 2.0f + graphics.bottomMargin * density)) / 2.0f / (screenHeight / 2.0f);
			// Raises the icons by 6/15 of the plot height in GL units. With the same numbers the
			// plot spans 0.7 of the screen, 1.4 GL units, so the offset is 0.56 and the ratio is
			// 0.66.
			float minYTotalRatio = minYTotalBelow0 + (screenHeight - graphics.topMargin * density - graphics.bottomMargin * density) / screenHeight * 2.0f / 15.0f * marginTop;

			GraphWeatherstationUtils.fillPointBuffers(dstStrengthData,  dstAngleData,  gustIconVertices,
					gustIconIndices,  windIconVertices,  windIconIndices,calmIconVertices,
					calmIconIndices,  timeWindow,  GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2,  minYTotalRatio, rendererData.windUnit);
		}

    }

    // Measures downloading
    private void downloadMeasures(int graphType, long fromTimestamp, long toTimestamp)
    {
        // Points requestedTag at the current scale, the given window and unitSymbol. It clears
        // every pending part and asks the worker for all parts the graph type needs. Responses to
        // any earlier request stop matching from here on.
        updateScaleIndex(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex());
        int currentScaleIndex = GraphLibraryBridge.nativeScaleGetCurrentScaleIndex();

		// The tag is set before the requests go out, so responses to these requests compare equal
		// to it.
		requestedTag.setScaleIndex(currentScaleIndex);
        requestedTag.setBeginTimestamp(fromTimestamp);
        requestedTag.setEndTimestamp(toTimestamp);
        requestedTag.setModuleId(unitSymbol);

        // clear buffers
        pendingLineMin      = null;
        // Pending parts from an unfinished earlier request are dropped so they cannot complete a
        // set for the new window.
        pendingLineMax      = null;
        pendingWindStrength = null;
        pendingWindAngle    = null;
        pendingGustStrength = null;
        pendingGustAngle    = null;

        pendingStrengthUpscaled = null;
        pendingAngleUpscaled = null;

		// Types 0 and 1 switch to two paired requests only above scale index 2. At index 2 or
		// lower they fall through to a single request of the graph type itself.
		if (graphType == 0 && GraphLibraryBridge.nativeScaleGetCurrentScaleIndex() > 2)
		{
			new StringBuilder("downloadMeasuresWithType(").append(graphType).append("(min, max), ").append(unitSymbol).append(", ").append(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex()).append(", ").append(new SimpleDateFormat().format(new Date((fromTimestamp * 1000L)))).append(", ").append(new SimpleDateFormat().format(new Date((toTimestamp * 1000L)))).append(", false)");
			worker.requestMeasures(7, unitSymbol, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), fromTimestamp, toTimestamp);
			worker.requestMeasures(8, unitSymbol, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), fromTimestamp, toTimestamp);
		}
		else if (graphType == 1 && GraphLibraryBridge.nativeScaleGetCurrentScaleIndex() > 2)
		{
			new StringBuilder("downloadMeasuresWithType(").append(graphType).append("(min, max), ").append(unitSymbol).append(", ").append(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex()).append(", ").append(new SimpleDateFormat().format(new Date((fromTimestamp * 1000L)))).append(", ").append(new SimpleDateFormat().format(new Date((toTimestamp * 1000L)))).append(", false)");
			worker.requestMeasures(9, unitSymbol, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), fromTimestamp, toTimestamp);
			worker.requestMeasures(16, unitSymbol, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), fromTimestamp, toTimestamp);
		}
		else if (graphType == 113)
		{
			new StringBuilder("downloadMeasuresWithType(").append(graphType).append(", ").append(unitSymbol).append(", scale index: ").append(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex()).append(", ").append(new SimpleDateFormat().format(new Date((fromTimestamp * 1000L)))).append(", ").append(new SimpleDateFormat().format(new Date((toTimestamp * 1000L)))).append(", false)  (wind data)");
			// A wind graph asks for four parts, plus the two upscaled parts when
			// isSimpleMeasureType holds. The listener uses the same condition to decide when a set
			// is complete.
			worker.requestMeasures(18, unitSymbol, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), fromTimestamp, toTimestamp);
			worker.requestMeasures(19, unitSymbol, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), fromTimestamp, toTimestamp);
			worker.requestMeasures(114, unitSymbol, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), fromTimestamp, toTimestamp);
			worker.requestMeasures(115, unitSymbol, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), fromTimestamp, toTimestamp);
			if (GraphWeatherstationUtils.isSimpleMeasureType(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex()))
			{
				worker.requestMeasures(116, unitSymbol, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), fromTimestamp, toTimestamp);
				worker.requestMeasures(117, unitSymbol, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), fromTimestamp, toTimestamp);
			}
		}
		else
		{
			new StringBuilder("downloadMeasuresWithType(").append(graphType).append(", ").append(unitSymbol).append(", ").append(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex()).append(", ").append(new SimpleDateFormat().format(new Date((fromTimestamp * 1000L)))).append(", ").append(new SimpleDateFormat().format(new Date((toTimestamp * 1000L)))).append(", false)");
			// Any other graph type is requested under its own number and arrives as a single line.
			worker.requestMeasures(graphType, unitSymbol, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), fromTimestamp, toTimestamp);
		}
    }

    /**
     * Finds the data point under the cursor and rebuilds the label texts, icons and colours when
     * the point or value differs from the last one shown. Data is checked in a fixed order:
     * meanData first, then min/max, then wind, then bars. It returns true only when something
     * changed and the lock was free.
     */
    @Override
    public final boolean updateCursor()
    {
        boolean hasChanged = false;

        // tryLock keeps the render thread from waiting while the listener is storing a response; a
        // busy lock returns false for this frame.
        if(dataLock.tryLock())
        {
            try
            {

        	dataLock.getHoldCount();
            cursorLabelTop     = null;
            cursorUnitTop      = null;
            cursorIconTop      = null;
            cursorLabelBottom  = null;
            cursorUnitBottom   = null;
            cursorIconBottom   = null;
            cursorDateText     = null;
            cursorTimeText     = null;
            // Slots start empty for every call. If no branch below sets hasChanged, the caller
            // keeps showing the previous bitmap.
            cursorColorTop     = lineColorBase;
            cursorColorBottom  = lineColorBase;

            if (meanData != null)
            {
				// The cursor timestamp is looked up at cursorPosition - screenWidth / 2, which is
				// relative to the centre. For a 1080-pixel screen that is 360 - 540 = -180. The
				// link-points threshold of the displayed scale decides how far a point may be from
				// that timestamp.
				int valueIndex = findValueIndex(meanData, GraphLibraryBridge.nativeScaleGetTimestampAtPosition(cursorPosition - screenWidth / 2), GraphLibraryBridge.nativeScaleGetLinkPointsThresholdAtIndex(displayScaleIndex));
	            if (valueIndex != -1 && meanData != null)
                {
	        		if(valueIndex > meanData.length-1)
	        		{
	        			new StringBuilder("index (").append(valueIndex).append("): mean array length (").append(meanData.length).append(")");
	        		}

                	GraphMesureResponseArraySubUnit mean = meanData[valueIndex];
                    // Labels are rebuilt only when the value or timestamp differs from the last
                    // one shown.
                    if(mean.value != cursorValue || mean.timestamp != cursorTimestamp)
                    {
                        cursorValue     = mean.value;
                        cursorTimestamp = mean.timestamp;
                        cursorDate.setTime(cursorTimestamp * 1000L);

                        int shortDateIndex = GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex();

                        // The format index comes from native code, so both lists are
                        // bounds-checked before use; an out-of-range index leaves the text null.
                        if (shortDateFormats != null && (shortDateIndex >= 0 && shortDateIndex < shortDateFormats.size()) && shortDateFormats.get(shortDateIndex) != null)
                        {
                            cursorDateText = shortDateFormats.get(shortDateIndex).format(cursorDate);
                        }

                        if (timeFormats != null && (shortDateIndex >= 0 && shortDateIndex < timeFormats.size()) && timeFormats.get(shortDateIndex) != null)
                        {
                            cursorTimeText = timeFormats.get(shortDateIndex).format(cursorDate);
                        }

                        cursorLabelTop    = null;
                        cursorUnitTop     = null;
                        cursorIconTop     = null;
						cursorLabelBottom = GraphWeatherstationUtils.formatMeasureValue(cursorValue, graphType, rendererData.unit, rendererData.pressureUnit, rendererData.windUnit);
                        cursorUnitBottom  =  valueSuffix;
                        cursorIconBottom  = null;
                        cursorColorTop    = lineColorBase;
                        cursorColorBottom = lineColorBase;

                        hasChanged = true;
                    }
                }
                else if (cursorValue != -9999.9f)
                {
                    cursorValue     = -9999.9f;
                    cursorTimestamp = -9999L;

                    cursorLabelTop     = null;
                    cursorUnitTop      = null;
                    cursorIconTop      = null;
                    cursorLabelBottom  = null;
                    cursorUnitBottom   = null;
                    cursorIconBottom   = null;
                    cursorDateText     = null;
                    cursorTimeText     = null;
                    cursorColorTop     = lineColorBase;
                    cursorColorBottom  = lineColorBase;

                    hasChanged = true;
                }
            }
            else if (minData != null && maxData != null)
            {
				// The index is found in minData and then used for both arrays, so it is checked
				// against both lengths.
				int valueIndex = findValueIndex(minData, GraphLibraryBridge.nativeScaleGetTimestampAtPosition(cursorPosition - screenWidth / 2), GraphLibraryBridge.nativeScaleGetLinkPointsThresholdAtIndex(displayScaleIndex));

                if (valueIndex != -1 && valueIndex < minData.length && valueIndex < maxData.length)
                {

                	GraphMesureResponseArraySubUnit min = minData[valueIndex];
                    GraphMesureResponseArraySubUnit max = maxData[valueIndex];

                    if(min.value != cursorMinValue || max.value != cursorMaxValue || min.timestamp != cursorTimestamp)
                    {
                        cursorMinValue = min.value;
                        cursorMaxValue = max.value;
                        cursorTimestamp    = min.timestamp;
                        cursorDate.setTime(cursorTimestamp * 1000L);

                        // The alternate layout shows the time format as the date line and the
                        // short date as the second line. The default layout shows the full date
                        // only.
                        if(altLayout)
                        {
                            cursorDateText     = timeFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
                            cursorTimeText     = shortDateFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
                        }
                        else
                        {
                            cursorDateText     = dateFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
                            cursorTimeText     = null;
                        }

						// The top label shows the value from minData and the bottom label the
						// value from maxData, coloured like line slots 2/4 and 3/5.
						cursorLabelTop    = GraphWeatherstationUtils.formatMeasureValue(cursorMinValue, graphType, rendererData.unit, rendererData.pressureUnit, rendererData.windUnit);
                        cursorUnitTop     = valueSuffix;
                        cursorIconTop     = null;
						cursorLabelBottom = GraphWeatherstationUtils.formatMeasureValue(cursorMaxValue, graphType, rendererData.unit, rendererData.pressureUnit, rendererData.windUnit);
                        cursorUnitBottom  = valueSuffix;
                        cursorIconBottom  = null;

                        cursorColorTop    = lineColorUpper;
                        cursorColorBottom = lineColorLower;

                        hasChanged = true;
                    }
                }
                else if (cursorMinValue != -9999.9f)
                {
                    cursorMinValue     = -9999.9f;
                    cursorMaxValue     = -9999.9f;
                    cursorTimestamp    = -9999L;

                    cursorLabelTop     = null;
                    cursorUnitTop      = null;
                    cursorIconTop      = null;
                    cursorLabelBottom  = null;
                    cursorUnitBottom   = null;
                    cursorIconBottom   = null;
                    cursorDateText     = null;
                    cursorTimeText     = null;

                    cursorColorTop    = lineColorUpper;
                    cursorColorBottom = lineColorLower;
                    hasChanged = true;
                }
            }
            else if (windStrengthData != null && windAngleData != null && windGustStrengthData != null && windGustAngleData != null)
            {
				// The index is found in windStrengthData. The other three arrays may be shorter,
				// so each lookup falls back to null.
				int valueIndex = findValueIndex(windStrengthData, GraphLibraryBridge.nativeScaleGetTimestampAtPosition(cursorPosition - screenWidth / 2), GraphLibraryBridge.nativeScaleGetLinkPointsThresholdAtIndex(displayScaleIndex));
                if (valueIndex != -1)
                {
					GraphMesureResponseArraySubUnit unitWindStrength;
					GraphMesureResponseArraySubUnit unitWindAngle;
					GraphMesureResponseArraySubUnit unitWindGustStrength;
					GraphMesureResponseArraySubUnit unitWindGustAngle;

					if(valueIndex < windStrengthData.length)
					{
						unitWindStrength = windStrengthData[valueIndex];
					}
					else
					{
						unitWindStrength = null;
					}

					if(valueIndex < windAngleData.length)
					{
						unitWindAngle = windAngleData[valueIndex];
					}
					else
					{
						unitWindAngle = null;
					}

					if(valueIndex < windGustStrengthData.length)
					{
						unitWindGustStrength = windGustStrengthData[valueIndex];
					}
					else
					{
						unitWindGustStrength = null;
					}

					if(valueIndex < windGustAngleData.length)
					{
						unitWindGustAngle = windGustAngleData[valueIndex];
					}
					else
					{
						unitWindGustAngle = null;
					}

                    // A change in any of the four values, or in the strength timestamp, triggers a
                    // rebuild.
                    if((unitWindStrength != null && unitWindStrength.value != cursorWindSpeed) ||
						(unitWindAngle   != null && unitWindAngle.value   != cursorWindSpeedUpscaled) ||
						(unitWindGustStrength != null && unitWindGustStrength.value != cursorWindAngle) ||
						(unitWindGustAngle    != null && unitWindGustAngle.value    != cursorWindAngleUpscaled) ||
						(unitWindStrength != null && unitWindStrength.timestamp != cursorTimestamp))
                    {
	                    // Missing parts are shown as 0, and a missing strength point gives
	                    // timestamp 0.
	                    cursorWindSpeed = (unitWindStrength==null)? 0f : unitWindStrength.value;
	                    cursorWindSpeedUpscaled = (unitWindAngle  ==null)? 0f : unitWindAngle.value;
	                    cursorWindAngle = (unitWindGustStrength==null)? 0f : unitWindGustStrength.value;
	                    cursorWindAngleUpscaled = (unitWindGustAngle ==null)? 0f : unitWindGustAngle.value;
						cursorTimestamp = (unitWindStrength==null)? 0L : unitWindStrength.timestamp;

                        cursorDate.setTime(cursorTimestamp * 1000L);

                        if(altLayout)
                        {
                            cursorDateText  = timeFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
                            cursorTimeText  = shortDateFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
                        }
                        else
                        {
                            cursorDateText  = dateFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
                            cursorTimeText  = null;
                        }

						cursorLabelTop    = GraphWeatherstationUtils.formatMeasureValue(cursorWindSpeed, graphType, rendererData.unit, rendererData.pressureUnit, rendererData.windUnit);
                        cursorUnitTop     = valueSuffix;
                        // Icon bitmaps are scaled by density / iconScale. The top icon uses
                        // strength and the angle-array value; the bottom icon uses gust strength
                        // and gust angle.
                        cursorIconTop     = AllMeasuresCtrl.createWindIcon(context, density / iconScale, cursorWindSpeed, cursorWindSpeedUpscaled, rendererData.windUnit);
						cursorLabelBottom = GraphWeatherstationUtils.formatMeasureValue(cursorWindAngle, graphType, rendererData.unit, rendererData.pressureUnit, rendererData.windUnit);
                        cursorUnitBottom  = valueSuffix;
                        cursorIconBottom  = AllMeasuresCtrl.createGustIcon(context, density / iconScale, cursorWindAngle, cursorWindAngleUpscaled, rendererData.windUnit);

                        cursorColorTop    = lineColorUpper;
                        cursorColorBottom = lineColorLower;

                        hasChanged = true;
                    }
                }
                else if (cursorWindSpeed != -9999.9f)
                {
                    cursorWindSpeed = -9999.9f;
                    cursorWindSpeedUpscaled     = -9999.9f;
                    cursorWindAngle = -9999.9f;
                    cursorWindAngleUpscaled     = -9999.9f;
                    cursorTimestamp = -9999L;

                    cursorLabelTop     = null;
                    cursorUnitTop      = null;
                    cursorIconTop      = null;
                    cursorLabelBottom  = null;
                    cursorUnitBottom   = null;
                    cursorIconBottom   = null;
                    cursorDateText     = null;
                    cursorTimeText     = null;

                    cursorColorTop    = lineColorUpper;
                    cursorColorBottom = lineColorLower;
                    hasChanged = true;
                }
            }
			else if (barData != null)
			{
				// Bars are looked up by bar time resolution rather than the line threshold.
				int valueIndex = findBarIndex(barData, GraphLibraryBridge.nativeScaleGetTimestampAtPosition(cursorPosition - screenWidth / 2), GraphLibraryBridge.nativeScaleGetBarTimeResolutionForScaleIndex(displayScaleIndex));
				if (valueIndex != -1)
				{
					if (valueIndex > barData.length - 1)
					{
						new StringBuilder("index (").append(valueIndex).append("): mean array length (").append(barData.length).append(")");
					}

					GraphMesureResponseArraySubUnit mean = barData[valueIndex];
					if (mean.value != cursorValue || mean.timestamp != cursorTimestamp)
					{
						cursorValue = mean.value;
						cursorTimestamp = mean.timestamp;
						cursorDate.setTime(cursorTimestamp * 1000L);

						if (altLayout) {
							cursorDateText = timeFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
							cursorTimeText = shortDateFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
						} else {
							cursorDateText = dateFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(cursorDate);
							cursorTimeText = null;
						}

						cursorLabelTop = null;
						cursorUnitTop = null;
						cursorIconTop = null;
						cursorLabelBottom = GraphWeatherstationUtils.formatMeasureValue(cursorValue, graphType, rendererData.unit, rendererData.pressureUnit, rendererData.windUnit);
						cursorUnitBottom = valueSuffix;
						cursorIconBottom = null;
						cursorColorTop = lineColorBase;
						cursorColorBottom = lineColorBase;

						hasChanged = true;
					}
				} else if (cursorValue != -9999.9f) {
					cursorValue = -9999.9f;
					cursorTimestamp = -9999L;

					cursorLabelTop = null;
					cursorUnitTop = null;
					cursorIconTop = null;
					cursorLabelBottom = null;
					cursorUnitBottom = null;
					cursorIconBottom = null;
					cursorDateText = null;
					cursorTimeText = null;
					cursorColorTop = lineColorBase;
					cursorColorBottom = lineColorBase;

					hasChanged = true;
				}
			}

            }
            finally
            {
                // finally releases the lock even if formatting or icon creation throws.
                dataLock.unlock();
            }
        }

        return hasChanged;
    }

    @Override
    public final void drawCursor()
    {
        // Renders the current cursor slots into one bitmap of cursorWidth x cursorHeight. The
        // bitmap is uploaded as the HUD cursor texture and the cursor textures are enabled.
        Bitmap bmp = GraphWeatherstationUtils.createLabeledBitmap(cursorLabelTop, cursorUnitTop, cursorIconTop, cursorLabelBottom, cursorUnitBottom, cursorIconBottom, cursorDateText, cursorTimeText, pressureFont, iconFont, cursorFont, horizontalAxisTextSize, pressureTextSize, labelOffset, cursorTextOffsetY, cursorColorTop, cursorColorBottom, textColorDark, GraphWeatherstationUtils.getBlueColor(), cursorWidth, cursorHeight, density);

        GraphLibraryBridge.nativeDataSetHudCursorTexture(cursorWidth, cursorHeight, bmp);
        GraphLibraryBridge.nativeViewPropertiesSetEnableCursorTextures(true);
    }

    @Override
    public final void onTimeChanged()
    {
        // compute if new window intersects current loaded data
        int newCenterIndex = (int) (GraphLibraryBridge.nativeScaleGetTimestampAtCenter() / GraphLibraryBridge.nativeScaleGetCurrentBlobResolution());
        int newScaleIndex  = GraphLibraryBridge.nativeScaleGetCurrentScaleIndex();

        if (newCenterIndex != centerIndex || newScaleIndex != scaleIndex)
        {
            centerIndex = newCenterIndex;
            scaleIndex  = newScaleIndex;

            // The new blob's bounds become the requested window.
            Pair<Long, Long> blob = GraphCommonUtils.getBlobBounds(centerIndex);
	        downloadMeasures(graphType, blob.first.longValue(), blob.second.longValue());
        }
    }

    @Override
    public final void setTopIconAlpha(float alpha, boolean isAnimation)
    {
        // During an animation, alpha values from 0.8 to 1.0 map to 0 to 1 for the icons, so 0.9
        // gives 0.5. Outside an animation, any alpha below 1 hides the icons.
        if(alpha < 1.0f)
        {
            if(isAnimation)
            {
                float maxAlpha = (alpha - 0.8f) / 0.19999999f;
                GraphLibraryBridge.nativeViewPropertiesSetMaxAlphaForTopIcons(maxAlpha);
            }
            else
            {
                GraphLibraryBridge.nativeViewPropertiesSetMaxAlphaForTopIcons(0.0f);
            }
        }
        else
        {
            GraphLibraryBridge.nativeViewPropertiesSetMaxAlphaForTopIcons(1.0f);
        }
    }

    /**
     * Uploads a two-line pair into whichever slot pair is free and cross-fades from the pair shown
     * before. buffer2 goes to the even slot, coloured by setLineColors, and buffer1 to the odd
     * slot, coloured by setCursorColors. measurements must be non-empty, since its first and last
     * timestamps are read.
     */
    private void updateLineBuffers(FloatBuffer buffer1, IntBuffer indexBuffer1, FloatBuffer buffer2, IntBuffer indexBuffer2, GraphMesureResponseArraySubUnit[] measurements)
    {
        if (measurements != null)
        {
            boolean[] lineStates = lineVisible;

            // If slot 2 is showing, the new pair goes to 4/5; otherwise it goes to 2/3. The old
            // pair stays visible while it fades out.
            int line0 = (lineStates[2]) ? 4 : 2;

            buffer2.position(0);
            indexBuffer2.position(0);
            GraphLibraryBridge.nativeDataUpdateLine(line0, buffer2, buffer2.remaining(), 0);
            GraphLibraryBridge.nativeDataUpdateLineIndices(line0, indexBuffer2, indexBuffer2.remaining());

            buffer1.position(0);
            indexBuffer1.position(0);
            GraphLibraryBridge.nativeDataUpdateLine(line0 + 1, buffer1, buffer1.remaining(), 0);
            GraphLibraryBridge.nativeDataUpdateLineIndices(line0 + 1, indexBuffer1, indexBuffer1.remaining());

            // Only the second index buffer is kept as pending; the first is dropped.
            pendingIndices = null;
            pendingIndices2 = indexBuffer2;

            pendingUnits = measurements;

            onDataUpdated();

            // The first and last timestamps of the raw data bound what is currently loaded.
            firstTimestamp = measurements[0].timestamp;
            lastTimestamp = measurements[measurements.length - 1].timestamp;

            ArrayList<Integer> visible = new ArrayList<Integer>();
            ArrayList<Integer> hidden = new ArrayList<Integer>();
            // update line visibility
            for (int i = 0; i < GraphLibraryBridge.nativeViewPropertiesGetMaxLines(); ++i)
            {
                // New slots start transparent and are faded to 1, while slots that were visible
                // before are faded to 0 and marked hidden.
                if (i == line0 || i == line0 + 1)
                {
                    lineStates[i] = true;
                    hidden.add(i);
                    GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(i, 0.0f);
                    GraphLibraryBridge.nativeViewPropertiesSetLineActive(i, true);
                    GraphLibraryBridge.nativeViewPropertiesSetLineType(i, GraphLibraryBridge.getDefaultLineType());
                }
                else
                {
                    if (lineStates[i])
                    {
                        visible.add(i);
                    }
                    lineStates[i] = false;
                }
            }
            fadeInLines.animate(hidden, 1.0f);
            fadeOutLines.animate(visible, 0.0f);
        }
    }

	@Override
    public final void uploadLines()
    {
        // Upload runs in priority order: a single line, then a line pair, then a bar-only state.
        // Each branch nulls the buffers it used, so the same data is not sent twice.
        GraphLibraryBridge.nativeDataClearProgressIndicators();
        boolean[] lineStates = lineVisible;

        if (meanVertices != null)
        {

        	FloatBuffer verticies = meanVertices;
        	IntBuffer indiceis = meanIndices;
        	GraphMesureResponseArraySubUnit[] pendingUnits = meanData;


            // A single line alternates between slots 0 and 1, so the old line can fade out while
            // the new one fades in.
            int line0 = (lineStates[0]) ? 1 : 0;

            verticies.position(0);
            indiceis.position(0);
            GraphLibraryBridge.nativeDataUpdateLine(line0, verticies, verticies.remaining(), 0);
            GraphLibraryBridge.nativeDataUpdateLineIndices(line0, indiceis, indiceis.remaining());

            pendingIndices = indiceis;
            pendingIndices2 = null;

            this.pendingUnits = pendingUnits;

            onDataUpdated();

            firstTimestamp = pendingUnits[0].timestamp;
            lastTimestamp = pendingUnits[pendingUnits.length - 1].timestamp;

            ArrayList<Integer> visible = new ArrayList<Integer>();
            ArrayList<Integer> hidden = new ArrayList<Integer>();
            // update line visibility
            for (int i = 0; i < GraphLibraryBridge.nativeViewPropertiesGetMaxLines(); ++i)
            {
                if (i == line0)
                {
                    lineStates[i] = true;
                    hidden.add(i);
                    GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(i, 0.0f);
                }
                else
                {
                    if (lineStates[i])
                    {
                        visible.add(i);
                    }
                    lineStates[i] = false;
                }
            }
            fadeInLines.animate(hidden, 1.0f);
            fadeOutLines.animate(visible, 0.0f);

            // The buffers are used up; dataChanged is cleared so the data is not uploaded again
            // until a new response arrives.
            meanVertices = null;
            meanIndices = null;
            displayScaleIndex = pendingScaleIndex;
            GraphLibraryBridge.nativeViewPropertiesSetEnableBars(false);
            GraphLibraryBridge.nativeViewPropertiesSetEnableLines(true);
            dataChanged = false;
        }
		else if (meanVertexBuffer != null && minVertices != null)
		{
			// The pair path hands minVertices as the first line and meanVertexBuffer as the second
			// to updateLineBuffers.
			updateLineBuffers(minVertices, minIndices, meanVertexBuffer, meanVertexIndices, minData);

			minVertices = null;
			minIndices = null;
			meanVertexBuffer = null;
			meanVertexIndices = null;

			displayScaleIndex = pendingScaleIndex;
			GraphLibraryBridge.nativeViewPropertiesSetEnableBars(false);
			GraphLibraryBridge.nativeViewPropertiesSetEnableLines(true);
			dataChanged = false;
		}
		else if (barVertices != null)
		{
			// When bars are pending, lines are only switched off here; uploadBars sends the bars.
			GraphLibraryBridge.nativeViewPropertiesSetEnableLines(false);
		}
    }

	@Override
    public final void uploadTopIcons()
    {
        // Uploads the wind line pair through updateLineBuffers and then replaces the top icons.
        // Nothing happens until both wind vertex buffers are filled.
        GraphLibraryBridge.nativeDataClearProgressIndicators();
        if (this.windAngleVertices != null && this.windStrengthVertices != null)
        {
        	updateLineBuffers(windAngleVertices, windAngleIndices, windStrengthVertices, windStrengthIndices, windStrengthData);

        	windAngleVertices = null;
        	windAngleIndices  = null;
        	windStrengthVertices  = null;
        	windStrengthIndices = null;


            GraphLibraryBridge.nativeDataClearTopIcons();

			// Icon buffers are sent only for scales where the upscaled parts were requested,
			// matching downloadMeasures and the listener.
			if (GraphWeatherstationUtils.isSimpleMeasureType(pendingScaleIndex))
			{
	            gustIconVertices.position(0);
	            gustIconIndices.position(0);
	            GraphLibraryBridge.nativeDataSetTopIconType1IndicatorTexture(gustIconVertices, gustIconVertices.remaining(), gustIconIndices, gustIconIndices.remaining());

	            windIconVertices.position(0);
	            windIconIndices.position(0);
	            GraphLibraryBridge.nativeDataSetTopIconType2IndicatorTexture(windIconVertices, windIconVertices.remaining(), windIconIndices, windIconIndices.remaining());

	            calmIconVertices.position(0);
	            calmIconIndices.position(0);
	            GraphLibraryBridge.nativeDataSetTopIconType3IndicatorTexture(calmIconVertices, calmIconVertices.remaining(), calmIconIndices, calmIconIndices.remaining());
			}

            // After a scale change the icons start transparent and fade in; on the same scale they
            // appear at once.
            if (displayScaleIndex != pendingScaleIndex)
            {
                GraphLibraryBridge.nativeViewPropertiesSetAlphaForTopIcons(0.0f);
                fadeTopIcons.start();
            }
            else
            {
                GraphLibraryBridge.nativeViewPropertiesSetAlphaForTopIcons(1.0f);
            }

            displayScaleIndex = pendingScaleIndex;
            GraphLibraryBridge.nativeViewPropertiesSetEnableBars(false);
            GraphLibraryBridge.nativeViewPropertiesSetEnableLines(true);
            GraphLibraryBridge.nativeViewPropertiesSetEnableTopIcons(true);
            dataChanged = false;
        }
    }

	@Override
	public final void uploadBars()
	{
        GraphLibraryBridge.nativeDataClearProgressIndicators();

        // Sends the bars, fades them in and records their time range. dataChanged is cleared even
        // when no bars were pending.
        if (barVertices != null)
        {
            barVertices.position(0);
            barColors.position(0);
            barIndices.position(0);

			// The bar index buffer is handed over as pendingIndices and then forgotten, so the
			// next bar set must allocate a new one.
			pendingIndices = barIndices;
			pendingIndices2 = null;
			barIndices     = null;

            pendingUnits = barData;

            onDataUpdated();

			firstTimestamp = barData[0].timestamp;
			lastTimestamp = barData[barData.length - 1].timestamp;

            barVertices.position(0);
            barColors.position(0);

            GraphLibraryBridge.nativeDataUpdateBars(barVertices, barColors, barVertices.remaining(), barColors.remaining(), 0);

            GraphLibraryBridge.nativeViewPropertiesSetEnableBars(true);
            // The bars start transparent, and fadeBars animates them in.
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForBars(0.0f);

            displayScaleIndex = pendingScaleIndex;

            barVertices = null;

            fadeBars.start();
        }

		dataChanged = false;
	}

    @Override
    public final void updateVerticalAxis()
    {
        // Draws one label texture for each native vertical scale step between displayedMin and
        // displayedMax. Four steps over 0 to 30 give a step of 10 and labels 0, 10, 20 and 30.
        // Cleared labels are still uploaded as blank bitmaps so older textures are overwritten.
        final int width  = (int) (graphics.verticalAxisWidth * this.density);
        final int height = (int) (graphics.verticalAxisHeight * this.density);

        final int vertScaleCt        = GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisScales();
        final float vertScaleStep   = (verticalScale.displayedMax - verticalScale.displayedMin) / (vertScaleCt - 1);
        // For every type but 0, labels for negative values are left blank.
        final boolean hasZeroLabel = this.graphType != 0;

        for (int i = 0; i < vertScaleCt; i++) {
			String labelString = "";
            // The cast applies to displayedMin alone, not to the sum. With displayedMin -0.5, the
            // first label therefore still counts as non-negative and is drawn.
            if (!hasZeroLabel || (int) verticalScale.displayedMin + i * vertScaleStep >= 0.0f) {
                // Type 1 also blanks labels above 100.
                if (this.graphType != 1 || (int) verticalScale.displayedMin + i * vertScaleStep <= 100.0f) {
					labelString = GraphWeatherstationUtils.formatValue(verticalScale.displayedMin + i * vertScaleStep, this.graphType, rendererData.unit, rendererData.pressureUnit);
				}
            }

			Bitmap bmp = GraphWeatherstationUtils.createAxisLabelBitmap(labelString, axisFont, verticalAxisTextSize, axisTextColor, width, height);
			GraphLibraryBridge.nativeDataSetHudVerticalAxisTexture(i, width, height, bmp);
        }

        GraphLibraryBridge.nativeViewPropertiesSetEnableVerticalAxisTextures(true);

        verticalScaleChanged = false;
    }

    private void updateTransform()
    {
        // Squeezes the plot vertically into the space between the margins. Height 1000 with top 50
        // dp and bottom 100 dp at density 2 gives amountSurfaceGL 0.7 and pivot (1000 - 200 - 700)
        // / 0.3 ≈ 333.3.
        final float amountSurfaceGL   = (screenHeight - ((float) graphics.topMargin + graphics.bottomMargin) * density) / screenHeight;
        final float proportionSurface = (screenHeight - graphics.bottomMargin * density - screenHeight * amountSurfaceGL) / (1.0f - amountSurfaceGL);

        GraphLibraryBridge.nativeTransformResetY();
        GraphLibraryBridge.nativeTransformScaleWithPivot(1.0f, amountSurfaceGL, screenWidth / 2.0f, proportionSurface);
    }

    /**
     * Lays out the graph for the given screen size.
     * @param width
     * @param height
     */
    @Override
    public final void resize(int width, int height)
    {
        // Lays out everything that depends on screen size: the cursor position and texture, the
        // plot and axis quads in GL coordinates, the bar scale, the line slots and the font sizes.
        // Pixel x becomes GL x through (x - W/2) / (W/2), and y likewise.
        screenWidth    = width;
        screenHeight   = height;
        // A third of the width, rounded up to even: 1080 gives 360 and 1000 gives 334.
        cursorPosition = screenWidth / 3;
        cursorPosition += (cursorPosition % 2);

        cursorWidth     = (int) (screenWidth  - (graphics.cursorMargin * density));
        cursorHeight    = (int) (graphics.cursorHeight * density);

        final float verticalAxisTop     = graphics.topMargin * density;
        final float drawableWidth       = screenWidth;
        // Height between the margins in pixels, for example 1000 - 300 = 700.
        final float drawableHeight      = screenHeight - (int) (((float) graphics.topMargin + graphics.bottomMargin) * density);

        GraphLibraryBridge.nativeViewPrepare(0, 0, screenWidth, screenHeight);

        verticalScale.plotTop = verticalAxisTop;
        verticalScale.plotHeight = drawableHeight;

        new StringBuilder("screen: (").append(screenWidth).append(", ").append(screenHeight).append("), drawable area: (").append(drawableWidth).append(", ").append(drawableHeight).append(")");

        // The base class may need the prepared view before the positions and textures below are
        // set.
        onViewPrepared();

        // Centre of a cursor sprite that touches the left and top screen edges. W 1080 with
        // cursorWidth 1032 gives (-540 + 516) / 540 ≈ -0.044. H 1000 with cursorHeight 120 gives
        // (500 - 60) / 500 = 0.88.
        final float cursorSpriteLeft   = (-(float) screenWidth / 2.0f + cursorWidth / 2.0f) / (screenWidth / 2.0f);
        final float cursorSpriteTop    = (screenHeight / 2.0f - cursorHeight / 2.0f) / (screenHeight / 2.0f);

        GraphLibraryBridge.nativeViewSetHudCursorBackgroundOffset(0, 0);
        GraphLibraryBridge.nativeViewSetHudCursorTextureFormat(cursorWidth, cursorHeight);

        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(2 * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer cursorSpritePosition = byteBuffer.asFloatBuffer();
        cursorSpritePosition.put(cursorSpriteLeft);
        cursorSpritePosition.put(cursorSpriteTop);
        cursorSpritePosition.position(0);

        GraphLibraryBridge.nativeDataSetHudCursorTexturePosition(cursorSpritePosition, 2);

        // Plot rectangle corners in the order right-top, left-top, left-bottom, right-bottom. The
        // left edge is inset by the vertical axis width. With H 1000 and margins of 100 and 200
        // pixels, top is 0.8 and bottom is -0.6.
        final float verticalAxisSpaceTop     = (screenHeight / 2.0f  - graphics.topMargin * density) / (screenHeight / 2.0f);
        final float verticalAxisSpaceBottom  = (-(float) screenHeight / 2.0f + graphics.bottomMargin * density) / (screenHeight / 2.0f);
        final float horizontalAxisSpaceLeft  = (-(float) screenWidth / 2.0f + graphics.verticalAxisWidth * density) / (screenWidth / 2.0f);
        final float horizontalAxisSpaceRight = (screenWidth / 2.0f - 0.0f) / (screenWidth / 2.0f);
        ByteBuffer byteBuffer1 = ByteBuffer.allocateDirect(8 * 4);
        byteBuffer1.order(ByteOrder.nativeOrder());
        FloatBuffer vertices = byteBuffer1.asFloatBuffer();
        vertices.put(horizontalAxisSpaceRight);
        vertices.put(verticalAxisSpaceTop);
        vertices.put(horizontalAxisSpaceLeft);
        vertices.put(verticalAxisSpaceTop);
        vertices.put(horizontalAxisSpaceLeft);
        vertices.put(verticalAxisSpaceBottom);
        vertices.put(horizontalAxisSpaceRight);
        vertices.put(verticalAxisSpaceBottom);
        vertices.position(0);

        GraphLibraryBridge.nativeDataUpdatePlotLimits(vertices, 2 * 4, 0);

        // The horizontal axis strip runs from the top of the bottom margin down to the bottom
        // edge, across the full width, with corners in the order top-left, top-right, bottom-left,
        // bottom-right.
        final float axisSpaceTop       = (-(float) screenHeight / 2.0f + graphics.bottomMargin * density) / (screenHeight / 2.0f);
        final float axisSpaceBottom    = -(float) screenHeight / 2.0f / (screenHeight / 2.0f);

        final float scaleSpaceLeft     = -(float) screenWidth / 2.0f / (screenWidth / 2.0f);
        final float scaleSpaceRight    = screenWidth / 2.0f / (screenWidth / 2.0f);

        ByteBuffer byteBuffer2 = ByteBuffer.allocateDirect(8 * 4);
        byteBuffer2.order(ByteOrder.nativeOrder());
        FloatBuffer plotVertices = byteBuffer2.asFloatBuffer();
        plotVertices.put(scaleSpaceLeft);
        plotVertices.put(axisSpaceTop);
        plotVertices.put(scaleSpaceRight);
        plotVertices.put(axisSpaceTop);
        plotVertices.put(scaleSpaceLeft);
        plotVertices.put(axisSpaceBottom);
        plotVertices.put(scaleSpaceRight);
        plotVertices.put(axisSpaceBottom);
        plotVertices.position(0);

        GraphLibraryBridge.nativeDataUpdateHorizontalAxis(plotVertices, 2 * 4, 0);

        final float scaleVerticalTextGLHeight   = (-(float) screenHeight / 2.0f + graphics.scaleLabelPosition * density) / (screenHeight / 2.0f);
        final float interscaleVerticalTextGLTop = (-(float) screenHeight / 2.0f + graphics.interscaleLabelPosition * density) / (screenHeight / 2.0f);
        final int   horizontalTextGLWidth       = axisTextureWidth;
        final int   horizontalTextGLHeight      = axisTextureHeight;

        GraphLibraryBridge.nativeScaleSetScaleVerticalPositions(scaleVerticalTextGLHeight, -1.0f);
        GraphLibraryBridge.nativeScaleSetInterscaleVerticalPositions(interscaleVerticalTextGLTop, -1.0f);
        GraphLibraryBridge.nativeScaleSetSurfaceVerticalPositions(1.0f, -1.0f);
        GraphLibraryBridge.nativeViewSetHudHorizontalAxisTextureFormat(horizontalTextGLWidth, horizontalTextGLHeight);

        // Bar scale limits reuse the plot bounds. The interscale count per gap is the native
        // interscale count divided by (scales - 1); 12 and 4 give 4.
        setBarScale((screenHeight / 2.0f - graphics.topMargin * density) / (screenHeight / 2.0f),
                (-(float) screenHeight / 2.0f + graphics.bottomMargin * density) / (screenHeight / 2.0f),
                (-(float) screenWidth / 2.0f + graphics.verticalAxisWidth * density) / (screenWidth / 2.0f),
                screenWidth / 2.0f / (screenWidth / 2.0f),
                GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisScales(),
                GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisInterscales() / (GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisScales() - 1),
                (int) (graphics.verticalAxisWidth * this.density), (int) (graphics.verticalAxisHeight * this.density));

        // Line setup has to come after nativeViewPrepare and after cursorPosition has been set,
        // because it places the cursor and resets every line slot.
        initCursorAndLines();

        updateTransform();

        new StringBuilder("cursor size: (").append(cursorWidth).append(",").append(cursorHeight).append(")");

        final int fullWidth  = (int) (graphics.verticalAxisWidth * this.density);

        final int width1    = (int) (100.0f * density);
        final int height1   = cursorHeight;
        // Space on each side of a centre square as tall as the cursor: cursorWidth 1032 with
        // height 120 gives 456 pixels.
        final int sideMarginH = (cursorWidth - height1) / 2;

        // Upper limit for the height of the pressure-size test text: the cursor height minus 30
        // dp.
        final int maxHeight  = cursorHeight - (int) (30.0f * density);

        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);

        final int MIN_SIZE    = 10; // sp
        Rect bounds    = new Rect();
        String testData  = "33.331";
        final int maxSize = Math.round(15.0f * density);

        int textSize      = MIN_SIZE;

        paint.setTypeface(this.axisFont);
        paint.setTextSize(MIN_SIZE);

        // Grows the size until "33.331" no longer fits the axis width or the size passes 15 dp,
        // then steps back one. With density 2 the result is at most 30, and it is 9 if size 10 is
        // already too wide.
        while (true)
        {
            if (paint.measureText(testData) < fullWidth && textSize <= maxSize)
            {
                ++textSize;
                paint.setTextSize(textSize);
            }
            else
            {
                --textSize;
                break;
            }
        }

        verticalAxisTextSize = textSize;

        labelMargin = graphics.labelMargin;


        final int MIN_CURSOR_SIZE    = 8; // sp
        final String testCursorData  = "Www 303";
        final int testCursorWidth = width1;

        textSize = MIN_CURSOR_SIZE;

        paint.setTypeface(this.cursorFont);
        paint.setTextSize(MIN_CURSOR_SIZE);
        paint.getTextBounds(testCursorData, 0, testCursorData.length(), bounds);

        // Grows the size while "Www 303" stays narrower than 100 dp and five text heights stay
        // below the cursor height; the final size is the last one that passed, or 7.
        while (true)
        {
            if (bounds.width() < testCursorWidth && bounds.height() * 5 < height1)
            {
                ++textSize;
                paint.setTextSize(textSize);
                paint.getTextBounds(testCursorData, 0, testCursorData.length(), bounds);
            }
            else
            {
                --textSize;
                break;
            }
        }

        horizontalAxisTextSize = textSize;

        textSize = 10;

        paint.setTypeface(this.pressureFont);
        paint.setTextSize(10);
        paint.getTextBounds("3333.3mmHm", 0, "3333.3mmHm".length(), bounds);

        // Same search for "3333.3mmHm", bounded by the side space and the height limit.
        while (true)
        {
            if (bounds.width() < sideMarginH && bounds.height() < maxHeight)
            {
                ++textSize;
                paint.setTextSize(textSize);
                paint.getTextBounds("3333.3mmHm", 0, "3333.3mmHm".length(), bounds);
            }
            else
            {
                --textSize;
                break;
            }
        }

        pressureTextSize = textSize;

        // The paint still holds the last size tried, one above pressureTextSize, when the digit
        // height for vertical centring is measured.
        paint.getTextBounds("3", 0, 1, bounds);
        cursorTextOffsetY = (cursorHeight - bounds.height()) / 2;

        labelOffset = pressureTextSize - (int) (2.0f * density);
    }

    private void initCursorAndLines()
    {
        // Resets the cursor sentinels, reads the text colours from the native library, colours
        // every line slot and places the cursor line. The slots start transparent, active and with
        // the default line type.
        cursorValue = -9999.9f;
        cursorMinValue = -9999.9f;
        cursorMaxValue = -9999.9f;
        cursorWindSpeedUpscaled = -9999.9f;
        cursorWindSpeed = -9999.9f;
        cursorWindAngleUpscaled = -9999.9f;
        cursorWindAngle = -9999.9f;

        // 16 bytes hold four ints for readColor. The position is rewound before each native write
        // and each read.
        ByteBuffer colorByteBuffer = ByteBuffer.allocateDirect(16);
        colorByteBuffer.order(ByteOrder.nativeOrder());
        IntBuffer colorBuffer = colorByteBuffer.asIntBuffer();
        colorBuffer.position(0);
        GraphLibraryBridge.nativeGetDordatixColorTextDark(colorBuffer);
        colorBuffer.position(0);
        textColorDark = GraphCommonUtils.readColor(colorBuffer);
        colorBuffer.position(0);
        GraphLibraryBridge.nativeGetDordatixColorTextBright(colorBuffer);
        colorBuffer.position(0);

        textColorBright = GraphCommonUtils.readColor(colorBuffer);
        // Slots 0 and 1 carry single lines and always get the base blue colour.
        lineColorBase  = lineColorTop = GraphWeatherstationUtils.getBlueColor();

        GraphLibraryBridge.nativeViewPropertiesSetLineColor(0, Color.red(lineColorBase) / 255.0f, Color.green(lineColorBase) / 255.0f, Color.blue(lineColorBase) / 255.0f);
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(1, Color.red(lineColorBase) / 255.0f, Color.green(lineColorBase) / 255.0f, Color.blue(lineColorBase) / 255.0f);

        // Default pair colours: teal for slots 2/4 and orange for slots 3/5. loadData may replace
        // them later.
        setLineColors(GraphWeatherstationUtils.getTealColor());
        setCursorColors(GraphWeatherstationUtils.getOrangeColor());

        // Cursor x relative to the screen centre; 360 on a 1080-pixel screen gives -180.
        GraphLibraryBridge.nativeViewPropertiesSetCursorPositionX(cursorPosition - screenWidth / 2);
        GraphLibraryBridge.nativeViewPropertiesSetEnableHorizontalBounds(true);

        for (int i = 0; i < GraphLibraryBridge.nativeViewPropertiesGetMaxLines(); ++i)
        {
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(i, 0.0f);
            GraphLibraryBridge.nativeViewPropertiesSetLineActive(i, true);
            GraphLibraryBridge.nativeViewPropertiesSetLineType(i, GraphLibraryBridge.getDefaultLineType());
        }
    }

    /**
     * Sets the colour of the second line of each pair (slots 3 and 5) and of the bottom cursor
     * label. Channels are divided by 255 for GL, so 0x33 becomes 0.2.
     */
    private void setCursorColors(final int color)
    {
    	tertiaryColor = color;

    	lineColorLower = color;
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(3, Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f);
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(5, Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f);
    }

    /**
     * Sets the colour of the first line of each pair (slots 2 and 4) and of the top cursor label.
     */
    private void setLineColors(final int color)
    {
        secondaryColor = color;

        lineColorUpper = color;
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(2, Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f);
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(4, Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f);
    }

    @Override
    public final void configureGraph()
    {
        // Asks for 4 vertical scale steps with 12 interscale lines between them.
        GraphLibraryBridge.nativeConfigureSetVerticalAxisScaleNumber(4);
        GraphLibraryBridge.nativeConfigureSetVerticalAxisInterScaleNumber(12);
        GraphLibraryBridge.nativeConfigureDrawLinesOnTopOfHorizontalAxis(true);

        // The last argument scales with density so the grid lines keep the same physical width.
        GraphLibraryBridge.nativeSetColorPlotVerticalScale(0.34901962f, 0.2f, 0.2f, 0.2f, density * 1.0f);
        GraphLibraryBridge.nativeSetColorPlotVerticalInterScale(0.2509804f, 0.2f, 0.2f, 0.2f, density * 1.0f);

        GraphLibraryBridge.nativeSetColorPlotHorizontalScale(0.34901962f, 0.2f, 0.2f, 0.2f, density * 1.0f);
        GraphLibraryBridge.nativeSetColorPlotHorizontalInterScale(0.2509804f, 0.2f, 0.2f, 0.2f, density * 1.0f);
    }

    @Override
    public final void createBackgroundTexture(int backgroundHeight)
    {
        // A vertical gradient one pixel wide, used as a background tile. The bitmap is recycled
        // right after the upload and must not be used afterwards.
        Bitmap output = Bitmap.createBitmap(1, backgroundHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        LinearGradient gradient = new LinearGradient(0.0f, 0.0f, 0.0f, backgroundHeight, Color.argb(0xff, 0xf7, 0xf7, 0xf7), 0xFFFFFFFF, Shader.TileMode.CLAMP);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(gradient);
        canvas.drawPaint(paint);

        GraphLibraryBridge.nativeViewSetBackgroundTextureTile(output.getWidth(), output.getHeight(), output);
        output.recycle();
    }

    @Override
    public final void createSurfaceTexture(int surfaceHeight)
    {
        // A one-pixel-wide tile of solid light grey for the horizontal surface.
        Bitmap output = Bitmap.createBitmap(1, surfaceHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(0xff, 0xf5, 0xf5, 0xf5));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);

        GraphLibraryBridge.nativeViewSetHorizontalSurfaceTexture(output.getWidth(), output.getHeight(), output);
        output.recycle();
    }

    @Override
    public final void createHudFrameTexture()
    {
        // A single transparent pixel as the HUD frame, followed by the base-class callback that
        // runs once the frame exists.
        Bitmap output = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);

        GraphLibraryBridge.nativeViewSetHudFrameTexture(output.getWidth(), output.getHeight(), output);
        output.recycle();

        onHudFrameTextureCreated();
    }

    @Override
    public final void createCursorBarTexture(int cursorBarHeight, int cursorBarWidth)
    {
        // The bitmap is 95% of the given height minus 2 dp: 400 pixels at density 2 give 376. Its
        // width comes from graphics.cursorBarWidth, while the cursorBarWidth argument only sets
        // the offset.
        Bitmap output = Bitmap.createBitmap(graphics.cursorBarWidth, Math.round(cursorBarHeight * 0.95f - 2.0f * density), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(0x33, 0x33, 0x33, 0x33));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);

        GraphLibraryBridge.nativeViewSetHudCursorBarTexture(output.getWidth(), output.getHeight(), output);
        output.recycle();
        // Shifts the bar by the argument width minus the cursor bar offset in pixels.
        GraphLibraryBridge.nativeViewSetHudCursorBarOffset(cursorBarWidth - (int) (graphics.cursorBarOffset * density), 0);
    }

    @Override
    public final void createCursorBackgroundTexture()
    {
        // Solid white strip across the full screen width, 50 dp high, behind the cursor labels.
        Bitmap output = Bitmap.createBitmap(screenWidth, Math.round(50.0f * density), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);

        GraphLibraryBridge.nativeViewSetHudCursorBackgroundTexture(output.getWidth(), output.getHeight(), output);
        output.recycle();
    }

    @Override
    public final void onStepChanged(int step)
    {
    }

	@Override
    public final void createTopIcon1Texture()
    {
        // Decodes the icon and scales it by density / iconScale: 120 pixels with iconScale 3 at
        // density 2 give 80. Both bitmaps are recycled after upload.
        Bitmap bmpTmp0 = BitmapFactory.decodeResource(context.getResources(), topIcon1);
        Bitmap output  = Bitmap.createScaledBitmap(bmpTmp0, (int)((bmpTmp0.getWidth() / iconScale) * density), (int)((bmpTmp0.getHeight() / iconScale) * density), true);

        GraphLibraryBridge.nativeViewSetTopIconType1Texture(output.getWidth(), output.getHeight(), output);
        output.recycle();
        bmpTmp0.recycle();
    }

	@Override
    public final void createTopIcon2Texture()
    {
        // Same scaling as the first top icon, for the second texture slot.
        Bitmap bmpTmp0 = BitmapFactory.decodeResource(context.getResources(), topIcon2);
        Bitmap output  = Bitmap.createScaledBitmap(bmpTmp0, (int)((bmpTmp0.getWidth() / iconScale) * density), (int)((bmpTmp0.getHeight() / iconScale) * density), true);

        GraphLibraryBridge.nativeViewSetTopIconType2Texture(output.getWidth(), output.getHeight(), output);
        output.recycle();
        bmpTmp0.recycle();
    }

	@Override
    public final void createTopIcon3Texture()
    {
        // Same scaling as the first top icon, for the third texture slot.
        Bitmap bmpTmp0 = BitmapFactory.decodeResource(context.getResources(), topIcon3);
        Bitmap output  = Bitmap.createScaledBitmap(bmpTmp0, (int)((bmpTmp0.getWidth() / iconScale) * density), (int)((bmpTmp0.getHeight() / iconScale) * density), true);

        GraphLibraryBridge.nativeViewSetTopIconType3Texture(output.getWidth(), output.getHeight(), output);
        output.recycle();
        bmpTmp0.recycle();
    }
}
