/*
 * Declares a wide rendering surface with no fields and no method bodies, so every behavior, valid
 * range and thread rule comes from a subclass. Inputs are primitives, Strings, Android Bitmaps and
 * java.nio Int, Float and Long buffers, and outputs are primitives or Strings. The calls above the
 * documented block cover buffers, textures, fog, depth, color and frame control; the calls below
 * it take the graph engine's scale indexes, timestamps, line numbers and decoration bitmaps.
 * Nothing at this level fixes a call order, for example whether startFrame must pair with
 * endFrame, finishFrame or swapBuffers.
 */
package app.graph.input;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

/**
 * Because every member is abstract, a concrete subclass must implement all of them, even those it
 * never calls, and adding a method here breaks each existing concrete subclass until it is
 * implemented.
 */
public abstract class GraphicsRenderer {
    /**
     * This declaration sets no rule on how much of a buffer is read or whether its position
     * changes; that is defined by the implementation.
     */
    public abstract void putIndexBuffer(final IntBuffer buffer);
    public abstract float getClearColorR();
    public abstract void setBlendFunc(final int source, final int destination);
    public abstract void bindFramebuffer();
    public abstract float getDepthValue();
    /**
     * The Bitmap loaders here and below take a target, a level and a Bitmap; the signature leaves
     * open whether the bitmap may be recycled or reused after the call.
     */
    public abstract void loadTexture(final int target, final int level, final Bitmap bitmap);
    /**
     * The String lookups keyed by an int index, here and further down, define no valid range and
     * no result for a bad index at this level.
     */
    public abstract String getExtensionName(final int index);
    public abstract float getAspectRatio();
    public abstract void uploadImage(final int target, final int level, final Bitmap bitmap);
    public abstract String getStringAt(final int index);
    public abstract float getAlphaRef();
    public abstract void clearColorBuffer();
    public abstract String getVendorString(final int index);
    public abstract int getActiveTexture();
    /**
     * Unlike the other loaders, this one takes two Bitmaps for a single target and level.
     */
    public abstract void loadCubeMap(final int target, final int level, final Bitmap first, final Bitmap second);
    public abstract int getParamInt(final int param);
    public abstract void clearDepth();
    public abstract void clearErrors();
    public abstract int getAttribLocation(final String name);
    public abstract void setPolygonMode(final int face, final int mode);
    /**
     * Takes an extra int format before the Bitmap, as loadTextureLevel does below; the other
     * Bitmap loaders have no format argument.
     */
    public abstract void loadMipmap(final int target, final int level, final int format, final Bitmap bitmap);
    public abstract int getColorBits();
    public abstract float getDepthRange();
    public abstract void updateTexture(final int target, final int level, final Bitmap bitmap);
    public abstract int getParamIndex(final int param);
    public abstract float getLightParam(final int param);
    public abstract void loadFace(final int target, final int level, final Bitmap bitmap);
    public abstract int getFrameCount();
    public abstract float getLineWidth();
    public abstract void loadLayer(final int target, final int level, final Bitmap bitmap);
    public abstract int getHeight();
    public abstract float getMaxDepth();
    public abstract int getWidth();
    public abstract float getFogDensity();
    public abstract String getInfoLog(final int index);
    /**
     * getErrorCode and clearErrors are separate calls, so whether reading the code also clears it
     * is up to the implementation.
     */
    public abstract int getErrorCode();
    public abstract String getRendererString(final int index);
    public abstract int getPixelFormat();
    public abstract String getRenderTypeName(final int index);
    public abstract int getSampleCount();
    public abstract int getDepthBits();
    public abstract int getMaxTextureSize();
    public abstract int getMaxVertices();
    public abstract int getBufferSize();
    public abstract int findAttribute(final String name);
    public abstract int getTextureCount();
    public abstract int getUniformLocation(final int index);
    public abstract int getStencilBits();
    /**
     * Time is returned as float seconds here but as long values from getNanoTime, getTimestamp and
     * getElapsedNanos. A float keeps 24 bits of mantissa, so above 16,777,216 seconds neighboring
     * values are 2 seconds apart.
     */
    public abstract float getTimeSeconds();
    public abstract void setLightAmbient(final float value);
    public abstract long getNanoTime();
    public abstract void setDepthRangeIndexed(final float value, final int index);
    public abstract long getTimestamp();
    public abstract void setPolygonOffset(final float value);
    public abstract int getShaderParam(final int param);
    public abstract void setFogParams(final float value, final int mode);
    public abstract int getNamedIndex(final String name);
    public abstract void setPointSize(final float value);
    public abstract float getFloatAt(final long position);
    public abstract void setAlphaValue(final float value);
    public abstract float getPointSize();
    public abstract void setDepthValue(final float value);
    public abstract void clearStencil();
    public abstract String getShaderSourceByIndex(final int index);
    /**
     * Color setters take float red, green and blue, but setColorMask and setClearColorAlpha take
     * an int alpha, so the alpha range can differ from the color range.
     */
    public abstract void setClearColor(final float red, final float green, final float blue);
    public abstract void disableBlend();
    public abstract String getStringParam(final int index);
    public abstract void setColorMask(final float red, final float green, final float blue, final int alpha);
    public abstract void disableCullFace();
    public abstract String getStringResource(final int index);
    public abstract void setFogColorR(final float value);
    public abstract void disableDepthTest();
    public abstract long getElapsedNanos();
    public abstract void setDither(final boolean enabled);
    public abstract void enableBlend();
    /**
     * Maps a float argument to a long time; how the float is interpreted is defined by the
     * implementation.
     */
    public abstract long getFrameTimeNanos(final float value);
    public abstract void endFrame();
    public abstract void enableCullFace();
    public abstract int getVertexCount();
    public abstract void finishFrame();
    public abstract void enableDepthTest();
    public abstract void putLongBuffer(final LongBuffer buffer);
    public abstract void flushCommands();
    public abstract void enableScissor();
    public abstract void createContext();
    public abstract void destroyContext();
    /**
     * The only texture upload that takes an explicit width and height next to its Bitmap, plus a
     * float in place of the level.
     */
    public abstract void setTexImage(final int target, final float value, final int width, final int height, final Bitmap bitmap);
    public abstract void setFogColorB(final float value);
    public abstract void setScissorTest(final boolean enabled);
    public abstract void setColorArray(final int size, final FloatBuffer buffer, final int stride);
    /**
     * setTimeout and setWaitNanos both take a long, and only the second names its unit in its
     * signature.
     */
    public abstract void setTimeout(final long timeout);
    public abstract void pushMatrix();
    public abstract void setNormalArray(final int size, final FloatBuffer buffer, final int stride);
    public abstract void setFogColorG(final float value);
    public abstract void setDepthMask(final boolean enabled);
    public abstract void setVertexAttribArray(final int size, final FloatBuffer buffer, final int stride);
    public abstract void resetMatrix();
    public abstract void setCullMode(final int mode);
    /**
     * Takes two FloatBuffers with a single shared count.
     */
    public abstract void setMatrixUniform(final int location, final FloatBuffer first, final FloatBuffer second, final int count);
    public abstract boolean isDepthTestEnabled();
    public abstract void setClearColorAlpha(final float red, final float green, final float blue, final int alpha);
    public abstract void loadTextureLevel(final int target, final int level, final int format, final Bitmap bitmap);
    public abstract void setWaitNanos(final long nanos);
    public abstract void setViewport(final int width, final int height);
    public abstract void setUniformMatrix(final int location, final FloatBuffer buffer);
    public abstract void startFrame();
    public abstract void setFogEnd(final float value);
    /**
     * drawElements, drawMesh and drawIndexed have identical signatures. Element counts are passed
     * apart from the buffers, so a count larger than a buffer holds is a caller error the types
     * cannot catch.
     */
    public abstract void drawElements(final FloatBuffer vertices, final int vertexCount, final IntBuffer indices, final int indexCount);
    public abstract void setFogStart(final float value);
    public abstract void unbindVertexArray();
    public abstract void drawMesh(final FloatBuffer vertices, final int vertexCount, final IntBuffer indices, final int indexCount);
    public abstract void setStrokeWidth(final float value);
    public abstract void resetState();
    public abstract void drawIndexed(final FloatBuffer vertices, final int vertexCount, final IntBuffer indices, final int indexCount);
    public abstract void setLineWidth(final float value);
    public abstract void releaseResources();
    /**
     * Two FloatBuffers share one offset and one count.
     */
    public abstract void setBufferData(final int target, final FloatBuffer first, final FloatBuffer second, final int offset, final int count);
    public abstract void setClearDepth(final float value);
    public abstract void loadSprite(final int target, final int level, final Bitmap bitmap);
    public abstract void putVertices(final FloatBuffer buffer);
    public abstract void setLabel(final String label);
    public abstract void loadTile(final int target, final int level, final Bitmap bitmap);
    public abstract void setVertexAttrib(final int size, final FloatBuffer buffer, final int stride);
    public abstract void resetViewport();
    public abstract void loadSubTexture(final int target, final int level, final Bitmap bitmap);
    public abstract void setIndexArray(final int size, final IntBuffer buffer, final int stride);
    /**
     * The scissor box is given as four float edges, while setViewport and setViewportSize take int
     * width and height.
     */
    public abstract void setScissorBox(final float left, final float top, final float right, final float bottom);
    public abstract void loadLevel(final int target, final int level, final Bitmap bitmap);
    /**
     * Four FloatBuffers share a single offset and count.
     */
    public abstract void drawQuads(final FloatBuffer first, final FloatBuffer second, final FloatBuffer third, final FloatBuffer fourth, final int offset, final int count);
    public abstract void setDepthBounds(final float min, final float max);
    public abstract void setActiveTexture(final int texture);
    public abstract void putNormals(final FloatBuffer buffer);
    public abstract float getRefreshRate();
    public abstract void loadSurface(final int target, final int level, final Bitmap bitmap);
    public abstract void swapBuffers();
    public abstract int getScale();
    public abstract void loadOverlay(final int target, final int level, final Bitmap bitmap);
    public abstract void putIndices(final IntBuffer buffer);
    public abstract int getProgramId();
    public abstract void setViewportSize(final int width, final int height);

    /**
     * Graph engine calls of the graph view and its renderers: scales and resolutions, time and
     * scrolling, lines, and the textures of the graph's decorations.
     */
    public abstract int getScaleCount();
    /**
     * Date patterns for the axis and, further down, for the cursor come in plain, top and bottom
     * variants, each selected by an int index.
     */
    public abstract String getAxisDatePattern(final int index);
    public abstract String getAxisTopDatePattern(final int index);
    public abstract String getAxisBottomDatePattern(final int index);
    /**
     * Resolutions are looked up per int scale index; this declaration does not tie that index to
     * getScaleCount.
     */
    public abstract int getBarResolution(final int scaleIndex);
    public abstract int getLineResolution(final int scaleIndex);
    public abstract int getPiledBarResolution(final int scaleIndex);
    /**
     * Unlike the resolution getters, this takes the scale as a String rather than an index.
     */
    public abstract int getWindowSeconds(final String scale);
    public abstract int getTimeStep();
    public abstract long getVisibleDuration();
    /**
     * Converts an int offset to a long time; scrollTo takes a long time in the same form.
     */
    public abstract long timeAtOffset(final int offset);
    public abstract void scrollTo(final long timestamp);
    /**
     * Zoom takes separate x and y factors plus a pivot point, all as floats.
     */
    public abstract void setZoom(final float factorX, final float factorY, final float pivotX, final float pivotY);
    public abstract void setTimeZone(final String timeZoneId);
    public abstract void setSurfaceSize(final int width, final int height);
    public abstract void setGraphAreaVertices(final FloatBuffer vertices);
    public abstract void initLines();
    public abstract int getLineCount();
    public abstract float getLineDelta();
    public abstract void setFog(final int line);
    /**
     * The enabled flag is an int, not a boolean as in setDither or setScissorTest.
     */
    public abstract void setEnabledFog(final int line, final int enabled);
    public abstract void setCursorPosition(final int position);
    public abstract void setCursorOffset(final int offset);
    /**
     * Returns void and takes an IntBuffer, so the color can only be delivered by writing it into
     * the buffer the caller passes.
     */
    public abstract void fillDefaultColor(final IntBuffer color);
    public abstract void fillAxisColor(final IntBuffer color);
    public abstract void uploadLayer(final int width, final int height, final Bitmap bitmap);
    public abstract int getArrowTextureCount();
    /**
     * The arrow index is meant to pair with getArrowTextureCount, though no bound is enforced
     * here.
     */
    public abstract void setArrowTexture(final int index, final int width, final int height, final Bitmap bitmap);
    public abstract void setBackgroundTexture(final int width, final int height, final Bitmap bitmap);
    public abstract void setTransparentTexture(final int width, final int height, final Bitmap bitmap);
    public abstract void setCursorTexture(final int width, final int height, final Bitmap bitmap);
    public abstract void setHeaderTexture(final int width, final int height, final Bitmap bitmap);
    public abstract void setShadowTexture(final int width, final int height, final Bitmap bitmap);
    public abstract void setBorderTexture(final int width, final int height, final Bitmap bitmap);
    /**
     * Takes two bitmaps at one shared size.
     */
    public abstract void setEdgeTextures(final int width, final int height, final Bitmap top, final Bitmap bottom);
    public abstract void setFirstMarkerTexture(final int width, final int height, final Bitmap bitmap);
    public abstract void setSecondMarkerTexture(final int width, final int height, final Bitmap bitmap);
    public abstract String getCursorDatePattern(final int index);
    public abstract String getCursorTopDatePattern(final int index);
    public abstract String getCursorBottomDatePattern(final int index);
    public abstract void setHorizontalAxisVertices(final FloatBuffer vertices);
    public abstract void setHorizontalAxisTop(final float top);
    public abstract void setHorizontalAxisBottom(final float bottom);
    public abstract void buildHorizontalAxis();
    public abstract void setHorizontalAxisStyle(final int color, final float width);
    public abstract int getVerticalLabelCount();
    public abstract int getVerticalSubLineCount();
    public abstract void setVerticalLabelSize(final int width, final int height);
    /**
     * A label row gets a long position, the same type used for times elsewhere here.
     */
    public abstract void setVerticalLabelPosition(final int row, final long position);
    /**
     * The float count for the main lines comes first and the count for the sub-lines comes last,
     * around the two buffers.
     */
    public abstract void setVerticalLines(final int lineFloats, final FloatBuffer lines, final FloatBuffer subLines, final int subLineFloats);
    public abstract void setVerticalLabelTexture(final int row, final int width, final int height, final Bitmap bitmap);
    public abstract void setOverlayAlpha(final float alpha);
    public abstract void requestRender();
}
