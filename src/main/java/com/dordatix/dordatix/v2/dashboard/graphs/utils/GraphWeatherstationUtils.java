/*
 * Static helpers for the weather-station graphs. They map numeric measure codes to data types and
 * back, format values to the precision their unit calls for, draw text and summary bitmaps, and
 * fill GL buffers from measure arrays. Formatting always uses Locale.US, so the decimal separator
 * is a dot. fillBarBuffers normalizes measures before handing them to GraphCommonUtils.
 * fillFilteredBuffers writes calm-wind points into caller-owned NIO buffers and leaves them set
 * for reading.
 */
package com.dordatix.dordatix.v2.dashboard.graphs.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.dordatix.base.graph.gui.backend.GraphMesureResponseArraySubUnit;
import com.dordatix.base.graph.gui.utils.GraphCommonUtils;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.library.utils.Values;
import com.dordatix.dordatix.framework.measures.utils.AllMeasuresCtrl;
import com.dordatix.dordatix.framework.measures.utils.WSMesureUnit;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Locale;

public class GraphWeatherstationUtils {
    /**
     * Fixed at false, so every caller takes its non-legacy path.
     */
    public static boolean isLegacyMode() {
        return false;
    }

    /**
     * Codes 0, 1 and 2 count as basic. Negative codes also pass this test.
     */
    public static boolean isBasicCode(int code) {
        return (code < 3);
    }

    /**
     * Round-trips a code through dataTypeFromCode and codeFromDataType, so each family collapses
     * to one code. For example, 8 becomes Temperature and then 0, 117 becomes Wind and then 113,
     * and an unlisted code such as 3 becomes Unknown and then -1.
     */
    public static int normalizeCode(int code) {
        return codeFromDataType(dataTypeFromCode(code));
    }

    // Description:
    //  Uses the standard C format to display a single floating point number.
    //  The precision is given by the unit of the measure code; code 0 is always shown without decimals.
    public static String formatValue(float value, int measure_code, Unit unit, PressureUnit pressureUnit) {
        if (measure_code == 0) {
            return String.format(Locale.US, "%.0f", Values.roundToPrecision(value, 1.0f));
        }

        int code;
        // Only code 2 takes its unit from the pressure setting. Every other code, wind codes
        // included, uses the general unit; formatValueWithWind handles those differently.
        if (measure_code == 2) {
            code = pressureUnit.value();
        } else {
            code = unit.value();
        }

        // The value is pre-rounded with a factor that matches the decimals shown: 10 for one, 100
        // for two. Levels other than 1 and 2 print whole numbers.
        int precision = WSMesureUnit.getMeasureLevel(measure_code, code);

        if (precision == 1) {
            return String.format(Locale.US, "%.1f", Values.roundToPrecision(value, 10.0f));
        } else if (precision == 2) {
            return String.format(Locale.US, "%.2f", Values.roundToPrecision(value, 100.0f));
        } else {
            return String.format(Locale.US, "%.0f", Values.roundToPrecision(value, 1.0f));
        }
    }

    // Description:
    //  Like formatValue(), but wind codes use the wind unit and pressure gets one more digit.
    public static String formatValueWithWind(float value, int code, Unit userUnit, PressureUnit pressureUnit, WindUnit windUnit) {
        int unit;

        if (code == 2) {
            unit = pressureUnit.value();
        } else if (code == 113 || code == 18 || code == 114) {
            unit = windUnit.value();
        } else {
            unit = userUnit.value();
        }

        int precision = WSMesureUnit.getMeasureLevel(code, unit);

        // Pressure gets one extra decimal on top of its unit level, so a level of 1 prints two
        // decimals. Results outside 1 to 3 print with no decimals.
        if (code == 2) {
            precision = precision + 1;
        }

        if (precision == 1) {
            return String.format(Locale.US, "%.1f", Values.roundToPrecision(value, 10.0f));
        } else if (precision == 2) {
            return String.format(Locale.US, "%.2f", Values.roundToPrecision(value, 100.0f));
        } else if (precision == 3) {
            return String.format(Locale.US, "%.3f", Values.roundToPrecision(value, 1000.0f));
        } else {
            return String.format(Locale.US, "%.0f", Values.roundToPrecision(value, 1.0f));
        }
    }

    // Utilities
    public static Bitmap createTextBitmap(String road, Typeface tf, int textSize, int color, int w, int h) {
        // Draws the text so its right edge sits at 90% of the width, centred vertically by its
        // bounds height, with integer arithmetic throughout. For example, with w 200 and text 50
        // px wide, drawing starts at x 130; with h 40 and text 20 px high, the baseline is 30.
        Bitmap myBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvasText = new Canvas(myBitmap);

        Paint paint_transp = new Paint();
        paint_transp.setAntiAlias(true);
        paint_transp.setColor(Color.TRANSPARENT);
        paint_transp.setStyle(Paint.Style.FILL);
        canvasText.drawPaint(paint_transp);

        Paint myPaint = new Paint();
        myPaint.setAntiAlias(true);
        myPaint.setColor(color);
        myPaint.setTextSize(textSize);
        myPaint.setTypeface(tf);

        Rect rectAnchor = new Rect();
        myPaint.getTextBounds(road, 0, road.length(), rectAnchor);
        canvasText.drawText(road, (w * 9) / 10 - rectAnchor.width(), (h + rectAnchor.height()) / 2, myPaint);

        return myBitmap;
    }

    public static Bitmap createSummaryBitmap(
            String value1, String unit1, Bitmap icon1,
            String value2, String unit2, Bitmap icon2,
            String type1, String type2,
            Typeface typeValue, Typeface typeUnit, Typeface typeType,
            int styleType,
            int styleValue, int styleUnit,
            int valueMargin,
            int color1, int color2,
            int textColor1, int textColor2, int w, int h,
            float density) {

        // Bitmap.createBitmap throws for zero or negative sizes, so a 1x1 bitmap is returned
        // instead.
        if (w <= 0 || h <= 0) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        // Spacing is given in dp and converted to pixels with density. At density 2, padding is 30
        // px, the label column is 200 px and the separator inset is 20 px.
        int space1 = Math.round(2.0f * density);

        int padding = Math.round(15.0f * density);
        int padding2 = Math.round(100.0f * density);
        int padding3 = Math.round(10.0f * density);

        int space2 = Math.round(2.0f * density);
        int space3 = Math.round(5.0f * density);

        Bitmap myBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvasText = new Canvas(myBitmap);

        // Vertical centre line; the two type labels are placed above and below it.
        int basePosition = h / 2;

        Paint paint_transp = new Paint();
        paint_transp.setAntiAlias(true);
        // Unlike createTextBitmap, this fills the background with opaque white.
        paint_transp.setColor(Color.WHITE);
        paint_transp.setStyle(Paint.Style.FILL);
        canvasText.drawPaint(paint_transp);

        int currentX = 0;

        // Text 2, drawn above the middle line
        if (type2 != null) {
            Paint myPaint = new Paint();
            myPaint.setTypeface(typeType);
            myPaint.setTextSize(styleType);
            myPaint.setColor(textColor1);
            Rect rect_anchor = new Rect();
            myPaint.getTextBounds(type2, 0, type2.length(), rect_anchor);
            canvasText.drawText(type2, padding, basePosition - space1, myPaint);
        }

        // Text 1, centered when there is no text 2, else drawn below it
        if (type1 != null) {
            Paint myPaint = new Paint();
            myPaint.setTypeface(typeType);
            myPaint.setTextSize(styleType);
            myPaint.setColor(textColor2);
            Rect rect_anchor = new Rect();
            myPaint.getTextBounds(type1, 0, type1.length(), rect_anchor);
            // type1 uses textColor2 and type2 uses textColor1. With h 100, a label 20 px high and
            // space1 4, type1 alone has its baseline at 60, centred on the middle. Under type2 its
            // baseline is 74.
            canvasText.drawText(type1, padding, (type2 == null) ? basePosition + rect_anchor.height() / 2 : basePosition + rect_anchor.height() + space1, myPaint);
        }

        // The value area starts a fixed 100 dp from the left, whatever the width of the labels.
        currentX += padding2;

        // separator block 1
        {
            Paint blue = new Paint();
            blue.setColor(Color.argb(255, 151, 151, 151));
            blue.setAntiAlias(true);
            blue.setStrokeWidth(density);
            // Vertical line inset 10 dp from the top and bottom, with a stroke width of density,
            // which is 1 dp.
            canvasText.drawLine(currentX, padding3, currentX, h - padding3, blue);
        }

        currentX += padding;

        // Paint for Value and unit
        Paint myPaintValue = new Paint();
        myPaintValue.setTypeface(typeValue);
        myPaintValue.setTextSize(styleValue);
        myPaintValue.setAntiAlias(true);
        Paint myPaintUnit = new Paint();
        myPaintUnit.setTypeface(typeUnit);
        myPaintUnit.setTextSize(styleUnit);
        myPaintUnit.setAntiAlias(true);

        // Current Value + unit
        if (value1 != null) {
            myPaintValue.setColor(color1);
            Rect rect_anchor = new Rect();
            myPaintValue.getTextBounds(value1, 0, value1.length(), rect_anchor);
            // Values and units share the baseline h - valueMargin. currentX works as a running
            // cursor: each piece advances it by its measured width plus the gap before the next
            // piece.
            canvasText.drawText(value1, currentX, h - valueMargin, myPaintValue);

            currentX += rect_anchor.width();

            if (unit1 != null) {
                myPaintUnit.setColor(color1);
                currentX += space2;
                Rect rect_anchor_btm = new Rect();
                myPaintUnit.getTextBounds(unit1, 0, unit1.length(), rect_anchor_btm);
                canvasText.drawText(unit1, currentX, h - valueMargin, myPaintUnit);

                currentX += rect_anchor_btm.width();
            }
        }

        // Icon
        if (icon1 != null) {
            currentX += space3;
            Paint icon1Paint = new Paint();
            // SRC_IN paints the value colour over the icon's pixels while keeping the icon's alpha
            // shape.
            icon1Paint.setColorFilter(new PorterDuffColorFilter(color1, PorterDuff.Mode.SRC_IN));
            canvasText.drawBitmap(icon1, currentX, (h - icon1.getHeight()) / 2.0f, icon1Paint);

            currentX += icon1.getWidth();
        }

        // The gap before the second group is added only when the first group drew a value or an
        // icon.
        if (value1 != null || icon1 != null)
            currentX += padding;

        // Current value+ unit 2
        if (value2 != null) {
            myPaintValue.setColor(color2);
            Rect rect_anchor = new Rect();
            myPaintValue.getTextBounds(value2, 0, value2.length(), rect_anchor);
            canvasText.drawText(value2, currentX, h - valueMargin, myPaintValue);

            currentX += rect_anchor.width();

            if (unit2 != null) {
                myPaintUnit.setColor(color2);
                currentX += space2;
                Rect rect_anchor_btm = new Rect();
                myPaintUnit.getTextBounds(unit2, 0, unit2.length(), rect_anchor_btm);
                canvasText.drawText(unit2, currentX, h - valueMargin, myPaintUnit);

                currentX += rect_anchor_btm.width();
            }
        }

        if (icon2 != null) {
            currentX += space3;
            Paint icon2Paint = new Paint();
            icon2Paint.setColorFilter(new PorterDuffColorFilter(color2, PorterDuff.Mode.SRC_IN));
            canvasText.drawBitmap(icon2, currentX, (h - icon2.getHeight()) / 2.0f, icon2Paint);

            currentX += icon2.getWidth();
        }

        return myBitmap;
    }

    public static void fillBarBuffers(GraphMesureResponseArraySubUnit[] array, IntBuffer vertex, FloatBuffer normalizedHorizontalAxis, FloatBuffer normalizedVerticalAxis,
                                      int startIndex, int stopIndex, long horizontal_gl_offset,
                                      float antialiazing_factor,
                                      float y_gl_offset,
                                      float from, float to) {

        if (array == null) {
            return;
        }

        // Works on new objects, so the caller's array keeps its raw measures. Only the normalized
        // copies go to formatBarData.
        GraphMesureResponseArraySubUnit[] fixedarray = new GraphMesureResponseArraySubUnit[array.length];

        for (int i = 0; i < array.length; ++i) {
            GraphMesureResponseArraySubUnit unit = array[i];

            fixedarray[i] = new GraphMesureResponseArraySubUnit(0.0f, 0L);

            // Clamp the measure into [from, to] and normalize it to [0, 1].
            if (unit.mesure < from) {
                fixedarray[i].mesure = 0.0f;
            } else if (unit.mesure > to) {
                fixedarray[i].mesure = 1.0f;
            } else {
                // to must be greater than from. For example, with from 10 and to 30, a measure of
                // 15 gives 0.25, 5 gives 0 and 40 gives 1.
                fixedarray[i].mesure = (unit.mesure - from) / (to - from);
            }

            fixedarray[i].time = unit.time;
        }

        // The vertical scale argument passed on is fixed at 0. The index range, time offset,
        // antialiasing factor and y offset pass through unchanged.
        GraphCommonUtils.formatBarData(fixedarray, vertex, normalizedHorizontalAxis, normalizedVerticalAxis, startIndex, stopIndex, (float) 0, horizontal_gl_offset, antialiazing_factor, y_gl_offset);
    }

    public static void fillFilteredBuffers(GraphMesureResponseArraySubUnit[] array, GraphMesureResponseArraySubUnit[] backgroundArray,
                                           FloatBuffer normalizedHorizontalAxis, IntBuffer vertex,
                                           FloatBuffer graphPosition,
                                           IntBuffer graphVertex,
                                           FloatBuffer normalizedHorizontalAxis_bis, IntBuffer vertex2,
                                           long gl_time_start, long interval, float y_pos,
                                           WindUnit windUnit) {
        // Every calm-wind marker sits at this same vertical position.
        float y_0 = y_pos / 1.0f;

        // backgroundArray is read at the same index, so it must be at least as long as array.
        for (int i = 0; i < array.length; ++i) {
            GraphMesureResponseArraySubUnit unit = array[i];
            GraphMesureResponseArraySubUnit backgroundUnit = backgroundArray[i];

            // The horizontal position is the time since gl_time_start as a fraction of interval.
            // For example, a start of 1000, an interval of 600 and a time of 1300 give 0.5.
            float value = (float) (unit.time - gl_time_start) / interval;

            // Only points that AllMeasuresCtrl judges calm, given the background and main
            // measures, get a marker. Each adds two floats and one truncated int. After the loop
            // every buffer is flipped at its current position, including the four this method
            // never writes, so callers must fill those beforehand.
            if (AllMeasuresCtrl.isCalmWind(backgroundUnit.mesure, unit.mesure, windUnit)) {
                normalizedHorizontalAxis.put(value);
                normalizedHorizontalAxis.put(y_0);
                vertex.put((int) unit.mesure);
            }
        }

        ((Buffer) normalizedHorizontalAxis).limit(normalizedHorizontalAxis.position());
        ((Buffer) normalizedHorizontalAxis).position(0);

        ((Buffer) vertex).limit(vertex.position());
        ((Buffer) vertex).position(0);

        ((Buffer) graphPosition).limit(graphPosition.position());
        ((Buffer) graphPosition).position(0);

        ((Buffer) graphVertex).limit(graphVertex.position());
        ((Buffer) graphVertex).position(0);

        ((Buffer) normalizedHorizontalAxis_bis).limit(normalizedHorizontalAxis_bis.position());
        ((Buffer) normalizedHorizontalAxis_bis).position(0);

        ((Buffer) vertex2).limit(vertex2.position());
        ((Buffer) vertex2).position(0);
    }

    /**
     * Opaque ARGB colours for graph series; defaultColor returns the colorBlue value.
     */
    public static int colorBlue() {
        return Color.argb(0xff, 0x36, 0x8c, 0xbf);
    }

    public static int colorTeal() {
        return Color.argb(0xff, 0x58, 0x91, 0x9a);
    }

    public static int colorOrange() {
        return Color.argb(0xff, 0xff, 0x4c, 0x00);
    }

    public static int colorSlate() {
        return Color.argb(0xff, 0x49, 0x56, 0x62);
    }

    public static int defaultColor() {
        return colorBlue();
    }

    /**
     * Several codes share a type: 0, 7 and 8 all map to Temperature. Any code not listed,
     * including negative codes, maps to Unknown.
     */
    public static DataType dataTypeFromCode(int measure_code) {
        DataType result = DataType.Unknown;

        switch (measure_code) {
            case 0:
            case 7:
            case 8:
                result = DataType.Temperature;

                break;
            case 1:
            case 9:
            case 16:
                result = DataType.Humidity;

                break;
            case 2:
                result = DataType.Pressure;

                break;
            case 21:
                result = DataType.Noise;

                break;
            case 20:
            case 22:
                result = DataType.Rain;

                break;
            case 6:
                result = DataType.CO2;

                break;
            case 18:
            case 19:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
                result = DataType.Wind;

                break;
        }

        return result;
    }

    /**
     * Returns one code per type and -1 for Unknown. Rain maps to 22, not 20, and Wind maps to 113.
     * So codeFromDataType(dataTypeFromCode(c)) returns c only for 0, 1, 2, 6, 21, 22 and 113.
     */
    public static int codeFromDataType(DataType dataType) {
        int result = -1;

        switch (dataType) {
            case CO2:
                result = 6;

                break;

            case Temperature:
                result = 0;
                break;

            case Pressure:
                result = 2;

                break;

            case Noise:
                result = 21;

                break;

            case Rain:
                result = 22;

                break;

            case Humidity:
                result = 1;

                break;

            case Wind:
                result = 113;
                break;
        }

        return result;
    }

    /**
     * Only 116 and 117 count. Both map to Wind, so normalizeCode turns them into 113, which this
     * check rejects.
     */
    public static boolean isWindDirectionCode(int measure_code) {
        boolean result = false;

        if (measure_code == 116 || measure_code == 117) {
            result = true;
        }

        return result;
    }
}
