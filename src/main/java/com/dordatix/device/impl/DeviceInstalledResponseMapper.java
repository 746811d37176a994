/*
 * Parses DeviceInstalledResponse through the ObjectMapper base class. Each of the five
 * registrations pairs a wire field name with BooleanMapper, the builder setter that stores the
 * parsed value and the matching getter. Each parse starts in onBeginParse and finishes in
 * onEndParse.
 */
package com.dordatix.device.impl;

import com.dordatix.mapper.BooleanMapper;
import com.dordatix.mapper.ObjectMapper;

public class DeviceInstalledResponseMapper extends ObjectMapper<DeviceInstalledResponse, DeviceInstalledResponse.Builder> {

    public DeviceInstalledResponseMapper() {
        super(DeviceInstalledResponse.class);
        register("installed", BooleanMapper.getInstance(), DeviceInstalledResponse.Builder::setInstalled, DeviceInstalledResponse::getInstalled);
        register("home_empty", BooleanMapper.getInstance(), DeviceInstalledResponse.Builder::setHomeEmpty, DeviceInstalledResponse::getHomeEmpty);
        register("reset_next_install", BooleanMapper.getInstance(), DeviceInstalledResponse.Builder::setResetNextInstall, DeviceInstalledResponse::getResetNextInstall);
        register("has_access_to_home", BooleanMapper.getInstance(), DeviceInstalledResponse.Builder::setHasAccessToHome, DeviceInstalledResponse::getHasAccessToHome);
        register("does_support_home", BooleanMapper.getInstance(), DeviceInstalledResponse.Builder::setDoesSupportHome, DeviceInstalledResponse::getDoesSupportHome);
    }

    @Override
    public DeviceInstalledResponse.Builder onBeginParse() {
        // A new builder for each parse keeps values from one response out of the next.
        return DeviceInstalledResponse.builder();
    }

    @Override
    public DeviceInstalledResponse onEndParse(DeviceInstalledResponse.Builder builder) {
        // Turns the builder, filled by the registered setters, into the immutable response.
        return builder.build();
    }
}
