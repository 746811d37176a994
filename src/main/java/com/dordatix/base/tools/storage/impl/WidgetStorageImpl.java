/*
 * Reads and writes the app's default SharedPreferences, fetched from PreferenceManager on each
 * call. Values are strings, longs and booleans stored under caller keys. Writes use apply, so they
 * show in reads at once and reach disk in the background. The long and boolean getters test
 * contains2 first and fall back to a default when the key is missing.
 */
package com.dordatix.base.tools.storage.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dordatix.base.tools.storage.WidgetStorage;

public class WidgetStorageImpl implements WidgetStorage
{
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Variables
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    private final Context context;

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Constructors
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    public WidgetStorageImpl(Context context)
    {
        this.context = context;
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Widget-specific storage
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    @Override
    public final boolean contains2(String key)
    {
        return PreferenceManager.getDefaultSharedPreferences(this.context).contains(key);
    }
    @Override
    public final String getStringOrDefault(String key, String defaultValue)
    {
        // Returns defaultValue when the key is missing.
        return PreferenceManager.getDefaultSharedPreferences(this.context).getString(key, defaultValue);
    }
    @Override
    public final String getString3(String key)
    {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getString(key, null);
    }
    @Override
    public final void putString(String key, String value)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
        // On a SharedPreferences editor, putString with a null value removes the key.
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public final Long getLong(String key, Long defaultValue)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // Checking first lets a missing key return defaultValue as is, even null, without unboxing
        // it for getLong. A key stored with another type makes getLong throw ClassCastException.
        if (contains2(key))
        {
            return preferences.getLong(key, defaultValue);
        }
        else
        {
            return defaultValue;
        }
    }
    @Override
    public final void putLong(String key, Long value)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
        // The Long is unboxed, so a null value throws NullPointerException.
        editor.putLong(key, value);
        editor.apply();
    }

    @Override
    public final Boolean getBoolean(String key)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // A missing key gives false. For example, a key never written returns false.
        return contains2(key) ? Boolean.valueOf(preferences.getBoolean(key, false)) : Boolean.valueOf(false);
    }
    @Override
    public final void putBoolean(String key, Boolean value)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
        // The Boolean is unboxed, so a null value throws NullPointerException.
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public final void remove(String key)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
        editor.remove(key);
        // apply removes the key from memory at once and from disk in the background.
        editor.apply();
    }
}
