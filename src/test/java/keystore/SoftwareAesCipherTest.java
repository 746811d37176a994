/*
 * Checks a file cipher on Robolectric's app files directory. encryptFile writes a secret to a path
 * under an alias, and decryptFile reads it back by the same path and alias. The tests compare the
 * raw disk bytes with the input and check that decryption gives the input back.
 */
package keystore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A secret stored through the software AES storage is kept encrypted and read back unchanged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class SoftwareAesCipherTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so each test gets its own cipher built from the
     * application context. Every call here passes null as the first argument.
     */
    private final SoftwareAesCipher cipher = new SoftwareAesCipher(context);

    @Test
    public void storesEncryptedAndLoadsTheSameBytes() throws Exception {
        byte[] secret = "refresh-token:0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        String path = new File(context.getFilesDir(), "secret.dat").getPath();

        cipher.encryptFile(null, path, "TOKEN", secret);

        byte[] onDisk = Files.readAllBytes(new File(path).toPath());
        // ISO-8859-1 maps each byte to exactly one char, so any file decodes without loss, and a
        // plaintext prefix written as-is would show up as a substring.
        assertFalse(new String(onDisk, StandardCharsets.ISO_8859_1).contains("refresh-token"));
        assertArrayEquals(secret, cipher.decryptFile(null, path, "TOKEN"));
    }

    @Test
    public void eachStoreUsesAFreshKeyAndIv() throws Exception {
        String path = new File(context.getFilesDir(), "secret.dat").getPath();
        byte[] secret = "same secret".getBytes(StandardCharsets.UTF_8);
        cipher.encryptFile(null, path, "A", secret);
        byte[] first = Files.readAllBytes(new File(path).toPath());
        // Writing the same secret to the same path and alias a second time must change the file's
        // bytes. So the stored form is not a fixed function of the input, yet it still decrypts to
        // the secret.
        cipher.encryptFile(null, path, "A", secret);
        assertNotEquals(new String(first, StandardCharsets.ISO_8859_1),
                new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.ISO_8859_1));
        assertArrayEquals(secret, cipher.decryptFile(null, path, "A"));
    }

    @Test
    public void loadingAMissingFileFails() {
        // Nothing is written to none.dat, so decryptFile is expected to throw; any Exception
        // subtype passes.
        assertThrows(Exception.class, () -> cipher.decryptFile(null, new File(context.getFilesDir(), "none.dat").getPath(), "A"));
    }
}
