/*
 * Holds a plain string-to-string map kept in memory only; nothing here persists it.
 */
package storage;

import java.util.HashMap;

/** @noinspection ALL*/
public final class MemoryStorage
{
  public final HashMap<String, String> values=new HashMap<>();
}
