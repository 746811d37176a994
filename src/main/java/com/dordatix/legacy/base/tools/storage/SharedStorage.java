package com.dordatix.legacy.base.tools.storage;

/**
 * Global Preference Storage.
 * <p/>
 * Contract details:<p>
 * <code>key</code> cannot be null.
 * <code>name</code> cannot be null.
 * <b>Session preference storage (in files) </b>. Object used to manage session preferences.<br/>
 */
public interface SharedStorage {

    /**
     * Check that the specified key containing a non null value is present in the
     * session storage.
     * @param key the key associated to the value.
     * @return true if the key is present in the storage, false otherwise.
     */
    public boolean containSession(String key);

    /**
     * Store a no-value pair inside the session storage
     * @param key the key associated to the element.
     */
    public void setSession(String key);

    /**
     * Store a value inside the session storage
     * @param key the key associated to the element.
     * @param value the element to store
     */
    public void setSession(String key, String value);

    /**
     * Retrieves an element stored and associated to the key in the
     * session storage.
     * @param key the key associated to the value.
     * @return the value associated to the key stored in the preference storage, null if not found.
     */
    public String getSession(String key);

    /**
     * Remove an element stored and associated to the key in the
     * preference storage. An empty key string is not allowed.
     * @param key the key associated to the value.
     */
    public void delSession(String key);

    /**
     * Clear the session storage. All values are removed.
     */
    public void clearAllSession();

    /**
     * Debug fct, for display what the shared pref contain
     */
    public void printAllSession();

    /**
     * Check that the specified key containing a non null value is present in the
     * telephone storage.
     * @param key the key associated to the value.
     * @return true if the key is present in the storage, false otherwise.
     */
    public boolean containTel(String key);

    /**
     * Store a no-value pair inside the telephone storage
     * @param key the key associated to the element.
     */
    public void setTel(String key);

    /**
     * Store a value inside the telephone storage
     * @param key the key associated to the element.
     * @param value the element to store
     */
    public void setTel(String key, String value);

    /**
     * Retrieves an element stored and associated to the key in the
     * telephone storage.
     * @param key the key associated to the value.
     * @return the value associated to the key stored in the preference storage, null if not found.
     */
    public String getTel(String key);

    /**
     * delete an element stored and associated to the key in the
     * telephone storage.
     * @param key the key associated to the value.
     */
    public void delTel(String key);

    /**
     * Clear the telephone phone storage. All values are removed.
     */
    public void clearAllTel();

    /**
     * Debug fct, for display what the shared pref contain
     */
    public void printAllTel();

    //General fct

    /**
     * Config is a string that link to a type of sharedPreferences (telephone, session ...)
     *
     * @param key
     * @param value
     */
    public void setRaw(String key, String value, String config);

    /**
     * Removes the key from the preference file named by config. In SharedStorageImpl, an empty key
     * or config makes this do nothing. The session and telephone methods are this call with a
     * fixed config name.
     */
    public void delRaw(String key, String config);

    /**
     * Returns null when the key is missing. In SharedStorageImpl it also returns null when the key
     * or config is empty, so null does not tell the two cases apart. Because setRaw skips empty
     * values, writing an empty string leaves the earlier value in place instead of clearing it.
     */
    public String getRaw(String key, String config);

    /**
     * Clear the preference storage. All values are removed.
     * @param name the preference storage name.
     */
    public void clearSharedPreference(String name);

    /**
     * Method used to print log values of configuration.
     * @param type the type of log to be used.
     */
    public void prefPrint(String type, String configPref);
}
