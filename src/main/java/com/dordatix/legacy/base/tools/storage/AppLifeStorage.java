package com.dordatix.legacy.base.tools.storage;

/**
 * Global in-memory storage.
 * <p/>
 * Contract details:<p>
 * <c>key</c> cannot be null.<p>
 */
public interface AppLifeStorage
{
    /**
     * @param key the <b>key</b> used to browse the storage for search
     * @return true if the storage <b>contain</b> an element associated with the search <b>key</b>
     */
    public boolean contain(String key);

    /**
     * Store this <b>key</b> and a basic value to be retrieved with get function
     * @param key
     */
    public void set(String key);

    /**
     * Store this <b>key/value</b> pair to be retrieved with get function
     * @param key
     * @param value
     */
    public void set(String key, String value);

    /**
     * @param key the <b>key</b> used to browse the storage for search
     * @return the value associated with the key, null if no value
     */
    public String get(String key);

    /**
     * @param key the <b>key</b> used to browse the storage for <i>deletion</i>
     * @return the deleted value or null if no value
     */
    public String del(String key);
}
