/*
 * Scales a source size to cover the target and centres it, scoring candidates by how much they are
 * enlarged and how much of the covered area is kept.
 */
package image.scale;

import android.graphics.Rect;

import geometry.Size;

public final class CenterCropStrategy extends ScaleStrategy
{

    public CenterCropStrategy()
    {
    }

    @Override
    public final Rect cropRect(Size size, Size target)
    {
        Size scaled = size.scaleToCover(target);
        size.toString();
        scaled.toString();
        target.toString();
        // Half the overflow per axis, truncated: scaled 1200x800 on target 1000x800 gives i 100, j
        // 0 and the rect (-100, 0, 1100, 800).
        int i = (scaled.width - target.width) / 2;
        int j = (scaled.height - target.height) / 2;
        return new Rect(-i, -j, scaled.width - i, scaled.height - j);
    }

    @Override
    public final float score(Size size, Size target)
    {
        // A source with a zero or negative side scores 0.
        if (size.width > 0 && size.height > 0)
        {
            Size scaled = size.scaleToCover(target);
            // f is the scale factor, f1 a (1/f)^1.1 penalty when enlarging, f3 the share of scaled
            // area kept; if scaled is 1000x1000 for a 500x500 source and 1000x500 target, f1 is
            // about 0.467, f3 is 0.5 and the score about 3.73.
            float f = (float)scaled.width / (float)size.width;
            float f1 = f;
            if (f > 1.0F)
            {
                f1 = (float)Math.pow((double)(1.0F / f), 1.1000000000000001D);
            }
            float f2 = (float)target.width / (float)scaled.width;
            float f3 = ((float)target.height / (float)scaled.height) * f2;
            return f1 * (1.0F / f3 / f3 / f3);
        } else
        {
            return 0.0F;
        }
    }
}
