/*
 * Stretches the source to fill the whole target, scoring it lower the more each side must be
 * resized and the further the aspect ratios differ.
 */
package image.scale;

import android.graphics.Rect;

import geometry.Size;

public final class FitScaleStrategy extends ScaleStrategy
{

    public FitScaleStrategy()
    {
    }

    @Override
    public final Rect cropRect(Size size, Size target)
    {
        // The crop is the full target, whatever the source size.
        return new Rect(0, 0, target.width, target.height);
    }

    @Override
    public final float score(Size size, Size target)
    {
        int i = size.width;
        if (i > 0)
        {
            int j = size.height;
            if (j > 0)
            {
                // Each side ratio is folded to 1 or more so shrinking and enlarging count alike,
                // and the aspect mismatch, folded the same way, is cubed; a 2000x1000 source on a
                // 1000x1000 target gives f 0.5, aspect factor 2 and score 0.5/8 = 0.0625, while
                // equal sizes score 1.
                float f = (float)i * 1.0F / (float)target.width;
                float f1 = f;
                if (f < 1.0F)
                {
                    f1 = 1.0F / f;
                }
                f = (float)j * 1.0F / (float)target.height;
                float f2 = f;
                if (f < 1.0F)
                {
                    f2 = 1.0F / f;
                }
                f = 1.0F / f1 / f2;
                float f4 = (float)i * 1.0F / (float)j;
                float f5 = (float)target.width;
                j = target.height;
                f1 = f4 / (f5 * 1.0F / (float)j);
                f2 = f1;
                if (f1 < 1.0F)
                {
                    f2 = 1.0F / f1;
                }
                return 1.0F / f2 / f2 / f2 * f;
            }
        }
        return 0.0F;
    }
}
