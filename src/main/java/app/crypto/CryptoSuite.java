/*
 * Enum with a single suite constant whose public value field carries the integer code 0.
 */
package app.crypto;

public enum CryptoSuite {
    P256_SHA256_HKDFSHA256_HMACSHA256(0);

    public final int value;

    CryptoSuite(int i) {
        this.value = i;
    }
}
