/*
 * Abstract, serializable view of firmware info that exposes only the download URL, with an
 * abstract builder typed to FirmwareInfo's concrete builder and value.
 */
package device;

import java.io.Serializable;

public abstract class FirmwareInfoBase implements Serializable {


    public abstract String getFirmwareUrl();


    public static abstract class FirmwareInfoBaseBuilder {

        {
            this.setFirmwareUrl(null)
                    .build();
        }

        public abstract FirmwareInfo.FirmwareInfoBuilder setFirmwareUrl(String firmwareUrl);

        public abstract FirmwareInfo build();
    }

}
