/*
 * Builds a weather icon by decoding a numeric id string into six decimal digits, testing digit
 * patterns, and stacking one drawable resource per matching pattern in a LayerDrawable fitted to a
 * centered square. The view keeps the last id and size. setImageId builds the icon only once a
 * layout has given a width, while onLayout rebuilds it on every pass, and both set the result as
 * the background. The static drawIcon uses the same builder to render an id onto any canvas.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Build weather drawable using layers
 */
public class WeatherImageView extends AppCompatImageView {

    /**
     * width and height stay 0 until the first onLayout, and setImageId treats a width of 0 as a
     * reason to defer building.
     */
    private Drawable drawable;
    private int height = 0;
    private int width = 0;
    private String imageId;

    public WeatherImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Before the first layout only the id is stored and onLayout builds it later. A null or empty
     * id produces a null drawable, which removes the background.
     */
    public void setImageId(final String imageId) {
        this.imageId = imageId;
        if (width != 0) {
            drawable = buildLayers(getContext(), imageId, width, height);
            ViewCompat.setBackground(this, drawable);
            invalidate();
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top,
                            final int right, final int bottom) {
        // Rebuilds on every layout pass, not only when changed is true, because the layer bounds
        // depend on the current width and height.
        super.onLayout(changed, left, top, right, bottom);
        width = right - left;
        height = bottom - top;
        if (imageId != null) {
            drawable = buildLayers(getContext(), imageId, width, height);
            ViewCompat.setBackground(this, drawable);
            invalidate();
        }
    }

    private static Drawable buildLayers(final Context context, final String imageId,
                                        final int destWidth, final int destHeight) {

        // The literal string "null" is treated like a missing id. Any other non-numeric string
        // makes Integer.valueOf throw NumberFormatException.
        if (imageId == null || imageId.equals("null") || imageId.isEmpty()) {
            return null;
        }
        final List<Drawable> layers = new ArrayList<>();
        final Integer iconId = Integer.valueOf(imageId);

        // Split the icon id into its six decimal digits
        int digit1 = iconId / 100000;
        int digit2 = iconId / 10000 % 10;
        int digit3 = iconId / 1000 % 10;
        int digit4 = iconId / 100 % 10;
        int digit5 = iconId / 10 % 10;
        int digit6 = iconId % 10;

        //Rain and cloudburst
        boolean isRainIcon = digit1 == 2 && (digit2 == 1 || digit2 == 2);
        boolean isCloudburstIcon = digit1 == 1 && (digit2 == 1 || digit2 == 2);

        //Sun or little cloud
        boolean isDayIcon = digit2 == 2;
        boolean isNightIcon = digit2 == 3;
        // The night tests need digit3 to be 0, so they never coincide with the fog tests, which
        // need a digit3 of 1 to 3.
        boolean isClearNightIcon = digit4 == 1 && digit3 == 0 && digit2 > 0;
        boolean isPartlyCloudyNightIcon = digit4 == 2 && digit3 == 0 && digit2 > 0;
        boolean isCloudyNightIcon = digit4 == 3 && digit3 == 0 && digit2 > 0;

        //Snow and fog
        boolean isFogIcon = digit3 == 1 && digit4 == 1;
        boolean isLegFogIcon = digit3 == 2 && digit4 == 2;
        boolean isHeavyFogIcon = digit3 == 3 && digit4 == 3;
        // The snow tests need digits 4 and 5 both 0, so snow never coincides with a fog or cloud
        // layer.
        boolean isSnowIcon = digit3 == 1 && digit4 == 0 && digit5 == 0;
        boolean isLegSnowIcon = digit3 == 2 && digit4 == 0 && digit5 == 0;
        boolean isHeavySnowIcon = digit3 == 3 && digit4 == 0 && digit5 == 0;

        //Cloud
        boolean isLowCloudIcon = digit5 == 1;
        boolean isMidCloudIcon = digit5 == 2;
        boolean isHighCloudIcon = digit5 == 3;

        //empty icon
        boolean isEmptyNightIcon = digit1 == 2 && digit2 == 0 && digit3 == 0 && digit5 == 0
                && digit4 == 0 && digit6 == 0;
        boolean isEmptyDayIcon = digit1 == 1 && digit2 == 0 && digit3 == 0 && digit5 == 0
                && digit4 == 0 && digit6 == 0;

        // For a non-negative id with digit2 above 0, exactly one of these two is true: left when
        // digits 3 to 5 are all 0 and digit6 is not 1, right otherwise.
        boolean isDayMinLeftIcon = digit2 > 0 && digit3 == 0 && digit5 == 0 && digit4 == 0
                && digit6 != 1;
        boolean isDayMinRightIcon = digit2 > 0 && (digit3 > 0 || digit5 > 0 || digit4 > 0
                || digit6 == 1);

        boolean isMinLowLeftIcon = digit6 == 1 && (digit3 > 0 || digit4 > 0 || digit5 > 0);

        //cloudy and raindy malff icon
        boolean isMalffCloudyIcon = digit1 == 3 && digit2 == 0 && digit3 == 0 && digit5 == 0
                && digit4 == 0 && digit6 == 3;
        boolean isMalffRahindyIcon = digit1 == 3 && digit2 == 0 && digit3 == 0 && digit5 == 0
                && digit4 == 0 && digit6 == 2;
        boolean isMalffRandyIcon = digit1 == 3 && digit2 == 0 && digit3 == 0 && digit5 == 0
                && digit4 == 0 && digit6 == 5;
        boolean isMalffSnowCloudyIcon = digit1 == 3 && digit2 == 0 && digit3 == 0 && digit5 == 0
                && digit4 == 0 && digit6 == 4;
        boolean isMalffMistyCloudyIcon = digit1 == 3 && digit2 == 0 && digit3 == 0 && digit5 == 0
                && digit4 == 2 && digit6 == 4;

        // Lightning needs digits 3 to 5 all 0, which isMinLowLeftIcon excludes, so a non-negative
        // id with digit6 of 1 gets exactly one of these two layers.
        boolean isMalffLightningIcon = digit6 == 1 && digit3 == 0 && digit4 == 0 && digit5 == 0;
        boolean isMalffMoonStarIcon = digit6 == 2 && digit2 == 1;
        boolean isMalffBlackMoonIcon = digit6 == 2 && digit2 == 3;
        boolean isMalffSunStarIcon = digit6 == 2 && digit2 == 2;

        // The tests are independent, so several layers can be added, and the order of this chain
        // is the stacking order, with the first added drawn lowest. For 213021 the rain,
        // mid-cloud, day-min-right and min-low-left layers match, in that order. mutate() gives
        // each layer its own state, so setting its bounds does not change other users of the same
        // resource. An id that matches nothing yields an empty LayerDrawable, not null.
        if (isRainIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231030).mutate());
        }
        if (isCloudburstIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231031).mutate());
        }
        if (isDayIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231203).mutate());
        }
        if (isNightIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131230926).mutate());
        }
        if (isClearNightIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231207).mutate());
        }
        if (isPartlyCloudyNightIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231035).mutate());
        }
        if (isCloudyNightIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231263).mutate());
        }
        if (isFogIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231206).mutate());
        }
        if (isLegFogIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231034).mutate());
        }
        if (isHeavyFogIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231262).mutate());
        }
        if (isSnowIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231205).mutate());
        }
        if (isLegSnowIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231033).mutate());
        }
        if (isHeavySnowIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231261).mutate());
        }
        if (isLowCloudIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231204).mutate());
        }
        if (isMidCloudIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231032).mutate());
        }
        if (isHighCloudIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231260).mutate());
        }
        if (isEmptyNightIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231011).mutate());
        }
        if (isEmptyDayIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231012).mutate());
        }
        if (isDayMinLeftIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231208).mutate());
        }
        if (isDayMinRightIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231209).mutate());
        }
        if (isMinLowLeftIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231007).mutate());
        }
        if (isMalffCloudyIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231009).mutate());
        }
        if (isMalffRahindyIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231290).mutate());
        }
        if (isMalffRandyIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231008).mutate());
        }
        if (isMalffSnowCloudyIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231308).mutate());
        }
        if (isMalffMistyCloudyIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231314).mutate());
        }
        if (isMalffLightningIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131230899).mutate());
        }
        if (isMalffMoonStarIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231289).mutate());
        }
        if (isMalffBlackMoonIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231291).mutate());
        }
        if (isMalffSunStarIcon) {
            layers.add(AppCompatResources.getDrawable(context, 2131231292).mutate());
        }


        final Point position = new Point(0, 0);
        // The layers occupy the largest centered square. For 300x200 the side is 200 and the
        // bounds are (50, 0, 250, 200).
        final int smallest = Math.min(destWidth, destHeight);

        final Rect bounds = new Rect(
                position.x + (destWidth - smallest) / 2,
                position.y + (destHeight - smallest) / 2,
                position.x + (destWidth - smallest) / 2 + smallest,
                position.y + (destHeight - smallest) / 2 + smallest
        );

        // These direct bounds position the layers when the LayerDrawable is drawn without bounds
        // of its own, as in drawIcon.
        for (int i = 0; i < layers.size(); i++) {
            layers.get(i).setBounds(bounds);
        }

        final Drawable[] array = new Drawable[layers.size()];
        final LayerDrawable layerDrawable = new LayerDrawable(layers.toArray(array));
        // The insets reproduce the same square whenever the LayerDrawable receives its own bounds,
        // such as the full view size when used as a background. For 300x200 they are 50, 0, 50, 0.
        for (int i = 0; i < layers.size(); i++) {
            layerDrawable.setLayerInset(i, bounds.left, bounds.top,
                    destWidth - bounds.right, destHeight - bounds.bottom);
        }
        return layerDrawable;
    }

    /**
     * Renders into an intermediate ARGB_8888 bitmap the size of the canvas, then draws it at the
     * origin with an identity matrix. A null, empty or "null" id draws nothing.
     */
    public static void drawIcon(final Context context, final String imageId, final Canvas destinationCanvas) {
        Drawable icon = buildLayers(context, imageId, destinationCanvas.getWidth(), destinationCanvas.getHeight());
        if (icon != null) {
            Bitmap bitmap = Bitmap.createBitmap(destinationCanvas.getWidth(), destinationCanvas.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.draw(canvas);

            destinationCanvas.drawBitmap(bitmap, new Matrix(), null);
        }
    }

}
