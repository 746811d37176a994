package app.iap;

import java.util.Arrays;

/**
 * Poly1305 is a high-speed message authenticator. The {@link #computeMac} method
 * will compute a mac for the specified data using the specified key.
 */
public final class Poly1305 {
    /**
     * Computes a mac for the specified message and key.
     *
     * @param key a 32 byte secret key used to compute the mac
     * @param message the message for which the mac should be computed
     *
     * @return the 16 byte mac value
     */
    public static byte[] computeMac(final byte[] key, final byte[] message) {
        if (key.length != 32) {
            throw new IllegalArgumentException("The key length in bytes must be 32.");
        }

        // Clamps r as Poly1305 requires and splits it into 26-bit limbs: byte offsets 3, 6, 9, 12
        // with shifts 2, 4, 6, 8 start at bits 26, 52, 78, 104.
        long t0 = readLe32(0, key) & 0x03ffffff;
        long t1 = (readLe32(3, key) >> 2) & 0x03ffff03;
        long t2 = (readLe32(6, key) >> 4) & 0x03ffc0ff;
        long t3 = (readLe32(9, key) >> 6) & 0x03f03fff;
        long t4 = (readLe32(12, key) >> 8) & 0x000fffff;

        long r0 = t0;
        long r1 = t1;
        long r2 = t2;
        long r3 = t3;
        long r4 = t4;

        // Since 2^130 ≡ 5 mod 2^130-5, products that pass the top limb wrap back multiplied by 5.
        long s1 = r1 * 5L;
        long s2 = r2 * 5L;
        long s3 = r3 * 5L;
        long s4 = r4 * 5L;

        long h0 = 0;
        long h1 = 0;
        long h2 = 0;
        long h3 = 0;
        long h4 = 0;

        long u0 = 0;
        long u1 = 0;
        long u2 = 0;
        long u3 = 0;

        long d0;
        long d1;
        long d2;
        long d3;
        long d4;

        final byte chunk[] = new byte[17];
        int remaining = message.length;
        int offset = 0;

        while (remaining > 0) {
            // A 20-byte message gives chunks of 16 and 4. An empty message skips the loop, and the
            // mac is then key bytes 16..31.
            final int chunk_size = Math.min(16, remaining);

            System.arraycopy(message, offset, chunk, 0, chunk_size);

            // The 0x01 after the data marks the block end, so a full block gets bit 128.
            chunk[chunk_size] = 1;

            if (chunk_size != 16) {
                Arrays.fill(chunk, chunk_size + 1, 17, (byte) 0);
            }

            h0 += readLe32(0, chunk) & 0x03ffffff;
            h1 += (readLe32(3, chunk) >> 2) & 0x03ffffff;
            h2 += (readLe32(6, chunk) >> 4) & 0x03ffffff;
            h3 += (readLe32(9, chunk) >> 6) & 0x03ffffff;
            // & binds before |, so chunk[16] supplies bit 24 of this limb, which is 2^128.
            h4 += (readLe32(12, chunk) >> 8) & 0x03ffffff | (chunk[16] << 24);

            d0 = h0 * r0 + h1 * s4 + h2 * s3 + h3 * s2 + h4 * s1;
            d1 = h0 * r1 + h1 * r0 + h2 * s4 + h3 * s3 + h4 * s2 + (d0 >> 26);
            d2 = h0 * r2 + h1 * r1 + h2 * r0 + h3 * s4 + h4 * s3 + (d1 >> 26);
            d3 = h0 * r3 + h1 * r2 + h2 * r1 + h3 * r0 + h4 * s4 + (d2 >> 26);
            d4 = h0 * r4 + h1 * r3 + h2 * r2 + h3 * r1 + h4 * r0 + (d3 >> 26);

            // Keeps each limb at 26 bits, and the carry out of h4 re-enters h0 times 5.
            h4 = d4 & 0x03ffffff;
            h0 = (d4 >> 26) * 5 + (d0 & 0x03ffffff);
            h1 = (d1 & 0x03ffffff) + (h0 >> 26);
            h2 = d2 & 0x03ffffff;
            h3 = d3 & 0x03ffffff;
            h0 = h0 & 0x03ffffff;

            offset += chunk_size;
            remaining -= chunk_size;
        }

        h2 += h1 >> 26;
        h1 = h1 & 0x03ffffff;
        h3 += h2 >> 26;
        h2 = h2 & 0x03ffffff;
        h4 += h3 >> 26;
        h3 = h3 & 0x03ffffff;
        h0 += (h4 >> 26) * 5;
        h4 = h4 & 0x03ffffff;
        h1 += h0 >> 26;
        h0 = h0 & 0x03ffffff;

        // Forms h - p by adding 5 and taking 2^26 off the top limb; t4 is negative exactly when h
        // < p.
        t0 = h0 + 5;
        t1 = h1 + (t0 >> 26);
        t2 = h2 + (t1 >> 26);
        t3 = h3 + (t2 >> 26);
        t4 = h4 + (t3 >> 26) - (1 << 26);

        // All ones when t4 < 0, which keeps h, and otherwise picks h - p, without a branch.
        long and = (t4 >> 63);
        long nand = ~and;

        h0 = (h0 & and) | ((t0 & 0x03ffffff) & nand);
        h1 = (h1 & and) | ((t1 & 0x03ffffff) & nand);
        h2 = (h2 & and) | ((t2 & 0x03ffffff) & nand);
        h3 = (h3 & and) | ((t3 & 0x03ffffff) & nand);
        h4 = (h4 & and) | ((t4 & 0x03ffffff) & nand);

        // Assemble the value of H, generally sh = h % (2^128).
        long sh0 = h0 | h1 << 26;
        long sh1 = h1 >> 6 | h2 << 20;
        long sh2 = h2 >> 12 | h3 << 14;
        long sh3 = h3 >> 18 | h4 << 8;

        long k_low = readLe32(16, key);
        long k_high = readLe32(20, key);

        // Adds s, taken from key bytes 16..31, modulo 2^128; the carry out of u3 is dropped.
        long k = (sh0 & 0xffffffffL) + (k_low & 0xffffffffL);

        u0 = k & 0xffffffffL;
        k = (sh1 & 0xffffffffL) + (k_high & 0xffffffffL) + (k >> 32);

        k_low = readLe32(24, key);
        k_high = readLe32(28, key);

        u1 = k & 0xffffffffL;

        k = (sh2 & 0xffffffffL) + (k_low & 0xffffffffL) + (k >> 32);

        u2 = k & 0xffffffffL;
        k = (sh3 & 0xffffffffL) + (k_high & 0xffffffffL) + (k >> 32);

        u3 = k & 0xffffffffL;

        final byte[] digest = new byte[16];

        writeLe32(u0, digest, 0);
        writeLe32(u1, digest, 4);
        writeLe32(u2, digest, 8);
        writeLe32(u3, digest, 12);

        return digest;
    }

    /**
     * Reads 4 bytes from the data array at the specified index and converts
     * these bytes into a 32 bit little endian integer.
     *
     * @param idx the index of the first byte of the LE integer
     * @param data the byte array containing the data to be converted
     *
     * @return the LE 32 bit integer
     */
    public static long readLe32(int idx, byte[] data) {
        // & 0xff undoes byte sign extension, and the final mask keeps b3 << 24 from going
        // negative.
        int b0 = data[idx] & 0xff;
        int b1 = data[idx + 1] & 0xff;
        int b2 = data[idx + 2] & 0xff;
        int b3 = data[idx + 3] & 0xff;

        return ((b3 << 24) | (b2 << 16) | (b1 << 8) | b0) & 0xffffffffL;
    }

    /**
     * Decomposes a 32 bit integer into bytes and writes the bytes in the
     * little endian format to the specified byte array, at the indicated offset.
     *
     * @param value the value to be split into bytes
     * @param dest the array into which the bytes should be written
     * @param offset the offset at which the bytes should be written
     */
    public static void writeLe32(long value, byte[] dest, int offset) {
        // Only the low 32 bits of value are written, and dest needs room for offset + 4 bytes.
        for (int i = 0; i < 4; ++i, value >>= 8) {
            dest[offset + i] = (byte) (value & 0xff);
        }
    }
}
