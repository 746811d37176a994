/*
 * Stores string values in two named private SharedPreferences files: DEFAULT_CONFIG for general
 * keys and TELEPHONE_KEY_CONFIG for telephone keys. All reads and writes go through readPref and
 * writePref, which skip empty keys. writePref also skips empty values. Writes use apply, so they
 * show in reads at once and reach disk in the background. clearAll wipes only the general file.
 */
package com.dordatix.base.tools.storage.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordatix.base.tools.storage.SharedStorage;
import com.dordatix.library.utils.log.Log;
import com.dordatix.utils.tools.StringUtils;

import java.util.Formatter;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Storage implementation that uses the Android SharedPreferences framework for storage
 */
public class SharedStorageImpl implements SharedStorage
{
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Constants / Variables
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    private final static String DEFAULT_CONFIG = "defaultStorageConfiguration";
    /**
     * A separate preferences file, so clearAll and remove do not touch telephone keys.
     */
    private final static String TELEPHONE_KEY_CONFIG = "dordatix_telephone_storage_key";
    private final Context context;

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Constructors
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    public SharedStorageImpl(Context context)
    {
        this.context = context;
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Shared storage
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    @Override
    public final boolean contains(String key)
    {
        // True only when a value is stored under a non-empty key. An empty or null key gives
        // false.
        return readPref(key, DEFAULT_CONFIG) != null;
    }

    @Override
    public final void putString(String key, String value)
    {
        // An empty or null value is dropped and the old value stays. Use remove to clear a key.
        writePref(key, value, DEFAULT_CONFIG);
    }

    @Override
    public final String getString2(String key)
    {
        return readPref(key, DEFAULT_CONFIG);
    }

    @Override
    public final void remove(String key)
    {
        // An empty or null key skips the removal.
        if(StringUtils.isEmpty(key) || StringUtils.isEmpty(DEFAULT_CONFIG))
        {
             new StringBuilder("err: config:").append(DEFAULT_CONFIG).append(" ,key:").append(key).append(" . Skip action ...");
        }
        else
        {
            SharedPreferences.Editor editor = context.getSharedPreferences(DEFAULT_CONFIG, Context.MODE_PRIVATE).edit();
            editor.remove(key);
            // apply updates the in-memory copy at once and writes to disk asynchronously.
            editor.apply();
        }
    }

    @Override
    public final void clearAll()
    {
        if(StringUtils.isEmpty(DEFAULT_CONFIG))
        {

        }
        else
        {
            SharedPreferences.Editor editor = context.getSharedPreferences(DEFAULT_CONFIG, Context.MODE_PRIVATE).edit();
            Log.printSeparator();
            dumpPrefs(DEFAULT_CONFIG);
            // Only DEFAULT_CONFIG is cleared, and the telephone file keeps its entries. The passes
            // over the entries before and after the clear are bracketed by log separators.
            editor.clear();
            editor.apply();
            Log.printSeparator();
            dumpPrefs(DEFAULT_CONFIG);
        }
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Telephone storage
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    @Override
    public final boolean hasTelephoneKey(String key)
    {
        // Tests presence only, so any stored value counts, not just the flag value.
        return readPref(key, TELEPHONE_KEY_CONFIG) != null;
    }

    @Override
    public final void setTelephoneFlag(String key)
    {
        // The flag is stored as the text "true".
        writePref(key, String.valueOf(Boolean.TRUE), TELEPHONE_KEY_CONFIG);
    }

    @Override
    public final void putTelephoneString(String key, String value)
    {
        writePref(key, value, TELEPHONE_KEY_CONFIG);
    }

    @Override
    public final String getTelephoneString(String key)
    {
       return readPref(key, TELEPHONE_KEY_CONFIG);
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Private instance methods
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    private void writePref(String key, String value, String config)
    {
        // Writes nothing when the key, value or file name is null or empty. For example,
        // writePref("k", "", config) leaves any earlier value for k in place.
        if(StringUtils.isEmpty(key) || StringUtils.isEmpty(value) || StringUtils.isEmpty(config))
        {
            new StringBuilder("err: config:").append(config).append(" ,key:").append(key).append(" ,value:").append(value).append(" . Skip action ...");
        }
        else
        {
            SharedPreferences.Editor editor = context.getSharedPreferences(config, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Returns null for an empty key or a missing entry.
     */
    private String readPref(String key, String config)
    {
        String result = null;
        if(StringUtils.isEmpty(key) || StringUtils.isEmpty(config))
        {
            new StringBuilder("config:").append(config).append(" ,key:").append(key).append(" . Skip action ...");
        }
        else
        {
            result = context.getSharedPreferences(config, Context.MODE_PRIVATE).getString(key, null);
        }
        return result;
    }

    private void dumpPrefs(String config)
    {
        if(StringUtils.isEmpty(config))
        {

        }
        else
        {
            try
            {
                Map<String, ?> prefsMap = context.getSharedPreferences(config, Context.MODE_PRIVATE).getAll();
                // A TreeSet orders the keys alphabetically for the pass below.
                Set<String> keys = new TreeSet<>(prefsMap.keySet());

                for (String key : keys)
                {
                    // Pads the key to 32 characters and the value to 22 for fixed-width columns.
                    new Formatter().format("printPref: |key:%-32s|value:%-22s|", key, prefsMap.get(key)).toString();
                }
            }
            catch (Exception exception)
            {
                // Exceptions are caught here, so a failure during a pass does not break clearAll.
                new StringBuilder("exception:").append(exception.getMessage());
            }
        }
    }
}
