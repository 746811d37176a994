/*
 * Stores per-widget values as entries in the context's default shared preferences, looking that
 * preferences object up again on every call instead of keeping it. Writes go through an editor
 * with apply(), which updates the in-memory values at once and saves to disk in the background.
 * Keys share a namespace with any other user of the default preferences, and each key must be read
 * back with the type it was written with, since shared preferences throw ClassCastException on a
 * type mismatch.
 */
package com.dordatix.legacy.base.tools.storage.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dordatix.legacy.base.tools.storage.WidgetStorage;

public class WidgetStorageImpl implements WidgetStorage {

    private final Context context;

    public WidgetStorageImpl(final Context context) {
        this.context = context;
    }

    @Override
    public String get(String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);
    }

    @Override
    public String get(final String widgetId) {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when no entry exists for the widget id.
        return sharedPrefs.getString(widgetId, null);
    }

    @Override
    public void set(final String widgetId, final String moduleId) {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(widgetId, moduleId);
        editor.apply();
    }

    @Override
    public void set(final String widgetId, final Long moduleId) {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        // The value is stored as a long, so reading this key through get fails with a type
        // mismatch and it must be read with getLong.
        editor.putLong(widgetId, moduleId);
        editor.apply();
    }

    @Override
    public void remove(final String widgetId) {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.remove(widgetId);
        editor.apply();
    }

    @Override
    public boolean contain(String widgetId) {
        // This is true whatever type the stored value has, so it does not prove a later typed read
        // will succeed.
        return PreferenceManager.getDefaultSharedPreferences(context).contains(widgetId);
    }

    @Override
    public Boolean getBoolean(String widgetId, boolean defaultValue) {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // If the key is absent, defaultValue is returned without reading the stored map.
        if (this.contain(widgetId)) {
            return sharedPrefs.getBoolean(widgetId, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public Long getLong(String widgetId, Long defaultValue) {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (this.contain(widgetId)) {
            return sharedPrefs.getLong(widgetId, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public void set(String widgetId, Boolean value) {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(widgetId, value);
        editor.apply();
    }
}
