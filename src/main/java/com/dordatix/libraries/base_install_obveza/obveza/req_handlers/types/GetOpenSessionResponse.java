/*
 * Groups the data of one reply into final public fields: the shared response data, a device, a
 * module and a WifiNetwork_t value. The two nested holders keep the device's id and name and the
 * module's name, type and revision. Every value is fixed in a constructor, and nothing here checks
 * or converts it.
 */
package com.dordatix.libraries.base_install_obveza.obveza.req_handlers.types;

import com.dordatix.libraries.base_install_obveza.obveza.responses.ObvezaGenericResponse;
import com.dordatix.libraries.base_install_obveza.obveza.responses.types.ObvezaGenericResponseData;

public class GetOpenSessionResponse extends ObvezaGenericResponse {
    public final DeviceData device;
    public final ModuleData module;
    public final WifiNetwork_t wifiNetwork;

    /**
     * Each argument is stored as passed, so any of the three parts may be null.
     */
    public GetOpenSessionResponse(ObvezaGenericResponseData data, DeviceData device, ModuleData module, WifiNetwork_t wifiNetwork) {
        super(data);
        this.device = device;
        this.module = module;
        this.wifiNetwork = wifiNetwork;
    }

    public static class DeviceData {
        public final String deviceId;
        public final String deviceName;

        public DeviceData(String deviceId, String deviceName) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
        }
    }

    public static class ModuleData {
        public final String name;
        /**
         * Boxed Integer, like revision below, so null is a possible value, and unboxing it into an
         * int would throw NullPointerException.
         */
        public final Integer type;
        public final Integer revision;

        public ModuleData(String name, Integer type, Integer revision) {
            this.name = name;
            this.type = type;
            this.revision = revision;
        }
    }
}
