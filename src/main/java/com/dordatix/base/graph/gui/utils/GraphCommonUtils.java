/*
 * Static helpers that turn measurement arrays and native scale settings into data the graph can
 * render. They build vertex buffers for line, stepped and bar plots, texture coordinates for bars,
 * and bitmaps for axis labels. Time spans and gap thresholds come from GraphLibraryBridge for the
 * current or given scale index, so the native side must hold those values before a format method
 * runs. Each format method writes into caller-supplied NIO buffers from their current position,
 * then sets the limit to the written end and rewinds the float buffers to 0 for the reader. The
 * bitmap helpers return new bitmaps and leave the input bitmap to the caller.
 */
package com.dordatix.base.graph.gui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Pair;

import com.dordatix.base.graph.gui.GraphGraphics;
import com.dordatix.base.graph.gui.GraphLibraryBridge;
import com.dordatix.base.graph.gui.backend.GraphMesureResponseArraySubUnit;
import com.dordatix.library.utils.log.ReleaseFlags;
import com.dordatix.library.utils.log.log.log;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class GraphCommonUtils {

    public static final int GRAPH_TYPE_LINE = 0;
    public static final int GRAPH_TYPE_BARS = 1;
    public static final int GRAPH_TYPE_PILED_BARS = 2;

    /**
     * Plot types read by formatLineData: PLOT_TYPE_LINE joins every sample, while PLOT_TYPE_SQUARE
     * draws a stepped line that changes only where the value changes.
     */
    public static final int PLOT_TYPE_LINE = 0;
    public static final int PLOT_TYPE_SQUARE = 1;

    /**
     * In 12-hour mode every H becomes h and each "mm" gets an AM/PM marker after it, so "HH:mm"
     * becomes "hh:mm a". In 24-hour mode the pattern is returned unchanged.
     */
    public static String adaptDatePattern(String patternIn, boolean format24H) {
        if (format24H) {
            return patternIn;
        }
        String patternOut = patternIn.replace("H", "h");
        patternOut = patternOut.replaceAll("mm", "mm a");

        return patternOut;
    }

    /**
     * Converts blob index into a pair with begin and end timestamps,
     * covering the previous, the current and the next blob.
     */
    public static Pair<Long, Long> getTimestampsForCachedBlob(int blobIndex) {
        // Spans three blobs, from the start of the previous blob to the end of the next one. With
        // resolution 1000 and index 5 the pair is (4000, 7000). Index 0 gives a negative start.
        Long blobStart  = (blobIndex - 1) * (long) GraphLibraryBridge.nativeScaleGetCurrentBlobResolution();
        Long blobEnd    = (blobIndex + 2) * (long) GraphLibraryBridge.nativeScaleGetCurrentBlobResolution();

        return new Pair<>(blobStart, blobEnd);
    }

    /**
     * The resolution is cast to long before the multiply, so the product is computed in long and
     * does not wrap at int range. Index 5 at resolution 1000 gives (5000, 6000).
     */
    public static Pair<Long, Long> getTimestampsForBlob(int blobIndex) {
        Long blobStart  = blobIndex * (long) GraphLibraryBridge.nativeScaleGetCurrentBlobResolution();
        Long blobEnd    = (blobIndex + 1) * (long) GraphLibraryBridge.nativeScaleGetCurrentBlobResolution();
        return new Pair<>(blobStart, blobEnd);
    }

    /**
     * Reads r, g, b, a as four ints from index 0 and packs them with Color.argb, so each component
     * is expected in 0 to 255. Any buffer whose limit is not exactly 4 gives 0, which is
     * transparent black.
     */
    public static int getColorFromBuffer(IntBuffer colorBuffer) {
        int color;

        // Rewinds so the read always starts at index 0 whatever the caller left. The position ends
        // at 4 afterwards.
        colorBuffer.position(0);

        if(colorBuffer.remaining() == 4) {
            int r = colorBuffer.get();
            int g = colorBuffer.get();
            int b = colorBuffer.get();
            int a = colorBuffer.get();
            color = Color.argb(a, r, g, b);
        }
        else {
            color = 0;
        }

        return color;
    }

    /**
     * Widens a bitmap to dstWidth by splitting it at column flipPos. The left part stays at x=0,
     * the right part is drawn against the new right edge, and the gap is filled by repeating
     * column flipPos. Example: width 100, dstWidth 120, flipPos 40. Columns 0..39 stay, 40..99
     * land at 60..119, and column 40 fills 40..59. If the target is not wider or flipPos is not
     * strictly inside the image, a plain copy is returned.
     */
    public static Bitmap resizeBitmap(Bitmap bitmapIn, int dstWidth, int flipPos) {
        Bitmap output;
        if (dstWidth > bitmapIn.getWidth() && flipPos > 0 && flipPos < bitmapIn.getWidth()) {
            output = Bitmap.createBitmap(dstWidth, bitmapIn.getHeight(), bitmapIn.getConfig());
            Bitmap bmLastNother = Bitmap.createBitmap(bitmapIn, 0, 0, flipPos, bitmapIn.getHeight());
            Bitmap bmFirstNother = Bitmap.createBitmap(bitmapIn, flipPos, 0, bitmapIn.getWidth() - flipPos, bitmapIn.getHeight());
            Bitmap bmMirrored = Bitmap.createBitmap(bitmapIn, flipPos, 0, 1, bitmapIn.getHeight());
            // Number of columns in the gap, one copy of the single column per pixel.
            int repeated = dstWidth - bitmapIn.getWidth();
            Canvas canvas = new Canvas(output);
            canvas.drawBitmap(bmLastNother, new Matrix(), null);
            Matrix matrix = new Matrix();
            matrix.setScale(1, -1, output.getWidth() / 2, output.getHeight() / 2);
            matrix.setTranslate(dstWidth - bmFirstNother.getWidth(), 0);
            canvas.drawBitmap(bmFirstNother, matrix, null);
            for (int i = 0;i < repeated;i ++) {
                matrix = new Matrix();
                matrix.setScale(1, -1, output.getWidth() / 2, output.getHeight() / 2);
                matrix.setTranslate(flipPos + i, 0);
                canvas.drawBitmap(bmMirrored, matrix, null);
            }

            // Only the three temporary slices are recycled; the input bitmap stays with the
            // caller.
            bmLastNother.recycle();
            bmFirstNother.recycle();
            bmMirrored.recycle();
        } else {
            // The copy keeps the input's config and mutability.
            output = bitmapIn.copy(bitmapIn.getConfig(), bitmapIn.isMutable());
        }
        return output;
    }

    /**
     * Rotates about the centre onto a bitmap of the same size and config. Corners that leave the
     * bounds are cut off, and uncovered areas keep the new bitmap's initial pixels.
     */
    public static Bitmap rotateBitmap(Bitmap bitmapIn, float angle) {
        Bitmap output = Bitmap.createBitmap(bitmapIn.getWidth(), bitmapIn.getHeight(), bitmapIn.getConfig());
        Canvas canvas = new Canvas(output);
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, bitmapIn.getWidth() / 2, bitmapIn.getHeight() / 2);
        canvas.drawBitmap(bitmapIn, matrix, null);
        return output;
    }

    /**
     * Fills linePoints with x,y pairs and linkPointsIndices with the point indices that bound each
     * linked run, read as consecutive pairs. x is (time + measureOffsetX) / measureScaleX and y is
     * (mesure + offsetX) / scaleX. Line mode emits one point per unit and splits runs at time
     * gaps. Square mode emits only where the value changes and adds a corner point so the line
     * steps. A null units array returns without touching either buffer.
     */
    public static void formatLineData(GraphMesureResponseArraySubUnit[] units, IntBuffer linkPointsIndices,
                                      FloatBuffer linePoints, int dataScale, int count, float offsetX, long measureOffsetX,
                                      float scaleX, float measureScaleX, int plotType) {
        float pX,pY;

        if (units == null)
            return;

        if (plotType == PLOT_TYPE_LINE) {
            // get link points threshold for current scale
            long linkPointsTreshold = GraphLibraryBridge.nativeScaleGetLinkPointsThresholdAtIndex(dataScale);
            // Starting from unit 0 makes the first pass compare a unit with itself, so no gap is
            // found at index 0. This requires units to have at least one element.
            GraphMesureResponseArraySubUnit previousUnit = units[0];
            linkPointsIndices.put(0);

            for (int i=0; i<count; ++i) {
                GraphMesureResponseArraySubUnit currentUnit = units[i];

                long timeDifference = currentUnit.time - previousUnit.time;
                // if the distance between the current time and the previous time is higher than the gap threshold, do not link
                if (timeDifference > linkPointsTreshold) {
                    // A gap closes the run at the previous point and opens a new one at the
                    // current point. Times 0, 10, 100 with threshold 50 give indices 0, 1, 2, 2,
                    // which is run 0..1 and run 2..2.
                    linkPointsIndices.put(i-1);
                    linkPointsIndices.put(i);
                }

                // normalize the point coordinates
                pX = (currentUnit.time + measureOffsetX) / measureScaleX;
                // The value axis uses offsetX and scaleX, while time uses the measureOffsetX and
                // measureScaleX pair.
                pY = (currentUnit.mesure + offsetX) / scaleX;

                linePoints.put(pX);
                linePoints.put(pY);

                previousUnit = currentUnit;
            }

            // last call for the batch.
            linkPointsIndices.put(count-1);
        }
        else if (plotType == PLOT_TYPE_SQUARE) {

            // Sentinel predecessor; the time < 0 test below treats it as having no previous point,
            // so the first unit is emitted.
            GraphMesureResponseArraySubUnit previousUnit = new GraphMesureResponseArraySubUnit(-1.0f, -1);
            linkPointsIndices.put(0);

            // Counts emitted x,y pairs. It drives the native cap and the closing run index.
            int numPoints = 0;
            for (int i = 0; i < count; ++i) {
                GraphMesureResponseArraySubUnit unit = units[i];

                // only when discontinuous value.
                if (previousUnit.time < 0 || previousUnit.mesure != unit.mesure || i == count-1) {
                    // From the second emitted unit on, a corner point at the new time with the old
                    // value makes a vertical step. With offsets 0 and scales 1, values 3, 3, 5 at
                    // times 0, 1, 2 give (0,3), (2,3), (2,5).
                    if (i > 0) {
                        pX = (unit.time + measureOffsetX) / measureScaleX;
                        pY = (previousUnit.mesure + offsetX) / scaleX;

                        linePoints.put(pX);
                        linePoints.put(pY);
                        numPoints ++;
                    }

                    pX = (unit.time + measureOffsetX) / measureScaleX;
                    pY = (unit.mesure + offsetX) / scaleX;

                    linePoints.put(pX);
                    linePoints.put(pY);
                    numPoints ++;

                    // One pass adds at most two points, so stopping at the maximum minus one keeps
                    // the total at or below the native per-line maximum.
                    if (numPoints >= GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine() - 1) {
                        break;
                    }

                    // previousUnit advances only on emitted units, so the corner point always
                    // takes the last emitted value.
                    previousUnit = unit;
                }
            }
            // end of line.
            linkPointsIndices.put(numPoints-1);
        }
        // Limit marks the end of the written data and position returns to 0. An unknown plotType
        // writes nothing, but the limit is still set at the current position.
        linePoints.limit(linePoints.position());
        linePoints.position(0);
        linkPointsIndices.limit(linkPointsIndices.position());
        linkPointsIndices.position(0);
    }

    /**
     * Builds two triangles per non-empty unit into barPoints and matching texture coordinates into
     * barMappings. When linkPointsIndices is given, it also records run boundaries at time gaps as
     * formatLineData does. The loop scans every unit so gap detection sees every timestamp, and
     * count caps only the number of bars drawn. Each bar starts at the unit time and is as wide as
     * the native bar time resolution for dataScale.
     */
    public static void formatBarData(GraphMesureResponseArraySubUnit[] units,
                                     IntBuffer linkPointsIndices,
                                     FloatBuffer barPoints,
                                     FloatBuffer barMappings,
                                     int dataScale,
                                     int count,
                                     float offsetX,
                                     long measureOffsetX,
                                     float scaleX,
                                     float measureScaleX) {
        int indexCpt;
        float pXLeft, pXRight, pYLow, pYHigh;
        float minU, dV;

        // count is clamped to the array length.
        if(units.length < count)
        {
            count = units.length;
        }

        // Right-edge vertices use u = minU and left-edge vertices use 0. dV scales how far up the
        // texture v reaches.
        minU = GraphLibraryBridge.nativeViewGetBarTextureCoordinatesScaleX();
        dV = GraphLibraryBridge.nativeViewGetBarTextureCoordinatesScaleY();

        long timeResolution = GraphLibraryBridge.nativeScaleGetBarTimeResolutionForScaleIndex(dataScale);
        GraphMesureResponseArraySubUnit previousUnit = null;
        long linkPointsTreshold = GraphLibraryBridge.nativeScaleGetLinkPointsThresholdAtIndex(dataScale);

        // indexCpt counts the entries written to linkPointsIndices. Two are reserved up front, for
        // the opening 0 and the closing index after the loop, and each gap adds two more.
        indexCpt = 0;
        if (linkPointsIndices != null) {
            linkPointsIndices.put(0);
            indexCpt += 2;
            // Link tracking reads units[0], so it needs at least one unit.
            previousUnit = units[0];
        }

        log.obtain().message("measureOffsetX:" + measureOffsetX + " ,measureScaleX:" + measureScaleX).send();

        int nbScalePoints = 0;
        for(int unitCpt = 0 ; unitCpt < units.length ; unitCpt++)
        {
            GraphMesureResponseArraySubUnit currentUnit = units[unitCpt];

            if (linkPointsIndices != null) {
                long timeDifference = currentUnit.time - previousUnit.time;
                // if the distance between the current time and the previous time is higher than the gap threshold, do not link
                if (timeDifference > linkPointsTreshold) {
                    linkPointsIndices.put(unitCpt-1);
                    linkPointsIndices.put(unitCpt);
                    indexCpt += 2;
                }
                previousUnit = currentUnit;
            }

            // filter out empty values.
            if (currentUnit.mesure < 0.00001f) {
                // Zero or near-zero values draw no bar. They were already checked for gaps above,
                // so link indices still count them.
                continue;
            }

            nbScalePoints ++;
            // The scan ends once count bars are drawn. With count 2 and values 1, 0, 4, 6, bars
            // are made for 1 and 4, and the loop stops at 6.
            if (nbScalePoints > count) {
                break;
            }

            // The shifted start time is stored as float, and the end adds one bar time resolution.
            float barStartTime = currentUnit.time + measureOffsetX;
            float barEndTime = barStartTime + timeResolution;

            // pYLow is baseY - 1, the bottom of the normalized range, and the top rises 2 * mesure
            // / scaleX above it. With scaleX 10, offsetX 0 and mesure 5, low is -1 and high is 0.
            float baseY = offsetX / scaleX;
            pXLeft   = barStartTime / measureScaleX;
            pXRight  = barEndTime / measureScaleX;
            pYLow    = baseY + -1.0f;
            pYHigh   = currentUnit.mesure / scaleX * 2.0f - 1.0f + baseY;

            if (ReleaseFlags.LOG_VERBOSE) {
                log.obtain().format("pX left/right:%.1f,%.1f, pY min,max:%.1f,%.1f time:%d, barDur:%d, relSpan Left,Right: %d,%d",
                        pXLeft, pXRight, pYLow, pYHigh, currentUnit.time,
                        timeResolution ,(long) barStartTime, (long) barEndTime).send();
            }
            // vertices, two triangles per bar
            // right high, right low, left high
            barPoints.put(pXRight);
            barPoints.put(pYHigh);
            barPoints.put(pXRight);
            barPoints.put(pYLow);
            barPoints.put(pXLeft);
            barPoints.put(pYHigh);
            // right low, left high, left low
            barPoints.put(pXRight);
            barPoints.put(pYLow);
            barPoints.put(pXLeft);
            barPoints.put(pYHigh);
            barPoints.put(pXLeft);
            barPoints.put(pYLow);

            // texture coordinates, the bar height maps to a part of the texture height
            float maxV = dV * (pYHigh + 1.0f) / 2.0f;
            // v follows the bar top: maxV = dV * (pYHigh + 1) / 2, so a top at -1 maps to 0 and a
            // top at 1 maps to dV. The six u,v pairs follow the same vertex order as barPoints.
            barMappings.put(minU);
            barMappings.put(maxV);
            barMappings.put(minU);
            barMappings.put(0.0f);
            barMappings.put(0.0f);
            barMappings.put(maxV);
            barMappings.put(minU);
            barMappings.put(0.0f);
            barMappings.put(0.0f);
            barMappings.put(maxV);
            barMappings.put(0.0f);
            barMappings.put(0.0f);
        }

        // Same limit-and-rewind finish as the line formatter.
        barPoints.limit(barPoints.position());
        barPoints.position(0);
        barMappings.limit(barMappings.position());
        barMappings.position(0);
        if (linkPointsIndices != null) {
            // The closing index uses the clamped count. The limit then keeps exactly the indexCpt
            // entries written, and the position stays at the end, unlike the float buffers.
            linkPointsIndices.put(count - 1);
            linkPointsIndices.limit(indexCpt);
        }
    }

    /**
     * Stacks two series per time slot. A base bar runs from the baseline up to the base value, and
     * a piled bar runs from there up by the piled value. Each is two triangles with texture
     * coordinates in its own pair of buffers. Slot i of baseUnits is paired with slot i of
     * piledUnits up to the shorter length, and gap detection uses the base times. A null array
     * returns with no buffer touched.
     */
    public static void formatPiledBarData(GraphMesureResponseArraySubUnit[] baseUnits,
                                          GraphMesureResponseArraySubUnit[] piledUnits,
                                          IntBuffer linkPointsIndices,
                                          FloatBuffer barPoints,
                                          FloatBuffer barMappings,
                                          FloatBuffer piledBarPoints,
                                          FloatBuffer piledBarMappings,
                                          int dataScale,
                                          int count,
                                          float offsetX,
                                          long measureOffsetX,
                                          float scaleX,
                                          float measureScaleX) {
        int indexCpt;
        float minU, dV;
        float pXLeft,pXRight, pYLow, pYMedium, pYHigh;

        if (piledUnits == null || baseUnits == null) {
            return;
        }

        int length;
        // The walk length is the shorter of the two arrays.
        if (piledUnits.length < baseUnits.length) {
            length = piledUnits.length;
        } else {
            length = baseUnits.length;
        }

        GraphMesureResponseArraySubUnit previousUnit = null;

        minU = GraphLibraryBridge.nativeViewGetBarTextureCoordinatesScaleX();
        dV = GraphLibraryBridge.nativeViewGetBarTextureCoordinatesScaleY();

        long timeResolution = GraphLibraryBridge.nativeScaleGetPiledBarTimeResolutionForScaleIndex(dataScale);
        long linkPointsTreshold = GraphLibraryBridge.nativeScaleGetLinkPointsThresholdAtIndex(dataScale);

        indexCpt = 0;
        if (linkPointsIndices != null) {
            linkPointsIndices.put(0);
            indexCpt += 2;
            // Link tracking reads baseUnits[0], so it needs at least one base unit.
            previousUnit = baseUnits[0];
        }

        int nbScalePoints = 0;
        for(int unitCpt = 0 ; unitCpt < length ; unitCpt++)
        {
            GraphMesureResponseArraySubUnit unit = piledUnits[unitCpt];
            GraphMesureResponseArraySubUnit unitBase = baseUnits[unitCpt];

            if (linkPointsIndices != null) {
                long timeDifference = unitBase.time - previousUnit.time;
                // if the distance between the current time and the previous time is higher than the gap threshold, do not link
                if (timeDifference > linkPointsTreshold) {
                    linkPointsIndices.put(unitCpt-1);
                    linkPointsIndices.put(unitCpt);
                    indexCpt += 2;
                }
                previousUnit = unitBase;
            }

            // filter out empty values.
            if (unit.mesure + unitBase.mesure < 0.00001f) {
                // A slot is skipped only when the two values together are near zero. A zero base
                // with a positive piled value still draws both quads, the base one with zero
                // height.
                continue;
            }

            nbScalePoints ++;
            if (nbScalePoints > length) {
                break;
            }

            float baseY = offsetX / scaleX;
            pXLeft   = (unitBase.time + measureOffsetX) / measureScaleX;
            // Width comes from the piled-bar time resolution for dataScale, not the plain bar one.
            pXRight  = (unitBase.time + measureOffsetX+ timeResolution) / measureScaleX;
            // pYMedium is both the base bar top and the piled bar bottom. With scaleX 10, offsetX
            // 0, base 2 and piled 3, this gives low -1, medium -0.6 and high 0.
            pYMedium = unitBase.mesure / scaleX * 2.0f - 1.0f + baseY;
            pYLow    = baseY + -1.0f;
            pYHigh   = unit.mesure / scaleX * 2.0f + pYMedium;

            // texelSnap is added to every x and is 0 here, so x values are unchanged.
            float texelSnap = 0.0f;

            // base bar
            // vertices, two triangles per bar
            // right high, right low, left high
            barPoints.put(pXRight + texelSnap);
            barPoints.put(pYMedium);
            barPoints.put(pXRight + texelSnap);
            barPoints.put(pYLow);
            barPoints.put(pXLeft + texelSnap);
            barPoints.put(pYMedium);
            // right low, left high, left low
            barPoints.put(pXRight + texelSnap);
            barPoints.put(pYLow);
            barPoints.put(pXLeft + texelSnap);
            barPoints.put(pYMedium);
            barPoints.put(pXLeft + texelSnap);
            barPoints.put(pYLow);

            // v at the base bar top. The piled quad reuses it as its lower v, so the texture
            // continues across the seam.
            float mediumV = (pYMedium + 1.0f) * dV / 2.0f;
            barMappings.put(minU);
            barMappings.put(mediumV);
            barMappings.put(minU);
            barMappings.put(0.0f);
            barMappings.put(0.0f);
            barMappings.put(mediumV);
            barMappings.put(minU);
            barMappings.put(0.0f);
            barMappings.put(0.0f);
            barMappings.put(mediumV);
            barMappings.put(0.0f);
            barMappings.put(0.0f);

            // piled bar, on top of the base bar
            // right high, right low, left high
            piledBarPoints.put(pXRight + texelSnap);
            piledBarPoints.put(pYHigh);
            piledBarPoints.put(pXRight + texelSnap);
            piledBarPoints.put(pYMedium);
            piledBarPoints.put(pXLeft + texelSnap);
            piledBarPoints.put(pYHigh);
            // right low, left high, left low
            piledBarPoints.put(pXRight + texelSnap);
            piledBarPoints.put(pYMedium);
            piledBarPoints.put(pXLeft + texelSnap);
            piledBarPoints.put(pYHigh);
            piledBarPoints.put(pXLeft + texelSnap);
            piledBarPoints.put(pYMedium);

            // The piled quad samples the texture between mediumV and highV.
            float highV = dV * (pYHigh + 1.0f) / 2.0f;
            piledBarMappings.put(minU);
            piledBarMappings.put(highV);
            piledBarMappings.put(minU);
            piledBarMappings.put(mediumV);
            piledBarMappings.put(0.0f);
            piledBarMappings.put(highV);
            piledBarMappings.put(minU);
            piledBarMappings.put(mediumV);
            piledBarMappings.put(0.0f);
            piledBarMappings.put(highV);
            piledBarMappings.put(0.0f);
            piledBarMappings.put(mediumV);
        }

        // All four float buffers get their limit set to the written end and are rewound.
        piledBarPoints.limit(piledBarPoints.position());
        piledBarPoints.position(0);
        piledBarMappings.limit(piledBarMappings.position());
        piledBarMappings.position(0);
        barPoints.limit(barPoints.position());
        barPoints.position(0);
        barMappings.limit(barMappings.position());
        barMappings.position(0);
        if (linkPointsIndices != null) {
            // The closing index is the caller's count - 1, and the limit keeps the indexCpt
            // entries written.
            linkPointsIndices.put(count  -1);
            linkPointsIndices.limit(indexCpt);
        }
    }

    /**
     * Renders an axis label into a new ARGB_8888 bitmap of width by height. It draws either the
     * time alone, or the date above the time when a non-empty date is given. Each string is
     * centred horizontally by its measured bounds and shifted down by the
     * horizontalAxisTextOffsetY of graphicsProperties.
     */
    public static Bitmap generateHorizontalAxisBitmap(String strTime,
                                                      String strDate,
                                                      Typeface typeface,
                                                      int textSize,
                                                      int textColor,
                                                      int width,
                                                      int height,
                                                      GraphGraphics graphicsProperties) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        // Paints the background with colour 0, which is transparent. The same Paint is then reused
        // for the text.
        mTextPaint.setColor(0x00000000);
        mTextPaint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(mTextPaint);

        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTypeface(typeface);

        Rect bounds = new Rect();
        int vOffset = graphicsProperties.horizontalAxisTextOffsetY;

        if (strDate != null && strDate.length() > 0) {
            mTextPaint.getTextBounds(strDate, 0, strDate.length(), bounds);
            int widthStrDate = bounds.width();
            mTextPaint.getTextBounds(strTime, 0, strTime.length(), bounds);
            int widthStrTime = bounds.width();
            int heightStrTime = bounds.height();
            // The date baseline sits 6 px above the vertical centre, and the time baseline sits
            // the time height plus 6 px below it. With height 40, time height 10 and offset 0, the
            // baselines are 14 and 36.
            canvas.drawText(strDate, (width - widthStrDate) / 2, ((height / 2) - 6) + vOffset, mTextPaint);
            canvas.drawText(strTime, (width - widthStrTime) / 2, ((height / 2) + heightStrTime + 6) + vOffset, mTextPaint);
        } else {
            mTextPaint.getTextBounds(strTime, 0, strTime.length(), bounds);
            int widthStrTime = bounds.width();
            // A single line uses baseline (height + text height) / 2, which roughly centres the
            // text bounds vertically.
            canvas.drawText(strTime, (width - widthStrTime) / 2, (height + bounds.height()) / 2 + vOffset, mTextPaint);
        }
        return bitmap;
    }
}
