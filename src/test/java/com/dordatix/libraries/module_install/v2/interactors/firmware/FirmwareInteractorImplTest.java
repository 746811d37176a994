/*
 * Tests FirmwareInteractorImpl's download step by answering its service requests by hand: each
 * download the interactor starts is a service whose intent carries a ResultReceiver under
 * "receiver", and the test sends results to it. download() writes a known md5 file to the cache
 * directory and starts the firmware download. It then answers the firmware request and the md5
 * file's request, in that order. Whether the presenter hears install or unavailable depends on
 * whether the md5 sent for the md5 file equals the MD5 of the bytes on disk; a third case sends an
 * error result instead.
 */
package com.dordatix.libraries.module_install.v2.interactors.firmware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dordatix.base.request.error.RequestError;
import com.dordatix.libraries.module_install.v2.interactors.firmware.types.CheckFirmware_t;
import com.dordatix.library.utils.UtilsFile;

import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Legacy installer, firmware step: FirmwareInteractorImpl downloads the firmware, then its
 * md5 file, through DownloadService; an md5 file that arrives intact hands the firmware on to be
 * installed, a corrupted one ends in "update unavailable".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirmwareInteractorImplTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Presenter callbacks in call order, compared through List.toString; JUnit makes a new
     * instance for each test, so every test starts with this list empty.
     */
    private final List<String> events = new ArrayList<>();

    private void download(String md5OfMd5File) throws Exception {
        // The md5 file is on disk before any answer is sent, so these six bytes are what the
        // intact case's digest is computed over.
        FileOutputStream out = new FileOutputStream(UtilsFile.getCacheDirPath(app) + "fw.bin.md5");
        out.write("0a1b2c".getBytes());
        out.close();
        // Every constructor argument except the application is null.
        FirmwareInteractorImpl interactor = new FirmwareInteractorImpl(null, null, null, null, app);
        interactor.presenter = new FirmwareInteractor.FirmwareInteractorListener() {
            public void onReady() { }
            public void onFirmwareChecked(CheckFirmware_t c) { }
            public void onVersionChanged(Integer version) { }
            public void onFirmwareInstalled(String fileName) { events.add("install " + fileName); }
            public boolean onRequestError(RequestError e) { return false; }
            public void onDownloadProgress(int progress) { events.add("progress " + progress); }
            public void onDownloadComplete() { }
            public void onUpdateUnavailable() { events.add("unavailable"); }
        };
        interactor.downloadFirmware(new CheckFirmware_t(true, "http://fw/fw.bin", "http://fw/fw.bin.md5"));
        answer(50, "fw.bin", "f00d");
        // The second answer takes the next started service, the one for the md5 file.
        answer(100, "fw.bin.md5", md5OfMd5File);
    }

    /**
     * Sends two results in a row to the receiver of the next started service: first one holding
     * only a progress value under code 3, then one holding the file name and md5 under code 4.
     */
    private void answer(int progress, String fileName, String md5) {
        ResultReceiver receiver = shadowOf(app).getNextStartedService().getParcelableExtra("receiver");
        Bundle p = new Bundle();
        p.putInt("progress", progress);
        receiver.send(3, p);
        Bundle done = new Bundle();
        done.putString("file_name", fileName);
        done.putString("md5", md5);
        receiver.send(4, done);
    }

    @Test
    public void intactMd5FileHandsTheFirmwareToInstall() throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest("0a1b2c".getBytes());
        // BigInteger with signum 1 keeps the digest positive, and %032x pads it to 32 hex digits,
        // so a digest whose first byte is 0x0a is written starting with 0a instead of losing the
        // leading zero.
        download(String.format("%032x", new BigInteger(1, digest)));
        assertEquals("[progress 50, progress 100, install fw.bin]", events.toString());
    }

    @Test
    public void corruptedMd5FileEndsInUpdateUnavailable() throws Exception {
        // A well-formed 32-digit value that is not the file's digest, so only the content
        // comparison can reject it.
        download("0123456789abcdef0123456789abcdef");
        assertEquals("[progress 50, progress 100, unavailable]", events.toString());
    }

    @Test
    public void aFailedFirmwareDownloadEndsTheStep() throws Exception {
        FirmwareInteractorImpl interactor = new FirmwareInteractorImpl(null, null, null, null, app);
        interactor.presenter = new FirmwareInteractor.FirmwareInteractorListener() {
            public void onReady() { events.add("ready"); }
            public void onFirmwareChecked(CheckFirmware_t c) { }
            public void onVersionChanged(Integer version) { }
            public void onFirmwareInstalled(String fileName) { events.add("install " + fileName); }
            public boolean onRequestError(RequestError e) { return false; }
            public void onDownloadProgress(int progress) { }
            public void onDownloadComplete() { }
            public void onUpdateUnavailable() { events.add("unavailable"); }
        };
        interactor.downloadFirmware(new CheckFirmware_t(true, "http://fw/fw.bin", "http://fw/fw.bin.md5"));
        ResultReceiver receiver = shadowOf(app).getNextStartedService().getParcelableExtra("receiver");
        Bundle failed = new Bundle();
        failed.putString("error", "download error happens !");
        receiver.send(5, failed);
        // Only onReady is recorded: the error result leads to neither an install nor an
        // unavailable event, and this presenter does not record progress.
        assertEquals("[ready]", events.toString());
    }
}
