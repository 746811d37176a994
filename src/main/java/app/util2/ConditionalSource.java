/*
 * Declares a readiness check and a query that returns a Result of a Range for the span from one
 * long value to another.
 */
package app.util2;

import app.compose.animation.Result;
import app.compose.unit.Range;

public interface ConditionalSource {
    boolean isReady();

    Result<Range> range(long from, long to);
}
