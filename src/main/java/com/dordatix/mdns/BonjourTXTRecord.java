/*
 * Holds a TXT record's key/value pairs as a string map. The map is either given directly or built
 * by copying from a dnssd TXTRecord through parse. Lookups, equality and hashing all go to that
 * map, and a null map behaves as empty for lookups.
 */
package com.dordatix.mdns;

import android.text.TextUtils;

import com.github.druk.dnssd.TXTRecord;

import java.util.HashMap;
import java.util.Map;

public class BonjourTXTRecord {

  /**
   * Null only if the map constructor was given null; containsKey, getValue, equals and hashCode
   * each allow for it.
   */
  private final Map<String, String> entries;

  /**
   * Keeps the caller's map itself rather than a copy, so later changes to it show through.
   */
  BonjourTXTRecord(Map<String, String> entries) {
    this.entries = entries;
  }

  BonjourTXTRecord(TXTRecord txtRecord) {
    this.entries = parse(txtRecord);
  }

  /**
   * Copies the non-empty key/value pairs of the record, skipping entries that fail to parse.
   */
  private static Map<String, String> parse(final TXTRecord txtRecord) {
    final Map<String, String> text = new HashMap<String, String>(txtRecord.size());
    for (int i = 0; i < txtRecord.size(); i++) {
      try {
        // A key with an empty or missing value is dropped, so containsKey reports false for a bare
        // flag-style key.
        if (!TextUtils.isEmpty(txtRecord.getKey(i))
            && !TextUtils.isEmpty(txtRecord.getValueAsString(i))) {
          text.put(txtRecord.getKey(i), txtRecord.getValueAsString(i));
        }
      } catch (Exception e) {
        new StringBuilder("Parsing error of ").append(i).append(" TXT record");
      }
    }

    return text;
  }

  public final boolean containsKey(final String key) {
    if (entries != null) {
      return entries.keySet().contains(key);
    } else {
      return false;
    }
  }

  public final String getValue(final String key) {
    if (entries != null) {
      return entries.get(key);
    } else {
      return null;
    }
  }

  @Override public String toString() {
    return String.valueOf(entries);
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BonjourTXTRecord)) return false;

    BonjourTXTRecord that = (BonjourTXTRecord) o;

    // Two records with null maps are equal, and hashCode gives 0 for them to match.
    return entries != null ? entries.equals(that.entries) : that.entries == null;
  }

  @Override public int hashCode() {
    return entries != null ? entries.hashCode() : 0;
  }
}
