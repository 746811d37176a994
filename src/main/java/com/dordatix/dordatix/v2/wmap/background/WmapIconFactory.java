/*
 * Builds Google Maps marker icons as bitmaps for temperature labels, an unknown-value placeholder,
 * rain levels and wind direction. Each public method loads vector drawables through the stored
 * Context and tints the main shape with a color picked from the lookup tables. It renders onto an
 * ARGB_8888 bitmap the size of that drawable, then adds text, a drop or a rotation. The result is
 * scaled by iconScale and wrapped as a BitmapDescriptor in an IconData that also carries anchor
 * and placeholder data. Temperature colors come from an offset index into a clamped table, while
 * rain and wind colors come from findColorForValue walking threshold tables. The methods share
 * only the Context and the constant tables, so they can be called in any order.
 */
package com.dordatix.dordatix.v2.wmap.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.dordatix.dordatix.R;
import com.wnafee.vector.compat.VectorDrawable;

/**
 * Digital icon generation
 */

public class WmapIconFactory {

    /**
     * Result of every factory method; anchorX and anchorY are fractions of the bitmap width and
     * height that sit on the marker's map position, so 0.5 and 1.0 put the bottom centre on the
     * point. As a non-static inner class, each instance needs an enclosing factory.
     */
    public class IconData {
        public BitmapDescriptor icon;
        /**
         * Among the methods here, only createUnknownIcon sets this to true.
         */
        public boolean isPlaceholder;
        public float anchorX;
        public float anchorY;
        /** Marker drawn flat on the map (rotates with it) rather than facing the camera. */
        public boolean flat;
    }

    /**
     * Final downscale applied to every icon before wrapping; a 60x80 bitmap becomes 54x72, with
     * each size truncated to an int.
     */
    final float iconScale = 0.9f;
    final float largeIconScale = 1.25f;
    /**
     * Fractions of canvas width by which createLabelIcon moves the label left; at width 60 that is
     * 3 px for a label with a '1' and 0.6 px otherwise.
     */
    final float digitOneTextShift = 0.05f;
    final float defaultTextShift = 0.01f;

    // note: 0 shall be the index for value -40
    final int[] temperatureColors = {
            /* -40 */  Color.parseColor("#00DDB3"),
            /* -39 */  Color.parseColor("#6D8CB2"),
            /* -38 */  Color.parseColor("#6D8CB2"),
            /* -37 */  Color.parseColor("#6D8CB2"),
            /* -36 */  Color.parseColor("#6D8CB2"),
            /* -35 */  Color.parseColor("#6D8CB2"),
            /* -34 */  Color.parseColor("#102A6A"),
            /* -33 */  Color.parseColor("#102A6A"),
            /* -32 */  Color.parseColor("#102A6A"),
            /* -31 */  Color.parseColor("#102A6A"),
            /* -30 */  Color.parseColor("#102A6A"),
            /* -29 */  Color.parseColor("#102A6A"),
            /* -28 */  Color.parseColor("#102A6A"),
            /* -27 */  Color.parseColor("#102A6A"),
            /* -26 */  Color.parseColor("#102A6A"),
            /* -25 */  Color.parseColor("#062759"),
            /* -24 */  Color.parseColor("#062563"),
            /* -23 */  Color.parseColor("#062563"),
            /* -22 */  Color.parseColor("#062563"),
            /* -21 */  Color.parseColor("#062563"),
            /* -20 */  Color.parseColor("#102A6A"),
            /* -19 */  Color.parseColor("#14327C"),
            /* -18 */  Color.parseColor("#1B398D"),
            /* -17 */  Color.parseColor("#2E4598"),
            /* -16 */  Color.parseColor("#2E4BB4"),
            /* -15 */  Color.parseColor("#275BAC"),
            /* -14 */  Color.parseColor("#2F6AB5"),
            /* -13 */  Color.parseColor("#2F6DCB"),
            /* -12 */  Color.parseColor("#3174D0"),
            /* -11 */  Color.parseColor("#3881D6"),
            /* -10 */  Color.parseColor("#3D8BE2"),
            /*  -9 */  Color.parseColor("#4295E0"),
            /*  -8 */  Color.parseColor("#469ED8"),
            /*  -7 */  Color.parseColor("#4EACDD"),
            /*  -6 */  Color.parseColor("#52B5D9"),
            /*  -5 */  Color.parseColor("#55BAE1"),
            /*  -4 */  Color.parseColor("#58C2E7"),
            /*  -3 */  Color.parseColor("#5ECCE9"),
            /*  -2 */  Color.parseColor("#62D6EA"),
            /*  -1 */  Color.parseColor("#64D9DB"),
            /*   0 */  Color.parseColor("#06EFB2"),
            /*   1 */  Color.parseColor("#03E59A"),
            /*   2 */  Color.parseColor("#03DD7F"),
            /*   3 */  Color.parseColor("#00D373"),
            /*   4 */  Color.parseColor("#02CC68"),
            /*   5 */  Color.parseColor("#05CC42"),
            /*   6 */  Color.parseColor("#05D118"),
            /*   7 */  Color.parseColor("#66D900"),
            /*   8 */  Color.parseColor("#77E205"),
            /*   9 */  Color.parseColor("#86E203"),
            /*  10 */  Color.parseColor("#FDD915"),
            /*  11 */  Color.parseColor("#FFD515"),
            /*  12 */  Color.parseColor("#F7BE1E"),
            /*  13 */  Color.parseColor("#FF9700"),
            /*  14 */  Color.parseColor("#F98E00"),
            /*  15 */  Color.parseColor("#FF7900"),
            /*  16 */  Color.parseColor("#FF6700"),
            /*  17 */  Color.parseColor("#FF5B00"),
            /*  18 */  Color.parseColor("#FC5603"),
            /*  19 */  Color.parseColor("#F94A06"),
            /*  20 */  Color.parseColor("#FF4200"),
            /*  21 */  Color.parseColor("#FF3600"),
            /*  22 */  Color.parseColor("#F92919"),
            /*  23 */  Color.parseColor("#F92015"),
            /*  24 */  Color.parseColor("#F71128"),
            /*  25 */  Color.parseColor("#F91233"),
            /*  26 */  Color.parseColor("#FC1515"),
            /*  27 */  Color.parseColor("#F20606"),
            /*  28 */  Color.parseColor("#ED0303"),
            /*  29 */  Color.parseColor("#E50303"),
            /*  30 */  Color.parseColor("#E00000"),
            /*  31 */  Color.parseColor("#D30C25"),
            /*  32 */  Color.parseColor("#C40A2A"),
            /*  33 */  Color.parseColor("#B80000"),
            /*  34 */  Color.parseColor("#A80202"),
            /*  35 */  Color.parseColor("#990404"),
            /*  36 */  Color.parseColor("#990404"),
            /*  37 */  Color.parseColor("#990404"),
            /*  38 */  Color.parseColor("#990404"),
            /*  39 */  Color.parseColor("#8D0202"),
            /*  40 */  Color.parseColor("#8D0202"),
            /*  41 */  Color.parseColor("#8E0202"),
            /*  42 */  Color.parseColor("#8E0202"),
            /*  43 */  Color.parseColor("#8E0202"),
            /*  44 */  Color.parseColor("#820303"),
            /*  45 */  Color.parseColor("#820303"),
            /*  46 */  Color.parseColor("#820303"),
            /*  47 */  Color.parseColor("#820303"),
            /*  48 */  Color.parseColor("#820303"),
            /*  49 */  Color.parseColor("#720303"),
            /*  50 */  Color.parseColor("#640202")
            };

    /**
     * Subtracted from the temperature to get the table index, so -40 maps to index 0 and 50 maps
     * to index 90, the last of the 91 entries.
     */
    final int temperatureColorOffset = -40;

    /**
     * Holds one more entry than windSpeedThresholds; the extra last color is what
     * findColorForValue returns for speeds above 117.
     */
    final int[] windColors = {
            Color.parseColor("#C0C0C0"),
            Color.parseColor("#83D6E0"),
            Color.parseColor("#5CC8DB"),
            Color.parseColor("#20B9D2"),
            Color.parseColor("#7FADBC"),
            Color.parseColor("#0BD794"),
            Color.parseColor("#77E205"),
            Color.parseColor("#F7BE1E"),
            Color.parseColor("#FF891F"),
            Color.parseColor("#FC5603"),
            Color.parseColor("#F92919"),
            Color.parseColor("#A11E1E")
    };

    // values up to which colors[index] is applied
    final float[] windSpeedThresholds = {
            5.00f,
            11.00f,
            19.00f,
            28.00f,
            38.00f,
            49.00f,
            61.00f,
            74.00f,
            88.00f,
            102.00f,
            117.00f,
    };

    /**
     * Seven colors for each six-entry rain threshold table; index 6 covers values above the last
     * threshold.
     */
    final int[] rainColors = {
            Color.parseColor("#C0C0C0"),
            Color.parseColor("#97D4DC"),
            Color.parseColor("#5CC8DB"),
            Color.parseColor("#04ACC7"),
            Color.parseColor("#0097C6"),
            Color.parseColor("#00799F"),
            Color.parseColor("#03425B")
    };

    /**
     * A value of exactly 0 takes colors[0], and a value of 0.3 fails 0.0 and 0.2 and stops at 0.4,
     * taking colors[2].
     */
    final float[] liveRainThresholds =
            {
            0.00f,
            0.20f,
            0.40f,
            0.80f,
            2.00f,
            4.00f,
    };

    /**
     * Chosen for eRainHour; 0 takes colors[0] and anything above 50 takes colors[6].
     */
    final float[] hourRainThresholds =
            {
            0.00f,
            1.00f,
            2.50f,
            5.00f,
            10.00f,
            50.00f,
    };


    /**
     * Chosen for eRainDay; a value of 7 fails 0, 2 and 5 and stops at 10, taking colors[3].
     */
    final float[] dayRainThresholds =
            {
            0.00f,
            2.00f,
            5.00f,
            10.00f,
            50.00f,
            100.00f,
    };


    /**
     * Only used to load vector drawable resources, and kept for the factory's whole lifetime.
     */
    public Context context;

    public WmapIconFactory(Context c) {
        context = c;
    }


    /**
     * Draws a temperature-colored label with the given text centred in its upper part, anchored at
     * the bottom centre; the temperature only picks the color and the text is drawn exactly as
     * passed.
     */
    public final IconData createLabelIcon(int temperature, String label) {

        IconData data = new IconData();

        data.anchorX = 0.5f;
        data.anchorY = 1.0f;
        data.isPlaceholder = false;

        // clamp the index into the color table
        int colorIndex = temperature - temperatureColorOffset;
        // Out-of-range temperatures reuse the end colors: -50 gives index -10 and is clamped to 0,
        // while 60 gives index 100 and is clamped to 90; 25 gives index 65, the entry marked 25.
        if (colorIndex < 0) {
            colorIndex = 0;
        } else if (colorIndex >= temperatureColors.length) {
            colorIndex = temperatureColors.length - 1;
        }
        int dotColor = temperatureColors[colorIndex];
        // 1. load the drawable from xml

        final VectorDrawable drawableToDisplay = VectorDrawable.getDrawable(context, R.drawable.ic_wmap_label_24dp);
        final VectorDrawable background_text = VectorDrawable.getDrawable(context, R.drawable.bg_wmap_label_24dp);

        // tint the label with the selected color
        float[] mat = new float[] {
                1f, 0f, 0f, 0f, 255f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
        };
        // In this 4x5 color matrix the fifth column is an offset added to each channel, so every
        // pixel's red, green and blue are raised by the chosen color's channels and clamped at
        // 255, with alpha unchanged. Source pixels with zero color channels come out exactly the
        // chosen color.
        mat[4] = Color.red(dotColor);
        mat[9] = Color.green(dotColor);
        mat[14] = Color.blue(dotColor);

        drawableToDisplay.setColorFilter(new ColorMatrixColorFilter(mat));

        // 2. create the bitmap
        Bitmap resultBitmap;
        // The bitmap takes the drawable's intrinsic pixel size; the 1x1 fallback keeps a valid
        // canvas when the drawable reports no size.
        if (drawableToDisplay.getIntrinsicWidth() > 0 && drawableToDisplay.getIntrinsicHeight() > 0) {
            resultBitmap = Bitmap.createBitmap(drawableToDisplay.getIntrinsicWidth(), drawableToDisplay.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            resultBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        // 3. change color and set canvas
        final Canvas canvas = new Canvas(resultBitmap);
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        // Both drawables fill the whole canvas so that the background and the tinted shape line up
        // exactly.
        drawableToDisplay.setBounds(0, 0, canvasWidth, canvasHeight);
        background_text.setBounds(0, 0, canvasWidth, canvasHeight);

        // Draw order sets the layering: background first, the tinted shape over it, and the text
        // drawn last on top of both.
        background_text.draw(canvas);
        drawableToDisplay.draw(canvas);

        // 3.1 draw text

        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);

        // this ratio allows us to get exactly text that we need in both height & width relating to the canvas
        float ratio = ((float) canvasWidth / 2.2f);
        // The text size follows the canvas width, so at width 66 it is 30 px and the label keeps
        // its proportion at any density.
        textPaint.setTextSize(ratio);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT);

        Rect bounds = new Rect();
        // getTextBounds returns the tight pixel box of the glyphs, which the centring below uses
        // instead of the font's full line height.
        textPaint.getTextBounds(label, 0, label.length(), bounds);

        // Horizontal centring, for example width 66 and a glyph box 34 wide gives dx = 33 - 17 =
        // 16 before the shift.
        float dx = (canvasWidth / 2.0f) - ((float) bounds.width() / 2.0f);

         // '1' takes lots of space on the left, and needs to be compensated in order to be realigned vertically on a 2-digit number
         // It looks weird otherwise, or looks at least better that way
        float textShift = (label.contains("1") ? digitOneTextShift : defaultTextShift) * canvasWidth;

        // The check matches a '1' anywhere, so "12", "21" and "-1" all get the larger shift; at
        // width 66 dx drops by 3.3 px instead of 0.66 px.
        dx -= textShift;

        // The baseline goes half the glyph height below y = width / 2, so the text is centred in
        // the top width-by-width square rather than the whole canvas when the bitmap is taller
        // than wide.
        float dy = (canvasWidth / 2.0f) + ((float) bounds.height() / 2.0f);

        canvas.drawText(label, dx,  dy, textPaint);


        // 4. map to the marker

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(resultBitmap,
                (int) ((float) canvasWidth * iconScale),
                (int) ((float) canvasHeight * iconScale),
                true);

        // BitmapDescriptorFactory needs the Maps SDK to be initialised before this call.
        data.icon = BitmapDescriptorFactory.fromBitmap(scaledBitmap);

        return data;
    }

    /**
     * Builds the placeholder icon: the same label pipeline with a fixed light grey tint, a "?" in
     * place of a value, isPlaceholder set to true, and the same bottom-centre anchor.
     */
    public final IconData createUnknownIcon() {

        IconData data = new IconData();

        data.anchorX = 0.5f;
        data.anchorY = 1.0f;
        data.isPlaceholder = true;

        // The same value, 0xEB, is used in each channel, giving a neutral grey that the matrix
        // adds to the shape's channels.
        int baseColor = Color.rgb(0xeb, 0xeb, 0xeb);
        // 1. load the drawable from xml

        final VectorDrawable drawableToDisplay = VectorDrawable.getDrawable(context, R.drawable.ic_wmap_label_24dp);
        final VectorDrawable background_text = VectorDrawable.getDrawable(context, R.drawable.bg_wmap_label_24dp);

        // tint the label with the selected color
        float[] mat = new float[] {
                1f, 0f, 0f, 0f, 255f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
        };
        mat[4] = Color.red(baseColor);
        mat[9] = Color.green(baseColor);
        mat[14] = Color.blue(baseColor);

        drawableToDisplay.setColorFilter(new ColorMatrixColorFilter(mat));

        // 2. create the bitmap
        Bitmap resultBitmap;
        if (drawableToDisplay.getIntrinsicWidth() > 0 && drawableToDisplay.getIntrinsicHeight() > 0) {
            resultBitmap = Bitmap.createBitmap(drawableToDisplay.getIntrinsicWidth(), drawableToDisplay.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            resultBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        // 3. change color and set canvas
        final Canvas canvas = new Canvas(resultBitmap);
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        drawableToDisplay.setBounds(0, 0, canvasWidth, canvasHeight);
        background_text.setBounds(0, 0, canvasWidth, canvasHeight);

        background_text.draw(canvas);
        drawableToDisplay.draw(canvas);

        // 3.1 draw text

        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);

        // this ratio allows us to get exactly text that we need in both height & width relating to the canvas
        float ratio = ((float) canvasWidth / 2f);
        textPaint.setTextSize(ratio);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT);

        String label = "?";

        Rect bounds = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), bounds);

        // Centred like the label text, with a fixed left shift of 1% of the width; at width 60
        // that is 0.6 px.
        float dx = (canvasWidth / 2.0f) - ((float) bounds.width() / 2.0f) - (0.01f * (float)canvasWidth);
        float dy = (canvasWidth / 2.0f) + ((float) bounds.height() / 2.0f);

        canvas.drawText(label, dx,  dy, textPaint);


        // 4. map to the marker

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(resultBitmap,
                (int) ((float) canvasWidth * iconScale),
                (int) ((float) canvasHeight * iconScale),
                true);

        data.icon = BitmapDescriptorFactory.fromBitmap(scaledBitmap);

        return data;
    }


    /**
     * Draws a label tinted by rain amount with an untinted drop in place of text; the rain type
     * picks which threshold table turns the value into a color.
     */
    public final IconData createRainIcon(float value, PublicRainMeasureType rainType) {

        IconData data = new IconData();

        data.anchorX = 0.5f;
        data.anchorY = 1.0f;
        data.isPlaceholder = false;

        float[] thresholds = null;
        // A null rainType makes this switch on an enum throw NullPointerException.
        switch (rainType) {
            case eRainLive:thresholds = liveRainThresholds; break;
            case eRainHour:thresholds = hourRainThresholds; break;
            case eRainDay:thresholds = dayRainThresholds; break;
        }

        // For example, a value of 3 with eRainHour fails 0, 1 and 2.5 and stops at 5, giving
        // rainColors[3].
        int baseColor = findColorForValue(value, thresholds, rainColors);

        // 1. load the drawable from xml

        final VectorDrawable drawableToDisplay = VectorDrawable.getDrawable(context, R.drawable.ic_wmap_label_24dp);
        final VectorDrawable background_text = VectorDrawable.getDrawable(context, R.drawable.bg_wmap_label_24dp);
        // No color filter is set on the drop, so it keeps the colors of its resource.
        final VectorDrawable rain_drop = VectorDrawable.getDrawable(context, R.drawable.ic_calendar_precipitations_24dp);

        // tint the label with the selected color
        float[] mat = new float[] {
                1f, 0f, 0f, 0f, 255f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
        };
        mat[4] = Color.red(baseColor);
        mat[9] = Color.green(baseColor);
        mat[14] = Color.blue(baseColor);

        drawableToDisplay.setColorFilter(new ColorMatrixColorFilter(mat));

        // 2. create the bitmap
        Bitmap resultBitmap;
        if (drawableToDisplay.getIntrinsicWidth() > 0 && drawableToDisplay.getIntrinsicHeight() > 0) {
            resultBitmap = Bitmap.createBitmap(drawableToDisplay.getIntrinsicWidth(), drawableToDisplay.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            resultBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        // 3. change color and set canvas
        final Canvas canvas = new Canvas(resultBitmap);
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        drawableToDisplay.setBounds(0, 0, canvasWidth, canvasHeight);
        background_text.setBounds(0, 0, canvasWidth, canvasHeight);

        // 3.1 rain drop

        // this ratio allows us to get exactly the rain drop we need in both height & width relating to the canvas
        float ratio = 0.3f;
        // The drop takes 30% of each dimension, so a 60x80 canvas gives an 18x24 box.
        int xpos = (int) ((float) canvasWidth * ratio);
        int ypos = (int) ((float) canvasHeight * ratio);
        int marginW = (canvasWidth - xpos) / 2;
        // The vertical margin is taken from the width, so with 60x80 marginH = (60 - 24) / 2 = 18
        // and the box spans y 18 to 42. Its centre is y = 30 = width / 2, the same point the label
        // text is centred on.
        int marginH = (canvasWidth - ypos) / 2;

        rain_drop.setBounds(marginW, marginH, marginW + xpos, marginH + ypos);

        // Background, tinted shape, then the drop, so the drop sits on top.
        background_text.draw(canvas);
        drawableToDisplay.draw(canvas);
        rain_drop.draw(canvas);

        // 4. map to the marker

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(resultBitmap,
                (int) ((float) canvasWidth * iconScale),
                (int) ((float) canvasHeight * iconScale),
                true);

        data.icon = BitmapDescriptorFactory.fromBitmap(scaledBitmap);

        return data;
    }

    /**
     * Linear scan for the first threshold greater than or equal to the value; the bounds are
     * inclusive, so a value equal to a threshold takes that threshold's color. Values above all
     * thresholds, and NaN, which fails every comparison, take the last color. The thresholds must
     * ascend, and colors must have at least one more entry than thresholds for every color to be
     * reachable.
     */
    private static int findColorForValue(float value, float[] thresholds, int[] colors) {
        int index = 0;
        for (float interval : thresholds) {
            if (value <= interval) {
                return colors[index];
            }
            index++;
        }
        return colors[colors.length -1];
    }

    /**
     * Draws a wind marker whose color follows the speed and whose shape turns by angle degrees;
     * speeds below 2 get an unrotated circle. The anchor is the centre, so the marker stays
     * centred on its point whatever its rotation.
     */
    public final IconData createWindIcon(int value, int angle) {
        IconData data = new IconData();

        data.anchorX = 0.5f;
        data.anchorY = 0.5f;
        data.isPlaceholder = false;

        // The int speed is widened to float; for example, 20 fails 5, 11 and 19 and stops at 28,
        // giving windColors[3], while 120 passes no threshold and gets windColors[11].
        int baseColor = findColorForValue(value, windSpeedThresholds, windColors);
        // 1. load the drawable from xml

        int calmWeather = value < 2 ? 1 : 0;

        VectorDrawable drawableToDisplay;
        // A calm speed picks the circle drawable, and the same flag later skips the rotation.
        if( calmWeather != 0) {
            drawableToDisplay = VectorDrawable.getDrawable(context, R.drawable.ic_wmap_wind_circle_24dp);
        } else {
            drawableToDisplay = VectorDrawable.getDrawable(context, R.drawable.ic_wmap_wind_flat_24dp);
        }

        // tint the icon with the selected color
        float[] mat = new float[]{
                1f, 0f, 0f, 0f, 255f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
        };
        mat[4] = Color.red(baseColor);
        mat[9] = Color.green(baseColor);
        mat[14] = Color.blue(baseColor);

        drawableToDisplay.setColorFilter(new ColorMatrixColorFilter(mat));

        // 2. create the bitmap
        Bitmap resultBitmap;
        Bitmap paddedBitmap;
        if (drawableToDisplay.getIntrinsicWidth() > 0 && drawableToDisplay.getIntrinsicHeight() > 0) {
            resultBitmap = Bitmap.createBitmap(drawableToDisplay.getIntrinsicWidth(), drawableToDisplay.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            // The working bitmap and the drawing target have the same size, so both canvases below
            // share one width and height.
            paddedBitmap = Bitmap.createBitmap(drawableToDisplay.getIntrinsicWidth(), drawableToDisplay.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            resultBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            paddedBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        // 3. change color and set canvas
        final Canvas canvas = new Canvas(resultBitmap);
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        drawableToDisplay.setBounds(0, 0, canvasWidth, canvasHeight);

        // Creation of a temporary padded bitmap

        final Canvas paddedCanvas = new Canvas(paddedBitmap);
        int paddedCanvasWidth = paddedCanvas.getWidth();
        int paddedCanvasHeight = paddedCanvas.getHeight();
        // These bounds replace those set just above; since both bitmaps are the same size, the
        // values are identical.
        drawableToDisplay.setBounds(0, 0, paddedCanvasWidth, paddedCanvasHeight);

        drawableToDisplay.draw(paddedCanvas);

        // offsets centering the padded bitmap on the canvas
        float tx = (float) (canvasWidth - paddedCanvasWidth) / 2.0f;
        // tx is always 0 because the widths match, while ty = (width - height) / 2; a 60x80 bitmap
        // gives ty = -10 and moves the image up 10 px.
        float ty = (float) (canvasWidth - paddedCanvasHeight) / 2.0f;

        // rotate, then translate it
        Matrix matrix = new Matrix();

        if (calmWeather == 0) {
            // Android's Matrix rotates in degrees, turning clockwise on the y-down canvas, around
            // the bitmap's centre. Corners that swing past the edges are clipped by the target
            // canvas.
            matrix.postRotate(angle, (float) paddedCanvasWidth / 2.0f, (float) paddedCanvasHeight / 2.0f);
        }
        // Using post-translation moves the image after it is rotated, so the rotation stays about
        // the bitmap's own centre.
        matrix.postTranslate(tx, ty);
        // A scale of 1 on both axes leaves the matrix unchanged.
        matrix.postScale(1.0f, 1.0f, (float) canvasWidth / 2.0f, (float) canvasWidth / 2.0f);
        
        // 3. draw the temporary bitmap on the canvas
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The rotated and translated copy is drawn onto the target bitmap, which is then scaled
        // and wrapped like the other icons.
        canvas.drawBitmap(paddedBitmap, matrix, paint);

        // 4. map to the marker

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(resultBitmap,
                (int) ((float) canvasWidth * iconScale),
                (int) ((float) canvasHeight * iconScale),
                true);

        data.icon = BitmapDescriptorFactory.fromBitmap(scaledBitmap);

        return data;
    }
}
