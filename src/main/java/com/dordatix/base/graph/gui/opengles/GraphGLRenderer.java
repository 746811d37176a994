/*
 * Drives an OpenGL ES graph view by handing rendering, scale and geometry work to the native
 * GraphLibraryBridge, while subclasses fill in the data-specific hooks that are empty here. The
 * surface lifecycle runs onSurfaceCreated (configureGraphics, native init, listener callback),
 * then onSurfaceChanged (anchor timestamp, prepare, initial zoom and event markers,
 * restartGraphs), then onDrawFrame for every frame. Each frame steps the enabled animations and
 * runs at most one pending update, chosen by flag priority. It then renders, advances the display
 * state and, when the native scale reports a position gravity, pulls the view back with inertia.
 * Positions handed to native code are normalized: x is (timestamp - mStartTimestamp) divided by
 * half the base time resolution, and y runs from -1 to 1 over viewHeight.
 */
package com.dordatix.base.graph.gui.opengles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Pair;

import com.dordatix.base.graph.gui.GraphDefines;
import com.dordatix.base.graph.gui.GraphGraphics;
import com.dordatix.base.graph.gui.GraphLibraryBridge;
import com.dordatix.base.graph.gui.animations.FadeBarsAnimation;
import com.dordatix.base.graph.gui.animations.FadeLineAnimation;
import com.dordatix.base.graph.gui.animations.FadePiledBarsAnimation;
import com.dordatix.base.graph.gui.animations.FadeSurfaceAnimation;
import com.dordatix.base.graph.gui.animations.FadeTopIconsAnimation;
import com.dordatix.base.graph.gui.animations.InertiaAnimation;
import com.dordatix.base.graph.gui.animations.ScaleAnimation;
import com.dordatix.base.graph.gui.animations.TranslateAnimation;
import com.dordatix.base.graph.gui.backend.GraphMesureResponseArraySubUnit;
import com.dordatix.base.graph.gui.utils.GraphCommonUtils;
import com.dordatix.base.graph.gui.utils.GraphTouchHandler;
import com.dordatix.base.graph.gui.utils.VerticalScaleManager;
import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.logger.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Its Renderer callbacks run on the GLSurfaceView rendering thread; of the shared fields, only the
 * surface listener and the creation flag are guarded by a lock.
 */
public class GraphGLRenderer implements GLSurfaceView.Renderer {
    // Display states: after the data is ready, two frames are rendered before the handler is notified
    private static final int STATE_INITIAL = 6424;
    private static final int STATE_READY_TO_DISPLAY = 6426;
    private static final int STATE_DISPLAYING = 6427;
    private static final int STATE_DISPLAYED = 6428;

    /**
     * Message codes sent with sendEmptyMessage to mHandler: one when the first frames after
     * notifyReadyToDisplay have been rendered, one to ask for the pinch hint.
     */
    private static final int MSG_READY_TO_DISPLAY = 3785;
    private static final int MSG_SHOW_PINCH_MESSAGE = 3786;

    protected FadeTopIconsAnimation mFadeTopIconsAnimation;
    protected int viewWidth;
    protected int viewHeight;
    protected int cursorX;
    protected int mCursorWidth;
    /**
     * Current and reference display densities; HUD bitmaps are resized by their ratio, and
     * dimensions from graphics such as frame and axis heights are multiplied by density to get
     * pixels.
     */
    protected float density;
    protected float referenceDensity;
    protected float mStartZoom;
    /**
     * When mHasEvent is set, onSurfaceChanged marks and frames these timestamps; equal start and
     * end mean a single instant.
     */
    protected boolean mHasEvent;
    protected long mEventStartTimestamp;
    protected long mEventEndTimestamp;
    protected GraphGraphics graphics;
    protected boolean mShouldShowPinchMessage;
    protected boolean mPinchMessageShown;
    /**
     * Cache of generated horizontal axis label bitmaps keyed by the formatted text (top text
     * followed by bottom text in two-line mode); onDrawFrame empties it once it holds more than 20
     * entries.
     */
    protected HashMap<String, Bitmap> mHorizontalAxisBitmaps;
    /**
     * Reused by updateHorizontalScaleTextures for every label instead of allocating a Date per
     * timestamp.
     */
    protected Date mDate;
    protected int mHorizontalAxisTextureWidth;
    protected int mHorizontalAxisTextureHeight;
    protected Typeface mTypeface;
    protected int mHorizontalAxisTextColor;
    protected int mHorizontalAxisTextSize;
    protected Context mContext;
    protected boolean hasExcludedRange;
    protected boolean mDataUpdateEnabled;
    /**
     * Parallel lists rebuilt together by changeTimezone: entry i of each comes from native pattern
     * i, so one pattern index from the native scale selects the same granularity in all of them.
     */
    protected ArrayList<SimpleDateFormat> mAxisDateFormats;
    protected ArrayList<SimpleDateFormat> mAxisBottomDateFormats;
    protected ArrayList<SimpleDateFormat> mAxisTopDateFormats;
    protected ArrayList<SimpleDateFormat> cursorFormats;
    protected ArrayList<SimpleDateFormat> cursorTopFormats;
    protected ArrayList<SimpleDateFormat> cursorBottomFormats;
    /**
     * Selects the two-line (top and bottom text) or the single-line branch in
     * updateHorizontalScaleTextures.
     */
    protected boolean hasTwoLineAxis;
    /**
     * Read in pairs of indices into mMeasures, each pair giving the first and last measure of a
     * contiguous data segment; the no-data and no-network placement prefers the primary buffer,
     * falls back to the secondary one, and leaves the buffer's position where its reading stopped.
     */
    protected IntBuffer mPrimaryIndices;
    protected IntBuffer mSecondaryIndices;
    protected GraphMesureResponseArraySubUnit[] mMeasures;
    /**
     * Last native surfaces index seen; a change triggers the surface fade-in at the end of
     * updateHorizontalScaleTextures.
     */
    protected int mCurrentSurfacesIndex;
    /**
     * Guarded by this renderer's monitor together with mSurfaceCreated, so listenSurfaceCreation
     * and onSurfaceCreated cannot both miss each other.
     */
    private SurfaceListener mSurfaceListener;
    protected int mGraphType;
    protected ArrayList<Integer> mLineColors;
    protected ArrayList<Float> mLineWidths;
    protected int mBackgroundResId;
    protected int mHorizontalSurfaceResId;
    protected int mBarResId;
    protected int mPiledBarResId;
    protected int mPiledBarSecondResId;
    protected int mNoDataIndicatorResId;
    protected int mNoNetworkIndicatorResId;
    protected int mProgressIndicatorResId;
    protected int mHudFrameResId;
    protected int mCursorBarResId;
    protected int mCursorBackgroundResId;
    protected GraphTouchHandler mTouchHandler;
    protected VerticalScaleManager verticalScaleManager;
    protected Handler mHandler;
    protected InertiaAnimation mInertiaAnimation;
    protected ScaleAnimation mScaleAnimation;
    protected TranslateAnimation mTranslateAnimation;
    protected FadeLineAnimation mFadeLineAnimation;
    protected FadeLineAnimation mSecondFadeLineAnimation;
    protected FadeSurfaceAnimation mFadeSurfaceAnimation;
    protected FadeBarsAnimation mFadeBarsAnimation;
    protected FadePiledBarsAnimation mFadePiledBarsAnimation;
    /**
     * Timestamp mapped to x = 0 in native coordinates; -1 until setStartTimestamp is called, and
     * passed to nativeScaleStartAtTimestamp on every surface change.
     */
    protected long mStartTimestamp = -1;
    /**
     * Advances one step per onDrawFrame after notifyReadyToDisplay, from STATE_READY_TO_DISPLAY
     * through STATE_DISPLAYING to STATE_DISPLAYED.
     */
    protected int mDisplayState = STATE_INITIAL;
    /**
     * Request flags consumed in priority order by onDrawFrame; autoscaleVerticalAxis,
     * showPinchMessage and updateCursor clear their own flags, while needsPlotUpdate and the
     * vertical texture flag stay set until other code clears them.
     */
    protected boolean needsPlotUpdate = false;
    public boolean mShouldUpdateVerticalScaleTextures = false;
    protected boolean mShouldAutoscaleVerticalAxis = false;
    protected boolean mShouldUpdateCursor = false;
    /**
     * Index of the current native scale, -1 until set; onDrawFrame uses it for the blob resolution
     * given to handleDataShrink, and placeProgressIndicators compares it with its argument.
     */
    protected int scaleIndex = -1;
    /**
     * Timestamp range, inclusive at both ends, where placeProgressIndicators puts no marker when
     * hasExcludedRange is set.
     */
    protected long excludedRangeStart = -1;
    protected long excludedRangeEnd = -1;
    /**
     * Cached blob whose start and end timestamps bound the marker positions in the
     * place*Indicators methods.
     */
    protected int blobIndex = -1;
    /** Set by subclasses from the screen density: index of the time span scale, resource ids of the three top icons, vertical axis labels. */
    protected int timeSpanScale;
    protected int pendingPaintCount, renderFlags, spareCounter;
    protected ArrayList<Float> verticalAxisValues, verticalAxisPositions;
    private boolean mDebugLogs = false;
    /**
     * Counts frames from 0 to 3 for the progress indicator stepping in onDrawFrame.
     */
    private int mFrameCounter = 0;
    /**
     * Written under the lock in onSurfaceCreated once the GL surface exists.
     */
    private boolean mSurfaceCreated = false;

    /**
     * Called once the GL surface has been created, either on the GL thread from onSurfaceCreated
     * or on the caller's thread from listenSurfaceCreation if the surface already exists.
     */
    public interface SurfaceListener {
        void onSurfaceCreated();
    }

    /**
     * Empty hooks for subclasses: onSurfaceCreated calls configureGraphics before native init,
     * onSurfaceChanged calls prepare, restartGraphs calls stopGraphs then startGraphs, onDrawFrame
     * calls updateDataIfNeeded and handleDataShrink every frame, and updatePlotData calls the four
     * update methods.
     */
    public void configureGraphics() {
    }

    public void destroy() {
    }

    public void handleDataShrink(float ratio, boolean isInteracting) {
    }

    public void loadBitmapCursorBackground(int cursorPosition) {
    }

    public void loadBitmapCursorBar(int height, int cursorPosition) {
    }

    public void loadBitmapHudFrame(int width, int height) {
    }

    public void loadBitmapTopIconType1() {
    }

    public void loadBitmapTopIconType2() {
    }

    public void loadBitmapTopIconType3() {
    }

    public void prepare(int width, int height) {
    }

    public void saveCurrentState() {
    }

    public void setupFrame() {
    }

    public void startGraphs() {
    }

    public void stopGraphs() {
    }

    public void updateBars() {
    }

    /**
     * Returning false leaves updateCursor to run only when mShouldUpdateCursor is set; an override
     * returning true requests a cursor refresh on any frame where no higher-priority update is
     * pending.
     */
    public boolean updateCursorValue() {
        return false;
    }

    public void updateDataIfNeeded() {
    }

    public void updateLine() {
    }

    public void updateLinesAndTopIcons() {
    }

    public void updatePiledBars() {
    }

    public void updateVerticalScaleTextures() {
    }

    /**
     * Stores the listener and reads the creation flag in one locked step, mirroring
     * onSurfaceCreated, which sets the flag and reads the listener under the same lock. Whichever
     * runs second sees the other's write, so the callback fires once for this pairing. The
     * callback itself runs outside the lock.
     */
    public void listenSurfaceCreation(SurfaceListener surfaceListener) {
        boolean created;
        synchronized (this) {
            this.mSurfaceListener = surfaceListener;
            created = this.mSurfaceCreated;
        }
        if (created) {
            surfaceListener.onSurfaceCreated();
        }
    }

    public boolean isSurfaceCreated() {
        return this.mSurfaceCreated;
    }

    /**
     * If an override does not clear mShouldUpdateCursor, onDrawFrame keeps selecting the cursor
     * update whenever nothing of higher priority is pending.
     */
    public void updateCursor() {
        this.mShouldUpdateCursor = false;
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onDrawFrame(GL10 gl10) {
        // The progress indicator moves to its next state every 4 frames
        int frameCounter = this.mFrameCounter;
        this.mFrameCounter = frameCounter + 1;
        if (this.mFrameCounter == 4) {
            this.mFrameCounter = 0;
            GraphLibraryBridge.nativeViewPropertiesSetProgressIndicatorToNextState();
        }
        // Animations are stepped before any update, so whatever they change is picked up by this
        // frame's nativeScaleApplyTransforms and render; the null checks let a subclass leave any
        // animation unset.
        InertiaAnimation inertiaAnimation = this.mInertiaAnimation;
        if (inertiaAnimation != null && inertiaAnimation.isEnabled()) {
            this.mInertiaAnimation.process();
        }
        ScaleAnimation scaleAnimation = this.mScaleAnimation;
        if (scaleAnimation != null && scaleAnimation.isEnabled()) {
            this.mScaleAnimation.process();
        }
        TranslateAnimation translateAnimation = this.mTranslateAnimation;
        if (translateAnimation != null && translateAnimation.isEnabled()) {
            this.mTranslateAnimation.process();
        }
        FadeLineAnimation fadeLineAnimation = this.mFadeLineAnimation;
        if (fadeLineAnimation != null && fadeLineAnimation.isEnabled()) {
            this.mFadeLineAnimation.process();
        }
        FadeLineAnimation fadeLineAnimation2 = this.mSecondFadeLineAnimation;
        if (fadeLineAnimation2 != null && fadeLineAnimation2.isEnabled()) {
            this.mSecondFadeLineAnimation.process();
        }
        FadeSurfaceAnimation fadeSurfaceAnimation = this.mFadeSurfaceAnimation;
        if (fadeSurfaceAnimation != null && fadeSurfaceAnimation.isEnabled()) {
            this.mFadeSurfaceAnimation.process();
        }
        FadeBarsAnimation fadeBarsAnimation = this.mFadeBarsAnimation;
        if (fadeBarsAnimation != null && fadeBarsAnimation.isEnabled()) {
            this.mFadeBarsAnimation.process();
        }
        FadeTopIconsAnimation fadeTopIconsAnimation = this.mFadeTopIconsAnimation;
        if (fadeTopIconsAnimation != null && fadeTopIconsAnimation.isEnabled()) {
            this.mFadeTopIconsAnimation.process();
        }
        FadePiledBarsAnimation fadePiledBarsAnimation = this.mFadePiledBarsAnimation;
        if (fadePiledBarsAnimation != null && fadePiledBarsAnimation.isEnabled()) {
            this.mFadePiledBarsAnimation.process();
        }
        // Only the first matching branch runs per frame, which spreads the heavier jobs over
        // successive frames in this priority: horizontal axis textures, vertical autoscale (held
        // back while the touch handler reports moving or pinching), vertical axis textures,
        // trimming the label cache, plot data, pinch hint, cursor.
        if (GraphLibraryBridge.nativeScaleShouldUpdateTextures()) {
            updateHorizontalScaleTextures();
        } else if (this.mShouldAutoscaleVerticalAxis && (this.mTouchHandler == null || (!this.mTouchHandler.isMoving() && !this.mTouchHandler.isPinching()))) {
            autoscaleVerticalAxis();
        } else if (this.mShouldUpdateVerticalScaleTextures) {
            updateVerticalScaleTextures();
        } else if (this.mHorizontalAxisBitmaps.size() > 20) {
            this.mHorizontalAxisBitmaps.clear();
        } else if (this.needsPlotUpdate) {
            updatePlotData();
        } else if (this.mShouldShowPinchMessage) {
            showPinchMessage();
        } else if (updateCursorValue() || this.mShouldUpdateCursor) {
            updateCursor();
        }
        // Transforms are applied and the view is rendered on every frame, whichever update ran.
        GraphLibraryBridge.nativeScaleApplyTransforms();
        GraphLibraryBridge.nativeViewRender();
        // Without a handler the state still advances to STATE_DISPLAYED, so no message is sent for
        // this readiness even if a handler is set later.
        switch (this.mDisplayState) {
            case STATE_READY_TO_DISPLAY:
                this.mDisplayState = STATE_DISPLAYING;
                break;
            case STATE_DISPLAYING:
                this.mDisplayState = STATE_DISPLAYED;
                if (this.mHandler != null) {
                    this.mHandler.sendEmptyMessage(MSG_READY_TO_DISPLAY);
                    break;
                }
                break;
        }
        if (this.mDataUpdateEnabled) {
            updateDataIfNeeded();
        }
        // The ratio is the pixel width of one blob at the current scale index divided by the view
        // width; for example, a blob spanning 2160 px in a 1080 px view gives 2.0. The flag tells
        // the hook whether the user is dragging or pinching.
        handleDataShrink(GraphLibraryBridge.nativeScaleGetPixelsFromTime(GraphLibraryBridge.nativeScaleGetBlobResolutionForScaleIndex(this.scaleIndex)) / GraphLibraryBridge.nativeViewGetWidth(), this.mTouchHandler != null && (this.mTouchHandler.isMoving() || this.mTouchHandler.isPinching()));
        // Pull the graph back when it is scrolled past its limits
        if (GraphLibraryBridge.nativeScaleGetPositionGravity() > 1.0E-6f) {
            // With no inertia running, a rebound starts only when the user is not touching, at
            // velocity 12 * gravity * 150; a gravity of 0.05 gives 90. During a drag or pinch the
            // method returns, which only skips the rebound because nothing follows it.
            if (this.mInertiaAnimation == null || !this.mInertiaAnimation.isEnabled()) {
                if (this.mTouchHandler != null && (this.mTouchHandler.isMoving() || this.mTouchHandler.isPinching())) {
                    return;
                }
                if (this.mInertiaAnimation != null) {
                    this.mInertiaAnimation.startWithVelocity(12.0f * GraphLibraryBridge.nativeScaleGetPositionGravity() * 150.0f, 0.0f);
                }
            } else if (this.mInertiaAnimation.getVelocityX() < 0.0f) {
                float velocityX = this.mInertiaAnimation.getVelocityX();
                this.mInertiaAnimation.stop();
                this.mInertiaAnimation.startWithVelocity(((-velocityX) * this.viewWidth) / 4.0f * 150.0f, 0.0f);
            }
        } else if (GraphLibraryBridge.nativeScaleGetPositionGravity() < -1.0E-6f) {
            if (this.mInertiaAnimation == null || !this.mInertiaAnimation.isEnabled()) {
                if (this.mTouchHandler != null && (this.mTouchHandler.isMoving() || this.mTouchHandler.isPinching())) {
                    return;
                }
                if (this.mInertiaAnimation != null) {
                    this.mInertiaAnimation.startWithVelocity(12.0f * GraphLibraryBridge.nativeScaleGetPositionGravity() * 150.0f, 0.0f);
                }
            } else if (this.mInertiaAnimation.getVelocityX() > 0.0f) {
                float velocityX2 = this.mInertiaAnimation.getVelocityX();
                this.mInertiaAnimation.stop();
                this.mInertiaAnimation.startWithVelocity(((-velocityX2) * this.viewWidth) / 4.0f * 150.0f, 0.0f);
            }
        }
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        if (this.mDebugLogs) {
            Logger.log("onSurfaceChanged(" + width + ", " + height + ")");
        }
        // The native scale is anchored to mStartTimestamp before prepare and before any transform,
        // so the event markers and zoom below are measured from that origin.
        GraphLibraryBridge.nativeScaleStartAtTimestamp(this.mStartTimestamp);
        prepare(width, height);
        if (this.mHasEvent) {
            // For a single-instant event, the zoom makes the visible span 70% of the scale-0 blob
            // resolution; for example, base resolution 86400 and blob resolution 3600 give 86400 /
            // 2520 ≈ 34.29. The view is then shifted by the distance between cursorX and the view
            // centre.
            if (this.mEventStartTimestamp == this.mEventEndTimestamp) {
                setEventAtTimestamp(this.mEventStartTimestamp);
                this.mStartZoom = GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / ((GraphLibraryBridge.nativeScaleGetBlobResolutionForScaleIndex(0) * 70.0f) / 100.0f);
                GraphLibraryBridge.nativeTransformScaleWithPivot(this.mStartZoom, 1.0f, this.viewWidth / 2, this.viewHeight / 2);
                GraphLibraryBridge.nativeTransformTranslate(this.cursorX - (this.viewWidth / 2), 0.0f);
            } else {
                // For a range event, the zoom makes the range fill three quarters of the width,
                // because span * 4/3 becomes the visible time; a 3600 range with base 86400 gives
                // 86400 / 4800 = 18. The translation is half the HUD frame width in pixels.
                setEventBetweenTimestamps(this.mEventStartTimestamp, this.mEventEndTimestamp);
                this.mStartZoom = GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / ((this.mEventEndTimestamp - this.mEventStartTimestamp) * 1.3333334f);
                GraphLibraryBridge.nativeTransformScaleWithPivot(this.mStartZoom, 1.0f, this.viewWidth / 2, this.viewHeight / 2);
                GraphLibraryBridge.nativeTransformTranslate((this.graphics.graphHudFrameWidth * this.density) / 2.0f, 0.0f);
            }
        } else {
            // Without an event, the zoom given through setStartZoom is applied around the view
            // centre.
            GraphLibraryBridge.nativeTransformScaleWithPivot(this.mStartZoom, 1.0f, this.viewWidth / 2, this.viewHeight / 2);
        }
        // Graphs are restarted last, after the scale has been anchored and zoomed.
        restartGraphs();
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        if (this.mDebugLogs) {
            Logger.log("onSurfaceCreated()");
        }
        // configureGraphics runs before nativeViewInit; the listener is read under the lock and
        // called outside it on the GL thread.
        configureGraphics();
        GraphLibraryBridge.nativeViewInit();
        SurfaceListener listener;
        synchronized (this) {
            this.mSurfaceCreated = true;
            listener = this.mSurfaceListener;
        }
        if (listener != null) {
            listener.onSurfaceCreated();
        }
    }

    public void restartGraphs() {
        stopGraphs();
        startGraphs();
    }

    public void showPinchMessage() {
        if (this.mHandler != null) {
            this.mHandler.sendEmptyMessage(MSG_SHOW_PINCH_MESSAGE);
        }
        this.mPinchMessageShown = true;
        this.mShouldShowPinchMessage = false;
    }

    /**
     * Decides whether to show the pinch hint and, on yes, records it. It returns false once the
     * hint has been shown by this renderer, and false when the data history (now minus oldest
     * measure) is no longer than one scale-0 blob. Otherwise it returns true only while the
     * persisted counter is below GRAPH_PINCH_TOAST_OCCURENCES, and every true result stores the
     * counter plus one. A missing setting counts as 0; a non-numeric one makes Integer.parseInt
     * throw.
     */
    public boolean shouldShowPinchMessage() {
        if (this.mPinchMessageShown) {
            return false;
        }
        if (GraphLibraryBridge.nativeScaleGetNowTimestamp() - GraphLibraryBridge.nativeScaleGetOldestMeasureTimestamp() <= GraphLibraryBridge.nativeScaleGetBlobResolutionForScaleIndex(0)) {
            return false;
        }
        String occurrences = BaseGuiApp.getAppMgr().dataMgr.getSettings().get("GRAPH_PINCH_TOAST_OCCURENCES_KEY");
        int parseInt = Integer.parseInt(occurrences == null ? "0" : occurrences);
        if (parseInt < GraphDefines.GRAPH_PINCH_TOAST_OCCURENCES) {
            BaseGuiApp.getAppMgr().dataMgr.getSettings().set("GRAPH_PINCH_TOAST_OCCURENCES_KEY", String.valueOf(parseInt + 1));
            return true;
        }
        return false;
    }

    /**
     * Progress indicators are cleared first, so only markers the hooks place afterwards remain;
     * the pinch decision is only stored here and acted on by onDrawFrame on a later frame when
     * nothing of higher priority is pending.
     */
    public void updatePlotData() {
        GraphLibraryBridge.nativeDataClearProgressIndicators();
        updateLine();
        updateLinesAndTopIcons();
        updateBars();
        updatePiledBars();
        this.mShouldShowPinchMessage = shouldShowPinchMessage();
    }

    public void updateHorizontalScaleTextures() {
        // Direct native-order buffer with 8 bytes per timestamp, filled by the native call with
        // one long per axis label slot.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(GraphLibraryBridge.nativeScaleGetTimestampNumber() * 8);
        allocateDirect.order(ByteOrder.nativeOrder());
        LongBuffer timestamps = allocateDirect.asLongBuffer();
        GraphLibraryBridge.nativeScaleRetrieveTimestamps(timestamps);
        if (this.hasTwoLineAxis) {
            timestamps.position(0);
            while (timestamps.hasRemaining()) {
                // Timestamps are multiplied by 1000 because Date takes milliseconds; the pattern
                // index is fetched for each label and indexes the parallel format lists built by
                // changeTimezone.
                this.mDate.setTime(timestamps.get() * 1000);
                int patternIndex = GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex();
                // A pattern index outside either list skips this label but keeps looping, unlike
                // the single-line branch, which stops at the first bad index.
                if (patternIndex < this.mAxisBottomDateFormats.size() && patternIndex < this.mAxisTopDateFormats.size()) {
                    String bottomText = this.mAxisBottomDateFormats.get(patternIndex).format(this.mDate);
                    String topText = this.mAxisTopDateFormats.get(patternIndex).format(this.mDate);
                    // Each distinct text pair is rendered to a bitmap once, then reused from the
                    // cache for later timestamps and frames.
                    if (!this.mHorizontalAxisBitmaps.containsKey(topText + bottomText)) {
                        this.mHorizontalAxisBitmaps.put(topText + bottomText, GraphCommonUtils.generateHorizontalAxisBitmap(bottomText, topText, this.mTypeface, this.mHorizontalAxisTextColor, this.mHorizontalAxisTextSize, this.mHorizontalAxisTextureWidth, this.mHorizontalAxisTextureHeight, this.graphics));
                    }
                    // get() has already advanced the buffer, so position - 1 is this timestamp's
                    // slot index.
                    int position = timestamps.position() - 1;
                    // The label's vertical centre is half a texture above the primary scale line,
                    // in normalized units: viewHeight 1000, scale height 20 at density 2 and
                    // texture height 40 give top = -460 and (20 - 460) / 500 = -0.88.
                    float top = ((-this.viewHeight) / 2.0f) + (this.graphics.graphHorizontalAxisPrimaryScaleHeight * this.density);
                    int textureHeight = this.mHorizontalAxisTextureHeight;
                    GraphLibraryBridge.nativeDataSetHudHorizontalAxisTexture(position, ((textureHeight / 2.0f) + top) / (this.viewHeight / 2.0f), this.mHorizontalAxisTextureWidth, textureHeight, this.mHorizontalAxisBitmaps.get(topText + bottomText));
                }
            }
            GraphLibraryBridge.nativeScaleTexturesUpdated();
            GraphLibraryBridge.nativeViewPropertiesSetEnableHorizontalAxisTextures(true);
        } else {
            timestamps.position(0);
            while (timestamps.hasRemaining()) {
                this.mDate.setTime(timestamps.get() * 1000);
                int patternIndex2 = GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex();
                // An index beyond the list or a null format ends the loop, leaving the remaining
                // slots without new textures, while the update is still reported to native code
                // below.
                if (patternIndex2 >= this.mAxisDateFormats.size()) {
                    break;
                }
                SimpleDateFormat simpleDateFormat = this.mAxisDateFormats.get(patternIndex2);
                if (simpleDateFormat == null) {
                    break;
                }
                String text = simpleDateFormat.format(this.mDate);
                if (!this.mHorizontalAxisBitmaps.containsKey(text)) {
                    this.mHorizontalAxisBitmaps.put(text, GraphCommonUtils.generateHorizontalAxisBitmap(text, null, this.mTypeface, this.mHorizontalAxisTextColor, this.mHorizontalAxisTextSize, this.mHorizontalAxisTextureWidth, this.mHorizontalAxisTextureHeight, this.graphics));
                }
                int position2 = timestamps.position() - 1;
                float top2 = ((-this.viewHeight) / 2.0f) + (this.graphics.graphHorizontalAxisPrimaryScaleHeight * this.density);
                int textureHeight2 = this.mHorizontalAxisTextureHeight;
                GraphLibraryBridge.nativeDataSetHudHorizontalAxisTexture(position2, ((textureHeight2 / 2.0f) + top2) / (this.viewHeight / 2.0f), this.mHorizontalAxisTextureWidth, textureHeight2, this.mHorizontalAxisBitmaps.get(text));
            }
            GraphLibraryBridge.nativeScaleTexturesUpdated();
            GraphLibraryBridge.nativeViewPropertiesSetEnableHorizontalAxisTextures(true);
        }
        // When the native scale has switched surface sets, surfaces are made fully transparent and
        // then faded up with startToFadeSurfaces(1.0f, 0.8f); mFadeSurfaceAnimation must be set
        // before this runs.
        if (this.mCurrentSurfacesIndex != GraphLibraryBridge.nativeScaleGetCurrentSurfacesIndex()) {
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForSurfaces(0.0f);
            this.mFadeSurfaceAnimation.startToFadeSurfaces(1.0f, 0.8f);
            this.mCurrentSurfacesIndex = GraphLibraryBridge.nativeScaleGetCurrentSurfacesIndex();
        }
    }

    public long getCurrentTimestamp() {
        return GraphLibraryBridge.nativeScaleGetTimestampAtCenter();
    }

    /**
     * Horizontal scale factor of the native view, the same quantity onSurfaceChanged sets through
     * mStartZoom.
     */
    public float getCurrentZoom() {
        return GraphLibraryBridge.nativeViewGetScaleX();
    }

    public void setAnimationInertia(InertiaAnimation inertiaAnimation) {
        this.mInertiaAnimation = inertiaAnimation;
    }

    public void setGraphTouchHandler(GraphTouchHandler graphTouchHandler) {
        this.mTouchHandler = graphTouchHandler;
    }

    public long getStartTimestamp() {
        return this.mStartTimestamp;
    }

    public void setStartTimestamp(long timestamp) {
        this.mStartTimestamp = timestamp;
    }

    public void setStartZoom(float zoom) {
        this.mStartZoom = zoom;
    }

    /**
     * Only arms the display state; the frames drawn afterwards advance it and send
     * MSG_READY_TO_DISPLAY.
     */
    protected final void notifyReadyToDisplay() {
        this.mDisplayState = STATE_READY_TO_DISPLAY;
    }

    /**
     * Returns the index of the measure closest to timestamp in an array sorted by time, or -1. The
     * timestamp must lie between the first and last times widened by tolerance = maxGap / 10, then
     * a binary search narrows low and high to neighbours. Example: times 0, 100, 200 with maxGap
     * 50 (tolerance 5). 197 gives 2, being 3 away. 150 gives -1, since the gap of 100 exceeds
     * maxGap and 200 is not within 5. 102 gives 1.
     */
    public int getClosestValue(GraphMesureResponseArraySubUnit[] measures, long timestamp, int maxGap) {
        if (measures == null || measures.length == 0) {
            return -1;
        }
        int low = 0;
        int high = measures.length - 1;
        int tolerance = maxGap / 10;
        if (measures[0].time - tolerance <= timestamp && measures[high].time + tolerance >= timestamp) {
            // Binary search for the two measures surrounding the timestamp
            while (high - low >= 2) {
                // low moves to middle when that time is not after timestamp and high moves
                // otherwise, ending with high - low at most 1 (0 for a one-element array).
                int middle = (low + high) / 2;
                if (measures[middle].time > timestamp) {
                    high = middle;
                } else {
                    low = middle;
                }
            }
            long distanceToHigh = measures[high].time - timestamp;
            // Neighbours no further apart than maxGap: the nearer one wins, with a tie going to
            // high.
            if (measures[high].time - measures[low].time <= maxGap) {
                if (timestamp - measures[low].time >= distanceToHigh) {
                    return high;
                }
            } else if (timestamp - measures[low].time >= distanceToHigh || timestamp - measures[low].time >= tolerance) {
                if (distanceToHigh < tolerance) {
                    return high;
                }
                return -1;
            }
            return low;
        }
        return -1;
    }

    /**
     * Finds the last measure at or before timestamp: the closest index with an unlimited gap,
     * stepped back by one if it lies after timestamp, then -1 if it is more than maxGap earlier.
     * For times 0, 100, 200 and timestamp 160, the closest is 2, stepped back to 1, and with
     * maxGap 50 the gap of 60 gives -1. An index of 0 or -1 is returned without these checks.
     */
    public int getPrecedingValue(GraphMesureResponseArraySubUnit[] measures, long timestamp, int maxGap) {
        int closestValue = getClosestValue(measures, timestamp, Integer.MAX_VALUE);
        if (closestValue > 0) {
            if (measures[closestValue].time > timestamp) {
                closestValue--;
            }
            if (timestamp - measures[closestValue].time > maxGap) {
                return -1;
            }
        }
        return closestValue;
    }

    /**
     * Rebuilds all six format lists so entry i of each comes from native pattern i, adapted to the
     * device's 24-hour setting and set to the given zone, then hands the zone to native code.
     * Clearing first keeps the indices aligned when the native pattern count changes.
     * TimeZone.getTimeZone falls back to GMT for an unknown id. Cached axis bitmaps are keyed by
     * formatted text, so labels in the new zone get their own entries.
     */
    public void changeTimezone(String timezone) {
        this.mAxisDateFormats.clear();
        this.cursorFormats.clear();
        this.mAxisBottomDateFormats.clear();
        this.cursorBottomFormats.clear();
        this.mAxisTopDateFormats.clear();
        this.cursorTopFormats.clear();
        for (int i = 0; i < GraphLibraryBridge.nativeScaleGetDateFormatPatternNumber(); i++) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(GraphCommonUtils.adaptDatePattern(GraphLibraryBridge.nativeScaleGetAxisDateFormatPatternAtIndex(i), DateFormat.is24HourFormat(this.mContext)));
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
            this.mAxisDateFormats.add(simpleDateFormat);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(GraphCommonUtils.adaptDatePattern(GraphLibraryBridge.nativeScaleGetCursorDateFormatPatternAtIndex(i), DateFormat.is24HourFormat(this.mContext)));
            simpleDateFormat2.setTimeZone(TimeZone.getTimeZone(timezone));
            this.cursorFormats.add(simpleDateFormat2);
            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat(GraphCommonUtils.adaptDatePattern(GraphLibraryBridge.nativeScaleGetAxisDateFormatPatternBottomAtIndex(i), DateFormat.is24HourFormat(this.mContext)));
            simpleDateFormat3.setTimeZone(TimeZone.getTimeZone(timezone));
            this.mAxisBottomDateFormats.add(simpleDateFormat3);
            SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat(GraphCommonUtils.adaptDatePattern(GraphLibraryBridge.nativeScaleGetCursorDateFormatPatternBottomAtIndex(i), DateFormat.is24HourFormat(this.mContext)));
            simpleDateFormat4.setTimeZone(TimeZone.getTimeZone(timezone));
            this.cursorBottomFormats.add(simpleDateFormat4);
            SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat(GraphCommonUtils.adaptDatePattern(GraphLibraryBridge.nativeScaleGetAxisDateFormatPatternTopAtIndex(i), DateFormat.is24HourFormat(this.mContext)));
            simpleDateFormat5.setTimeZone(TimeZone.getTimeZone(timezone));
            this.mAxisTopDateFormats.add(simpleDateFormat5);
            SimpleDateFormat simpleDateFormat6 = new SimpleDateFormat(GraphCommonUtils.adaptDatePattern(GraphLibraryBridge.nativeScaleGetCursorDateFormatPatternTopAtIndex(i), DateFormat.is24HourFormat(this.mContext)));
            simpleDateFormat6.setTimeZone(TimeZone.getTimeZone(timezone));
            this.cursorTopFormats.add(simpleDateFormat6);
        }
        GraphLibraryBridge.nativeSetTimezone(timezone);
    }

    public void autoscaleVerticalAxis() {
        // ratio compares the current bound range with the new one: current 0..100 and new 0..50
        // give 2.
        float ratio = (this.verticalScaleManager.getCurrentMaximumBound() - this.verticalScaleManager.getCurrentMinimumBound()) / (this.verticalScaleManager.getNewMaximumBound() - this.verticalScaleManager.getNewMinimumBound());
        float ratioDelta = ratio - 1.0f;
        // A ratio within 1e-6 of 1 counts as an unchanged range.
        if (ratioDelta < 1.0E-6f && ratioDelta > -1.0E-6f) {
            // Same range: only translate
            float magnitudeInPixels = this.verticalScaleManager.getMagnitudeInPixels(this.verticalScaleManager.getNewMaximumBound() - this.verticalScaleManager.getCurrentMaximumBound());
            // A shift of less than one pixel ends the request without updating the manager's
            // current values.
            if (((int) magnitudeInPixels) == 0) {
                this.mShouldAutoscaleVerticalAxis = false;
                return;
            }
            this.mTranslateAnimation.startTranslation(0.0f, magnitudeInPixels, 0.4f);
        } else if (this.verticalScaleManager.getCurrentMaximumBound() - this.verticalScaleManager.getCurrentMinimumBound() > 1.0E-6f || this.verticalScaleManager.getCurrentMaximumBound() - this.verticalScaleManager.getCurrentMinimumBound() < -1.0E-6f) {
            // Scale around the value that keeps the same position in both ranges
            float pivot = ratio / ratioDelta * this.verticalScaleManager.getNewMaximumBound() - 1.0f / ratioDelta * this.verticalScaleManager.getCurrentMaximumBound();
            this.mScaleAnimation.startScale(1.0f, ratio, 0.0f, this.verticalScaleManager.getPositionInPixels(pivot), 0.4f);
        }
        // The current values become the new ones as soon as the animation starts, so later ratios
        // are measured from the target.
        this.verticalScaleManager.setCurrentValues(this.verticalScaleManager.getNewScale(), this.verticalScaleManager.getNewOffset(), this.verticalScaleManager.getNewMinimumBound(), this.verticalScaleManager.getNewMaximumBound());
        this.mShouldAutoscaleVerticalAxis = false;
    }

    /**
     * Pushes every texture to native code using viewWidth, viewHeight and cursorX, so those must
     * be set first; the HUD frame, cursor and three top icon loaders are subclass hooks.
     */
    public void loadGraphics() {
        loadBitmapBackground(this.viewHeight);
        loadBitmapHudFrame(this.viewWidth, this.viewHeight);
        loadBitmapCursorBar(this.viewHeight, this.cursorX);
        loadBitmapCursorBackground(this.cursorX);
        loadBitmapHorizontalSurface(this.viewHeight);
        loadBitmapBar(this.viewHeight);
        loadBitmapPiledBar(this.viewHeight);
        loadBitmapHudNoDataIndicator();
        loadBitmapHudNoNetworkIndicator();
        loadBitmapHudProgressIndicator();
        loadBitmapTopIconType1();
        loadBitmapTopIconType2();
        loadBitmapTopIconType3();
    }

    /**
     * Marks one instant with a vertical line from y 1 to -1, plus an icon segment from the bottom
     * edge up 42 density-scaled pixels; viewHeight 1000 at density 2 puts its top at (-500 + 84) /
     * 500 = -0.832. Each 16-byte buffer holds two x, y vertices, matching the counts of 4 floats
     * passed.
     */
    public void setEventAtTimestamp(long timestamp) {
        float x = ((float) (timestamp - this.mStartTimestamp)) / (GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f);
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(16);
        allocateDirect.order(ByteOrder.nativeOrder());
        FloatBuffer lineVertices = allocateDirect.asFloatBuffer();
        lineVertices.put(x);
        lineVertices.put(1.0f);
        lineVertices.put(x);
        lineVertices.put(-1.0f);
        lineVertices.position(0);
        ByteBuffer allocateDirect2 = ByteBuffer.allocateDirect(16);
        allocateDirect2.order(ByteOrder.nativeOrder());
        FloatBuffer iconVertices = allocateDirect2.asFloatBuffer();
        iconVertices.put(x);
        iconVertices.put((((-this.viewHeight) / 2.0f) + (this.density * 42.0f)) / (this.viewHeight / 2.0f));
        iconVertices.put(x);
        iconVertices.put((-(this.viewHeight / 2.0f)) / (this.viewHeight / 2.0f));
        iconVertices.position(0);
        GraphLibraryBridge.nativeDataUpdateAlertIndicators(lineVertices, iconVertices, 4, 4, 0, 0);
    }

    /**
     * Same marking for both ends of a range: two vertical lines and two icon segments in 32-byte
     * buffers of four vertices; the icon buffer lists both tops first, then both bottoms.
     */
    public void setEventBetweenTimestamps(long startTimestamp, long endTimestamp) {
        float startX = ((float) (startTimestamp - this.mStartTimestamp)) / (GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f);
        float endX = ((float) (endTimestamp - this.mStartTimestamp)) / (GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f);
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(32);
        allocateDirect.order(ByteOrder.nativeOrder());
        FloatBuffer lineVertices = allocateDirect.asFloatBuffer();
        lineVertices.put(startX);
        lineVertices.put(1.0f);
        lineVertices.put(startX);
        lineVertices.put(-1.0f);
        lineVertices.put(endX);
        lineVertices.put(1.0f);
        lineVertices.put(endX);
        lineVertices.put(-1.0f);
        lineVertices.position(0);
        ByteBuffer allocateDirect2 = ByteBuffer.allocateDirect(32);
        allocateDirect2.order(ByteOrder.nativeOrder());
        FloatBuffer iconVertices = allocateDirect2.asFloatBuffer();
        iconVertices.put(startX);
        iconVertices.put((((-this.viewHeight) / 2.0f) + (this.density * 42.0f)) / (this.viewHeight / 2.0f));
        iconVertices.put(endX);
        iconVertices.put((((-this.viewHeight) / 2.0f) + (this.density * 42.0f)) / (this.viewHeight / 2.0f));
        iconVertices.put(startX);
        iconVertices.put((-(this.viewHeight / 2.0f)) / (this.viewHeight / 2.0f));
        iconVertices.put(endX);
        iconVertices.put((-(this.viewHeight / 2.0f)) / (this.viewHeight / 2.0f));
        iconVertices.position(0);
        GraphLibraryBridge.nativeDataUpdateAlertIndicators(lineVertices, iconVertices, 8, 8, 0, 0);
    }

    /**
     * Places no-network markers at nine evenly spaced blob points, from blobStart + step to
     * blobStart + 9 * step, skipping points covered by data. Example: blob 0..900, step 100,
     * margin 10, segments 0..350 and 600..900. Points 100 to 300 lie in the first segment. 400
     * moves the walk on to the second segment and, being below 590, gets marker 0, then 500 gets
     * marker 1. 600 to 900 are covered.
     */
    protected final void placeNoNetworkIndicators() {
        clearIndicators();
        Pair<Long, Long> timestampsForCachedBlob = GraphCommonUtils.getTimestampsForCachedBlob(this.blobIndex);
        long blobStart = timestampsForCachedBlob.first.longValue();
        long step = (timestampsForCachedBlob.second.longValue() - blobStart) / 9;
        IntBuffer indices = this.mPrimaryIndices;
        GraphMesureResponseArraySubUnit[] measures = null;
        if (indices != null) {
            indices.position(0);
            measures = this.mMeasures;
        } else {
            indices = this.mSecondaryIndices;
            if (indices != null) {
                indices.position(0);
                measures = this.mMeasures;
            }
        }
        // Without measures or at least one index pair, all nine points get markers.
        if (measures != null && indices != null && indices.remaining() >= 2) {
            // Indices are read two at a time as segment start and end; count keeps the marker
            // slots contiguous even when points are skipped.
            long segmentStart = measures[indices.get()].time;
            long segmentEnd = measures[indices.get()].time;
            long margin = step / 10;
            int count = 0;
            int i = 0;
            while (i < 9) {
                // Advance to the first data segment that ends after the next indicator position
                while (indices.remaining() > 1 && ((i + 1) * step) + blobStart > segmentEnd && indices.remaining() > 1) {
                    segmentStart = measures[indices.get()].time;
                    segmentEnd = measures[indices.get()].time;
                }
                i++;
                long timestamp = (i * step) + blobStart;
                // A margin of a tenth of a step on each side of the segment keeps points just at
                // its edges from getting a marker.
                if (timestamp < segmentStart - margin || timestamp > segmentEnd + margin) {
                    setNoNetworkIndicator(count, timestamp);
                    count++;
                }
            }
            return;
        }
        for (int i = 0; i < 9; i++) {
            setNoNetworkIndicator(i, ((i + 1) * step) + blobStart);
        }
    }

    /**
     * x follows the class's time mapping: with base resolution 3600, a timestamp 900 after
     * mStartTimestamp gives 900 / 1800 = 0.5. y is the midpoint between the bottom of the HUD
     * frame and the top of the horizontal axis, normalized by half the view height: viewHeight
     * 1000, frame 50 and axis 30 at density 2 give (400 - 440) / 2 / 500 = -0.04.
     */
    private void setNoNetworkIndicator(int index, long timestamp) {
        float x = ((float) (timestamp - this.mStartTimestamp)) / (GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f);
        float y = ((this.viewHeight / 2.0f) - (this.graphics.graphHudFrameHeight * this.density) + (((-this.viewHeight) / 2.0f) + (this.graphics.graphHorizontalAxisHeight * this.density))) / 2.0f / (this.viewHeight / 2.0f);
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(8);
        allocateDirect.order(ByteOrder.nativeOrder());
        FloatBuffer position = allocateDirect.asFloatBuffer();
        position.put(x);
        position.put(y);
        position.position(0);
        GraphLibraryBridge.nativeDataSetHudNoNetworkIndicatorTexture(index, position, position.position());
    }

    /**
     * Same segment walk, margin and slot numbering as placeNoNetworkIndicators, but for no-data
     * markers; every indicator kind is cleared first.
     */
    protected final void placeNoDataIndicators() {
        clearIndicators();
        Pair<Long, Long> timestampsForCachedBlob = GraphCommonUtils.getTimestampsForCachedBlob(this.blobIndex);
        long blobStart = timestampsForCachedBlob.first.longValue();
        long step = (timestampsForCachedBlob.second.longValue() - blobStart) / 9;
        IntBuffer indices = this.mPrimaryIndices;
        GraphMesureResponseArraySubUnit[] measures = null;
        if (indices != null) {
            indices.position(0);
            measures = this.mMeasures;
        } else {
            indices = this.mSecondaryIndices;
            if (indices != null) {
                indices.position(0);
                measures = this.mMeasures;
            }
        }
        if (measures != null && indices != null && indices.remaining() >= 2) {
            int firstIndex = indices.get();
            int secondIndex = indices.get();
            long segmentStart = measures[firstIndex].time;
            long segmentEnd = measures[secondIndex].time;
            long margin = step / 10;
            int count = 0;
            int i = 0;
            while (i < 9) {
                // Advance to the first data segment that ends after the next indicator position
                while (indices.remaining() > 1 && ((i + 1) * step) + blobStart > segmentEnd && indices.remaining() > 1) {
                    segmentStart = measures[indices.get()].time;
                    segmentEnd = measures[indices.get()].time;
                }
                i++;
                long timestamp = (i * step) + blobStart;
                if (timestamp < segmentStart - margin || timestamp > segmentEnd + margin) {
                    setNoDataIndicator(count, timestamp);
                    count++;
                }
            }
            return;
        }
        for (int i = 0; i < 9; i++) {
            setNoDataIndicator(i, ((i + 1) * step) + blobStart);
        }
    }

    /**
     * Replaces all indicators with one no-data marker at the timestamp under the view centre.
     */
    protected final void placeNoDataIndicatorAtCenter() {
        clearIndicators();
        setNoDataIndicator(0, GraphLibraryBridge.nativeScaleGetTimestampAtCenter());
    }

    /**
     * Same coordinates as setNoNetworkIndicator; only the native target differs.
     */
    private void setNoDataIndicator(int index, long timestamp) {
        float x = ((float) (timestamp - this.mStartTimestamp)) / (GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f);
        float y = ((this.viewHeight / 2.0f) - (this.graphics.graphHudFrameHeight * this.density) + (((-this.viewHeight) / 2.0f) + (this.graphics.graphHorizontalAxisHeight * this.density))) / 2.0f / (this.viewHeight / 2.0f);
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(8);
        allocateDirect.order(ByteOrder.nativeOrder());
        FloatBuffer position = allocateDirect.asFloatBuffer();
        position.put(x);
        position.put(y);
        position.position(0);
        GraphLibraryBridge.nativeDataSetHudNoDataIndicatorTexture(index, position, position.position());
    }

    /**
     * Places progress markers at the same nine blob points. When hasExcludedRange is set and the
     * argument equals the current scaleIndex, points inside excludedRangeStart..excludedRangeEnd
     * are skipped and the others take consecutive slots. Blob 0..900 with exclusion 250..550 gives
     * markers at 100, 200, 600, 700, 800 and 900 in slots 0 to 5.
     */
    protected final void placeProgressIndicators(int scaleIndex) {
        clearIndicators();
        Pair<Long, Long> timestampsForCachedBlob = GraphCommonUtils.getTimestampsForCachedBlob(this.blobIndex);
        long step = (timestampsForCachedBlob.second.longValue() - timestampsForCachedBlob.first.longValue()) / 9;
        int count = 0;
        for (int i = 0; i < 9; i++) {
            // Positions inside the excluded range of the current scale get no indicator
            if (this.hasExcludedRange && scaleIndex == this.scaleIndex) {
                long offset = (i + 1) * step;
                if (timestampsForCachedBlob.first.longValue() + offset <= this.excludedRangeEnd && timestampsForCachedBlob.first.longValue() + offset >= this.excludedRangeStart) {
                    continue;
                }
            }
            setProgressIndicator(count, timestampsForCachedBlob.first.longValue() + (i + 1) * step);
            count++;
        }
    }

    private void setProgressIndicator(int index, long timestamp) {
        float x = ((float) (timestamp - this.mStartTimestamp)) / (GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f);
        float y = ((this.viewHeight / 2.0f) - (this.graphics.graphHudFrameHeight * this.density) + (((-this.viewHeight) / 2.0f) + (this.graphics.graphHorizontalAxisHeight * this.density))) / 2.0f / (this.viewHeight / 2.0f);
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(8);
        allocateDirect.order(ByteOrder.nativeOrder());
        FloatBuffer position = allocateDirect.asFloatBuffer();
        position.put(x);
        position.put(y);
        position.position(0);
        GraphLibraryBridge.nativeDataSetHudProgressIndicatorTexture(index, position, position.position());
    }

    /**
     * One progress marker at the centre timestamp, after all indicators are cleared.
     */
    protected final void placeProgressIndicatorAtCenter() {
        clearIndicators();
        setProgressIndicator(0, GraphLibraryBridge.nativeScaleGetTimestampAtCenter());
    }

    /**
     * Stretches the resource to the given height at its own width, keeping a centred band of
     * height rows if the result is taller. The bitmap is recycled right after the native call, so
     * that call must be done with the pixels when it returns.
     */
    public void loadBitmapBackground(int height) {
        Bitmap decodeResource = BitmapFactory.decodeResource(this.mContext.getResources(), this.mBackgroundResId);
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeResource, decodeResource.getWidth(), height, true);
        if (height < createScaledBitmap.getHeight()) {
            Bitmap createBitmap = Bitmap.createBitmap(createScaledBitmap, 0, (createScaledBitmap.getHeight() - height) / 2, createScaledBitmap.getWidth(), height);
            createScaledBitmap.recycle();
            createScaledBitmap = createBitmap;
        }
        GraphLibraryBridge.nativeViewSetBackgroundTextureTile(createScaledBitmap.getWidth(), createScaledBitmap.getHeight(), createScaledBitmap);
        createScaledBitmap.recycle();
        decodeResource.recycle();
    }

    /**
     * Same scaling and cropping as the background, uploaded as the horizontal surface texture.
     */
    public void loadBitmapHorizontalSurface(int height) {
        Bitmap decodeResource = BitmapFactory.decodeResource(this.mContext.getResources(), this.mHorizontalSurfaceResId);
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeResource, decodeResource.getWidth(), height, true);
        if (height < createScaledBitmap.getHeight()) {
            Bitmap createBitmap = Bitmap.createBitmap(createScaledBitmap, 0, (createScaledBitmap.getHeight() - height) / 2, createScaledBitmap.getWidth(), height);
            createScaledBitmap.recycle();
            createScaledBitmap = createBitmap;
        }
        GraphLibraryBridge.nativeViewSetHorizontalSurfaceTexture(createScaledBitmap.getWidth(), createScaledBitmap.getHeight(), createScaledBitmap);
        createScaledBitmap.recycle();
        decodeResource.recycle();
    }

    /**
     * Same scaling and cropping as the background, then rotated 180 degrees; the intermediate
     * bitmaps are recycled once the rotated copy exists, and the copy after upload.
     */
    public void loadBitmapBar(int height) {
        Bitmap decodeResource = BitmapFactory.decodeResource(this.mContext.getResources(), this.mBarResId);
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeResource, decodeResource.getWidth(), height, true);
        if (height < createScaledBitmap.getHeight()) {
            Bitmap createBitmap = Bitmap.createBitmap(createScaledBitmap, 0, (createScaledBitmap.getHeight() - height) / 2, createScaledBitmap.getWidth(), height);
            createScaledBitmap.recycle();
            createScaledBitmap = createBitmap;
        }
        Bitmap rotateBitmap = GraphCommonUtils.rotateBitmap(createScaledBitmap, 180.0f);
        createScaledBitmap.recycle();
        decodeResource.recycle();
        GraphLibraryBridge.nativeViewSetBarTexture(rotateBitmap.getWidth(), rotateBitmap.getHeight(), rotateBitmap);
        rotateBitmap.recycle();
    }

    /**
     * Builds two textures from mPiledBarResId and mPiledBarSecondResId, each scaled, cropped and
     * rotated 180 degrees, and uploads both in one call with the size of the first.
     * Bitmap.createScaledBitmap can return its source when the size already matches, so the source
     * is recycled only when a new bitmap came back.
     */
    public void loadBitmapPiledBar(int height) {
        Bitmap decodeResource = BitmapFactory.decodeResource(this.mContext.getResources(), this.mPiledBarResId);
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeResource, decodeResource.getWidth(), height, true);
        if (createScaledBitmap != decodeResource) {
            decodeResource.recycle();
        }
        if (height < createScaledBitmap.getHeight()) {
            Bitmap createBitmap = Bitmap.createBitmap(createScaledBitmap, 0, (createScaledBitmap.getHeight() - height) / 2, createScaledBitmap.getWidth(), height);
            createScaledBitmap.recycle();
            createScaledBitmap = createBitmap;
        }
        Bitmap rotateBitmap = GraphCommonUtils.rotateBitmap(createScaledBitmap, 180.0f);
        createScaledBitmap.recycle();
        Bitmap decodeResource2 = BitmapFactory.decodeResource(this.mContext.getResources(), this.mPiledBarSecondResId);
        Bitmap createScaledBitmap2 = Bitmap.createScaledBitmap(decodeResource2, decodeResource2.getWidth(), height, true);
        if (createScaledBitmap2 != decodeResource2) {
            decodeResource2.recycle();
        }
        if (height < createScaledBitmap2.getHeight()) {
            Bitmap createBitmap2 = Bitmap.createBitmap(createScaledBitmap2, 0, (createScaledBitmap2.getHeight() - height) / 2, createScaledBitmap2.getWidth(), height);
            createScaledBitmap2.recycle();
            createScaledBitmap2 = createBitmap2;
        }
        Bitmap rotateBitmap2 = GraphCommonUtils.rotateBitmap(createScaledBitmap2, 180.0f);
        createScaledBitmap2.recycle();
        GraphLibraryBridge.nativeViewSetPiledBarTexture(rotateBitmap.getWidth(), rotateBitmap.getHeight(), rotateBitmap, rotateBitmap2);
        rotateBitmap.recycle();
        rotateBitmap2.recycle();
    }

    /**
     * HUD images are resized by density / referenceDensity: a 48-pixel image with reference 3 at
     * density 2 becomes 32 pixels.
     */
    public void loadBitmapHudNoDataIndicator() {
        Bitmap decodeResource = BitmapFactory.decodeResource(this.mContext.getResources(), this.mNoDataIndicatorResId);
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeResource, (int) ((decodeResource.getWidth() / this.referenceDensity) * this.density), (int) ((decodeResource.getHeight() / this.referenceDensity) * this.density), true);
        GraphLibraryBridge.nativeViewSetNoDataIndicatorTexture(createScaledBitmap.getWidth(), createScaledBitmap.getHeight(), createScaledBitmap);
        createScaledBitmap.recycle();
        decodeResource.recycle();
    }

    /**
     * Same density scaling as the no-data indicator, for the no-network texture.
     */
    public void loadBitmapHudNoNetworkIndicator() {
        Bitmap decodeResource = BitmapFactory.decodeResource(this.mContext.getResources(), this.mNoNetworkIndicatorResId);
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeResource, (int) ((decodeResource.getWidth() / this.referenceDensity) * this.density), (int) ((decodeResource.getHeight() / this.referenceDensity) * this.density), true);
        GraphLibraryBridge.nativeViewSetNoNetworkIndicatorTexture(createScaledBitmap.getWidth(), createScaledBitmap.getHeight(), createScaledBitmap);
        createScaledBitmap.recycle();
        decodeResource.recycle();
    }

    /**
     * Uploads maxStates copies of the indicator, each turned 360 / maxStates degrees further, so
     * eight states give 0, 45 and so on up to 315; onDrawFrame steps the native state every fourth
     * frame.
     */
    public void loadBitmapHudProgressIndicator() {
        Bitmap decodeResource = BitmapFactory.decodeResource(this.mContext.getResources(), this.mProgressIndicatorResId);
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeResource, (int) ((decodeResource.getWidth() / this.referenceDensity) * this.density), (int) ((decodeResource.getHeight() / this.referenceDensity) * this.density), true);
        int maxStates = GraphLibraryBridge.nativeViewPropertiesGetMaxProgressIndicatorStates();
        // One rotated texture per progress indicator state
        for (int i = 0; i < maxStates; i++) {
            Bitmap rotateBitmap = GraphCommonUtils.rotateBitmap(createScaledBitmap, (360.0f / maxStates) * i);
            GraphLibraryBridge.nativeViewSetProgressIndicatorTexture(i, rotateBitmap.getWidth(), rotateBitmap.getHeight(), rotateBitmap);
            rotateBitmap.recycle();
        }
        createScaledBitmap.recycle();
        decodeResource.recycle();
    }

    /**
     * Sends the plot rectangle as four x, y corners in the order (x2, y1), (x1, y1), (x1, y2),
     * (x2, y2); 8 is the float count.
     */
    public void setupPlotLimits(float y1, float y2, float x1, float x2) {
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(32);
        allocateDirect.order(ByteOrder.nativeOrder());
        FloatBuffer vertices = allocateDirect.asFloatBuffer();
        vertices.put(x2);
        vertices.put(y1);
        vertices.put(x1);
        vertices.put(y1);
        vertices.put(x1);
        vertices.put(y2);
        vertices.put(x2);
        vertices.put(y2);
        vertices.position(0);
        GraphLibraryBridge.nativeDataUpdatePlotLimits(vertices, 8, 0);
    }

    /**
     * Same rectangle format, but the corners go (x1, y1), (x2, y1), (x1, y2), (x2, y2), and native
     * code receives them in that order.
     */
    public void setupHorizontalAxis(float y1, float y2, float x1, float x2) {
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(32);
        allocateDirect.order(ByteOrder.nativeOrder());
        FloatBuffer vertices = allocateDirect.asFloatBuffer();
        vertices.put(x1);
        vertices.put(y1);
        vertices.put(x2);
        vertices.put(y1);
        vertices.put(x1);
        vertices.put(y2);
        vertices.put(x2);
        vertices.put(y2);
        vertices.position(0);
        GraphLibraryBridge.nativeDataUpdateHorizontalAxis(vertices, 8, 0);
    }

    /**
     * Only forwards the vertical extents of the scale, interscale and surface bands and the
     * horizontal label texture size; no geometry is built here.
     */
    public void setupHorizontalScales(float scaleStart, float scaleEnd, float interscaleStart, float interscaleEnd, float surfaceStart, float surfaceEnd, int textureWidth, int textureHeight) {
        GraphLibraryBridge.nativeScaleSetScaleVerticalPositions(scaleStart, scaleEnd);
        GraphLibraryBridge.nativeScaleSetInterscaleVerticalPositions(interscaleStart, interscaleEnd);
        GraphLibraryBridge.nativeScaleSetSurfaceVerticalPositions(surfaceStart, surfaceEnd);
        GraphLibraryBridge.nativeViewSetHudHorizontalAxisTextureFormat(textureWidth, textureHeight);
    }

    public void setupVerticalScales(float top, float bottom, float left, float right, int scaleCount, int interscaleCount, int textureWidth, int textureHeight) {
        GraphLibraryBridge.nativeViewSetHudVerticalAxisTextureFormat(textureWidth, textureHeight);
        float scaleStep = (top - bottom) / (scaleCount - 1);
        float interscaleStep = scaleStep / (interscaleCount + 1);
        // Each line takes 4 floats of 4 bytes, so scaleCount and interscaleCount * (scaleCount -
        // 1) must not exceed the native maxima, or put overflows the buffer.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect((GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisScales() * 4) * 4);
        allocateDirect.order(ByteOrder.nativeOrder());
        FloatBuffer scales = allocateDirect.asFloatBuffer();
        ByteBuffer allocateDirect2 = ByteBuffer.allocateDirect((GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisInterscales() * 4) * 4);
        allocateDirect2.order(ByteOrder.nativeOrder());
        FloatBuffer interscales = allocateDirect2.asFloatBuffer();
        ByteBuffer allocateDirect3 = ByteBuffer.allocateDirect(8);
        allocateDirect3.order(ByteOrder.nativeOrder());
        FloatBuffer labelPosition = allocateDirect3.asFloatBuffer();
        // The first and last labels are shifted inwards so they stay inside the plot
        for (int i = 0; i < scaleCount; i++) {
            // Labels sit halfway between the left screen edge (-1) and the plot's left edge; the
            // end labels move by (textureHeight - 16 * density) / viewHeight.
            if (i == 0) {
                labelPosition.put((left - 1.0f) / 2.0f);
                labelPosition.put(bottom + (i * scaleStep) + ((textureHeight - (this.density * 16.0f)) / this.viewHeight));
            } else if (i == scaleCount - 1) {
                labelPosition.put((left - 1.0f) / 2.0f);
                labelPosition.put(bottom + (i * scaleStep) + (-((textureHeight - (this.density * 16.0f)) / this.viewHeight)));
            } else {
                labelPosition.put((left - 1.0f) / 2.0f);
                labelPosition.put(bottom + (i * scaleStep));
            }
            // The two-float label buffer is rewound and reused for every label.
            labelPosition.position(0);
            GraphLibraryBridge.nativeDataSetHudVerticalAxisTexturePosition(i, labelPosition, 2);
        }
        for (int i = 0; i < interscaleCount; i++) {
            for (int j = 0; j < scaleCount - 1; j++) {
                interscales.put(left);
                interscales.put(bottom + ((i + 1) * interscaleStep) + (j * scaleStep));
                interscales.put(right);
                interscales.put(bottom + ((i + 1) * interscaleStep) + (j * scaleStep));
            }
        }
        for (int i = 0; i < scaleCount; i++) {
            scales.put(left);
            scales.put(bottom + (i * scaleStep));
            scales.put(right);
            scales.put(bottom + (i * scaleStep));
        }
        // The lengths passed are float counts, taken from the write positions before rewinding.
        int scalesLength = scales.position();
        int interscalesLength = interscales.position();
        scales.position(0);
        interscales.position(0);
        GraphLibraryBridge.nativeDataSetHudVerticalAxisScales(scales, scalesLength, 0, interscales, interscalesLength, 0);
    }

    /**
     * Sets the cursor label texture size and its single x, y position.
     */
    public void setupCursor(float x, float y, int textureWidth, int textureHeight) {
        GraphLibraryBridge.nativeViewSetHudCursorTextureFormat(textureWidth, textureHeight);
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(8);
        allocateDirect.order(ByteOrder.nativeOrder());
        FloatBuffer position = allocateDirect.asFloatBuffer();
        position.put(x);
        position.put(y);
        position.position(0);
        GraphLibraryBridge.nativeDataSetHudCursorTexturePosition(position, 2);
    }

    /**
     * Every place* method calls this first, so each call replaces the markers of all three kinds
     * instead of adding to them.
     */
    private static void clearIndicators() {
        GraphLibraryBridge.nativeDataClearNoDataIndicators();
        GraphLibraryBridge.nativeDataClearNoNetworkIndicators();
        GraphLibraryBridge.nativeDataClearProgressIndicators();
    }

    /**
     * Unchecked exception type for graph state errors, visible to subclasses.
     */
    protected static class GraphException extends IllegalStateException {
        public GraphException(String detailMessage) {
            super(detailMessage);
        }
    }
}
