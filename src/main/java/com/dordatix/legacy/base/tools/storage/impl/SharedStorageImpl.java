/*
 * Stores string values in Android SharedPreferences, split into named files. The session methods
 * use the file "defaultStorageConfiguration" and the telephone methods use
 * "dordatix_telephone_storage_key". Each of those methods only fixes the file name and delegates
 * to setRaw, getRaw, delRaw, clearSharedPreference or prefPrint. These open the preferences in
 * private mode on each call. Writes use apply, so the in-memory preferences change at once while
 * the disk write happens later.
 */
package com.dordatix.legacy.base.tools.storage.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordatix.legacy.base.tools.storage.SharedStorage;
import com.dordatix.library.utils.log.Log;
import com.dordatix.utils.tools.StringUtils;

import java.util.Formatter;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

/**
 * {@link SharedStorage} implementation based on Android API.
 */
public class SharedStorageImpl implements SharedStorage {
  private final Context context;

  public SharedStorageImpl(Context context) {
    this.context = context;
  }

  @Override
  public boolean containSession(String key) {
    // True only when a non-null value is stored. getRaw also returns null for empty key input, so
    // this is false then.
    return getSession(key) != null;
  }

  @Override
  public void setSession(String key) {
    // A key set without a value is stored as the string "true".
    setRaw(key, String.valueOf(true), "defaultStorageConfiguration");
  }

  @Override
  public void setSession(String key, String value) {
    setRaw(key, value, "defaultStorageConfiguration");
  }

  @Override
  public String getSession(String key) {
    return getRaw(key, "defaultStorageConfiguration");
  }

  @Override
  public void delSession(String key) {
    delRaw(key, "defaultStorageConfiguration");
  }

  @Override
  public void clearAllSession() {
    clearSharedPreference("defaultStorageConfiguration");
  }

  @Override
  public void printAllSession() {
    prefPrint(Log.levelName(android.util.Log.INFO), "defaultStorageConfiguration");
  }

  /**************************************************************************************************/
  @Override
  public boolean containTel(String key) {
    // As with containSession, this is true only when getTel finds a non-null value in the
    // telephone file.
    return getTel(key) != null;
  }

  @Override
  public void setTel(String key) {
    setRaw(key, String.valueOf(true), "dordatix_telephone_storage_key");
  }

  @Override
  public void setTel(String key, String value) {
    setRaw(key, value, "dordatix_telephone_storage_key");
  }

  @Override
  public String getTel(String key) {
    return getRaw(key, "dordatix_telephone_storage_key");
  }

  @Override
  public void delTel(String key) {
    delRaw(key, "dordatix_telephone_storage_key");
  }

  @Override
  public void clearAllTel() {
    clearSharedPreference("dordatix_telephone_storage_key");
  }

  @Override
  public void printAllTel() {
    prefPrint(Log.levelName(android.util.Log.INFO), "dordatix_telephone_storage_key");
  }

  /**************************************************************************************************/
  @Override
  public void setRaw(String key, String value, String config) {
    // If StringUtils.isEmpty reports the key, value or config empty, nothing is written. Setting
    // an empty value therefore leaves any earlier value in place instead of clearing it.
    if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value) && !StringUtils.isEmpty(config)) {
      SharedPreferences.Editor editor = context.getSharedPreferences(config, Context.MODE_PRIVATE).edit();
      editor.putString(key, value);
      editor.apply();
    } else {
      new StringBuilder("err: config:").append(config).append(" ,key:").append(key).append(" ,value:")
        .append(value).append(" . Skip action ...");
    }
  }

  @Override
  public void delRaw(String key, String config) {
    // An empty key or config removes nothing, and the stored value is kept.
    if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(config)) {
      SharedPreferences.Editor editor = context.getSharedPreferences(config, Context.MODE_PRIVATE).edit();
      editor.remove(key);
      editor.apply();
    } else {
      new StringBuilder("err: config:").append(config).append(" ,key:").append(key).append(" . Skip action ...");
    }
  }

  @Override
  public String getRaw(String key, String config) {
    if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(config)) {
      // The null default makes a missing key return null.
      return context.getSharedPreferences(config, Context.MODE_PRIVATE).getString(key, null);
    } else {
      new StringBuilder("config:").append(config).append(" ,key:").append(key).append(" . Skip action ...");
      // Empty input is answered the same way as a missing key.
      return null;
    }
  }

  @Override
  public void clearSharedPreference(String name) {
    if (StringUtils.isEmpty(name)) {
      return;
    }

    SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    // The contents are printed before and after the clear. Because apply updates memory at once,
    // the second print sees the emptied file.
    prefPrint(Log.levelName(android.util.Log.INFO), name);
    editor.clear();
    editor.apply();
    prefPrint(Log.levelName(android.util.Log.INFO), name);
  }

  @Override
  public void prefPrint(String type, String configPref) {
    if (StringUtils.isEmpty(configPref)) {
      return;
    }

    try {
      Map allPref = context.getSharedPreferences(configPref, Context.MODE_PRIVATE).getAll();

      // treeset is sorted by natural key order
      TreeSet allKeys = new TreeSet(allPref.keySet());

      Iterator it = allKeys.iterator();

      for (; it.hasNext(); ) {
        String key = (String) it.next();
        new Formatter().format("printPref: |key:%-32s|value:%-22s|", new Object[] { key, allPref.get(key) });
      }
    } catch (Exception e) {
      // Any exception while reading or formatting is caught here, so printing never passes an
      // error to the caller.
      new StringBuilder("exception:").append(e.getMessage());
    }
  }
}
