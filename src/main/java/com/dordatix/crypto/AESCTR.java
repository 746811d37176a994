package com.dordatix.crypto;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.SICBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.util.Arrays;

/**
 * AES in counter mode, as a stream: successive calls continue the key stream. The key is cut to
 * keySize bytes (16 for AES-128, 32 for AES-256) and the IV to 16 bytes.
 */
public final class AESCTR {
    private final SICBlockCipher cipher;

    public AESCTR(byte[] key, byte[] iv, int keySize) {
        cipher = new SICBlockCipher(AESEngine.newInstance());
        cipher.init(true, new ParametersWithIV(new KeyParameter(Arrays.copyOf(key, keySize)), Arrays.copyOf(iv, 16)));
    }

    /** Encrypts or decrypts the data in place. */
    public void process(byte[] data) {
        cipher.processBytes(data, 0, data.length, data, 0);
    }

    /** Encrypts or decrypts the data into a new array. */
    public byte[] update(byte[] data) {
        byte[] out = new byte[data.length];
        cipher.processBytes(data, 0, data.length, out, 0);
        return out;
    }

    public byte[] encrypt(byte[] data) {
        return update(data);
    }

    public byte[] decrypt(byte[] data) {
        return update(data);
    }
}
