/*
 * A serializable value holding a firmware download URL, where the URL's presence signals that an
 * update is available.
 */
package com.dordatix.device.impl;

import java.io.Serializable;

public abstract class FirmwareInfo implements Serializable {
    public static Builder builder() {
        return new AutoValue_FirmwareInfo.Builder();
    }

    public abstract String getFirmwareUrl();

    /**
     * Any non-null URL, even an empty one, counts as an update; only null means no update.
     */
    public final boolean needToUpdate(){return this.getFirmwareUrl() != null;}

    public abstract Builder toBuilder();

    public abstract static class Builder {
        public abstract Builder setFirmwareUrl(String value);

        public abstract FirmwareInfo build();

        public Builder() {
            setFirmwareUrl((String) null).build();
        }
    }
}
