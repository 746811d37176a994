/*
 * A plain value for one access point to connect to. It is built from a ScanResult through a
 * Builder that copies the SSID and capabilities and leaves the other fields null.
 */
package wifi;

import android.net.wifi.ScanResult;

public final class ScanEntry {

    public static final class Builder {
        public String bssid;
        public final String ssid;
        public String capabilities;

        public Builder(final String ssid) {
            this.ssid = ssid;
            // Capabilities start empty and are appended to in fromScanResult.
            this.capabilities = "";
        }

        public final ScanEntry build() {
            // fromScanResult does not set bssid, so entries built from scans carry a null bssid,
            // and passphrase and managed are always null here.
            return new ScanEntry(this.ssid, this.bssid, null, null, this.capabilities);
        }
    }

    public static Builder fromScanResult(final ScanResult scanResult) {
        final Builder builder = new Builder(scanResult.SSID);
        // String concatenation turns a null capabilities value into the text null rather than
        // throwing.
        builder.capabilities += scanResult.capabilities;
        return builder;
    }

    /*
     * Ssid of the access point.
     */
    public final String ssid;
    public final String bssid;
    public final String passphrase;
    public final String managed;
    public final String capabilities;

    public ScanEntry(final String ssid,
                     final String bssid,
                     final String passphrase,
                     final String managed,
                     final String details) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.passphrase = passphrase;
        this.managed = managed;
        // The details argument is stored as capabilities.
        this.capabilities = details;
    }
}
