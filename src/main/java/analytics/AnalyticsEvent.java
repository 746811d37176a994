package analytics;

import android.os.Bundle;

/**
 * One analytics event: its name, the id of the event kind (the tracker lets the ids in its
 * exemption set through even when tracking is off) and its parameters. params, bundle and
 * parameters are the same Bundle, named as each caller reads it.
 */
public final class AnalyticsEvent {

    public final String name;
    public final int id;
    public final Bundle params;
    public final Bundle bundle;
    public final Bundle parameters;

    public AnalyticsEvent(String name, int id) {
        this.name = name;
        this.id = id;
        this.params = new Bundle();
        this.bundle = this.params;
        this.parameters = this.params;
    }

    public Bundle getBundle() {
        return params;
    }

    public AnalyticsEvent putString(String key, String value) {
        params.putString(key, value);
        return this;
    }

    /**
     * The value comes first, then the key.
     */
    public AnalyticsEvent putInt(int value, String key) {
        params.putInt(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "AnalyticsEvent{name=" + name + ", id=" + id + ", params=" + params + "}";
    }
}
