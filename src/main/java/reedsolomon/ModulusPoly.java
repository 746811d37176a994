/*
 * Polynomials over ModulusGF, with coefficients stored highest degree first. The constructor
 * strips leading zeros, so only the zero polynomial {0} starts with 0; isZero and degree can
 * therefore read just the array's head and length. Add, subtract, multiply and scale build new
 * polynomials or, in trivial cases, return an operand unchanged, and evaluate uses Horner's rule.
 * Operations on two polynomials require the same field instance.
 */
package reedsolomon;

public final class ModulusPoly {
    public final ModulusGF field;
    public final int[] coefficients;

    public final ModulusPoly addPoly(ModulusPoly other) {
        // ModulusGF does not override equals, so this compares field instances by identity.
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (this.isZero()) {
            return other;
        } else if (other.isZero()) {
            return this;
        } else {
            int[] largerCoefficients = this.coefficients;
            int[] smallerCoefficients = other.coefficients;
            if (largerCoefficients.length <= smallerCoefficients.length) {
                int[] temp = largerCoefficients;
                largerCoefficients = smallerCoefficients;
                smallerCoefficients = temp;
            }

            int[] sum = new int[largerCoefficients.length];
            int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
            // The leading terms of the longer polynomial have no counterpart and are copied as they are.
            System.arraycopy(largerCoefficients, 0, sum, 0, lengthDiff);

            // Aligns the lower-order ends: {1,2,3} + {5,7} gives lengthDiff 1 and sum {1, 7, 10}.
            for (int i = lengthDiff; i < largerCoefficients.length; ++i) {
                sum[i] = this.field.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
            }

            return new ModulusPoly(this.field, sum);
        }
    }

    /**
     * x = 0 reads the constant term and x = 1 sums the coefficients; other values use Horner's
     * rule from the highest coefficient down.
     */
    public final int evaluate(int x) {
        if (x == 0) {
            return this.coefficient(0);
        } else if (x == 1) {
            int result = 0;

            for (int coefficient : this.coefficients) {
                result = this.field.add(result, coefficient);
            }

            return result;
        } else {
            int result = this.coefficients[0];
            int size = this.coefficients.length;

            for (int i = 1; i < size; ++i) {
                // Example: {2,0,1} at x=3 goes 2, then 3·2+0 = 6, then 3·6+1 = 19, matching 2·9+1.
                result = this.field.add(this.field.multiply(x, result), this.coefficients[i]);
            }

            return result;
        }
    }

    /**
     * Degrees count from the array's end: for {4,1}, coefficient(0) is 1 and coefficient(1) is 4;
     * a degree above degree() throws ArrayIndexOutOfBoundsException.
     */
    public final int coefficient(int degree) {
        return this.coefficients[this.coefficients.length - 1 - degree];
    }

    public final int degree() {
        return this.coefficients.length - 1;
    }

    /**
     * Relies on the constructor leaving a zero leading coefficient only in {0}.
     */
    public final boolean isZero() {
        return this.coefficients[0] == 0;
    }

    /**
     * Multiplies each coefficient by scalar; 0 returns the field's shared zero and 1 returns this
     * without building a new array.
     */
    public final ModulusPoly scale(int scalar) {
        if (scalar == 0) {
            return this.field.zero;
        } else if (scalar == 1) {
            return this;
        } else {
            int size = this.coefficients.length;
            int[] product = new int[size];

            for (int i = 0; i < size; ++i) {
                product[i] = this.field.multiply(this.coefficients[i], scalar);
            }

            return new ModulusPoly(this.field, product);
        }
    }

    public final ModulusPoly multiplyPoly(ModulusPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (!this.isZero() && !other.isZero()) {
            int[] aCoefficients = this.coefficients;
            int aLength = this.coefficients.length;
            int[] bCoefficients = other.coefficients;
            int bLength = bCoefficients.length;
            // Degrees m and n give m+n+1 coefficients, so aLength+bLength−1 slots; each slot
            // accumulates every a[i]·b[j] whose i+j equals its index.
            int[] product = new int[aLength + bLength - 1];

            for (int i = 0; i < aLength; ++i) {
                int aCoeff = aCoefficients[i];

                for (int j = 0; j < bLength; ++j) {
                    product[i + j] = this.field.add(product[i + j], this.field.multiply(aCoeff, bCoefficients[j]));
                }
            }

            return new ModulusPoly(this.field, product);
        } else {
            return this.field.zero;
        }
    }

    public final ModulusPoly subtract(ModulusPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (other.isZero()) {
            return this;
        } else {
            int[] otherCoefficients = other.coefficients;
            int size = otherCoefficients.length;
            int[] negativeCoefficients = new int[size];

            // Negate each coefficient modulo 929, then add.
            for (int i = 0; i < size; ++i) {
                // The final % 929 keeps zero at 0 instead of 929; for example, 5 becomes 924.
                negativeCoefficients[i] = (929 - otherCoefficients[i]) % 929;
            }

            return this.addPoly(new ModulusPoly(other.field, negativeCoefficients));
        }
    }

    /**
     * Writes terms from the highest degree down, skipping zeros and omitting a coefficient of 1
     * except on the constant term; {1,0,5} prints as "x^2 + 5".
     */
    public final String toString() {
        StringBuilder result = new StringBuilder(this.degree() * 8);
        int degree = this.degree();

        while(true) {
            int coefficient = this.coefficient(degree);
            int i;
            if (coefficient != 0) {
                // Field operations never produce negative coefficients; this branch handles arrays
                // passed in directly.
                if (coefficient < 0) {
                    result.append(" - ");
                    i = -coefficient;
                } else {
                    i = coefficient;
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }

                if (degree == 0 || i != 1) {
                    result.append(i);
                }

                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }

            --degree;
            if (degree < 0) {
                return result.toString();
            }
        }
    }

    /**
     * Keeps the passed array itself when it has no leading zero, so callers must not change it
     * afterwards; an empty array throws.
     */
    public ModulusPoly(ModulusGF field, int[] coefficients) {
        super();
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        } else {
            this.field = field;
            int coefficientsLength = coefficients.length;
            if (coefficientsLength > 1 && coefficients[0] == 0) {
                // Strip leading zero coefficients.
                int first = 1;
                while (first < coefficientsLength && coefficients[first] == 0) {
                    first = first + 1;
                }

                // {0,0,4,1} becomes {4,1}; an all-zero array such as {0,0} becomes {0}.
                if (first == coefficientsLength) {
                    this.coefficients = new int[]{0};
                } else {
                    this.coefficients = new int[coefficientsLength - first];
                    System.arraycopy(coefficients, first, this.coefficients, 0, coefficientsLength - first);
                }
            } else {
                this.coefficients = coefficients;
            }
        }
    }
}
