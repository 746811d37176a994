/*
 * Contract for an enabled flag, a TrustStatus session and a listener.
 */
package app.settings;

public interface DeviceSettingsStore {
    boolean isEnabled();

    void setEnabled(final boolean enabled);

    TrustStatus getSession();

    void setListener(BackupTrustedDeviceStatus.Data listener);
}
