/*
 * Shows a vertical linear gradient as the background of the current child of a ViewSwitcher that
 * holds two full-size images. setGradient always records the latest colors and stops. It rebuilds
 * the shader only when the size changed or the colors differ from those last applied.
 * onSizeChanged replays the recorded arguments, so a call made before layout takes effect once a
 * size is known. The new background is posted to the current image, so it is set after setGradient
 * returns. Both switch animations have zero duration, so switching is instant.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.dordatix.library.utils.UtilsCallAppropriateAPI;
import com.dordatix.library.utils.UtilsScreen;

public class GradientView extends ViewSwitcher {
    /**
     * The posted drawable reads this field each time it draws, so every such drawable paints with
     * whichever shader was built last.
     */
    private LinearGradient gradient;

    /**
     * These are the colors and stops last turned into a shader; sameColors compares new colors
     * against them.
     */
    protected int[] currentColors;
    protected float[] currentStops;

    /**
     * These are the last arguments to setGradient, stored even when the guard rejected them, so a
     * resize can apply them.
     */
    protected int[] lastColors;
    protected float[] lastStops;

    /**
     * The size at which the shader was last built. It starts at 0, and a positive size is required
     * before building, so the first accepted call always rebuilds.
     */
    private int lastHeight, lastWidth;

    private ImageView firstImage, secondImage;

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);

        firstImage = new ImageView(context);
        firstImage.setLayoutParams(new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));

        addView(firstImage);

        secondImage = new ImageView(context);
        secondImage.setLayoutParams(new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));

        addView(secondImage);

        Animation in = new AlphaAnimation(0.0f, 1.0f);
        in.setInterpolator(new LinearInterpolator());
        in.setDuration(0);

        setInAnimation(in);

        Animation out = new AlphaAnimation(1.0f, 0.0f);
        out.setInterpolator(new LinearInterpolator());
        out.setDuration(0);

        setOutAnimation(out);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (lastColors != null && lastStops != null)
            setGradient(lastColors, lastStops);

    }

    /**
     * Returns true only when currentColors exists, has the same length and matches element by
     * element. Stops are not compared, so new stops with the same colors at the same size do not
     * rebuild.
     */
    private boolean sameColors(int[] colors) {
        if (currentColors != null) {
            for (int iLoop = 0; iLoop < colors.length; iLoop++) {
                new StringBuilder("colors["+iLoop+"] : "+colors[iLoop]);
            }

            for (int iLoop = 0; iLoop < currentColors.length; iLoop++) {
                new StringBuilder("currentColors["+iLoop+"] : "+currentColors[iLoop]);
            }

            if (currentColors.length == colors.length) {
                for (int iLoop = 0; iLoop < currentColors.length; iLoop++) {
                    if (currentColors[iLoop] != colors[iLoop])
                        return false;
                }

                return true;
            }

            return false;
        }

        return false;
    }

    public final void setGradient(final  int colors[], final float stops[]) {
        final Context context = getContext();

        // Recorded before any check, so a call made while the view is 0x0 is retried from
        // onSizeChanged.
        lastColors = colors;
        lastStops = stops;

        final int  height = getHeight();
        final int width = getWidth();

        // Applies nothing unless both arrays are non-empty, the view has a positive size and it is
        // no larger than the screen in either direction.
        if ( colors.length > 0 && stops.length > 0 && width > 0 && height > 0
                // only when the view is not larger than the screen
                && width <= UtilsScreen.getScreenWidth(context) && height <= UtilsScreen.getScreenHeight(context)) {

            boolean changed = false;

            // A size change forces a rebuild whatever the colors, and records the new size for the
            // next comparison.
            if (height != lastHeight || width != lastWidth) {
                changed = true;
                lastHeight = height;
                lastWidth = width;
            } else {
                changed = !sameColors(colors);
            }

            if (changed) {
                final ImageView current = (ImageView)getCurrentView();
                // The gradient runs from y = 0 to the view's height, repeating beyond that.
                gradient = new LinearGradient(0,0, 0, getHeight(), colors,stops,Shader.TileMode.REPEAT);
                currentColors = colors;
                currentStops = stops;

                // The image is captured now, so the background goes on this child even if the
                // switcher shows another child by the time the runnable runs.
                current.post(new Runnable() {
                    @Override
                    public void run() {
                        final Drawable drawable = new ColorDrawable() {
                            @Override
                            public void draw(Canvas canvas) {
                                Paint paint = new Paint();
                                paint.setShader(gradient);
                                // Inside the drawable, getWidth and getHeight resolve to this
                                // GradientView, so the filled rectangle has the view's size.
                                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                                super.draw(canvas);
                            }
                        };
                        UtilsCallAppropriateAPI.setBackground(current, drawable);
                    }
                });
            }
        }
    }
}
