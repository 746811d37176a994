package com.dordatix.library.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class UtilsDraw {

    public static Bitmap createBlankBitmap() {
        return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    }

    /**
     * Rotates a bitmap around its center using a {@link Canvas}.
     *
     * @param src the bitmap to rotate
     * @param rotDegAng the rotation angle in degrees
     * @return {@link Bitmap}
     */
    public static Bitmap rotateBitmap(Bitmap src, int rotDegAng) {
        return rotateBitmapAt(src, rotDegAng, 0, 0);
    }

    public static Bitmap rotateBitmapAt(Bitmap src, int rotDegAng, int xpos, int ypos) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // The output keeps the source size, so rotated corners that fall outside it are cut off.
        Bitmap copyBm = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(copyBm);
        // The pivot is the source center using integer division, so a 101-pixel-wide bitmap pivots
        // at x = 50.
        c.rotate(rotDegAng, src.getWidth() / 2, src.getHeight() / 2);
        // xpos and ypos offset the drawing inside the already rotated canvas.
        c.drawBitmap(src, xpos, ypos, paint);
        return copyBm;
    }

    /**
     * @param imageView which we need to free the memory of the bitmap
     * @return true if a memory got free, false otherwise
     */
    public static boolean recycleImageViewBitmap(ImageView imageView) {

        if (imageView.getDrawable() != null && imageView.getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable())
                    .getBitmap();
            if (bitmap != null) {
                // The ImageView still holds this bitmap, and drawing a recycled bitmap throws.
                // Callers must replace the drawable before the view redraws.
                bitmap.recycle();
                return true;
            }
        }
        return false;
    }


}
