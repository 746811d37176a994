/*
 * Converts a long value to a float using the given density scope.
 */
package converter;

import density.DensityScope;

public interface DensityFloatConverter {
    float convertFloat(long value, DensityScope density);
}
