/*
 * Bluetooth RFCOMM client channel to one DeviceBt. connect opens an insecure socket for the
 * service uuid, takes its streams, sets the connected flag and starts a reader thread that
 * forwards received chunks through notifyData. write sends on the current output stream, and
 * disconnect closes the socket and clears the state. The reader loop and disconnect share the
 * connected flag; clearing it ends the loop. Failures are reported as -1 for connect, -2 for write
 * and -3 for reads.
 */
package com.dordatix.lib_obveza_bt;

import android.bluetooth.BluetoothSocket;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaChannel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

public class ChannelClientBt extends ObvezaChannel<DeviceBt> {

    /**
     * Set only after connect has obtained the streams and cleared first in disconnect; the reader
     * loop checks it on every pass.
     */
    private boolean connected2 = false;
    private BluetoothSocket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    private ReadSocketThread readThread;
    private UUID uuid;

    public ChannelClientBt(UUID uuid, DeviceBt device) {
        super(device);
        this.uuid = uuid;
    }

    @Override
    public final boolean isConnected() {
        return connected2;
    }

    @Override
    public final boolean write(byte[] bytesToWrite) {

        boolean ok = true;

        // The field is read once so the null check and the write use the same stream. When not
        // connected, nothing is written and true is returned.
        OutputStream stream = outputStream;
        if (stream != null) {

            try {
                stream.write(bytesToWrite);
            } catch (IOException e) {
                notifyError(-2);
                ok = false;
            }

        }

        return ok;
    }

    @Override
    public final void connect() {
        try {
            Logger.debug("create socket with uuid:%s", this.uuid);
            socket = device.device.createInsecureRfcommSocketToServiceRecord(uuid);
            Logger.debug("create socket");

            // connect blocks until the link is up or throws IOException.
            if (! socket.isConnected()) {                
                Logger.debug("connect ...");
                socket.connect();
            }
            Logger.debug("get input");
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();

            // The flag is set before the reader starts because its loop exits at once while the
            // flag is false.
            connected2 = true;
            Logger.debug("create thread");
            readThread = new ReadSocketThread(inputStream);
            readThread.start();
            notifyConnected();
        }
        catch (IOException e) {
            // A half-opened socket is closed and dropped; connected2 stays false because it is set
            // only after the streams are obtained.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException closeError) {
                    Logger.error(closeError);
                }
                socket = null;
            }
            notifyError(-1);
            Logger.error(e);
        }
    }

    @Override
    public final void disconnect() {
        // Acts only while connected, so a second call, or a call after a failed connect, does
        // nothing.
        if (connected2) {
            connected2 = false;


            try {
                if (socket != null) {
                    socket.close();
                }

            } catch (IOException e) {
                Logger.error(e);
            }

            // Fields are cleared even when close throws. The reader thread is not joined; it ends
            // when its blocked read fails or its loop sees the cleared flag.
            socket = null;
            inputStream = null;
            outputStream = null;
            readThread = null;
        }
    }


    /**
     * Internal thread which reads from the socket while connected
     * and disconnects on end of stream or read error
     */
    class ReadSocketThread extends Thread {

        private final InputStream stream;

        ReadSocketThread(InputStream _stream) {
            this.stream = _stream;
        }

        @Override
        public void run() {

            while (connected2) {

                Logger.debug("processing read");
                // Each pass reads up to 996 bytes, and only the bytes actually read are forwarded.
                byte[] buffer = new byte[996];
                int bytesRead = -1;

                try {
                    Logger.debug("read called ");
                    if (stream != null) {
                        bytesRead = stream.read(buffer);
                    }

                    // End of stream, or having no stream at all, leaves bytesRead at -1 and tears
                    // the channel down.
                    if (bytesRead == -1) {
                        disconnect();
                        return;
                    }


                    if (bytesRead > 0) {
                        notifyData(Arrays.copyOfRange(buffer, 0, bytesRead));
                    }

                } catch (IOException e) {
                    // A read error after the flag was cleared, as when disconnect closes the
                    // socket under a blocked read, is not reported. The loop then exits because
                    // the flag is false.
                    if (connected2) {
                        notifyError(-3);
                    }
                    disconnect();
                }

            }
        }
    }


}
