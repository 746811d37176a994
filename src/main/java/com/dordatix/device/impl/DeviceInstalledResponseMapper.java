package com.dordatix.device.impl;

import common.core.mapper.BooleanMapper;
import common.core.mapper.BuilderMapper;

/**
 * Parses a device-installed payload by mapping each field name to a builder setter and a value
 * getter.
 */
public class DeviceInstalledResponseMapper extends BuilderMapper<DeviceInstalledResponse, DeviceInstalledResponse.Builder> {

    public DeviceInstalledResponseMapper() {
        super(DeviceInstalledResponse.class);
        // The field names must match the payload spelling exactly. A renamed key is simply not
        // mapped.
        register("installed", BooleanMapper.INSTANCE, DeviceInstalledResponse.Builder::installed, DeviceInstalledResponse::installed);
        register("home_empty", BooleanMapper.INSTANCE, DeviceInstalledResponse.Builder::homeEmpty, DeviceInstalledResponse::homeEmpty);
        register("reset_next_install", BooleanMapper.INSTANCE, DeviceInstalledResponse.Builder::resetNextInstall, DeviceInstalledResponse::resetNextInstall);
        register("has_access_to_home", BooleanMapper.INSTANCE, DeviceInstalledResponse.Builder::hasAccessToHome, DeviceInstalledResponse::hasAccessToHome);
        register("does_support_home", BooleanMapper.INSTANCE, DeviceInstalledResponse.Builder::doesSupportHome, DeviceInstalledResponse::doesSupportHome);
    }

    @Override
    public DeviceInstalledResponse.Builder onBeginParse() {
        return DeviceInstalledResponse.builder();
    }

    @Override
    public DeviceInstalledResponse onEndParse(DeviceInstalledResponse.Builder builder) {
        // Called after all registered fields have been applied.
        return builder.build();
    }
}
