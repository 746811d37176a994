package com.dordatix.base.models.mgt;

import com.dordatix.utils.mapper.MapperProperty;

/**
 * The firmware check of a product: whether its firmware must be updated and where to download the
 * new one (the ".md5" file beside it holds the checksum).
 */
public class FirmwareInfo {
    @MapperProperty(a = "need_to_update")
    protected boolean needToUpdate;

    @MapperProperty(a = "firmware_url")
    protected String firmwareUrl;

    public boolean needToUpdate() {
        return needToUpdate;
    }

    public String firmwareUrl() {
        return firmwareUrl;
    }
}
