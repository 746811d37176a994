package com.dordatix.basekeystore.keychain;

/**
 * A keychain encryption step that failed; code tells which (1 a missing key, 2 a failed
 * encryption, 3 a failed decryption).
 */
public class CryptoException extends Exception {
    public final int code;

    public CryptoException(String message, int code) {
        super(message);
        this.code = code;
    }
}
