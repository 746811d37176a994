/*
 * Implements the graph view's rendering interface through one shared object. Its drawing, texture,
 * buffer and render-state calls do nothing, and its render-state queries answer 0, false or null.
 * The graph-specific queries answer from fixed tables indexed by scale, and from four fields of
 * time-axis state. setZoom sets the zoom and picks scaleIndex from it, scrollTo sets the centre
 * time and setSurfaceSize the width in pixels; getVisibleDuration, getTimeStep, getScale and
 * timeAtOffset read those fields back. Until setZoom runs the finest scale is shown, and until
 * setSurfaceSize gets a positive width every offset maps to the scrolled-to time.
 */
package bridge;

import android.graphics.Bitmap;

import app.graph.input.GraphicsRenderer;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

/**
 * Stand-in for the graph's native rendering engine, which does not ship here: it draws nothing.
 * Draw, upload and state calls do nothing and queries answer zero or null, except what the graph
 * scope's callers read back: the colours and the time axis below, so that the
 * graph view can work out which time window of measures to load and show.
 * <p>
 * The time axis: five scales (the blob scales of the measure cache, ScaleCache2) spanning SCALE_SPANS seconds
 * with one point every RESOLUTIONS seconds. Zoom 1 shows the first span, a smaller zoom a wider
 * window; the scrolled-to time is at the surface centre.
 */
public final class DefaultGraphBridge extends GraphicsRenderer {

    /**
     * The constructor is private, so this is the only instance, and its zoom, scroll and width
     * fields are shared by every caller that reaches it.
     */
    public static final DefaultGraphBridge INSTANCE = new DefaultGraphBridge();

    /**
     * Entries pair by index with RESOLUTIONS, and each span holds 144 or 140 of its scale's
     * points: 43200/300 = 144, 259200/1800 = 144, 1555200/10800 = 144, 12096000/86400 = 140,
     * 84672000/604800 = 140.
     */
    static final int[] SCALE_SPANS = {43200, 259200, 1555200, 12096000, 84672000};
    /**
     * The seconds between points on each scale. getBarResolution, getLineResolution and
     * getPiledBarResolution all answer from this one table.
     */
    static final int[] RESOLUTIONS = {300, 1800, 10800, 86400, 604800};
    /**
     * The cloud's name of each scale's point spacing. The graph presenter reads the scale to ask a measure's
     * history at from getStringAt (the finest scales), getStringParam (the middle ones) and getStringResource
     * (the widest).
     */
    static final String[] MEASURE_SCALES = {"5min", "30min", "3hours", "1day", "1week"};
    /**
     * Date patterns in the letters of Java date formatting, one per scale, indexed like
     * SCALE_SPANS. The top row labels with a coarser unit and the bottom row with a finer one:
     * scale 0 shows "EEE d MMM" above "HH:mm".
     */
    static final String[] AXIS_PATTERNS = {"HH:mm", "EEE d", "d MMM", "MMM", "MMM yyyy"};
    static final String[] AXIS_TOP_PATTERNS = {"EEE d MMM", "MMM yyyy", "MMM yyyy", "yyyy", "yyyy"};
    static final String[] AXIS_BOTTOM_PATTERNS = {"HH:mm", "HH:mm", "d", "d MMM", "MMM"};
    /** The cursor's date label: the time of the point under it, its day, and the day's month and year. */
    static final String[] CURSOR_PATTERNS = {"HH:mm", "HH:mm", "EEE d", "d MMM", "MMM yyyy"};
    /**
     * Cursor labels per scale, read through clampScale like the axis tables. Scale 2, for example,
     * gives "EEE d" for the label, "MMM yyyy" above it and "d MMM" below it.
     */
    static final String[] CURSOR_TOP_PATTERNS = {"EEE d MMM", "EEE d MMM", "MMM yyyy", "yyyy", "yyyy"};
    static final String[] CURSOR_BOTTOM_PATTERNS = {"EEE d", "EEE d", "d MMM", "MMM", "yyyy"};
    /** The vertical axis: five value labels, and twelve lines between them (three in each gap). */
    static final int VERTICAL_LABELS = 5;
    static final int VERTICAL_SUB_LINES = 12;
    /** The lines drawn for a measure: its values, their minimum and their maximum. */
    static final int LINE_COUNT = 3;
    /** Wind arrows come in one texture per direction, 45 degrees apart. */
    static final int ARROW_TEXTURES = 8;

    /**
     * Always stays between 0 and 4, because setZoom is its only writer and that loop stops at the
     * last span. getTimeStep relies on this and indexes RESOLUTIONS without clamping.
     */
    private int scaleIndex = 0;
    /**
     * Never 0 or negative after setZoom, which replaces such factors with 1. This keeps the
     * division in getVisibleDuration finite.
     */
    private float zoom = 1f;
    /**
     * Stored exactly as scrollTo receives it; timeAtOffset adds offsets relative to it.
     */
    private long scrollTime = 0L;
    /**
     * Only the width is kept. At 0 or below, timeAtOffset skips its division and answers
     * scrollTime.
     */
    private int surfaceWidth = 0;

    private DefaultGraphBridge() {
    }

    /**
     * Pins any index to 0..4, so -1 reads scale 0 and 7 reads scale 4. Every pattern and
     * resolution getter goes through it, so an out-of-range index never throws.
     */
    private static int clampScale(final int index) {
        return Math.max(0, Math.min(SCALE_SPANS.length - 1, index));
    }

    /** Writes one color as its four components r, g, b, a, read back in that order. */
    private static void fillColor(final IntBuffer color, final int red, final int green, final int blue, final int alpha) {
        // clear resets position and limit, so earlier contents of the buffer don't shift where the
        // four components land.
        color.clear();
        // Needs room for four ints from position 0. A buffer with a capacity under 4 throws
        // BufferOverflowException.
        color.put(red).put(green).put(blue).put(alpha);
        // flip sets the limit to 4 and the position back to 0, so the reader gets r, g, b, a in
        // order.
        color.flip();
    }

    /**
     * Like the other void render calls here, this ignores its arguments and changes no field.
     */
    @Override
    public void putIndexBuffer(final IntBuffer buffer) {
    }

    @Override
    public float getClearColorR() {
        return 0f;
    }

    @Override
    public void setBlendFunc(final int source, final int destination) {
    }

    @Override
    public void bindFramebuffer() {
    }

    @Override
    public float getDepthValue() {
        return 0f;
    }

    @Override
    public void loadTexture(final int target, final int level, final Bitmap bitmap) {
    }

    @Override
    public String getExtensionName(final int index) {
        return null;
    }

    @Override
    public float getAspectRatio() {
        return 0f;
    }

    @Override
    public void uploadImage(final int target, final int level, final Bitmap bitmap) {
    }

    /**
     * Ignores the index and always answers "5min". getWindowSeconds maps that to blob scale 0.
     */
    @Override
    public String getStringAt(final int index) {
        return MEASURE_SCALES[0];
    }

    @Override
    public float getAlphaRef() {
        return 0f;
    }

    @Override
    public void clearColorBuffer() {
    }

    @Override
    public String getVendorString(final int index) {
        return null;
    }

    @Override
    public int getActiveTexture() {
        return 0;
    }

    @Override
    public void loadCubeMap(final int target, final int level, final Bitmap first, final Bitmap second) {
    }

    @Override
    public int getParamInt(final int param) {
        return 0;
    }

    @Override
    public void clearDepth() {
    }

    @Override
    public void clearErrors() {
    }

    @Override
    public int getAttribLocation(final String name) {
        return 0;
    }

    @Override
    public void setPolygonMode(final int face, final int mode) {
    }

    @Override
    public void loadMipmap(final int target, final int level, final int format, final Bitmap bitmap) {
    }

    @Override
    public int getColorBits() {
        return 0;
    }

    @Override
    public float getDepthRange() {
        return 0f;
    }

    @Override
    public void updateTexture(final int target, final int level, final Bitmap bitmap) {
    }

    @Override
    public int getParamIndex(final int param) {
        return 0;
    }

    @Override
    public float getLightParam(final int param) {
        return 0f;
    }

    @Override
    public void loadFace(final int target, final int level, final Bitmap bitmap) {
    }

    @Override
    public int getFrameCount() {
        return 0;
    }

    @Override
    public float getLineWidth() {
        return 0f;
    }

    @Override
    public void loadLayer(final int target, final int level, final Bitmap bitmap) {
    }

    /**
     * Answers 0 even after setSurfaceSize, whose width is kept only for timeAtOffset. getWidth
     * below does the same.
     */
    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public float getMaxDepth() {
        return 0f;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public float getFogDensity() {
        return 0f;
    }

    @Override
    public String getInfoLog(final int index) {
        return null;
    }

    @Override
    public int getErrorCode() {
        return 0;
    }

    @Override
    public String getRendererString(final int index) {
        return null;
    }

    @Override
    public int getPixelFormat() {
        return 0;
    }

    @Override
    public String getRenderTypeName(final int index) {
        return null;
    }

    @Override
    public int getSampleCount() {
        return 0;
    }

    @Override
    public int getDepthBits() {
        return 0;
    }

    @Override
    public int getMaxTextureSize() {
        return 0;
    }

    @Override
    public int getMaxVertices() {
        return 0;
    }

    @Override
    public int getBufferSize() {
        return 0;
    }

    @Override
    public int findAttribute(final String name) {
        return 0;
    }

    @Override
    public int getTextureCount() {
        return 0;
    }

    @Override
    public int getUniformLocation(final int index) {
        return 0;
    }

    @Override
    public int getStencilBits() {
        return 0;
    }

    @Override
    public float getTimeSeconds() {
        return 0f;
    }

    @Override
    public void setLightAmbient(final float value) {
    }

    @Override
    public long getNanoTime() {
        return 0L;
    }

    @Override
    public void setDepthRangeIndexed(final float value, final int index) {
    }

    @Override
    public long getTimestamp() {
        return 0L;
    }

    @Override
    public void setPolygonOffset(final float value) {
    }

    @Override
    public int getShaderParam(final int param) {
        return 0;
    }

    @Override
    public void setFogParams(final float value, final int mode) {
    }

    @Override
    public int getNamedIndex(final String name) {
        return 0;
    }

    @Override
    public void setPointSize(final float value) {
    }

    @Override
    public float getFloatAt(final long position) {
        return 0f;
    }

    @Override
    public void setAlphaValue(final float value) {
    }

    @Override
    public float getPointSize() {
        return 0f;
    }

    @Override
    public void setDepthValue(final float value) {
    }

    @Override
    public void clearStencil() {
    }

    @Override
    public String getShaderSourceByIndex(final int index) {
        return null;
    }

    @Override
    public void setClearColor(final float red, final float green, final float blue) {
    }

    @Override
    public void disableBlend() {
    }

    /**
     * Ignores the index and always answers "3hours". getWindowSeconds maps that to blob scale 2.
     */
    @Override
    public String getStringParam(final int index) {
        return MEASURE_SCALES[2];
    }

    @Override
    public void setColorMask(final float red, final float green, final float blue, final int alpha) {
    }

    @Override
    public void disableCullFace() {
    }

    /**
     * Ignores the index and always answers "1day". getWindowSeconds maps that to blob scale 3.
     */
    @Override
    public String getStringResource(final int index) {
        return MEASURE_SCALES[3];
    }

    @Override
    public void setFogColorR(final float value) {
    }

    @Override
    public void disableDepthTest() {
    }

    @Override
    public long getElapsedNanos() {
        return 0L;
    }

    @Override
    public void setDither(final boolean enabled) {
    }

    @Override
    public void enableBlend() {
    }

    @Override
    public long getFrameTimeNanos(final float value) {
        return 0L;
    }

    @Override
    public void endFrame() {
    }

    @Override
    public void enableCullFace() {
    }

    @Override
    public int getVertexCount() {
        return 0;
    }

    @Override
    public void finishFrame() {
    }

    @Override
    public void enableDepthTest() {
    }

    @Override
    public void putLongBuffer(final LongBuffer buffer) {
    }

    @Override
    public void flushCommands() {
    }

    @Override
    public void enableScissor() {
    }

    @Override
    public void createContext() {
    }

    @Override
    public void destroyContext() {
    }

    @Override
    public void setTexImage(final int target, final float value, final int width, final int height, final Bitmap bitmap) {
    }

    @Override
    public void setFogColorB(final float value) {
    }

    @Override
    public void setScissorTest(final boolean enabled) {
    }

    @Override
    public void setColorArray(final int size, final FloatBuffer buffer, final int stride) {
    }

    @Override
    public void setTimeout(final long timeout) {
    }

    @Override
    public void pushMatrix() {
    }

    @Override
    public void setNormalArray(final int size, final FloatBuffer buffer, final int stride) {
    }

    @Override
    public void setFogColorG(final float value) {
    }

    @Override
    public void setDepthMask(final boolean enabled) {
    }

    @Override
    public void setVertexAttribArray(final int size, final FloatBuffer buffer, final int stride) {
    }

    @Override
    public void resetMatrix() {
    }

    @Override
    public void setCullMode(final int mode) {
    }

    @Override
    public void setMatrixUniform(final int location, final FloatBuffer first, final FloatBuffer second, final int count) {
    }

    @Override
    public boolean isDepthTestEnabled() {
        return false;
    }

    @Override
    public void setClearColorAlpha(final float red, final float green, final float blue, final int alpha) {
    }

    @Override
    public void loadTextureLevel(final int target, final int level, final int format, final Bitmap bitmap) {
    }

    @Override
    public void setWaitNanos(final long nanos) {
    }

    @Override
    public void setViewport(final int width, final int height) {
    }

    @Override
    public void setUniformMatrix(final int location, final FloatBuffer buffer) {
    }

    @Override
    public void startFrame() {
    }

    @Override
    public void setFogEnd(final float value) {
    }

    @Override
    public void drawElements(final FloatBuffer vertices, final int vertexCount, final IntBuffer indices, final int indexCount) {
    }

    @Override
    public void setFogStart(final float value) {
    }

    @Override
    public void unbindVertexArray() {
    }

    @Override
    public void drawMesh(final FloatBuffer vertices, final int vertexCount, final IntBuffer indices, final int indexCount) {
    }

    @Override
    public void setStrokeWidth(final float value) {
    }

    @Override
    public void resetState() {
    }

    @Override
    public void drawIndexed(final FloatBuffer vertices, final int vertexCount, final IntBuffer indices, final int indexCount) {
    }

    @Override
    public void setLineWidth(final float value) {
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void setBufferData(final int target, final FloatBuffer first, final FloatBuffer second, final int offset, final int count) {
    }

    @Override
    public void setClearDepth(final float value) {
    }

    @Override
    public void loadSprite(final int target, final int level, final Bitmap bitmap) {
    }

    @Override
    public void putVertices(final FloatBuffer buffer) {
    }

    @Override
    public void setLabel(final String label) {
    }

    @Override
    public void loadTile(final int target, final int level, final Bitmap bitmap) {
    }

    @Override
    public void setVertexAttrib(final int size, final FloatBuffer buffer, final int stride) {
    }

    @Override
    public void resetViewport() {
    }

    @Override
    public void loadSubTexture(final int target, final int level, final Bitmap bitmap) {
    }

    @Override
    public void setIndexArray(final int size, final IntBuffer buffer, final int stride) {
    }

    @Override
    public void setScissorBox(final float left, final float top, final float right, final float bottom) {
    }

    @Override
    public void loadLevel(final int target, final int level, final Bitmap bitmap) {
    }

    @Override
    public void drawQuads(final FloatBuffer first, final FloatBuffer second, final FloatBuffer third, final FloatBuffer fourth, final int offset, final int count) {
    }

    @Override
    public void setDepthBounds(final float min, final float max) {
    }

    @Override
    public void setActiveTexture(final int texture) {
    }

    @Override
    public void putNormals(final FloatBuffer buffer) {
    }

    @Override
    public float getRefreshRate() {
        return 0f;
    }

    @Override
    public void loadSurface(final int target, final int level, final Bitmap bitmap) {
    }

    @Override
    public void swapBuffers() {
    }

    /**
     * Stays 0 until the first setZoom, then follows the zoom. For example, after setZoom(0.1f) it
     * reads 2.
     */
    @Override
    public int getScale() {
        // The index of the scale the current zoom shows.
        return scaleIndex;
    }

    @Override
    public void loadOverlay(final int target, final int level, final Bitmap bitmap) {
    }

    @Override
    public void putIndices(final IntBuffer buffer) {
    }

    @Override
    public int getProgramId() {
        return 0;
    }

    @Override
    public void setViewportSize(final int width, final int height) {
    }

    /**
     * Five, the length of every scale table here.
     */
    @Override
    public int getScaleCount() {
        return SCALE_SPANS.length;
    }

    /**
     * Clamped, so a caller may pass any int.
     */
    @Override
    public String getAxisDatePattern(final int index) {
        return AXIS_PATTERNS[clampScale(index)];
    }

    @Override
    public String getAxisTopDatePattern(final int index) {
        return AXIS_TOP_PATTERNS[clampScale(index)];
    }

    @Override
    public String getAxisBottomDatePattern(final int index) {
        return AXIS_BOTTOM_PATTERNS[clampScale(index)];
    }

    /**
     * Same table and clamping as getLineResolution and getPiledBarResolution. Scale 3 gives 86400
     * seconds between bars.
     */
    @Override
    public int getBarResolution(final int scaleIndex) {
        return RESOLUTIONS[clampScale(scaleIndex)];
    }

    @Override
    public int getLineResolution(final int scaleIndex) {
        return RESOLUTIONS[clampScale(scaleIndex)];
    }

    @Override
    public int getPiledBarResolution(final int scaleIndex) {
        return RESOLUTIONS[clampScale(scaleIndex)];
    }

    /**
     * Answers a blob scale index and not a time span. Unknown names such as "1month" fall to 4. A
     * null name makes the String switch throw NullPointerException.
     */
    @Override
    public int getWindowSeconds(final String scale) {
        // The blob scale (ScaleCache2's scale id, 0 to 4) of a measure scale: the one whose span
        // holds about 144 points of the measure scale.
        switch (scale) {
            case "max": case "5min": return 0;
            case "30min": return 1;
            // "1hour" has no span of its own and shares blob scale 2 with "3hours".
            case "1hour": case "3hours": return 2;
            case "6hours": case "1day": return 3;
            default: return 4;
        }
    }

    /**
     * Follows scaleIndex from the last setZoom. At zoom 0.1 it answers 10800; before any setZoom
     * it answers 300.
     */
    @Override
    public int getTimeStep() {
        return RESOLUTIONS[scaleIndex];
    }

    /**
     * Always divides the finest span, whatever scaleIndex is. Zoom 2 gives 21600 seconds and zoom
     * 0.5 gives 86400. The result is cast to long, so fractions are dropped.
     */
    @Override
    public long getVisibleDuration() {
        return (long) (SCALE_SPANS[0] / zoom);
    }

    /**
     * Scales the pixel offset by seconds per pixel. With a width of 1080 at zoom 1, offset 540
     * adds 540 × 43200 / 1080 = 21600, and a negative offset moves earlier.
     */
    @Override
    public long timeAtOffset(final int offset) {
        // Offsets are in pixels from the surface centre, where the scrolled-to time is shown.
        if (surfaceWidth <= 0) {
            // A missing or zero width would make the division meaningless, so the centre time is
            // answered for every offset.
            return scrollTime;
        }
        // The product is taken in double before the cast, so a large offset times a long duration
        // does not overflow int arithmetic.
        return scrollTime + (long) ((double) offset * getVisibleDuration() / surfaceWidth);
    }

    /**
     * Nothing here clamps the time. It only moves the centre that timeAtOffset measures from.
     */
    @Override
    public void scrollTo(final long timestamp) {
        scrollTime = timestamp;
    }

    /**
     * Only factorX is used; factorY and both pivots are ignored. The zoom is absolute, not
     * multiplied into the previous one.
     */
    @Override
    public void setZoom(final float factorX, final float factorY, final float pivotX, final float pivotY) {
        // Zoom 1 shows the finest scale's span; zooming out widens the window, and the scale whose
        // span first covers it gives the time step.
        zoom = factorX <= 0f ? 1f : factorX;
        // For example, factorX 0.1f gives a visible duration of about 432000. The loop passes
        // 43200 and 259200, then stops at 1555200, so scaleIndex becomes 2.
        final long visible = getVisibleDuration();
        int index = 0;
        // The first bound stops the loop at index 4. Zooming out past the widest span, 84672000,
        // therefore still shows scale 4.
        while (index < SCALE_SPANS.length - 1 && SCALE_SPANS[index] < visible) {
            index++;
        }
        scaleIndex = index;
    }

    /**
     * The id is dropped and no time zone is kept here.
     */
    @Override
    public void setTimeZone(final String timeZoneId) {
    }

    /**
     * The height is ignored. A width of 0 puts timeAtOffset back on its scrollTime answer.
     */
    @Override
    public void setSurfaceSize(final int width, final int height) {
        surfaceWidth = width;
    }

    @Override
    public void setGraphAreaVertices(final FloatBuffer vertices) {
    }

    @Override
    public void initLines() {
    }

    /**
     * Three, one line each for the values, their minimum and their maximum.
     */
    @Override
    public int getLineCount() {
        return LINE_COUNT;
    }

    @Override
    public float getLineDelta() {
        return 0f;
    }

    @Override
    public void setFog(final int line) {
    }

    @Override
    public void setEnabledFog(final int line, final int enabled) {
    }

    @Override
    public void setCursorPosition(final int position) {
    }

    @Override
    public void setCursorOffset(final int offset) {
    }

    /**
     * Opaque white: all four components at 255.
     */
    @Override
    public void fillDefaultColor(final IntBuffer color) {
        fillColor(color, 255, 255, 255, 255);
    }

    /**
     * Opaque mid grey: r, g and b at 128 of 255, and alpha 255.
     */
    @Override
    public void fillAxisColor(final IntBuffer color) {
        fillColor(color, 128, 128, 128, 255);
    }

    @Override
    public void uploadLayer(final int width, final int height, final Bitmap bitmap) {
    }

    /**
     * Eight, so 360 degrees are covered at 45-degree steps.
     */
    @Override
    public int getArrowTextureCount() {
        return ARROW_TEXTURES;
    }

    @Override
    public void setArrowTexture(final int index, final int width, final int height, final Bitmap bitmap) {
    }

    @Override
    public void setBackgroundTexture(final int width, final int height, final Bitmap bitmap) {
    }

    @Override
    public void setTransparentTexture(final int width, final int height, final Bitmap bitmap) {
    }

    @Override
    public void setCursorTexture(final int width, final int height, final Bitmap bitmap) {
    }

    @Override
    public void setHeaderTexture(final int width, final int height, final Bitmap bitmap) {
    }

    @Override
    public void setShadowTexture(final int width, final int height, final Bitmap bitmap) {
    }

    @Override
    public void setBorderTexture(final int width, final int height, final Bitmap bitmap) {
    }

    @Override
    public void setEdgeTextures(final int width, final int height, final Bitmap top, final Bitmap bottom) {
    }

    @Override
    public void setFirstMarkerTexture(final int width, final int height, final Bitmap bitmap) {
    }

    @Override
    public void setSecondMarkerTexture(final int width, final int height, final Bitmap bitmap) {
    }

    /**
     * Shares clampScale with the axis getters, so cursor and axis labels agree on the scale for
     * the same index.
     */
    @Override
    public String getCursorDatePattern(final int index) {
        return CURSOR_PATTERNS[clampScale(index)];
    }

    @Override
    public String getCursorTopDatePattern(final int index) {
        return CURSOR_TOP_PATTERNS[clampScale(index)];
    }

    @Override
    public String getCursorBottomDatePattern(final int index) {
        return CURSOR_BOTTOM_PATTERNS[clampScale(index)];
    }

    @Override
    public void setHorizontalAxisVertices(final FloatBuffer vertices) {
    }

    @Override
    public void setHorizontalAxisTop(final float top) {
    }

    @Override
    public void setHorizontalAxisBottom(final float bottom) {
    }

    @Override
    public void buildHorizontalAxis() {
    }

    @Override
    public void setHorizontalAxisStyle(final int color, final float width) {
    }

    /**
     * Five value labels on the vertical axis. getVerticalSubLineCount gives the lines drawn
     * between them.
     */
    @Override
    public int getVerticalLabelCount() {
        return VERTICAL_LABELS;
    }

    @Override
    public int getVerticalSubLineCount() {
        return VERTICAL_SUB_LINES;
    }

    @Override
    public void setVerticalLabelSize(final int width, final int height) {
    }

    @Override
    public void setVerticalLabelPosition(final int row, final long position) {
    }

    @Override
    public void setVerticalLines(final int lineFloats, final FloatBuffer lines, final FloatBuffer subLines, final int subLineFloats) {
    }

    @Override
    public void setVerticalLabelTexture(final int row, final int width, final int height, final Bitmap bitmap) {
    }

    @Override
    public void setOverlayAlpha(final float alpha) {
    }

    /**
     * Does nothing, so changing zoom or scroll does not trigger a redraw through this object.
     */
    @Override
    public void requestRender() {
    }
}
