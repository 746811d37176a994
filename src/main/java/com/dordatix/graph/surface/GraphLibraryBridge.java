/*
 * Declares the Java side of a native graph renderer. The static block loads two shared libraries
 * the first time the class is used, and every method is a static native call with no Java body.
 * The calls cover setup and rendering, textures passed as a Bitmap with int type and compression
 * codes, data passed in NIO buffers with counts, offsets or strides, colours, view properties,
 * time-scale queries, transforms and capacity limits. Several getters fill a buffer that the
 * caller supplies instead of returning a value.
 */
package com.dordatix.graph.surface;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

/**
 * Holds no Java fields; every call crosses JNI straight into the loaded libraries.
 */
public final class GraphLibraryBridge {
    static {
        // The libraries load in this order while the class initializes; if either fails to load,
        // an UnsatisfiedLinkError is thrown then and the first call into the class fails.
        System.loadLibrary("jni_graph");
        System.loadLibrary("jni_bridge_graph");
    }

    /**
     * These return float scale factors from the native side for the bar texture coordinates, one
     * per axis.
     */
    public static native float nativeViewGetBarTextureCoordinatesScaleX();
    public static native float nativeViewGetBarTextureCoordinatesScaleY();

    // init & render
    public static native void nativeViewInit();
    /**
     * Takes width and height plus two int codes, mode and dataSet; the two getters below read int
     * width and height back from the native side.
     */
    public static native void nativeViewPrepare(int width, int height, int mode, int dataSet);
    public static native int nativeViewGetWidth();
    public static native int nativeViewGetHeight();
    public static native void nativeViewRender();

    // configuration
    public static native void nativeConfigureDrawLinesOnTopOfHorizontalAxis(boolean enabled);
    public static native void nativeConfigureSetVerticalAxisInterScaleNumber(int number);
    public static native void nativeConfigureSetVerticalAxisScaleNumber(int number);

    // image textures
    public static native void nativeViewSetHorizontalSurfaceTexture(int type, int compression, Bitmap textureData);
    public static native void nativeViewSetBarTexture(int type, int compression, Bitmap textureData);
    public static native void nativeViewSetNoDataIndicatorTexture(int type, int compression, Bitmap textureData);
    public static native void nativeViewSetNoNetworkIndicatorTexture(int type, int compression, Bitmap textureData);
    /**
     * The progress indicator takes an extra state argument ahead of the texture codes; it goes
     * with nativeViewPropertiesGetMaxProgressIndicatorStates and SetProgressIndicatorToNextState
     * further down.
     */
    public static native void nativeViewSetProgressIndicatorTexture(int state, int type, int compression, Bitmap textureData);
    public static native void nativeViewSetTopIconType1Texture(int type, int compression, Bitmap textureData);
    public static native void nativeViewSetTopIconType2Texture(int type, int compression, Bitmap textureData);
    public static native void nativeViewSetTopIconType3Texture(int type, int compression, Bitmap textureData);
    /**
     * The background uses a tile index in the first argument where the other setters take a type
     * code.
     */
    public static native void nativeViewSetBackgroundTextureTile(int tile, int compression, Bitmap textureData);
    public static native void nativeViewPropertiesUpdateHorizontalBoundsZoom();

    // hud textures
    public static native void nativeViewSetHudCursorBackgroundTexture(int type, int compression, Bitmap textureData);
    /**
     * The cursor bar offset is two ints, set apart from the cursor bar texture below it.
     */
    public static native void nativeViewSetHudCursorBarOffset(int offsetX, int offsetY);
    public static native void nativeViewSetHudCursorBarTexture(int type, int compression, Bitmap textureData);
    public static native void nativeViewSetHudFrameTexture(int type, int compression, Bitmap textureData);
    /**
     * The axis format is set here without a bitmap; the bitmaps for each axis label come later
     * through the indexed nativeDataSetHud...AxisTexture calls.
     */
    public static native void nativeViewSetHudHorizontalAxisTextureFormat(int type, int compression);
    public static native void nativeViewSetHudVerticalAxisTextureFormat(int type, int compression);

    // data
    public static native void nativeDataClearNoDataIndicators();
    public static native void nativeDataClearNoNetworkIndicators();
    public static native void nativeDataClearProgressIndicators();
    public static native void nativeDataClearTopIcons();
    /**
     * A horizontal axis label is set by index with one float position in the same call, while a
     * vertical label splits its bitmap (nativeDataSetHudVerticalAxisTexture) from its positions
     * buffer (nativeDataSetHudVerticalAxisTexturePosition).
     */
    public static native void nativeDataSetHudHorizontalAxisTexture(int index, float position, int type, int compression, Bitmap textureData);
    /**
     * The no-data, no-network and progress indicators each take a type code, a FloatBuffer of
     * positions and a separate int count.
     */
    public static native void nativeDataSetHudNoDataIndicatorTexture(int type, FloatBuffer positions, int count);
    public static native void nativeDataSetHudNoNetworkIndicatorTexture(int type, FloatBuffer positions, int count);
    public static native void nativeDataSetHudProgressIndicatorTexture(int type, FloatBuffer positions, int count);
    /**
     * Scales and inter-scales arrive in one call, each with its own buffer, count and offset.
     */
    public static native void nativeDataSetHudVerticalAxisScales(FloatBuffer scalePositions, int scaleCount, int scaleOffset,
            FloatBuffer interscalePositions, int interscaleCount, int interscaleOffset);
    public static native void nativeDataSetHudVerticalAxisTexture(int index, int type, int compression, Bitmap textureData);
    public static native void nativeDataSetHudVerticalAxisTexturePosition(int index, FloatBuffer positions, int count);
    /**
     * Top icons of each of the three kinds send positions and types in separate buffers, each with
     * its own count.
     */
    public static native void nativeDataSetTopIconType1IndicatorTexture(FloatBuffer positions, int positionCount, IntBuffer types, int typeCount);
    public static native void nativeDataSetTopIconType2IndicatorTexture(FloatBuffer positions, int positionCount, IntBuffer types, int typeCount);
    public static native void nativeDataSetTopIconType3IndicatorTexture(FloatBuffer positions, int positionCount, IntBuffer types, int typeCount);
    /**
     * Alert indicators take the same buffer, count, offset and stride arguments as
     * nativeDataUpdateBars, plus an int type.
     */
    public static native void nativeDataUpdateAlertIndicators(FloatBuffer positions, FloatBuffer values, int count, int offset,
            int stride, int type);
    public static native void nativeDataUpdateBars(FloatBuffer positions, FloatBuffer values, int count, int offset, int stride);
    public static native void nativeDataUpdateHorizontalAxis(FloatBuffer positions, int count, int offset);
    /**
     * Lines are chosen by an int lineId, and a line's points and its index buffer go in separate
     * calls; nativeViewPropertiesGetMaxLines and GetMaxPointsPerLine return the int limits.
     */
    public static native void nativeDataUpdateLine(int lineId, FloatBuffer points, int count, int offset);
    public static native void nativeDataUpdateLineIndices(int lineId, IntBuffer indices, int count);
    public static native void nativeDataUpdatePlotLimits(FloatBuffer limits, int count, int offset);

    // colors
    public static native void nativeGetDordatixColorTextBright(IntBuffer color);
    public static native void nativeGetDordatixColorTextDark(IntBuffer color);
    /**
     * Each of the four plot scale and inter-scale setters takes red, green, blue and alpha floats
     * followed by a float width.
     */
    public static native void nativeSetColorPlotHorizontalInterScale(float red, float green, float blue, float alpha, float width);
    public static native void nativeSetColorPlotHorizontalScale(float red, float green, float blue, float alpha, float width);
    public static native void nativeSetColorPlotVerticalInterScale(float red, float green, float blue, float alpha, float width);
    public static native void nativeSetColorPlotVerticalScale(float red, float green, float blue, float alpha, float width);

    // graph properties
    public static native void nativeViewPropertiesSetBarColor(float red, float green, float blue);
    public static native void nativeViewPropertiesSetEnableBars(boolean indicator);
    public static native void nativeViewPropertiesSetEnableLines(boolean line);
    public static native void nativeViewPropertiesSetEnableHorizontalBounds(boolean horizontalTextures);
    public static native void nativeViewPropertiesSetEnableVerticalAxisTextures(boolean verticalTextures);

    public static native void nativeViewPropertiesSetEnableHorizontalAxisTextures(boolean horizontalTextures);
    public static native void nativeViewPropertiesSetEnableTopIcons(boolean indicator);
    public static native void nativeViewPropertiesSetEnableCursorTextures(boolean indicator);
    public static native void nativeViewPropertiesSetBackgroundColor(double red, double green, double blue);
    public static native void nativeViewPropertiesSetLineActive(int lineId, boolean active);
    public static native void nativeViewPropertiesSetLineType(int lineId, int type);
    public static native void nativeViewPropertiesSetLineColor(int lineId, float red, float green, float blue);
    public static native void nativeViewPropertiesSetAlphaForBars(float bars);
    /**
     * The cursor bar alpha is a double, while the alpha for bars, lines, surfaces and top icons is
     * a float.
     */
    public static native void nativeViewPropertiesSetAlphaForCursorBar(double barCursor);
    public static native void nativeViewPropertiesSetCursorPositionX(float positionX);
    /**
     * The time zone crosses as a String; the timestamps below are Java longs.
     */
    public static native void nativeSetTimezone(String timeZone);
    public static native void nativeScaleStartAtTimestamp(long timestamp);
    public static native long nativeScaleGetOldestMeasureTimestamp();
    public static native void nativeScaleSetOldestMeasureTimestamp(long timestamp);
    public static native int nativeScaleGetDateFormatPatternIndex();
    public static native int nativeScaleGetDateFormatPatternNumber();

    public static native int nativeScaleGetCurrentScaleIndex();
    public static native int nativeScaleGetCurrentBlobResolution();
    public static native int nativeScaleGetBaseTimeResolution();
    public static native float nativeScaleGetMinimumZoom();
    /**
     * Maps a float x position to a long timestamp; nativeScaleGetPixelsFromTime takes a long time
     * and returns a float.
     */
    public static native long nativeScaleGetTimestampAtPosition(float positionX);
    public static native void nativeScaleApplyTransforms();

    public static native int nativeScaleGetCurrentSurfacesIndex();

    // scale
    public static native String nativeScaleGetAxisDateFormatPatternAtIndex(int index);
    public static native String nativeScaleGetAxisDateFormatPatternBottomAtIndex(int index);
    public static native String nativeScaleGetAxisDateFormatPatternTopAtIndex(int index);
    public static native String nativeScaleGetCursorDateFormatPatternAtIndex(int index);
    public static native String nativeScaleGetCursorDateFormatPatternBottomAtIndex(int index);
    public static native String nativeScaleGetCursorDateFormatPatternTopAtIndex(int index);
    /**
     * For a given scale index these return int resolutions, int link-point thresholds and label
     * strings for bar, line and piled-bar scales.
     */
    public static native int nativeScaleGetBarTimeResolutionForScaleIndex(int scaleIndex);
    public static native int nativeScaleGetBlobResolutionForScaleIndex(int scaleIndex);
    public static native int nativeScaleGetLinkPointsThresholdAtIndex(int index);
    public static native long nativeScaleGetNowTimestamp();
    public static native float nativeScaleGetPixelsFromTime(long time);
    public static native float nativeScaleGetPositionGravity();
    public static native String nativeScaleGetStringForBarsScaleIndex(int scaleIndex);
    public static native String nativeScaleGetStringForLineScaleIndex(int scaleIndex);
    public static native String nativeScaleGetStringForPiledBarsScaleIndex(int scaleIndex);
    public static native long nativeScaleGetTimestampAtCenter();
    public static native int nativeScaleGetTimestampNumber();
    public static native void nativeScaleSetGlueModeEnabled(boolean enabled);
    public static native boolean nativeScaleShouldUpdateTextures();
    public static native void nativeScaleTexturesUpdated();

    public static native float nativeViewGetScaleX();

    public static native float nativeViewGetScaleY();
    /**
     * Timestamps are written into the LongBuffer the caller supplies;
     * nativeScaleGetTimestampNumber returns an int.
     */
    public static native void nativeScaleRetrieveTimestamps(LongBuffer timestamps);
    /**
     * Each of these three setters takes a top and a bottom float for its kind of vertical
     * position.
     */
    public static native void nativeScaleSetSurfaceVerticalPositions(float top, float bottom);
    public static native void nativeScaleSetScaleVerticalPositions(float top, float bottom);
    public static native void nativeScaleSetInterscaleVerticalPositions(float top, float bottom);
    public static native float nativeViewGetTranslationX();
    public static native float nativeViewGetTranslationY();
    /**
     * Translation takes two floats; the view's current translation and scale can be read with the
     * float getters around it.
     */
    public static native void nativeTransformTranslate(float tx, float ty);

    // transforms
    public static native void nativeTransformResetY();
    /**
     * Scales by x and y factors around a pivot point given as two floats.
     */
    public static native void nativeTransformScaleWithPivot(float scaleX, float scaleY, float pivotX, float pivotY);

    /**
     * Line alpha is read and written per int line index; bars, surfaces and top icons have their
     * own alpha getters and setters without an index.
     */
    public static native float nativeViewPropertiesGetAlphaForLine(int l);
    public static native void nativeViewPropertiesSetAlphaForLine(int l, float alpha);
    public static native float nativeViewPropertiesGetAlphaForBars();
    public static native void nativeViewPropertiesSetAlphaForSurfaces(float alpha);
    public static native float nativeViewPropertiesGetAlphaForSurfaces();
    public static native void nativeViewPropertiesSetAlphaForTopIcons(float alpha);
    public static native float nativeViewPropertiesGetAlphaForTopIcons();
    public static native void nativeViewPropertiesSetMaxAlphaForTopIcons(float alpha);
    /**
     * These return int capacity limits for vertical scales, inter-scales, lines, points and bars.
     */
    public static native int nativeViewPropertiesGetMaxVerticalAxisScales();
    public static native int nativeViewPropertiesGetMaxVerticalAxisInterscales();

    // line
    public static native int nativeViewPropertiesGetMaxLines();
    public static native int nativeViewPropertiesGetMaxPointsPerLine();

    // bars
    public static native int nativeViewPropertiesGetMaxPointsForBars();

    // progress indicator
    public static native int nativeViewPropertiesGetMaxProgressIndicatorStates();
    /**
     * Takes no arguments; the progress indicator's state changes only on the native side.
     */
    public static native void nativeViewPropertiesSetProgressIndicatorToNextState();


}
