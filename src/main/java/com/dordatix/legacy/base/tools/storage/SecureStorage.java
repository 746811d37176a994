package com.dordatix.legacy.base.tools.storage;

/**
 * Global Secure Storage.
 * <p/>
 * Contract details:<p>
 * {@link #isAvailable()} must absolutely be called before using get/put methods.
 * All get/put methods will throw an {@link UnsupportedOperationException} if the storage is not available.
 * The API is using an HashMap to simplify its use. The whole HashMap is encrypted as a file.
 * <p/>
 * Current implementation is using {@link android.security.keystore.KeyGenParameterSpec} on Android >= 6,
 * and old {@link android.security.KeyPairGeneratorSpec} to ensure our Secure Storage will work on Android >=5.
 * It uses an asymmetric RSA key from 'AndroidKeyStore' and needs API >= 21 (Android 5+).
 */
public interface SecureStorage
{
    /**
     * @return true if the Secure Storage is working and available
     */
    public boolean isAvailable();

    /**
     * Store this <b>key/value</b> pair. Use the standard java serializable interface.
     * @param key
     * @param value
     */
    public void put(String key, Object value);

    /**
     * Get the value associated with this <b>key</b>.
     * @param key
     * @return the value
     */
    public String getString(String key);

    /**
     * Get the value associated with this <b>key</b>. Use the standard java serializable interface.
     * @param key
     * @return the value
     */
    public Object get(String key);

    /**
     * Remove the value associated with this <b>key</b>. Use the standard java serializable interface.
     * @param key
     */
    public void remove(String key);
}
