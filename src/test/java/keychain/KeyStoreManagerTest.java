package keychain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.parsers.ColorValueGetter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Secure storage, key store: a key the key store saves is written to its storage file sealed
 * with the device seed, and a key store started again over the same storage and seed reads it back
 * whole; once the key store is reset, a new seed is made and the stored keys are gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class KeyStoreManagerTest {

    private Context context;
    private SharedPreferences prefs;
    private FileStringReader storage;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("key_store_test", Context.MODE_PRIVATE);
        storage = new FileStringReader();
        storage.file = File.createTempFile("keystore", ".bin");
        storage.file.delete();
    }

    @After
    public void tearDown() {
        storage.file.delete();
    }

    private KeyStoreManager start() {
        return new KeyStoreManager(context, new TaskQueue(), storage, new DefaultCryptoProvider(), new PrefsStore(prefs),
                new NoSync(), new NoKeychain());
    }

    @Test
    public void savedKeyIsReadBackByTheNextKeyStoreAndGoneAfterReset() {
        KeyStoreManager first = start();
        FrameWrapper.Builder builder = FrameWrapper.create(2).toBuilder();
        byte[] secret = new byte[]{1, 2, 3, 4, 5, 6, 7, 8};
        builder.addPart(new FramePartWrapper(30, secret, true));
        first.saveKey(builder);
        UUID id = first.getKeys().keySet().iterator().next();
        assertTrue(storage.file.length() > 0);

        KeyStoreManager second = start();
        FrameWrapper reread = second.getKeys().get(id);
        assertNotNull(reread);
        assertEquals(2, reread.frame.getType());
        assertArrayEquals(secret, reread.getPart(30).part.getData());
        assertTrue(reread.getPart(30).part.isEncrypted());

        second.resetKeyStore();
        assertTrue(start().getKeys().isEmpty());
    }

    /** No key exchange with other devices in this test. */
    private static final class NoSync implements SyncClient {
        @Override public void send(String id, byte[] payload, String pk, String signature) { }
        @Override public void setListener(SyncListener listener) { }
    }

    /** A user without a cloud keychain. */
    private static final class NoKeychain implements Keychain {
        @Override public void setRefreshListener(ColorValueGetter refreshListener) { }
        @Override public boolean isKeychainKeyValid() { return false; }
        @Override public List<FrameWrapper> getKeys(FrameRequest request) { return new ArrayList<>(); }
        @Override public void setKeychainKey(FrameWrapper key) { }
        @Override public FrameWrapper getKey(UUID keyId) { return null; }
        @Override public void setKeys(ArrayList<FrameWrapper> newKeys, KeychainListener listener) { }
        @Override public void reset() { }
    }
}
