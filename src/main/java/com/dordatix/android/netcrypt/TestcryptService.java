/*
 * Runs a background job that checks whether secret data kept through each CryptStorage storage
 * type can still be read back unchanged, and reports the results. All state lives in one private
 * preferences file: the first-run time, the library version and origin OS version, a per-label
 * "storage done" flag, and a per-label first-issue time. On a fresh preferences file the job also
 * probes trust zone, secure element and Jetpack keystore support once and tracks a single
 * KEYSTORE_SUPPORT event. For each storage type tested, it stores the data once, then loads it on
 * every run and compares it with a fixed value. A result is reported on the first test of a label,
 * and after that only for the first failure.
 */
package com.dordatix.android.netcrypt;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import analytics.AnalyticsEvent;
import cipher.KeyCipher;
import com.dordatix.logger.Logger;
import enums.IntEnums;
import jetpack.JetpackSupport;
import keys.KeySuffixes;
import app.securestorage.SecureStorageTestReporter;
import app.analytics.EventTracker;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

public class TestcryptService extends JobIntentService {

    public static final int JOB_ID = 0;

    /**
     * Expected plaintext: a load must return exactly this string for a test to pass.
     */
    private static final String DATA = "AbCdEfGhIjKlMnOpQrSt::AbCdEfGhIjKlMnOpQrSt$^AbCdEfGhIjKlMnOpQrSt::AbCdEfGhIjKlMnOpQrSt)(" +
            "-AbCdEfGhIjKlMnOpQrSt::AbCdEfGhIjKlMnOpQrSt$^";
    /**
     * Name of the private preferences file that holds every key below; clearing it resets all test
     * progress.
     */
    private static final String PREFIX_PREF = "NC_K";
    private static final String PREF_STORAGE_DONE = "STORAGE_DONE_FOR_%s";
    private static final String PREF_FIRST_TEST_TIMESTAMP = "FIRST_TEST_TIMESTAMP";
    private static final String PREF_ISSUE_FOUND = "ISSUE_FOUND_%s";
    private static final String PREF_LIB_VERSION = "LAST_LIB_VERSION_USED";
    private static final String PREF_ORIGIN_OS_VERSION = "ORIGIN_OS_VERSION";
    /**
     * Written on first run and compared on later runs; when the stored value differs, the saved
     * progress is wiped in onHandleWork.
     */
    private static final String CURRENT_LIB_VERSION = "10.0.2";
    /**
     * Serves as the default origin OS version, as the mode for the JETPACK storage, and through
     * DEFAULT_VALUE == 1 as the false default for the storage-done flags.
     */
    private static final int DEFAULT_VALUE = 0;

    public final CryptStorage storage;


    /**
     * Gives the CryptStorage this service as its context, so its ciphers reach the same app
     * preferences.
     */
    public TestcryptService() {
        final CryptStorage cryptStorage = new CryptStorage();
        cryptStorage.context = this;
        this.storage = cryptStorage;
    }

    /**
     * Label used in preferences and reports for a key mode; unlisted modes fall back to the AES label.
     */
    public static String storageLabel(int mode) {
        // Example: mode 2 gives index 1 and "keystore_aes"; mode 3 gives index 2 and
        // "no_secure_storage"; mode 1 or 4 recurses once with 2 and so also gives "keystore_aes".
        final int index = mode - 1;
        return index != 1 ? index != 2 ? storageLabel(2) : "no_secure_storage" : "keystore_aes";
    }

    @Override
    public final void onHandleWork(@NonNull final Intent intent) {
        // The first-run time is written only once, in epoch seconds, and is kept across version
        // resets; daysSinceFirstIssue measures from it.
        if (getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).getLong(PREF_FIRST_TEST_TIMESTAMP, -1) < 0) {
            final long timeNow = System.currentTimeMillis() / 1000L;
            getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).edit().putLong(PREF_FIRST_TEST_TIMESTAMP, timeNow).apply();
        }
        for (final CryptStorage.StorageType type : CryptStorage.StorageType.values()) {
            // The version is read inside the loop, so only the first type's iteration can take the
            // init or reset branch; after that the stored version equals CURRENT_LIB_VERSION.
            final String prefLibVersion = getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).getString(PREF_LIB_VERSION, null);
            boolean durationTestSuccess = true;
            if (prefLibVersion == null) { // classic first initialisation
                getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).edit().putString(PREF_LIB_VERSION, CURRENT_LIB_VERSION).apply();
                final int originOSVersion = Build.VERSION.SDK_INT;
                getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).edit().putInt(PREF_ORIGIN_OS_VERSION, originOSVersion).apply();
                final boolean trustZoneSupport;
                {
                    boolean tzSupport = false;
                    try {
                        // Trust zone support counts as present only if a test value saves under
                        // mode 1 and its key reports hardware backing; any exception leaves it
                        // false.
                        KeyCipher cipher = storage.getCipher(1, "TZV");
                        cipher.saveEncrypted("TZV", "TEST".getBytes(StandardCharsets.UTF_8));
                        tzSupport = cipher.isHardwareBacked("TZV");
                    } catch (Exception e) {
                        Logger.exception(e);
                    }
                    trustZoneSupport = tzSupport;
                }
                final boolean secureElementSupport;
                {
                    boolean seSupport = false;
                    try {
                        KeyCipher cipher = storage.getCipher(1, "SEV");
                        cipher.saveEncrypted("SEV", "TEST".getBytes(StandardCharsets.UTF_8));
                        // Secure element support is read from the "SB"-suffixed flag for the
                        // alias, looked up in the cipher context's preferences.
                        seSupport = cipher.context.getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).getBoolean("SEV" + "SB", false);
                    } catch (Exception e) {
                        Logger.exception(e);
                    }
                    secureElementSupport = seSupport;
                }
                final boolean keystoreSupport;
                {
                    boolean keySupport = false;
                    try {
                        keySupport = new JetpackSupport(storage.context).detector.isSupported();
                    } catch (Exception e) {
                        Logger.exception(e);
                    }
                    keystoreSupport = keySupport;
                }
                // The AES support field is always sent as "true"; the other three fields carry the
                // probe results.
                final AnalyticsEvent event = new AnalyticsEvent("KEYSTORE_SUPPORT", 1);
                final BaseBundle bundle = event.bundle;
                bundle.putString("lib_version", CURRENT_LIB_VERSION);
                bundle.putString("model", Build.MODEL);
                bundle.putString("manufacturer", Build.MANUFACTURER);
                event.putInt(Build.VERSION.SDK_INT, "os_version");
                bundle.putString("support_aes", "true");
                bundle.putString("support_trust_zone", trustZoneSupport ? "true" : "false");
                bundle.putString("support_secure_element", secureElementSupport ? "true" : "false");
                bundle.putString("support_jetpack_keystore", keystoreSupport ? "true" : "false");
                Logger.info("TestBench for keystore_support : " + event.toString());
                EventTracker.track(event);

            } else if (!prefLibVersion.equals(CURRENT_LIB_VERSION)) {
                final long firstTestTimestamp = getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).getLong(PREF_FIRST_TEST_TIMESTAMP, -1);
                final int originOSVersion = getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).getInt(PREF_ORIGIN_OS_VERSION, DEFAULT_VALUE);
                // A version change clears every key, including storage-done and issue flags, so
                // every storage is stored and reported again as a first test. The first-run time
                // and origin OS version are written back in the same edit.
                getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).edit().clear().putString(PREF_LIB_VERSION, CURRENT_LIB_VERSION).putLong(PREF_FIRST_TEST_TIMESTAMP, firstTestTimestamp).putInt(PREF_ORIGIN_OS_VERSION, originOSVersion).apply();
            }

            switch (type) {
                case BASIC:
                    // Only modes 2 and 3 reach the test: mode 1 and any mode outside 1 to 3 are
                    // skipped.
                    for (final int mode : IntEnums.values(3)) {
                        final int index = mode - 1;
                        // mode 1 is not tested
                        if (mode == 1 || (index != 0 && index != 1 && index != 2)) {
                            continue;
                        }
                        final String tag = "BASIC" + KeySuffixes.suffixOf(mode);
                        final String label = storageLabel(mode);
                        // Once a label has passed, this flag stops its data from being stored
                        // again, so later runs check data written earlier.
                        boolean storageDone = getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).getBoolean(String.format(PREF_STORAGE_DONE, label), DEFAULT_VALUE == 1);
                        boolean passed = false;
                        String failReason = "unknown";
                        String errorDetail = null;

                        try {
                            if (!storageDone) {
                                Logger.info("Storage is starting for " + tag);
                                storage.store(type, tag, mode);
                            }

                            // This inner try only classifies how the key is held, checking the
                            // secure element first and then hardware backing. Its failures set
                            // "none" and never fail the test.
                            try {
                                if (type.equals(CryptStorage.StorageType.BASIC)) {
                                    final KeyCipher keyCipher = storage.getCipher(mode, tag);
                                    if (keyCipher.context.getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).getBoolean(tag + "SB", false)) {
                                        failReason = "secure_element";
                                    } else if (keyCipher.isHardwareBacked(tag)) {
                                        failReason = "trust_zone";
                                    } else {
                                        failReason = "none";
                                    }
                                } else {
                                    failReason = "none";
                                }
                            } catch (Exception e) {
                                Logger.exception(e);
                                failReason = "none";
                            }

                            // Any exception from store or load reaches the outer catch, leaving
                            // passed false and errorDetail set to the message.
                            final String dataToCompare = storage.load(type, tag, mode);

                            if (!DATA.equals(dataToCompare)) {
                                Logger.error("Basic test failed, dataToCompare: ".concat(dataToCompare));
                                errorDetail = "Issue: The secure data stored changed...";
                            } else {
                                passed = true;
                                // Set only on a successful read. If a store throws, the flag stays
                                // false and the next run stores again.
                                getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).edit().putBoolean(String.format(PREF_STORAGE_DONE, label), true).apply();
                                Logger.info("Basic test succeeded");
                            }
                        } catch (Exception e) {
                            Logger.error("Error during testcrypt: " + e.getMessage());
                            errorDetail = e.getMessage();
                        }

                        boolean firstTestForThisStorage = !storageDone;
                        // A report is sent on the first test of a label, or on a failure when no
                        // issue time is stored yet (the -1 default or 0). So repeated failures are
                        // reported once until the preferences are cleared.
                        if (firstTestForThisStorage || (!passed && getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).getLong(String.format(PREF_ISSUE_FOUND, label), -1) <= 0)) {
                            SecureStorageTestReporter.logTestResult(label, passed, failReason, firstTestForThisStorage, daysSinceFirstIssue(label), getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).getInt(PREF_ORIGIN_OS_VERSION, DEFAULT_VALUE), errorDetail);
                            if (!passed) {
                                // Storing the issue time blocks further failure reports for this
                                // label and fixes the end point used by daysSinceFirstIssue.
                                recordIssue(label);
                            }
                        }

                        if (!passed) {
                            // Any failing mode marks the whole BASIC type as failed, so no success
                            // line is logged for it.
                            durationTestSuccess = false;
                        }
                    }
                    break;
                // Same flow as BASIC with one fixed label, tag and mode 0, but with no key
                // classification, so the reason is always "unknown".
                case JETPACK: {
                    final String label = "jetpack";
                    boolean storageDone = getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).getBoolean(String.format(PREF_STORAGE_DONE, label), DEFAULT_VALUE == 1);
                    boolean passed = false;
                    String errorDetail = null;
                    try {
                        if (!storageDone) {
                            Logger.info("Storage is starting for JETPACK");
                            storage.store(type, "JETPACK", DEFAULT_VALUE);
                        }
                        final String dataToCompare = storage.load(type, "JETPACK", DEFAULT_VALUE);
                        if (!DATA.equals(dataToCompare)) {
                            Logger.error("Basic test failed, dataToCompare: ".concat(dataToCompare));
                            errorDetail = "Issue: The secure data stored changed...";
                        } else {
                            passed = true;
                            getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).edit().putBoolean(String.format(PREF_STORAGE_DONE, label), true).apply();
                            Logger.info("Basic test succeeded");
                        }
                    } catch (Exception e) {
                        Logger.error("Error during testcrypt: " + e.getMessage());
                        errorDetail = e.getMessage();
                    }
                    boolean firstTestForThisStorage = !storageDone;
                    if (firstTestForThisStorage || (!passed && getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).getLong(String.format(PREF_ISSUE_FOUND, label), -1) <= 0)) {
                        SecureStorageTestReporter.logTestResult(label, passed, "unknown", firstTestForThisStorage, daysSinceFirstIssue(label), getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).getInt(PREF_ORIGIN_OS_VERSION, DEFAULT_VALUE), errorDetail);
                        if (!passed) {
                            recordIssue(label);
                        }
                    }
                    if (!passed) {
                        durationTestSuccess = false;
                    }
                    break;
                }
                default:
                    // the two remaining storage types are reported as succeeded without a test
                    if (type.ordinal() != 2 && type.ordinal() != 3) {
                        continue;
                    }
                    break;
            }

            // The flag starts as true on each iteration, so types that run no test also log
            // success.
            if (durationTestSuccess) {
                Logger.info("Test for " + type.toString() + " succeeded !");
            }
        }
    }

    /**
     * Days from the first run to the stored issue time, or to now if no issue is stored, truncated
     * to whole days. Example: first run 1000 and issue at 1000 + 3*86400 + 100 gives 3.
     */
    public final int daysSinceFirstIssue(@NonNull final String label) {
        final long issueTime = getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).getLong(String.format(PREF_ISSUE_FOUND, label), -1L);
        final long actualIssueTime = issueTime > 0 ? issueTime : System.currentTimeMillis() / 1000L;
        final long differenceInSeconds = actualIssueTime - getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).getLong(PREF_FIRST_TEST_TIMESTAMP, -1L);
        return (int) TimeUnit.SECONDS.toDays(differenceInSeconds);
    }

    /**
     * Stores the time of the latest reported failure for the label, in epoch seconds.
     */
    public final void recordIssue(@NonNull final String label) {
        final long timeNow = System.currentTimeMillis() / 1000L;
        getSharedPreferences(PREFIX_PREF, MODE_PRIVATE).edit().putLong(String.format(PREF_ISSUE_FOUND, label), timeNow).apply();
    }
}
