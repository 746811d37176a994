/*
 * Immutable value holding a single enabled flag, with equality, hash and string form based on that
 * flag.
 */
package app.home;

public final class HomeTelemetrySettings {
    public final boolean enabled;

    public HomeTelemetrySettings() {
        // The only constructor sets false, so every instance equals every other.
        this.enabled = false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeTelemetrySettings)) {
            return false;
        }
        HomeTelemetrySettings other = (HomeTelemetrySettings) o;
        return enabled == other.enabled;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override
    public String toString() {
        return "HomeTelemetrySettings(enabled=" + enabled + ")";
    }
}
