/*
 * Saves a map through one SecureStorage and loads it through a second one that shares only the
 * application and the same RSA key entry, so the value can come back only from what save wrote.
 */
package storage;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dordatix.legacy.base.tools.storage.impl.SecureStorageImplTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyStore;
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
        KeyStore.PrivateKeyEntry entry = SecureStorageImplTest.rsaEntry();
        // 5 + 16 × 16 = 261 characters, more than the 256 bytes of one 2048-bit RSA block, so the
        // data must span more than one block.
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
