/*
 * Integers modulo 929: addition is direct, while multiplication and inversion go through a table
 * of powers of 3 and a table of their exponents; it also holds the shared zero and one
 * polynomials.
 */
package reedsolomon;

public final class ModulusGF {
    public final int[] expTable = new int[929];
    public final int[] logTable = new int[929];
    public final ModulusPoly zero;
    public final ModulusPoly one;
    public static final ModulusGF INSTANCE = new ModulusGF();

    public final int add(int a, int b) {
        return (a + b) % 929;
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        } else {
            // Since 3^928 ≡ 1 mod 929, 3^(928−k) inverts 3^k; inverse(1) reads expTable[928],
            // which is why 929 entries are filled.
            return this.expTable[928 - this.logTable[a]];
        }
    }

    public final int multiply(int a, int b) {
        return a != 0 && b != 0 ? this.expTable[(this.logTable[a] + this.logTable[b]) % 928] : 0;
    }

    public ModulusGF() {
        int x = 1;

        int i;
        for(i = 0; i < 929; ++i) {
            this.expTable[i] = x;
            x = x * 3 % 929;
        }

        for(i = 0; i < 928; ++i) {
            this.logTable[this.expTable[i]] = i;
        }

        this.zero = new ModulusPoly(this, new int[]{0});
        this.one = new ModulusPoly(this, new int[]{1});
    }
}
