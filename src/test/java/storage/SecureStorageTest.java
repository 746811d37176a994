package storage;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.HashMap;

/**
 * The app's secure store, with a 2048-bit RSA entry in place of the one that the device's
 * AndroidKeyStore gives (the JVM host has no AndroidKeyStore).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecureStorageTest {

    @Test
    public void aMapLargerThanOneRsaBlockIsReadBackFromItsFile() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        Certificate certificate = new Certificate("X.509") {
            @Override public PublicKey getPublicKey() { return keys.getPublic(); }
            @Override public byte[] getEncoded() { return new byte[0]; }
            @Override public void verify(PublicKey key) { }
            @Override public void verify(PublicKey key, String provider) { }
            @Override public String toString() { return "station certificate"; }
        };
        KeyStore.PrivateKeyEntry entry = new KeyStore.PrivateKeyEntry(keys.getPrivate(), new Certificate[]{certificate});
        String token = "demo|" + "0123456789abcdef".repeat(16);
        SecureStorage storage = new SecureStorage(RuntimeEnvironment.getApplication());
        storage.privateKeyEntry = entry;
        storage.cache = new HashMap<>();
        storage.cache.put("access_token", token);

        storage.save();
        SecureStorage reread = new SecureStorage(RuntimeEnvironment.getApplication());
        reread.privateKeyEntry = entry;
        reread.load();

        assertEquals(token, reread.cache.get("access_token"));
    }
}
