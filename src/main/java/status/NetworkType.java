/*
 * Network kinds serialized by their wire names, which toString and value both return instead of
 * the constant name.
 */
package status;

import app.json.ValueHolder;

public enum NetworkType implements ValueHolder {
    UNKNOWN(""), WIFI("wifi"), ETHERNET("ethernet");

    public final String wireName;

    NetworkType(String wireName) {
        this.wireName = wireName;
    }

    @Override
    public final String toString() {
        return wireName;
    }

    @Override
    public final Object value() {
        return wireName;
    }
}
