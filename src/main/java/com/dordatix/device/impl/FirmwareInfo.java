package com.dordatix.device.impl;

import common.core.device.model.FirmwareInfoValue;

import java.io.Serializable;

public abstract class FirmwareInfo implements Serializable {
    public static Builder builder() {
        return new FirmwareInfoValue.Builder();
    }

    public abstract String firmwareUrl();

    /**
     * An update is needed exactly when firmwareUrl is non-null.
     */
    public final boolean needToUpdate(){return this.firmwareUrl() != null;}

    public abstract Builder toBuilder();

    public abstract static class Builder {
        public abstract Builder firmwareUrl(String value);

        public abstract FirmwareInfo build();

        public Builder() {
            firmwareUrl((String) null).build();
        }
    }
}
