/*
 * Converts bytes to lowercase hexadecimal text, two digits per byte with the high nibble first,
 * and parses such text back, accepting either letter case.
 */
package encoding;

/** Bytes as lowercase hexadecimal text and back (signatures, nonces and blobs of the keychain). */
public final class Hexadecimal {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private Hexadecimal() {
    }

    public static String encode(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The shift keeps the sign, so the mask is needed: byte 0xAB is -85, -85 >> 4 is -6,
            // and -6 & 0xf is 10, digit a.
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[2 * i + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }

    public static byte[] decode(String text) {
        // Each byte takes two digits, so odd length fails; empty text gives an empty array.
        if (text.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd number of hexadecimal digits");
        }
        byte[] out = new byte[text.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hexadecimal digit at " + (2 * i));
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
