/*
 * Runs DownloadService through Robolectric against a loopback HTTP server that serves a fixed
 * 5000-byte firmware. A ResultReceiver records every result code, the progress values of code 3,
 * and the last bundle. The tests expect code 4 with file name and MD5 at the end of a good
 * download, and code 5 alone with an error text for a missing file. A further case checks that a
 * download sent without a length gives progress only within 0 to 100.
 */
package com.dordatix.libraries.base_install.install.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dordatix.library.utils.UtilsFile;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Firmware download of the legacy installer: the service saves the firmware file in the app's
 * cache and reports progress, then the file name and its MD5; a failed download is reported as
 * an error. The firmware host is a plain HTTP server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class DownloadServiceTest {

    /**
     * Filled with i * 7 truncated to a byte, so the content varies across the file and the MD5 and
     * byte comparison are meaningful.
     */
    private final byte[] firmware = new byte[5000];
    private HttpServer host;
    private final List<Integer> codes = new ArrayList<>();
    private final List<Integer> progress = new ArrayList<>();
    private Bundle last;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i * 7);
        }
        // Port 0 lets the system pick a free port, which download reads back from getAddress.
        host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        host.createContext("/firmware/ws-fw-200.bin", exchange -> {
            // Declares the exact length of 5000 bytes, so the service knows the total size.
            exchange.sendResponseHeaders(200, firmware.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(firmware);
            }
        });
        host.start();
    }

    @After
    public void tearDown() {
        host.stop(0);
    }

    private void download(String path) {
        // A ResultReceiver with a null handler runs onReceiveResult directly on the sending
        // thread, so the lists are filled during handleIntent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("url", "http://" + host.getAddress().getHostString() + ":" + host.getAddress().getPort() + path)
                .putExtra("receiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        codes.add(resultCode);
                        if (resultCode == 3) {
                            progress.add(resultData.getInt("progress"));
                        }
                        last = resultData;
                    }
                });
        // handleIntent runs the service's work on the test thread, so results are complete when
        // this returns.
        Robolectric.buildIntentService(DownloadService.class, intent).create().handleIntent();
    }

    @Test
    public void theFirmwareIsSavedAndReportedWithItsMd5() throws Exception {
        download("/firmware/ws-fw-200.bin");

        // The last code is 4, and the bundle it came with holds the file name and MD5 checked
        // below.
        assertEquals(Integer.valueOf(4), codes.get(codes.size() - 1));
        assertTrue("no progress reported", codes.contains(3));
        assertEquals("ws-fw-200.bin", last.getString("file_name"));
        // %032x pads to 32 hex digits, since BigInteger drops leading zero bytes: a digest
        // starting 0x0f would otherwise print 31 characters.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(firmware)));
        assertEquals(md5, last.getString("md5").toLowerCase());
        // The cache path is joined to the name with no separator, so the saved file is expected
        // directly at that path plus the name.
        File saved = new File(UtilsFile.getCacheDirPath(RuntimeEnvironment.getApplication()) + "ws-fw-200.bin");
        assertArrayEquals(firmware, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aMissingFirmwareIsReportedAsAnErrorAndTheNextDownloadRuns() {
        // No context serves this path, so the server answers with an error status and the service
        // reports only code 5.
        download("/firmware/missing.bin");

        assertEquals(List.of(5), codes);
        assertEquals("download error happens !", last.getString("error"));

        // The failed download does not block the next one.
        codes.clear();
        download("/firmware/ws-fw-200.bin");
        assertFalse(codes.isEmpty());
        assertEquals(Integer.valueOf(4), codes.get(codes.size() - 1));
    }

    @Test
    public void aFirmwareSentWithoutItsLengthShowsNoNegativeProgress() {
        host.createContext("/firmware/ws-fw-chunked.bin", exchange -> {
            // Length 0 makes the host send the body in chunks, with no content length.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(firmware);
            }
        });

        download("/firmware/ws-fw-chunked.bin");

        assertEquals(Integer.valueOf(4), codes.get(codes.size() - 1));
        // Each progress value recorded from code 3 must lie in 0 to 100 even though the total
        // length is unknown.
        for (int p : progress) {
            assertTrue("progress " + p, p >= 0 && p <= 100);
        }
    }
}
