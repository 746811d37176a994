/*
 * Stores headers as a flat list of alternating name and value in insertion order, keeping
 * duplicates. getContentLength returns the first Content-Length value, matched case-insensitively,
 * as a long, or -1 when it is absent or not a number. toString writes one "name: value\n" line per
 * pair.
 */
package discovery;

import java.util.ArrayList;

public final class HttpHeaders {

    public final ArrayList<String> entries = new ArrayList<>();

    public long getContentLength() {
        String cl = null;
        // The i + 1 < size bound skips a trailing unpaired entry, and the loop stops at the first
        // match.
        for (int i = 0; i + 1 < entries.size(); i += 2) {
            if (entries.get(i).equalsIgnoreCase("Content-Length")) {
                cl = entries.get(i + 1);
                break;
            }
        }

        try {
            return cl != null ? Long.parseLong(cl) : -1L;
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public void addHeader(String key, String value) {
        entries.add(key);
        // Only the value is trimmed, so " 33" read after a parsed colon becomes "33" and parses;
        // the name is stored as given.
        entries.add(value.trim());
    }

    @Override
    public String toString() {
        var result = new StringBuilder();
        for (int index = 0, size = entries.size() / 2; index < size; index++) {
            result.append(entries.get(2 * index))
                    .append(": ")
                    .append(entries.get(2 * index + 1))
                    .append('\n');
        }
        return result.toString();
    }

}
