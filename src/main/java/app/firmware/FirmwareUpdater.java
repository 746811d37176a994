package app.firmware;

import app.http.OkHttpNetworkClient;
import app.install3.SetupKeys;
import app.product.errors.ProductInstallErrorPresenter;
import app.store.Key2;
import app.workflow.Block;
import app.workflow2.WorkflowController;

import com.dordatix.installer.request.android.interruption.exception.ProductInstallException;
import com.dordatix.logger.Logger;

import net.jalvovia.HttpClient;
import net.jalvovia.ResponseCallback;
import net.quavotia.RequestError;
import okhttp3.OkHttpClient;
import request.keys.ServiceKeys;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Downloads the station's new firmware before it is sent to the station (the app.workflow twin of
 * the kit's DownloadFirmware): the firmware at the URL under deviceFirmwareUrlKey, then its MD5
 * checksum at the same URL + ".md5" (FirmwareChecksumCallback); a matching firmware is stored under
 * deviceFirmware for FirmwareUpdateTask. A failed download or checksum records its request error
 * (23, 25, 26, 27) and raises ProductInstallException.
 */
public final class FirmwareUpdater extends Block {

    public enum ChecksumFailure {
        FAILED_FIRMWARE_DOWNLOAD,
        FAILED_CHECKSUM_DOWNLOAD,
        FAILED_CHECKSUM_PARSING,
        FAILED_CHECKSUM_VERIFICATION
    }

    /** Off only to flash a firmware without its checksum. */
    public boolean checksumVerification = true;
    public HttpClient client;

    public FirmwareUpdater() {
        addOutput(ServiceKeys.deviceFirmwareUrlKey);
        addInput(SetupKeys.deviceFirmware);
    }

    @Override
    public void start() {
        final String url = (String) requireParameter(ServiceKeys.deviceFirmwareUrlKey);
        if (this.client == null) {
            this.client = new OkHttpNetworkClient(new OkHttpClient());
        }
        Logger.info("FIRMWARE URL " + url);
        this.client.getData(url, null, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Map<String, String> headers, byte[] firmware) {
                FirmwareUpdater.this.client.getData(url + ".md5", null, new FirmwareChecksumCallback(FirmwareUpdater.this, firmware));
            }

            @Override
            public boolean onFailure(int code, Map<String, String> headers, byte[] bytes, Throwable error, boolean willRetry) {
                Logger.error("Error while downloading the firmware [" + code + "] " + error);
                reportFailure(ChecksumFailure.FAILED_FIRMWARE_DOWNLOAD);
                return true;
            }
        });
    }

    /** The firmware is kept only when its MD5 (hex) is the checksum given. */
    public static void verifyChecksum(FirmwareUpdater updater, byte[] firmware, String checksum) {
        try {
            StringBuilder generated = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(firmware)) {
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() < 2) {
                    generated.append('0');
                }
                generated.append(hex);
            }
            if (checksum.equals(generated.toString())) {
                Logger.info("DordatixDeviceFirmware checksum OK");
                updater.flashFirmware(SetupKeys.deviceFirmware, firmware);
                updater.complete();
            } else {
                Logger.error("DordatixDeviceFirmware checksum KO");
                updater.reportFailure(ChecksumFailure.FAILED_CHECKSUM_VERIFICATION);
            }
        } catch (NoSuchAlgorithmException e) {
            Logger.logException(e);
            updater.reportFailure(ChecksumFailure.FAILED_CHECKSUM_VERIFICATION);
        }
    }

    /** Hands the firmware on to the step that sends it to the station. */
    public void flashFirmware(Key2 key, byte[] firmware) {
        setParameter(key, firmware);
    }

    public void complete() {
        done();
    }

    public void reportFailure(ChecksumFailure failure) {
        RequestError error;
        switch (failure) {
            case FAILED_CHECKSUM_PARSING:
                error = new RequestError(26, "Could not parse the checksum value");
                break;
            case FAILED_CHECKSUM_DOWNLOAD:
                error = new RequestError(25, "Could not download the checksum");
                break;
            case FAILED_CHECKSUM_VERIFICATION:
                error = new RequestError(27, "Checksum mismatch with firmware");
                break;
            default:
                error = new RequestError(23, "Could not download the firmware");
                break;
        }
        setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, error);
        ((WorkflowController) this.context).handleException(new ProductInstallException());
    }
}
