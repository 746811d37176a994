package paint;

import android.graphics.Color;
import android.graphics.Paint;

public final class PaintDefaults
{
  public static final int FLAGS;
  static {
    // FLAGS is always zero; the Paint below does not change it.
    FLAGS=0;
    // The paint is configured here but not kept
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.MAGENTA);
  }
}
