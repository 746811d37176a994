/*
 * Orders sizes by a strategy's score against one fixed target, best score first.
 */
package image.scale;

import java.util.Comparator;

import geometry.Size;

public final class ScaleComparator
    implements Comparator
{

    public final ScaleStrategy strategy;
    public final Size target;

    public ScaleComparator(ScaleStrategy scalestrategy, Size size)
    {
        strategy = scalestrategy;
        target = size;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        obj = (Size)obj;
        obj1 = (Size)obj1;
        ScaleStrategy scalestrategy = strategy;
        Size size = target;
        obj = Float.valueOf(scalestrategy.score(((Size) (obj)), size));
        // The arguments are swapped in Float.compare so higher scores sort earlier; each call
        // scores both sizes afresh.
        return Float.compare(scalestrategy.score(((Size) (obj1)), size), ((Float) (obj)).floatValue());
    }
}
