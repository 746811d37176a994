/*
 * Holds the version fields of a firmware version reply: native parseFrame decodes the bytes, and
 * fillResponse stores the decoded values alongside the sequence number and CRC kept by the base
 * class.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.SimpleFrameResponse;

public class GetFirmwareVersionsResponseFrame extends SimpleFrameResponse {

    // JNI definitions.
    @Override
    public native boolean parseFrame(byte[] data);

    // Attributes.

    private long firmwareVersion = 0;
    /**
     * Every version field reads 0 until fillResponse runs, so a zero can mean either that no reply
     * has been filled in yet or that the device reported zero.
     */
    private long bootloaderVersion = 0;
    private int hardwareVersion = 0;
    private int imageType = 0;
    private int manufacturerId =0;

    // Setters and getters.

    public void fillResponse(short sequenceNumber, short crc, long firmwareVersion, long bootloaderVersion, int hardwareVersion, int imageType, int manufacturerId) {
        // The subclass fields are assigned before the base fillResponse call, so they are already
        // set when it runs.
        this.firmwareVersion = firmwareVersion;
        this.bootloaderVersion = bootloaderVersion;
        this.hardwareVersion = hardwareVersion;
        this.imageType = imageType;
        this.manufacturerId = manufacturerId;
        super.fillResponse(sequenceNumber, crc);
    }

    public long getBootloaderVersion() {
        return bootloaderVersion;
    }

    public long getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getHardwareVersion() {
        return hardwareVersion;
    }

    public int getImageType() {
        return imageType;
    }

    public int getManufacturerId() {
        return manufacturerId;
    }
}
