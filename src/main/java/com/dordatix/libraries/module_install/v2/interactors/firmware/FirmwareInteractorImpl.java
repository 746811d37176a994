/*
 * Carries out a device firmware update in three calls. openSession checks whether an update is
 * needed, downloadFirmware fetches two files and checks an MD5, and installFirmware streams the
 * image to the device chunk by chunk. Each step is a chain of asynchronous callbacks, and outcomes
 * reach the inherited presenter rather than return values. The chunk loop keeps its state in the
 * FirmwareMgr singleton's loaded file and the hardwareVersion field, so overlapping installs would
 * share that state.
 */
package com.dordatix.libraries.module_install.v2.interactors.firmware;

import android.content.Context;

import com.dordatix.base.models.mgt.FirmwareInfo;
import com.dordatix.base.request.device.DeviceClient;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.base.tools.regex.UtilsRegexPatterns;
import com.dordatix.libraries.base_install.install.interfaces.DownloadServiceCallback;
import com.dordatix.libraries.base_install_obveza.FirmwareMgr;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqCommonApi;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqFirmwareApi;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqFirmwareApi$1;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqFirmwareApi$2;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqFirmwareApi$3;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqFirmwareApi$4;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqStorageApi;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.types.GetFirmwareHardwareVersionResponse;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.types.GetOpenSessionResponse;
import com.dordatix.libraries.base_install_obveza.obveza.responses.ObvezaGenericResponse;
import com.dordatix.libraries.module_install.v2.interactors.firmware.helper.IntentFileDownloader;
import com.dordatix.libraries.module_install.v2.interactors.firmware.types.CheckFirmware_t;
import com.dordatix.library.utils.Utils;
import com.dordatix.library.utils.UtilsFile;
import com.dordatix.library.utils.log.Log;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FirmwareInteractorImpl extends FirmwareInteractor {

    ObvezaReqFirmwareApi firmwareApi;
    DeviceClient deviceClient;
    MgtClient mgtClient;
    ObvezaReqStorageApi storageApi;
    IntentFileDownloader downloader;
    Context context;

    /**
     * Last progress value passed to onVersionChanged. It is reset to 0 at each install, so the
     * first progress that differs from 0 is reported.
     */
    int hardwareVersion = 0;

    public FirmwareInteractorImpl(ObvezaReqFirmwareApi firmwareApi, DeviceClient deviceClient, MgtClient mgtClient, ObvezaReqStorageApi storageApi, Context context) {

        this.firmwareApi = firmwareApi;
        this.deviceClient = deviceClient;
        this.mgtClient = mgtClient;
        this.storageApi = storageApi;
        this.context = context;
        this.downloader = new IntentFileDownloader(context);
    }

    @Override
    public final void openSession() {

        // The chain runs in this order: session, then firmware and hardware versions, then a
        // device token for the session's device, then firmware info for the reported firmware
        // version. Only the last step reports success to the presenter.
        final ObvezaReqStorageApi.ObvezaOpenSessionListenerResponseListener sessionListener = new ObvezaReqStorageApi.ObvezaOpenSessionListenerResponseListener() {
            @Override
            public final void onResponse(final GetOpenSessionResponse deviceOpenResponse) {

                final ObvezaReqFirmwareApi.ObvezaGetFirmwareHardwareVersionResponseListener versionListener = new ObvezaReqFirmwareApi.ObvezaGetFirmwareHardwareVersionResponseListener() {
                    @Override
                    public final void onResponse(final GetFirmwareHardwareVersionResponse hardwareResponse) {
                        deviceClient.fetchDeviceToken(deviceOpenResponse.device.deviceId, deviceOpenResponse.device.deviceName, new DeviceClient.DeviceResponse() {
                            @Override
                            public final void onSuccess(Object o) {
                                String firmwareVersion = hardwareResponse.firmwareVersion;
                                // Uses the firmware version from the hardware response captured
                                // two callbacks earlier.
                                deviceClient.fetchFirmwareInfo("1", firmwareVersion, new DeviceClient.DeviceResponse() {
                                    @Override
                                    public final void onSuccess(Object o) {

                                        FirmwareInfo firmwareInfo = (FirmwareInfo) o;

                                        // With no firmware info the check reports false and two
                                        // nulls. Otherwise the second URL is the first plus .md5,
                                        // so fw.bin gives fw.bin.md5.
                                        boolean needToUpdate = firmwareInfo != null && firmwareInfo.needToUpdate();
                                        String url = firmwareInfo != null ? firmwareInfo.firmwareUrl() : null;
                                        String murl = firmwareInfo != null ? firmwareInfo.firmwareUrl() + ".md5" : null;

                                        presenter.onFirmwareChecked(new CheckFirmware_t(needToUpdate, url, murl));

                                    }

                                    @Override
                                    public final boolean onError(RequestError requestError) {

                                        // Errors from both device client steps go to the
                                        // presenter, and its answer is handed back to the client.
                                        return presenter.onRequestError(requestError);
                                    }
                                });
                            }

                            @Override
                            public final boolean onError(RequestError requestError) {

                                return presenter.onRequestError(requestError);
                            }
                        });
                    }
                };

                firmwareApi.getFirmwareHardwareVersion(new ObvezaReqFirmwareApi$1(firmwareApi, versionListener));
            }
        };

        // reuse the already opened session when there is one
        if (storageApi.session != null) {
            sessionListener.onResponse(storageApi.session);
        } else {
            storageApi.openSession(sessionListener);
        }
    }


    @Override
    public final void downloadFirmware(final CheckFirmware_t firmware) {

        // Downloads firmware.version first and, only once that file is ready, firmware.message.
        // The second file's name and hash go to validateMd5. On a match, the first file's name
        // goes to onFirmwareInstalled, which is the name installFirmware expects.
        downloader.download(firmware.version, new DownloadServiceCallback() {
            @Override
            public final void onFileReady(final String firmwareFileName, final String firmwareFileHash) {
                downloader.download(firmware.message, new DownloadServiceCallback() {
                    @Override
                    public final void onFileReady(final String fileName, final String fileHash) {

                        // A mismatch or a missing file reports onUpdateUnavailable instead.
                        if (validateMd5(fileName, fileHash)) {
                            presenter.onFirmwareInstalled(firmwareFileName);
                        } else {
                            presenter.onUpdateUnavailable();
                        }
                    }

                    @Override
                    public final void onProgress(int progress) {
                        // Both downloads feed the same progress callback, so the presenter cannot
                        // tell the two apart.
                        presenter.onDownloadProgress(progress);
                    }

                    @Override
                    public final void onFinished() {
                        presenter.onReady();
                    }
                });
            }

            @Override
            public final void onProgress(int progress) {
                presenter.onDownloadProgress(progress);
            }

            @Override
            public final void onFinished() {
                presenter.onReady();
            }
        });
    }

    @Override
    public final void installFirmware(final String fileName) {

        try {
            // Loads the file into the FirmwareMgr singleton, whose totalSize starts the update.
            // processFirmware then reads chunks from that same loaded state.
            FirmwareMgr.getInstance().load(context, fileName);

            int size = FirmwareMgr.getInstance().totalSize;
            hardwareVersion = 0;

            // Chunks are only sent after the device answers the start request.
            firmwareApi.startFirmwareUpdate(Integer.valueOf(size), new ObvezaReqFirmwareApi$2(firmwareApi, new ObvezaReqCommonApi.ObvezaDefaultResponseListener() {
                @Override
                public final void onResponse(ObvezaGenericResponse obvezaGenericResponse) {
                    processFirmware();
                }
            }));

        } catch (FileNotFoundException e) {
            // A missing file is only logged: no update starts and the presenter hears nothing.
            Log.exception(e);
        }
    }


    /**
     * Hashes the named file in the cache directory and keeps the leading alphanumeric run of the
     * hash string. It then compares that run with md5String exactly, so letter case matters.
     */
    public final boolean validateMd5(String filename, String md5String) {

        String generatedMD5;

        boolean md5IsValidl = false;

        try {
            File file_md5 = new File((UtilsFile.getCacheDirPath(context)) + filename);
            FileInputStream fileInputStream = new FileInputStream(file_md5);
            generatedMD5 = Utils.computeMd5(fileInputStream);

            String parsedMd5 = UtilsRegexPatterns.extractLeadingAlphanumeric(generatedMD5);

            md5IsValidl = md5String.equals(parsedMd5);

            new StringBuilder("md5String:").append(md5String).append(" ,generatedMD5:").append(parsedMd5).append(" ,md5IsValidl:").append(md5IsValidl).append(" file_md5:").append(file_md5);

            // The file is deleted after the comparison whether it matched or not. A missing file
            // skips deletion and returns false.
            file_md5.delete();

        } catch (FileNotFoundException fileNotFoundException) {
            Log.exception(fileNotFoundException);
        }

        return md5IsValidl;
    }


    /**
     * Sends one chunk per call and calls itself again from the device's reply, so one chunk is in
     * flight at a time. The loop ends on a null chunk, a totalSize of -1, or a reply code of -1.
     */
    private void processFirmware() {

        byte[] firmwareBytes = FirmwareMgr.getInstance().readChunk();

        boolean completed = FirmwareMgr.getInstance().totalSize == -1;

        if (completed || firmwareBytes == null) {

            presenter.onDownloadComplete();

            // The finish reply is ignored, because completion has already been reported.
            firmwareApi.finishFirmwareUpdate(new ObvezaReqFirmwareApi$4(firmwareApi, new ObvezaReqCommonApi.ObvezaDefaultResponseListener() {
                @Override
                public final void onResponse(ObvezaGenericResponse obvezaGenericResponse) {

                }
            }));

        } else {

            // Progress is reported only when it changes. Readings 0, 0, 5 after the reset yield a
            // single onVersionChanged(5).
            if (hardwareVersion != FirmwareMgr.getInstance().getProgress()) {
                hardwareVersion = FirmwareMgr.getInstance().getProgress();
                presenter.onVersionChanged(hardwareVersion);
            }

            firmwareApi.sendFirmware(firmwareBytes, new ObvezaReqFirmwareApi$3(firmwareApi, new ObvezaReqCommonApi.ObvezaDefaultResponseListener() {
                @Override
                public final void onResponse(ObvezaGenericResponse responseBytes) {
                    // Code -1 stops the loop and reports onUpdateUnavailable, and no finish
                    // request is sent.
                    if (responseBytes.data.code == -1) {
                        presenter.onUpdateUnavailable();
                    } else {
                        processFirmware();
                    }
                }
            }));
        }
    }
}
