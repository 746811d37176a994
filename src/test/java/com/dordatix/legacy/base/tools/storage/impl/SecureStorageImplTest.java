/*
 * Stores a string in SecureStorageImpl and reads it back through a second instance. Both instances
 * use an RSA entry made in the test, which withEntry places into the private privateKeyEntry field
 * by reflection. Using two instances means the value has to come back from the file the first one
 * wrote, not from memory.
 */
package com.dordatix.legacy.base.tools.storage.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;

/**
 * The legacy secure store, with a 2048-bit RSA entry in place of the one that the device's
 * AndroidKeyStore gives (the JVM host has no AndroidKeyStore).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecureStorageImplTest {

    @Test
    public void aMapLargerThanOneRsaBlockIsReadBackFromItsFile() throws Exception {
        KeyStore.PrivateKeyEntry entry = rsaEntry();
        // 5 + 16 × 16 = 261 characters, more than the 256 bytes of one block for a 2048-bit RSA
        // key, so the value cannot fit in a single block.
        String token = "demo|" + "0123456789abcdef".repeat(16);

        withEntry(entry).put("refresh_token", token);

        // A separate instance with the same key, so the value is read from the stored file.
        assertEquals(token, withEntry(entry).getString("refresh_token"));
    }

    /** A 2048-bit RSA entry such as the AndroidKeyStore gives, for the secure stores' tests. */
    public static KeyStore.PrivateKeyEntry rsaEntry() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        // Only the public key is real: getEncoded returns no bytes and both verify methods accept
        // any key.
        Certificate certificate = new Certificate("X.509") {
            @Override public PublicKey getPublicKey() { return keys.getPublic(); }
            @Override public byte[] getEncoded() { return new byte[0]; }
            @Override public void verify(PublicKey key) { }
            @Override public void verify(PublicKey key, String provider) { }
            @Override public String toString() { return "station certificate"; }
        };
        return new KeyStore.PrivateKeyEntry(keys.getPrivate(), new Certificate[]{certificate});
    }

    private static SecureStorageImpl withEntry(KeyStore.PrivateKeyEntry entry) throws Exception {
        SecureStorageImpl storage = new SecureStorageImpl(RuntimeEnvironment.getApplication());
        // The field is filled by reflection, replacing the entry the store would otherwise use.
        Field field = SecureStorageImpl.class.getDeclaredField("privateKeyEntry");
        field.setAccessible(true);
        field.set(storage, entry);
        return storage;
    }
}
