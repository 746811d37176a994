/*
 * Immutable result of the firmware-info call, holding the download URL read from fw_url, which may
 * be null. FirmwareInfoParser fills the nested builder and calls build on it.
 */
package device;

public final class FirmwareInfo extends FirmwareInfoBase {

    public final String firmwareUrl;

    public FirmwareInfo(String firmwareUrl) {
        this.firmwareUrl = firmwareUrl;
    }

    @Override
    public final String getFirmwareUrl() {
        return firmwareUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any FirmwareInfoBase with an equal URL, and two null URLs count as equal.
        if (o instanceof FirmwareInfoBase) {
            FirmwareInfoBase that = (FirmwareInfoBase) o;
            return (this.firmwareUrl == null ? that.getFirmwareUrl() == null : this.firmwareUrl.equals(that.getFirmwareUrl()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: a null URL gives 1000003, and the URL "a", whose hash is 97, gives 1000003 XOR
        // 97 = 999970.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.firmwareUrl == null ? 0 : this.firmwareUrl.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "FirmwareInfo{" + "firmwareUrl=" + firmwareUrl + "}";
    }


    public static final class FirmwareInfoBuilder extends FirmwareInfoBase.FirmwareInfoBaseBuilder {

        public String firmwareUrl;

        @Override
        public final FirmwareInfoBuilder setFirmwareUrl(String firmwareUrl) {
            this.firmwareUrl = firmwareUrl;
            return this;
        }

        @Override
        public final FirmwareInfo build() {
            return new FirmwareInfo(firmwareUrl);
        }
    }

}
