/*
 * Stores and reads string values by id at a chosen protection level. BASIC goes through a
 * BasicCrypt chosen by SecureStorageType: keystore AES, keystore RSA or no encryption. JETPACK
 * keeps Base64 text in EncryptedSharedPreferences. After a store succeeds, the concrete storage
 * type is saved as an int in plain shared preferences under "SS" plus level plus id. A later BASIC
 * read with SELECT_AUTO looks that record up, so the value is decrypted by the same scheme that
 * wrote it. The probe methods encrypt a test value and ask the BasicCrypt where its key is kept.
 */
package com.dordatix.android.netcrypt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import androidx.security.crypto.EncryptedSharedPreferences;

import com.dordatix.android.netcrypt.keyStore.basic.BasicCrypt;
import com.dordatix.android.netcrypt.keyStore.basic.BasicCryptAES;
import com.dordatix.android.netcrypt.keyStore.basic.BasicCryptNoEncryption;
import com.dordatix.android.netcrypt.keyStore.basic.BasicCryptRSA;
import com.dordatix.android.netcrypt.keyStore.jetpack.JetPackCrypt;
import com.dordatix.logger.Logger;

import java.nio.charset.Charset;

public class Netcrypt {

    protected Context context;

    public Netcrypt(Context context) {
        this.context = context;
    }

    /**
     * store handles only BASIC and JETPACK and throws for the other levels.
     */
    public enum Level {
        BASIC, JETPACK, HIGH, HIGH_WITH_REMOTE_ENCRYPTION, UNKNOWN
    }

    public enum SecureStorageType {
        /**
         * These codes are saved in preferences, so changing them would misread records that
         * already exist.
         */
        SELECT_AUTO(0),
        KEYSTORE_AES_SE(1),
        KEYSTORE_RSA(2),
        NO_SECURE_STORAGE(3);

        int code;

        SecureStorageType(int code) {
            this.code = code;
        }

        /**
         * An unknown code maps to SELECT_AUTO, which getCrypt then resolves to the device default.
         */
        public static SecureStorageType fromCode(int code) {
            for (SecureStorageType secureStorageType : SecureStorageType.values()) {
                if (secureStorageType.code == code) {
                    return secureStorageType;
                }
            }
            return SELECT_AUTO;
        }
    }

    public final void store(Level level, String id, String value, SecureStorageType secureStorageType) throws Exception {
        // The value is encoded as UTF-8; a null value throws a NullPointerException here.
        byte[] valueBA = value.getBytes(Charset.forName("UTF-8"));
        switch (level) {
            case BASIC:
                // For null or SELECT_AUTO, getCrypt reuses the type recorded for this id, or else
                // the default.
                getCrypt(secureStorageType, id).encrypt(id, valueBA);
                break;
            case JETPACK:
                JetPackCrypt jetPackCrypt = new JetPackCrypt(context);
                // A null alias is treated as failure, and nothing is written.
                if (jetPackCrypt.masterKeyAlias != null) {
                    String valueB64 = Base64.encodeToString(valueBA, Base64.DEFAULT);
                    SharedPreferences.Editor jetPackEditor = EncryptedSharedPreferences.create("NC_K",
                            jetPackCrypt.masterKeyAlias, jetPackCrypt.context,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM).edit();
                    jetPackEditor.putString(id, valueB64);
                    jetPackEditor.commit();
                } else {
                    throw new Exception("Storage via netpack failed");
                }
                break;
            default:
                throw new Exception("Storage level " + level + " is not supported");
        }
        // Save storage type information in shared prefs
        if (secureStorageType == null || secureStorageType == SecureStorageType.SELECT_AUTO) {
            secureStorageType = getStoredStorageType(level, id);
            if (secureStorageType == null || secureStorageType == SecureStorageType.SELECT_AUTO) {
                secureStorageType = getDefaultStorageType();
            }
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("NC_K", Context.MODE_PRIVATE).edit();
        editor.putInt("SS" + level.name() + id, secureStorageType.code);
        editor.commit();
    }

    public final String retrieve(Level level, String id, SecureStorageType secureStorageType) throws Exception {
        byte[] valueBA = null;
        switch (level) {
            case BASIC:
                // Resolution matches store, so SELECT_AUTO picks the scheme recorded when the
                // value was written.
                valueBA = getCrypt(secureStorageType, id).decrypt(id);
                break;
            case JETPACK:
                JetPackCrypt jetPackCrypt = new JetPackCrypt(context);
                if (jetPackCrypt.masterKeyAlias != null) {
                    String valueB64 = EncryptedSharedPreferences.create("NC_K",
                            jetPackCrypt.masterKeyAlias, jetPackCrypt.context,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM).getString(id, null);
                    // A missing entry is reported as an exception, not as a null result.
                    if (valueB64 == null) {
                        throw new Exception("No value stored for " + id);
                    }
                    valueBA = Base64.decode(valueB64, Base64.DEFAULT);
                } else {
                    throw new Exception("Retrieve via netpack failed");
                }
                break;
        }

        return new String(valueBA, Charset.forName("UTF-8"));
    }

    /**
     * Returns "secure_element", "trust_zone" or "none". It is always "none" for non-BASIC levels
     * and below API 23, and any exception is logged and gives "none".
     */
    public final String getStorageLevel(Level level, String id, SecureStorageType secureStorageType) {
        String sl = "none";
        try {
            if (level.equals(Level.BASIC)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    BasicCrypt bc = getCrypt(secureStorageType, id);
                    if (bc != null) {
                        if (bc.isStrongBox(id)) {
                            sl = "secure_element";
                        } else if (bc.isInsideSecureHardware(id)) {
                            sl = "trust_zone";
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return sl;
    }

    /**
     * @return true if crypted data are stored in a Trust Zone
     */
    public final boolean isTrustZoneSupported() {
        // Calls encrypt directly instead of store, so no type record is written and SELECT_AUTO
        // resolves to the device default for the fixed id.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String testId = "TZV";
                BasicCrypt bc = getCrypt(SecureStorageType.SELECT_AUTO, testId);
                if (bc != null) {
                    bc.encrypt(testId, "TEST".getBytes(Charset.forName("UTF-8")));
                    if (bc.isInsideSecureHardware(testId)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * @return true if crypted data are stored in a Secure Element
     */
    public final boolean isSecureElementSupported() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String testId = "SEV";
                BasicCrypt bc = getCrypt(SecureStorageType.SELECT_AUTO, testId);
                if (bc != null) {
                    bc.encrypt(testId, "TEST".getBytes(Charset.forName("UTF-8")));
                    if (bc.isStrongBox(testId)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Depends only on the type record written at the end of store, so a store that threw earlier
     * leaves this false.
     */
    public final boolean contains(Level level, String id) {
        return getStoredStorageType(level, id) != null;
    }

    /**
     * An explicit type is used as given. Otherwise the BASIC record for the id is used, or, when
     * there is none, the default is chosen through the recursive default branch. The recursion
     * stops after one step because getDefaultStorageType never returns SELECT_AUTO. A saved code
     * of 0 also ends up in that branch.
     */
    private BasicCrypt getCrypt(SecureStorageType secureStorageType, String id) throws Exception {
        // If SecureStorageType is not provided, try to get it from sharedPref
        if (secureStorageType == null || secureStorageType == SecureStorageType.SELECT_AUTO) {
            secureStorageType = getStoredStorageType(Level.BASIC, id);
            if (secureStorageType == null) {
                secureStorageType = SecureStorageType.SELECT_AUTO;
            } else {
                Logger.logInfo(id + " was initially stored with " + secureStorageType);
            }
        }

        final BasicCrypt basicCrypt;
        switch (secureStorageType) {
            case KEYSTORE_RSA:
                // RSA requires API 19 and AES requires API 23; on older devices an explicit
                // request for either throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    basicCrypt = new BasicCryptRSA(context);
                } else {
                    throw new Exception("KEYSTORE_RSA can't be tested");
                }
                break;
            case KEYSTORE_AES_SE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    basicCrypt = new BasicCryptAES(context);
                } else {
                    throw new Exception("KEYSTORE_AES can't be tested");
                }
                break;
            case NO_SECURE_STORAGE:
                basicCrypt = new BasicCryptNoEncryption(context);
                break;
            default:
                basicCrypt = getCrypt(getDefaultStorageType(), id);
        }

        return basicCrypt;
    }

    /**
     * API 23 and above gives AES, API 19 to 22 gives RSA, and anything older gives no encryption.
     */
    private static SecureStorageType getDefaultStorageType() {
        SecureStorageType secureStorageType = SecureStorageType.NO_SECURE_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            secureStorageType = SecureStorageType.KEYSTORE_AES_SE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            secureStorageType = SecureStorageType.KEYSTORE_RSA;
        }
        return secureStorageType;
    }


    private SecureStorageType getStoredStorageType(Level level, String id) {
        SecureStorageType secureStorageType = null;
        SharedPreferences pref = context.getSharedPreferences("NC_K", Context.MODE_PRIVATE);
        // -1 marks a missing record; any non-negative code is mapped through fromCode.
        int value = pref.getInt("SS" + level.name() + id, -1);
        if (value >= 0) {
            secureStorageType = SecureStorageType.fromCode(value);
        }
        return secureStorageType;
    }

}
