/*
 * Handles the reply to a checksum download for a firmware image. On success it either checks the
 * image against the downloaded checksum or flashes it directly. On failure it reports a download
 * failure to the FirmwareUpdater.
 */
package app.firmware;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import com.dordatix.logger.Logger;

import app.install3.SetupKeys;
import net.jalvovia.ResponseCallback;

public final class FirmwareChecksumCallback implements ResponseCallback {
    public final byte[] firmware;
    public final FirmwareUpdater updater;

    public FirmwareChecksumCallback(FirmwareUpdater firmwareUpdater, byte[] bArr) {
        this.updater = firmwareUpdater;
        this.firmware = bArr;
    }

    @Override
    public void onSuccess(int i, Map<String, String> map, byte[] bArr) {
        FirmwareUpdater firmwareUpdater = this.updater;
        byte[] bArr2 = this.firmware;
        try {
            if (firmwareUpdater.checksumVerification) {
                // Only the text before the first space is kept, so a body "abc123  fw.bin" gives
                // "abc123". An empty body gives an empty string, which is still passed to
                // verification.
                String str = new String(bArr, "utf-8").split(" ")[0].trim();
                Logger.logInfo("md5sum :'" + str + "'");
                FirmwareUpdater.verifyChecksum(firmwareUpdater, bArr2, str);
                return;
            }
            Logger.logWarning("DordatixDeviceFirmware bypassing checksum verification");
            // With verification off, the image is flashed under SetupKeys.deviceFirmware and the
            // update is completed with no checksum check.
            firmwareUpdater.flashFirmware(SetupKeys.deviceFirmware, bArr2);
            firmwareUpdater.complete();
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
            firmwareUpdater.reportFailure(FirmwareUpdater.ChecksumFailure.FAILED_CHECKSUM_PARSING);
        }
    }

    @Override
    public boolean onFailure(int i, Map<String, String> map, byte[] bArr, Throwable th, boolean z) {
        this.updater.reportFailure(FirmwareUpdater.ChecksumFailure.FAILED_CHECKSUM_DOWNLOAD);
        return true;
    }
}
