/*
 * Holds TXT-record pairs in a map with content-based equality, so a newly received TXT record can
 * be compared with the stored one.
 */
package app.bonjour;

import android.text.TextUtils;

import com.github.druk.dnssd.TXTRecord;

import java.util.HashMap;
import java.util.Map;

public final class TxtRecordMap {
    public final Map<String, String> map;

    public TxtRecordMap(TXTRecord txtRecord) {
        // Entries with an empty key or value are skipped, and an entry that throws while being
        // read is dropped without stopping the loop.
        final HashMap<String, String> txtRecordMap = new HashMap<String, String>(txtRecord.size());

        for (int idx = 0; idx < txtRecord.size(); idx++) {
            try {
                if (!TextUtils.isEmpty(txtRecord.getKey(idx)) && !TextUtils.isEmpty(txtRecord.getValueAsString(idx))) {
                    txtRecordMap.put(txtRecord.getKey(idx), txtRecord.getValueAsString(idx));
                }
            } catch (Exception ignored) {
            }
        }
        this.map = txtRecordMap;
    }

    public String getValue(String key) {
        if (this.map != null) {
            return this.map.get(key);
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TxtRecordMap)) return false;

        TxtRecordMap that = (TxtRecordMap) o;

        // Two instances are equal when their maps hold the same entries, and hashCode uses the
        // map's hash so the two methods agree.
        return map != null ? map.equals(that.map) : that.map == null;

    }

    @Override
    public int hashCode() {
        return map != null ? map.hashCode() : 0;
    }

    @Override
    public String toString() {
        return String.valueOf(map);
    }

    /**
     * This constructor keeps the given map unfiltered, and it may be null, in which case getValue
     * returns null.
     */
    public TxtRecordMap(Map<String, String> map) {
        this.map = map;
    }
}
