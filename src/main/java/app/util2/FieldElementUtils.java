/*
 * Two small helpers: an elliptic-curve field expression and a seeded float hash step.
 */
package app.util2;

import org.bouncycastle.math.ec.ECFieldElement;

public final class FieldElementUtils {

    public static ECFieldElement squareAddAdd(ECFieldElement fieldElement, ECFieldElement checkAddAdd, ECFieldElement ecFieldElement2) {
        // Computes a² + b + c in the field; square runs before both additions.
        return fieldElement.square().add(checkAddAdd).add(ecFieldElement2);
    }

    public static int hashFloat(float value, int seed, int multiplier) {
        // One step of a hash chain. For example, with multiplier 31 it matches the pattern
        // FlingResult uses.
        return (Float.hashCode(value) + seed) * multiplier;
    }
}
