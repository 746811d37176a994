/*
 * Bluetooth server channel. connect listens on a fixed service uuid, blocks until one client is
 * accepted, takes the socket's streams and starts a reader thread that forwards received chunks
 * through notifyData. getDevice wraps the accepted socket's remote device, and write sends on the
 * output stream. disconnect stops the reader, closes the listening and accepted sockets and clears
 * all state; the reader also calls it on end of stream or error. Errors are reported as -1 for
 * connect, -2 for write and -3 for reads.
 */
package com.dordatix.lib_obveza_bt;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import com.dordatix.lib_obveza_bt.lookup.ScannerBt;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaChannel;
import com.dordatix.obveza.ObvezaDevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

public class ChannelServerBt extends ObvezaChannel<DeviceBt> {

    private BluetoothSocket socket;

    private InputStream inputStream;
    private OutputStream outputStream;
    private ReadSocketThread readThread;
    private UUID uuid;
    private BluetoothServerSocket serverSocket;


   /**
    * No device is known until a client connects, so the base class gets null and getDevice builds
    * one from the accepted socket.
    */
   public ChannelServerBt() {
        super(null);
        // Clients must connect with this same uuid to reach the server.
        uuid = UUID.fromString("00000000-DECA-FADE-DECA-DEAFDECACAFE");
    }


    @Override
    public final boolean write(byte[] bytesToWrite) {

        boolean ok = true;

        // A failure is reported as -2 and returned as false; the channel itself stays open.
        try {
            outputStream.write(bytesToWrite);
        } catch (IOException e) {
            notifyError(-2);
            ok = false;
        }

        return ok;
    }


    class ReadSocketThread extends Thread {
        /**
         * Volatile so that disconnect, running on another thread, stops the loop at its next
         * check.
         */
        volatile boolean running = true;
        private final InputStream stream;

        ReadSocketThread(InputStream _stream) {
            this.stream = _stream;
        }

        @Override
        public void run() {

            while (running) {

                byte[] buffer = new byte[996];
                int bytesRead = -1;

                try {
                    // Blocks until data arrives; closing the socket in disconnect makes this read
                    // throw.
                    bytesRead = stream.read(buffer);

                    // End of stream tears the channel down from the reader thread itself.
                    if (bytesRead == -1) {
                        disconnect();
                        return;
                    }

                    if (bytesRead > 0) {
                        notifyData(Arrays.copyOfRange(buffer, 0, bytesRead));
                    }

                } catch (IOException e) {
                    // While running, a read failure is reported; once cleared, the failure
                    // comes from the closed socket and is not reported. Either way the thread
                    // stops.
                    if (running) {
                        notifyError(-3);
                    }
                    disconnect();
                    return;
                }

            }
        }
    }

    /**
     * Get the connected device
     * @return the remote device of the accepted connection
     */
    @Override
    public final ObvezaDevice getDevice() {
        // Valid only after connect has accepted a client, since socket is null before that and
        // after disconnect.
        return new DeviceBt(socket.getRemoteDevice());
    }


    /**
     * Waits for an incoming connection from a client
     */
    @Override
    public final void connect() {
        try {
            // Each connect opens a new listening socket; accept then blocks the calling thread
            // until a client arrives or the socket is closed.
            serverSocket = ScannerBt.listenForConnections("Dordatix Server", uuid);
            Logger.debug("bt-server will be start, uuid:%s", uuid);
            socket = serverSocket.accept();

            Logger.debug("bt-server : there a connection with bt-client");

            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();

            readThread = new ReadSocketThread(inputStream);
            readThread.start();
            notifyConnected();
        } catch (IOException e) {
            // Cleans up whatever was opened before the failure, then reports -1.
            disconnect();
            notifyError(-1);
        }
    }



    @Override
    public final void disconnect() {
try {
            if (readThread != null) {
                // The reader is stopped first so the read failure caused by closing the socket
                // below is not reported as -3.
                readThread.running = false;
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        try {
            // The listening socket is closed as well, so each connect serves a single client.
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            Logger.error(e);
        }

        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        serverSocket = null;
        socket = null;
        inputStream = null;
        outputStream = null;
        readThread = null;
    }






}
