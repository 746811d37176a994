/*
 * Stand-in for the druk dnssd library (com.github.andriydruk:dnssd), which no registry here serves.
 * Only the members that the app calls; the mDNS work is handed on to the served JmDNS library.
 */
package com.github.druk.dnssd;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** A DNS TXT record: a run of length-prefixed "key=value" strings (RFC 6763 section 6). */
public class TXTRecord {
    private byte[] rawData;

    public TXTRecord() {
        rawData = new byte[0];
    }

    public TXTRecord(byte[] initBytes) {
        rawData = initBytes == null ? new byte[0] : initBytes.clone();
    }

    public void set(String key, String value) {
        set(key, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    public void set(String key, byte[] value) {
        remove(key);
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        int len = k.length + (value != null ? 1 + value.length : 0);
        if (len > 255) {
            throw new IllegalArgumentException("TXT entry too long: " + key);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(rawData, 0, rawData.length);
        out.write(len);
        out.write(k, 0, k.length);
        if (value != null) {
            out.write('=');
            out.write(value, 0, value.length);
        }
        rawData = out.toByteArray();
    }

    public boolean remove(String key) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean found = false;
        for (int i = 0, off = 0; off < rawData.length; i++) {
            int len = rawData[off] & 0xff;
            String k = getKey(i);
            if (k != null && k.equalsIgnoreCase(key)) {
                found = true;
            } else {
                out.write(rawData, off, Math.min(len + 1, rawData.length - off));
            }
            off += len + 1;
        }
        rawData = out.toByteArray();
        return found;
    }

    public int size() {
        int count = 0;
        for (int off = 0; off < rawData.length; off += (rawData[off] & 0xff) + 1) {
            count++;
        }
        return count;
    }

    public boolean contains(String key) {
        return indexOf(key) >= 0;
    }

    /** The key of entry index, or null past the end. */
    public String getKey(int index) {
        byte[] entry = entry(index);
        if (entry == null) {
            return null;
        }
        int eq = indexOfEquals(entry);
        return new String(entry, 0, eq < 0 ? entry.length : eq, StandardCharsets.UTF_8);
    }

    /** The value of entry index; null when the entry has no '=' or is past the end. */
    public byte[] getValue(int index) {
        byte[] entry = entry(index);
        if (entry == null) {
            return null;
        }
        int eq = indexOfEquals(entry);
        if (eq < 0) {
            return null;
        }
        byte[] value = new byte[entry.length - eq - 1];
        System.arraycopy(entry, eq + 1, value, 0, value.length);
        return value;
    }

    public String getValueAsString(int index) {
        byte[] value = getValue(index);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    public byte[] getValue(String key) {
        int index = indexOf(key);
        return index < 0 ? null : getValue(index);
    }

    public String getValueAsString(String key) {
        byte[] value = getValue(key);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    public byte[] getRawBytes() {
        return rawData.clone();
    }

    private int indexOf(String key) {
        int n = size();
        for (int i = 0; i < n; i++) {
            String k = getKey(i);
            if (k != null && k.equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    private byte[] entry(int index) {
        int off = 0;
        for (int i = 0; off < rawData.length; i++) {
            int len = rawData[off] & 0xff;
            if (i == index) {
                len = Math.min(len, rawData.length - off - 1);
                byte[] entry = new byte[len];
                System.arraycopy(rawData, off + 1, entry, 0, len);
                return entry;
            }
            off += len + 1;
        }
        return null;
    }

    private static int indexOfEquals(byte[] entry) {
        for (int i = 0; i < entry.length; i++) {
            if (entry[i] == '=') {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        int n = size();
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(getKey(i));
            String v = getValueAsString(i);
            if (v != null) {
                sb.append('=').append(v);
            }
        }
        return sb.toString();
    }
}
