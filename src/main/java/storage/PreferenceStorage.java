/*
 * Wraps Android SharedPreferences so callers read, write and delete string values by key within a
 * named preferences file, with shortcuts for a default file and a second fixed file. Each
 * operation first checks its key, config and value with isNullOrEmpty, and logs and skips the
 * action if any fails. Writes use apply(), so they are queued rather than finished when the method
 * returns. printAll dumps the default file to the log.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.provider.PreferenceStore;

import com.dordatix.logger.Logger;

import java.util.Formatter;
import java.util.Map;
import java.util.TreeSet;

public final class PreferenceStorage implements PreferenceStore
{
  private static final String defaultStorageConfiguration ="defaultStorageConfiguration";

  private static final String telephoneStorageKey="dordatix_telephone_storage_key";
  public final android.content.Context context;

  public PreferenceStorage(android.content.Context ctx)
  {
    context = ctx;
  }

  /**
   * Counts the literal text "null" as empty too, so a value like String.valueOf of a null object
   * is rejected the same as a missing one.
   */
  public static boolean isNullOrEmpty(String string)
  {
    return ((string == null) || string.isEmpty() || string.equals("null"));
  }

  public final void remove(String key, String config)
  {
    if (isNullOrEmpty(key) || isNullOrEmpty(config))
    {
      Logger.log( "err: config:" + config + " ,key:" + key +" . Skip action ..." );
      return;
    }
    SharedPreferences.Editor  edit = context.getSharedPreferences(config, Context.MODE_PRIVATE).edit();
    edit.remove(key);
    edit.apply();
  }

  public final void removeDefault(String key)
  {
    remove(key, defaultStorageConfiguration);
  }

  public final String getString2(String key, String config)
  {
    String data = null;

    if (isNullOrEmpty(key) || isNullOrEmpty(config))
    {
      Logger.log("config:" + config + " ,key:" + key +" . Skip action ..." );
      return null;
    }
    // Returns null both when the key is absent and when the arguments fail the check above.
    data =context.getSharedPreferences(config, Context.MODE_PRIVATE).getString(key, null);
    return data;
  }

  public final void printAll()
  {
    Logger.log("config:" + defaultStorageConfiguration);
    if (!isNullOrEmpty(defaultStorageConfiguration))
    {
      try
      {
        int count = 0;
        Map<String, ?> map = context.getSharedPreferences(defaultStorageConfiguration, Context.MODE_PRIVATE).getAll();
        // Copies the keys into a TreeSet so they print in sorted order whatever the map's own
        // order is.
        for (String key : new TreeSet<>(map.keySet()))
        {
          Formatter  fmt = new Formatter();
          count          += 1;
          Logger.log(fmt.format("printPref: |key:%-32s|value:%-22s|", key, map.get(key)).toString());
        }
        Logger.log(" count:" + count);
      }
      catch (Exception e)
      {
        Logger.log("exception:"+ e);
      }
    }
    Logger.log( " OK\n");
  }

  public final void putString(String key, String value, String config)
  {
    // Empty values are rejected, so an empty string can't be stored; remove is the way to clear a
    // key.
    if (isNullOrEmpty(key) || isNullOrEmpty(value) ||isNullOrEmpty(config))
    {
      Logger.log("err: config:" + config + " ,key:" + key + " ,value:" + value + " . Skip action ..." );
      return;
    }
    SharedPreferences.Editor edit = context.getSharedPreferences(config, Context.MODE_PRIVATE).edit();
    edit.putString(key, value);
    edit.apply();
  }

  public final void putDefault(String key, String value)
  {
    putString(key, value, defaultStorageConfiguration);
  }

  public final void putTelephoneStorageKey(String key, String value)
  {
    putString(key, value, telephoneStorageKey);
  }
}
