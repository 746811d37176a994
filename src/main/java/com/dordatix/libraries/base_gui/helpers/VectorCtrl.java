/*
 * Loads vector drawables through a compat library with a shared cache, and draws them scaled to
 * fit and centred in a rectangle. loadVector hands every caller the same cached instance per
 * resource id, so a tint applied by drawFitted stays on that shared drawable for later draws.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.dordatix.library.utils.log.Log;
import com.wnafee.vector.compat.VectorDrawable;

import java.util.HashMap;
import java.util.Map;

public class VectorCtrl {

    /**
     * Keyed by resource id only, and guarded by synchronizing on the map itself.
     */
    private static final Map<Integer, VectorDrawable> cache = new HashMap<>();

    public static VectorDrawable loadVector(Context context, int resId) {
        synchronized (cache) {
            // Id 0 and any load error give null; failures are not cached, so they are tried again
            // on the next call.
            if (resId != 0) {
                try {
                    VectorDrawable cachedVector = cache.get(resId);
                    if (cachedVector == null) {
                        VectorDrawable vector = VectorDrawable.getDrawable(context, resId);
                        if (vector != null) {
                            new StringBuilder("Putting ").append(resId).append(" on cache");
                            cache.put(resId, vector);
                        }
                        return vector;
                    } else {
                        new StringBuilder("Drawable ").append(resId).append(" is cached");
                        return cachedVector;
                    }
                } catch (Exception e) {
                    Log.logException(e);
                }
            }

            return null;
        }
    }

    public static void drawFitted(Canvas canvas, VectorDrawable vector, Integer tintColor) {
        // A zero-size canvas draws nothing.
        if (canvas.getWidth() <= 0 || canvas.getHeight() <= 0) {
            return;
        }
        Rect clipRect = new Rect(0, 0, canvas.getWidth(),
                                 canvas.getHeight());
        drawFitted(canvas, vector, clipRect, tintColor);
    }

    public static void drawFitted(Canvas canvas, VectorDrawable vector, Rect clipRect, Integer tintColor) {
        if (vector != null && canvas != null) {
            int clipWidth = clipRect.width(); // Clipping area width
            int clipHeight = clipRect.height(); // Clipping area height.
            // Width over height from the vector's intrinsic size; for example, 200 by 100 gives 2.
            float aspectRatio =
                    1f * vector.getIntrinsicWidth() / (1f * vector.getIntrinsicHeight()); // w/h
            int thisDrawableWidth = 0;
            int thisDrawableHeight = 0;
            // Example: ratio 2 in a 300 by 100 clip first gives 300 by 150; 150 is too tall, so
            // the size becomes 100 high and 200 wide.
            if (aspectRatio > 1) {
                // More width than height
                thisDrawableWidth = clipWidth;
                thisDrawableHeight = Math.round(thisDrawableWidth / aspectRatio);
                if (thisDrawableHeight > clipHeight) {
                    thisDrawableHeight = clipHeight;
                    thisDrawableWidth = Math.round(thisDrawableHeight * aspectRatio);
                }
            } else if (aspectRatio < 1) {
                // More height than width
                thisDrawableHeight = clipHeight;
                thisDrawableWidth = Math.round((thisDrawableHeight * aspectRatio));
                if (thisDrawableWidth > clipWidth) {
                    thisDrawableWidth = clipWidth;
                    thisDrawableHeight = Math.round(thisDrawableWidth / aspectRatio);
                }
            } else {
                // Square
                thisDrawableHeight = Math.min(clipWidth, clipHeight);
                thisDrawableWidth = thisDrawableHeight;
            }

            // Centres the fitted size: in that example, left is the clip's left plus (300 - 200) /
            // 2 = 50, and top gets 0.
            int top = clipRect.top + (clipHeight - thisDrawableHeight) / 2;
            int left = clipRect.left + (clipWidth - thisDrawableWidth) / 2;

            // The caller's clipRect is changed in place to the drawn bounds.
            clipRect.set(left, top, left + thisDrawableWidth, top + thisDrawableHeight);

            // A null tint leaves any tint set by an earlier call on the same drawable.
            if (tintColor != null) {
                vector.setTintMode(PorterDuff.Mode.SRC_ATOP);
                vector.setTintList(ColorStateList.valueOf(tintColor));
            }

            // Rounding can leave a zero width or height, as with a 1000 by 1 vector in a 300 by
            // 100 clip; then nothing is drawn.
            if (clipRect.width() <= 0 || clipRect.height() <= 0) {
                return;
            }
            vector.setBounds(clipRect);
            vector.draw(canvas);
        }
    }
}
