/*
 * Declares the Java side of a JNI bridge to a native graph engine. Its static initializer loads
 * two native libraries once, and after that every call is a static native entry point. The entry
 * points are grouped by prefix: configure, data, colour getters, scale, colour setters, transform,
 * view and view properties. The class has no fields, so any state behind these calls is held by
 * the native code, and Java only passes primitives, Strings, NIO buffers and Bitmaps across.
 * Because calling any static member first initializes the class, both libraries are loaded before
 * the first native method runs.
 */
package com.dordatix.base.graph.gui;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

/**
 * Every member is static and there are no fields, so the class carries no per-instance or
 * Java-side state of its own.
 */
public class GraphLibraryBridge
{
  // The graph engine must be loaded before its JNI bridge.
  static
  {
    // If either load fails, System.loadLibrary throws UnsatisfiedLinkError. Since that is an
    // Error, it leaves the initializer unchanged, and later uses of the class fail with
    // NoClassDefFoundError. A failure here also means the second load is never reached.
    System.loadLibrary("jgraphs");
    // The name is mapped to a platform file name, such as lib<name>.so on Android. Each native
    // method is bound to a symbol in the loaded libraries on its first call, so a missing symbol
    // shows up as UnsatisfiedLinkError at that call rather than here.
    System.loadLibrary("jni_bridge_graphs");
  }

  /**
   * Returns the fixed code 0 without crossing into native code. Being a static member, calling it
   * still initializes the class and therefore loads both libraries.
   */
  public static int getGraphLineTypeRaw()
  {
    return 0;
  }

  /**
   * Returns the fixed code 1, distinct from the 0 above, so the two values can be told apart when
   * a line type travels as a plain int, as it does for nativeViewPropertiesSetLineType.
   */
  public static int getGraphLineTypeSmoothWithPoints()
  {
    return 1;
  }

  /**
   * The configure calls take single primitives and return nothing, so their only effect is on
   * native state.
   */
  public static native void nativeConfigureDrawLinesOnTopOfHorizontalAxis(boolean drawOnTop);

  public static native void nativeConfigureSetVerticalAxisInterScaleNumber(int number);

  public static native void nativeConfigureSetVerticalAxisScaleNumber(int number);

  /**
   * The clear calls take no arguments, so whatever they act on is chosen entirely by the native
   * side.
   */
  public static native void nativeDataClearNoDataIndicators();

  public static native void nativeDataClearNoNetworkIndicators();

  public static native void nativeDataClearProgressIndicators();

  public static native void nativeDataClearTopIcons();

  /**
   * Width and height are passed as separate ints beside the Bitmap, so the caller supplies them
   * rather than the bridge reading them from the bitmap. The other texture setters below follow
   * the same pattern.
   */
  public static native void nativeDataSetHudCursorTexture(int width, int height, Bitmap bitmap);

  public static native void nativeDataSetHudCursorTexturePosition(FloatBuffer positions, int count);

  /**
   * Scales and inter-scales each arrive as their own buffer with their own start and count. The
   * two counts are therefore independent in the signature. The vertical variant further down has
   * the same layout.
   */
  public static native void nativeDataSetHudHorizontalAxisScales(FloatBuffer scalePositions, int scaleStart, int scaleCount, FloatBuffer interScalePositions, int interScaleStart, int interScaleCount);

  public static native void nativeDataSetHudHorizontalAxisSurfaces(FloatBuffer surfaces, int start, int count);

  public static native void nativeDataSetHudHorizontalAxisTexture(int index, float position, int width, int height, Bitmap bitmap);

  public static native void nativeDataSetHudNoDataIndicatorTexture(int index, FloatBuffer positions, int count);

  public static native void nativeDataSetHudNoNetworkIndicatorTexture(int index, FloatBuffer positions, int count);

  public static native void nativeDataSetHudProgressIndicatorTexture(int index, FloatBuffer positions, int count);

  public static native void nativeDataSetHudVerticalAxisScales(FloatBuffer scalePositions, int scaleStart, int scaleCount, FloatBuffer interScalePositions, int interScaleStart, int interScaleCount);

  public static native void nativeDataSetHudVerticalAxisTexture(int index, int width, int height, Bitmap bitmap);

  public static native void nativeDataSetHudVerticalAxisTexturePosition(int index, FloatBuffer positions, int count);

  /**
   * Positions come as floats and states as ints, in two buffers with separate counts, so the two
   * lists can have different lengths. The type 2 and type 3 variants share this shape.
   */
  public static native void nativeDataSetTopIconType1IndicatorTexture(FloatBuffer positions, int positionCount, IntBuffer states, int stateCount);

  public static native void nativeDataSetTopIconType2IndicatorTexture(FloatBuffer positions, int positionCount, IntBuffer states, int stateCount);

  public static native void nativeDataSetTopIconType3IndicatorTexture(FloatBuffer positions, int positionCount, IntBuffer states, int stateCount);

  /**
   * A single start and count pair is declared for both xValues and yValues. The extra firstIndex
   * and lastIndex are separate ints passed alongside them.
   */
  public static native void nativeDataUpdateAlertIndicators(FloatBuffer xValues, FloatBuffer yValues, int start, int count, int firstIndex, int lastIndex);

  public static native void nativeDataUpdateBars(FloatBuffer xValues, FloatBuffer yValues, int start, int count, int total);

  public static native void nativeDataUpdateHorizontalAxis(FloatBuffer values, int start, int count);

  public static native void nativeDataUpdateLine(int lineIndex, FloatBuffer points, int start, int count);

  public static native void nativeDataUpdateLineIndices(int lineIndex, IntBuffer indices, int count);

  /**
   * Four value buffers share one start, count and total, so one set of window arguments covers all
   * of them.
   */
  public static native void nativeDataUpdatePiledBars(FloatBuffer xValues, FloatBuffer firstValues, FloatBuffer secondValues, FloatBuffer thirdValues, int start, int count, int total);

  public static native void nativeDataUpdatePlotLimits(FloatBuffer limits, int start, int count);

  /**
   * With a void return and a buffer as the only argument, any colour handed back to Java can only
   * arrive by being written into this IntBuffer. The caller allocates it and chooses its capacity.
   * The other colour getters work the same way.
   */
  public static native void nativeGetDordatixColorPlotLineDefault(IntBuffer color);

  public static native void nativeGetDordatixColorPlotLineMax(IntBuffer color);

  public static native void nativeGetDordatixColorPlotLineMin(IntBuffer color);

  public static native void nativeGetDordatixColorTextBright(IntBuffer color);

  public static native void nativeGetDordatixColorTextDark(IntBuffer color);

  /**
   * Takes no arguments and returns nothing, so its effect is entirely on native state.
   */
  public static native void nativeScaleApplyTransforms();

  /**
   * Date format patterns come back as Java Strings selected by an int index. The same index-based
   * shape is used by the bottom, top and cursor variants.
   */
  public static native String nativeScaleGetAxisDateFormatPatternAtIndex(int index);

  public static native String nativeScaleGetAxisDateFormatPatternBottomAtIndex(int index);

  public static native String nativeScaleGetAxisDateFormatPatternTopAtIndex(int index);

  public static native int nativeScaleGetBarTimeResolutionForScaleIndex(int scaleIndex);

  public static native int nativeScaleGetBaseTimeResolution();

  public static native int nativeScaleGetBlobResolutionForScaleIndex(int scaleIndex);

  public static native int nativeScaleGetCurrentBlobResolution();

  public static native int nativeScaleGetCurrentScaleIndex();

  public static native int nativeScaleGetCurrentSurfacesIndex();

  public static native String nativeScaleGetCursorDateFormatPatternAtIndex(int index);

  public static native String nativeScaleGetCursorDateFormatPatternBottomAtIndex(int index);

  public static native String nativeScaleGetCursorDateFormatPatternTopAtIndex(int index);

  public static native int nativeScaleGetDateFormatPatternIndex();

  public static native int nativeScaleGetDateFormatPatternNumber();

  public static native int nativeScaleGetLinkPointsThresholdAtIndex(int index);

  public static native float nativeScaleGetMinimumZoom();

  /**
   * Timestamps cross the boundary as long, while screen positions cross as float.
   */
  public static native long nativeScaleGetNowTimestamp();

  public static native long nativeScaleGetOldestMeasureTimestamp();

  public static native int nativeScaleGetPiledBarTimeResolutionForScaleIndex(int scaleIndex);

  /**
   * Takes a long time and returns a float pixel value. This is the reverse of
   * nativeScaleGetTimestampAtPosition, which takes a float and returns a long.
   */
  public static native float nativeScaleGetPixelsFromTime(long time);

  public static native float nativeScaleGetPositionGravity();

  public static native String nativeScaleGetStringForBarsScaleIndex(int scaleIndex);

  public static native String nativeScaleGetStringForLineScaleIndex(int scaleIndex);

  public static native String nativeScaleGetStringForPiledBarsScaleIndex(int scaleIndex);

  public static native long nativeScaleGetTimestampAtCenter();

  public static native long nativeScaleGetTimestampAtPosition(float position);

  public static native int nativeScaleGetTimestampNumber();

  public static native boolean nativeScaleIsGlueModeEnabled();

  /**
   * Returns nothing, so timestamps reach Java only by being written into the given LongBuffer,
   * whose allocation and capacity belong to the caller.
   */
  public static native void nativeScaleRetrieveTimestamps(LongBuffer timestamps);

  public static native void nativeScaleSetGlueModeEnabled(boolean enabled);

  public static native void nativeScaleSetInterscaleVerticalPositions(float top, float bottom);

  public static native void nativeScaleSetOldestMeasureTimestamp(long timestamp);

  public static native void nativeScaleSetScaleVerticalPositions(float top, float bottom);

  public static native void nativeScaleSetSurfaceVerticalPositions(float top, float bottom);

  /**
   * Answers a yes-or-no question from native state. The result is not stored on the Java side, so
   * each check crosses JNI again.
   */
  public static native boolean nativeScaleShouldUpdateTextures();

  public static native void nativeScaleStartAtTimestamp(long timestamp);

  public static native void nativeScaleTexturesUpdated();

  /**
   * Red, green, blue, alpha and thickness are passed as separate floats rather than as a packed
   * int colour.
   */
  public static native void nativeSetColorPlotHorizontalInterScale(float red, float green, float blue, float alpha, float thickness);

  public static native void nativeSetColorPlotHorizontalScale(float red, float green, float blue, float alpha, float thickness);

  public static native void nativeSetColorPlotVerticalInterScale(float red, float green, float blue, float alpha, float thickness);

  public static native void nativeSetColorPlotVerticalScale(float red, float green, float blue, float alpha, float thickness);

  /**
   * The time zone travels as a Java String and is handed to native code unparsed.
   */
  public static native void nativeSetTimezone(String timezone);

  public static native void nativeTransformResetY();

  /**
   * Scale factors and pivot point are four separate floats, so a zoom around a point is sent as a
   * single call.
   */
  public static native void nativeTransformScaleWithPivot(float scaleX, float scaleY, float pivotX, float pivotY);

  public static native void nativeTransformTranslate(float dx, float dy);

  /**
   * The view lifecycle calls take no handle, so they act on whatever single view the native side
   * keeps.
   */
  public static native void nativeViewDealloc();

  /**
   * The view getters return native values directly; nothing is cached in Java, so repeated reads
   * each cross JNI.
   */
  public static native float nativeViewGetBarTextureCoordinatesScaleX();

  public static native float nativeViewGetBarTextureCoordinatesScaleY();

  public static native int nativeViewGetHeight();

  public static native float nativeViewGetScaleX();

  public static native float nativeViewGetScaleY();

  public static native float nativeViewGetTranslationX();

  public static native float nativeViewGetTranslationY();

  public static native int nativeViewGetWidth();

  public static native void nativeViewInit();

  /**
   * The viewport is passed as four ints: origin x and y, then width and height.
   */
  public static native void nativeViewPrepare(int x, int y, int width, int height);

  public static native float nativeViewPropertiesGetAlphaForBars();

  public static native float nativeViewPropertiesGetAlphaForLine(int lineIndex);

  public static native float nativeViewPropertiesGetAlphaForPiledBars();

  public static native float nativeViewPropertiesGetAlphaForSurfaces();

  public static native float nativeViewPropertiesGetAlphaForTopIcons();

  /**
   * The maximum-count getters return native limits as ints. No Java constant holds them, so
   * callers have to query them at run time.
   */
  public static native int nativeViewPropertiesGetMaxHorizontalAxisInterscales();

  public static native int nativeViewPropertiesGetMaxHorizontalAxisScales();

  public static native int nativeViewPropertiesGetMaxHorizontalAxisSurfaces();

  public static native int nativeViewPropertiesGetMaxHorizontalAxisTextures();

  public static native int nativeViewPropertiesGetMaxLines();

  public static native int nativeViewPropertiesGetMaxNoDataIndicatorTextures();

  public static native int nativeViewPropertiesGetMaxNoNetworkIndicatorTextures();

  public static native int nativeViewPropertiesGetMaxPointsForBars();

  public static native int nativeViewPropertiesGetMaxPointsForPiledBars();

  public static native int nativeViewPropertiesGetMaxPointsPerLine();

  public static native int nativeViewPropertiesGetMaxProgressIndicatorStates();

  public static native int nativeViewPropertiesGetMaxProgressIndicatorTextures();

  public static native int nativeViewPropertiesGetMaxTopIcons();

  public static native int nativeViewPropertiesGetMaxVerticalAxisInterscales();

  public static native int nativeViewPropertiesGetMaxVerticalAxisScales();

  public static native int nativeViewPropertiesGetMaxVerticalAxisTextures();

  /**
   * Alpha values go in as floats. The line variant also takes a line index to pick which line is
   * affected.
   */
  public static native void nativeViewPropertiesSetAlphaForBars(float alpha);

  public static native void nativeViewPropertiesSetAlphaForLine(int lineIndex, float alpha);

  public static native void nativeViewPropertiesSetAlphaForPiledBars(float alpha);

  public static native void nativeViewPropertiesSetAlphaForSurfaces(float alpha);

  public static native void nativeViewPropertiesSetAlphaForTopIcons(float alpha);

  public static native void nativeViewPropertiesSetCursorPositionX(float x);

  /**
   * The enable setters each take one boolean, and there is no matching getter for them in this
   * class.
   */
  public static native void nativeViewPropertiesSetEnableBars(boolean enabled);

  public static native void nativeViewPropertiesSetEnableCursorTextures(boolean enabled);

  public static native void nativeViewPropertiesSetEnableHorizontalAxisTextures(boolean enabled);

  public static native void nativeViewPropertiesSetEnableHorizontalBounds(boolean enabled);

  public static native void nativeViewPropertiesSetEnableLines(boolean enabled);

  public static native void nativeViewPropertiesSetEnablePiledBars(boolean enabled);

  public static native void nativeViewPropertiesSetEnableTopIcons(boolean enabled);

  public static native void nativeViewPropertiesSetEnableVerticalAxisTextures(boolean enabled);

  public static native void nativeViewPropertiesSetLineActive(int lineIndex, boolean active);

  /**
   * A line colour is sent as three floats with no alpha. Transparency for lines is set separately
   * through nativeViewPropertiesSetAlphaForLine.
   */
  public static native void nativeViewPropertiesSetLineColor(int lineIndex, float red, float green, float blue);

  public static native void nativeViewPropertiesSetLineType(int lineIndex, int lineType);

  public static native void nativeViewPropertiesSetMaxAlphaForTopIcons(float alpha);

  public static native void nativeViewPropertiesSetProgressIndicatorToNextState();

  public static native void nativeViewPropertiesUpdateHorizontalBoundsZoom();

  public static native void nativeViewRender();

  /**
   * The view texture setters take the size as ints alongside the Bitmap, matching the pattern of
   * the HUD texture setters above.
   */
  public static native void nativeViewSetBackgroundTextureTile(int width, int height, Bitmap bitmap);

  public static native void nativeViewSetBarTexture(int width, int height, Bitmap bitmap);

  public static native void nativeViewSetHorizontalSurfaceTexture(int width, int height, Bitmap bitmap);

  public static native void nativeViewSetHudCursorBackgroundOffset(int x, int y);

  public static native void nativeViewSetHudCursorBackgroundTexture(int width, int height, Bitmap bitmap);

  public static native void nativeViewSetHudCursorBarOffset(int x, int y);

  public static native void nativeViewSetHudCursorBarTexture(int width, int height, Bitmap bitmap);

  /**
   * The format setters take only a width and height, with no Bitmap, so they pass sizes without
   * pixel data.
   */
  public static native void nativeViewSetHudCursorTextureFormat(int width, int height);

  public static native void nativeViewSetHudFrameTexture(int width, int height, Bitmap bitmap);

  public static native void nativeViewSetHudHorizontalAxisTextureFormat(int width, int height);

  public static native void nativeViewSetHudVerticalAxisTextureFormat(int width, int height);

  public static native void nativeViewSetNoDataIndicatorTexture(int width, int height, Bitmap bitmap);

  public static native void nativeViewSetNoNetworkIndicatorTexture(int width, int height, Bitmap bitmap);

  /**
   * Two bitmaps share one width and height pair here, unlike the single-bitmap setters around it.
   */
  public static native void nativeViewSetPiledBarTexture(int width, int height, Bitmap firstBitmap, Bitmap secondBitmap);

  /**
   * The progress indicator texture is also keyed by an int state, so each state is given its own
   * bitmap in a separate call.
   */
  public static native void nativeViewSetProgressIndicatorTexture(int state, int width, int height, Bitmap bitmap);

  public static native void nativeViewSetTopIconType1Texture(int width, int height, Bitmap bitmap);

  public static native void nativeViewSetTopIconType2Texture(int width, int height, Bitmap bitmap);

  public static native void nativeViewSetTopIconType3Texture(int width, int height, Bitmap bitmap);
}
