/*
 * Encrypts or decrypts in one pass with ChaCha20-Poly1305. Both public methods share process(),
 * which appends the 16-byte tag when encrypting and checks it, then strips it, when decrypting.
 */
package com.dordatix.crypto;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.modes.ChaCha20Poly1305;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;

/** ChaCha20-Poly1305 AEAD (RFC 8439): 32-byte key, 12-byte nonce, 16-byte tag after the text. */
public final class AeadChacha20Poly1305 {

    private AeadChacha20Poly1305() {}

    public static byte[] encrypt(byte[] plainText, byte[] key, byte[] nonce, byte[] additionalData) {
        return process(true, plainText, key, nonce, additionalData);
    }

    /** Throws IllegalArgumentException when the tag does not match. */
    public static byte[] decrypt(byte[] cipherText, byte[] key, byte[] nonce, byte[] additionalData) {
        return process(false, cipherText, key, nonce, additionalData);
    }

    private static byte[] process(boolean encrypt, byte[] input, byte[] key, byte[] nonce, byte[] additionalData) {
        ChaCha20Poly1305 cipher = new ChaCha20Poly1305();
        // 128 is the tag length in bits, which is 16 bytes. additionalData is covered by the tag
        // but is not encrypted.
        cipher.init(encrypt, new AEADParameters(new KeyParameter(key), 128, nonce, additionalData));
        // The size is a bound: input plus 16 when encrypting, and input minus 16 when decrypting.
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int length = cipher.processBytes(input, 0, input.length, out, 0);
        try {
            // When decrypting, doFinal checks the tag and throws on a mismatch. That is turned
            // into the IllegalArgumentException that decrypt documents.
            length += cipher.doFinal(out, length);
        } catch (InvalidCipherTextException e) {
            throw new IllegalArgumentException("Authentication of the cipher text failed", e);
        }
        return length == out.length ? out : java.util.Arrays.copyOf(out, length);
    }
}
