/*
 * Parses firmware JSON into FirmwareInfo. onBeginParse supplies a fresh Builder, the registered
 * fields fill it, and onEndParse builds the immutable result.
 */
package com.dordatix.device.impl;

import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.StringMapper;

/**
 * Parameter FirmwareInfo mapper from Json.
 */
public class FirmwareInfoMapper extends ObjectMapper<FirmwareInfo, FirmwareInfo.Builder> {

    public FirmwareInfoMapper() {
        super(FirmwareInfo.class);
        // The JSON key "fw_url" is read as a string into setFirmwareUrl.
        register("fw_url", StringMapper.getInstance(), FirmwareInfo.Builder::setFirmwareUrl, FirmwareInfo::getFirmwareUrl);
    }

    @Override
    public final FirmwareInfo.Builder onBeginParse() {
        return FirmwareInfo.builder();
    }
    @Override
    public final FirmwareInfo onEndParse(FirmwareInfo.Builder builder) {
        return builder.build();
    }
}
