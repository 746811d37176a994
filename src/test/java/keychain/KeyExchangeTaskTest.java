package keychain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import api.error.ApiError;
import app.api.Session;
import app.api.callback.ResultCallback;
import app.melrelix.ZonesHolder;
import app.parsers.ColorValueGetter;
import app.user.UserApi;
import app.user.UserData;

import java.io.File;
import java.lang.reflect.Proxy;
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
 * Key store, key exchange: a locked key store's KeyExchangeTask sends a fresh public key, a signature and an
 * id with the device description through the user API's session call; the server's 32-digit hex key of the answer
 * is saved in the signing key with the exchanged keys and the key store is unlocked; an answer of another form is
 * reported to the task's callback and leaves the key store locked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class KeyExchangeTaskTest {

    /**
     * A new storage per test, pointing at its own file.
     */
    private FileStringReader storage;
    private final List<Object[]> sessionCalls = new ArrayList<>();
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        storage = new FileStringReader();
        storage.file = File.createTempFile("keystore", ".bin");
        // createTempFile reserves a unique name; deleting the file makes the key store start with
        // no saved data.
        storage.file.delete();
    }

    @After
    public void tearDown() {
        // Removes whatever the manager wrote during the test.
        storage.file.delete();
    }

    /**
     * The one-element array carries the task out, since the method returns the recorded call
     * arguments.
     */
    private Object[] exchange(KeyStoreManager manager, KeyExchangeTask[] taskOut) {
        Session session = new Session();
        // The proxy returns null for every method, so nothing answers by itself; only
        // updateSession arguments are kept.
        session.config = (UserApi) Proxy.newProxyInstance(UserApi.class.getClassLoader(), new Class<?>[]{UserApi.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("updateSession")) {
                        sessionCalls.add(args);
                    }
                    return null;
                });
        // The byte array and the device name are the device description sent along with the keys.
        KeyExchangeTask task = new KeyExchangeTask(manager, session, new DefaultCryptoProvider(), new byte[]{9, 8, 7, 6}, "Pixel 7");
        task.callback = new KeyStoreManager.ResultCallback() {
            @Override public void onSuccess() { results.add("ok"); }
            // The cast assumes every error the task reports is an ApiError; its message is what
            // the tests compare.
            @Override public void onError(Error error) { results.add(((ApiError) error).message); }
        };
        // canRun must be true for a locked store, or execute would not be a real exchange.
        assertTrue(task.canRun());
        task.execute();
        taskOut[0] = task;
        // The device name is the fourth argument of updateSession.
        assertEquals("Pixel 7", sessionCalls.get(0)[3]);
        return sessionCalls.get(0);
    }

    @SuppressWarnings("unchecked")
    private static void answer(Object[] call, String serverKey) {
        UserData data = new UserData();
        data.name = serverKey;
        ZonesHolder<UserData> holder = new ZonesHolder<>();
        holder.value = data;
        ((ResultCallback<ZonesHolder<UserData>>) call[4]).onSuccess(holder);
    }

    private KeyStoreManager start() {
        // Each test builds a fresh manager with its own task queue over the same storage file
        // path.
        Context context = RuntimeEnvironment.getApplication();
        return new KeyStoreManager(context, new TaskQueue(), storage, new DefaultCryptoProvider(),
                new PrefsStore(context.getSharedPreferences("key_exchange_test", Context.MODE_PRIVATE)), new NoSync(), new NoKeychain());
    }

    @Test
    public void serverKeyIsSavedWithTheExchangedKeysAndUnlocks() {
        KeyStoreManager manager = start();
        KeyExchangeTask[] task = new KeyExchangeTask[1];
        Object[] call = exchange(manager, task);

        // 32 hex digits, which decode to 16 bytes.
        answer(call, "00112233445566778899aabbccddeeff");

        assertEquals(List.of("ok"), results);
        assertTrue(task[0].done);
        assertTrue(manager.getUnlocked());
        FrameWrapper signingKey = manager.getSigningKey();
        // The hex is read in pairs: "00" is 0x00 and "ff" is 0xff; values above 0x7f need a byte
        // cast.
        assertArrayEquals(new byte[]{0x00, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88, (byte) 0x99, (byte) 0xaa,
                (byte) 0xbb, (byte) 0xcc, (byte) 0xdd, (byte) 0xee, (byte) 0xff}, signingKey.getPart(2).part.getData());
        // The first argument sent is Base64 without line breaks; decoded, it must equal the bytes
        // kept in part 34.
        assertArrayEquals(Base64.decode((String) call[0], Base64.NO_WRAP), signingKey.getPart(34).part.getData());
    }

    @Test
    public void anAnswerOfAnotherFormIsAnErrorAndStaysLocked() {
        KeyStoreManager manager = start();
        KeyExchangeTask[] task = new KeyExchangeTask[1];
        // Four hex digits instead of 32, which the task rejects with the "Wrong format." error.
        answer(exchange(manager, task), "0011");

        assertEquals(List.of("Wrong format."), results);
        // The task counts as done even when the answer is rejected.
        assertTrue(task[0].done);
        assertFalse(manager.getUnlocked());
    }

    /** No key exchange with other devices in this test. */
    private static final class NoSync implements SyncClient {
        @Override public void send(String id, byte[] payload, String pk, String signature) { }
        @Override public void setListener(SyncListener listener) { }
    }

    /** A user without a cloud keychain. */
    private static final class NoKeychain implements Keychain {
        @Override public void setRefreshListener(ColorValueGetter refreshListener) { }
        /**
         * Reports no valid keychain key, so the cloud keychain supplies nothing to the exchange.
         */
        @Override public boolean isKeychainKeyValid() { return false; }
        /**
         * An empty list, never null, for any request.
         */
        @Override public List<FrameWrapper> getKeys(FrameRequest request) { return new ArrayList<>(); }
        @Override public void setKeychainKey(FrameWrapper key) { }
        @Override public FrameWrapper getKey(UUID keyId) { return null; }
        @Override public void setKeys(ArrayList<FrameWrapper> newKeys, KeychainListener listener) { }
        @Override public void reset() { }
    }
}
