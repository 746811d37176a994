/*
 * Exposes one shared closed range of floats from 0 to 1 inclusive.
 */
package colors;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class ColorRanges
{
  public static final ClosedFloatingPointRange<Float> UNIT_ALPHA_RANGE=RangesKt.rangeTo(0.0f, 1.0f);
}
