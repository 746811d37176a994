/*
 * Base for pluggable scaling: score ranks a source size for a target and cropRect places it.
 */
package image.scale;

import android.graphics.Rect;

import geometry.Size;

public abstract class ScaleStrategy
{

    public ScaleStrategy()
    {
    }

    public abstract Rect cropRect(Size size, Size target);

    public abstract float score(Size size, Size target);
}
