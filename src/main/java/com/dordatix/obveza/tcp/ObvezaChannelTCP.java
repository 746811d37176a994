/*
 * Provides a TCP channel to one device. connect opens the socket on a background dispatch queue,
 * keeps a buffered output stream for write, and starts a reader thread that passes each received
 * chunk to notifyData. disconnect clears the connected flag at once. Its background task then
 * stops and joins the reader, closes the socket, clears all three fields and calls
 * notifyDisconnected. Failures are reported through notifyError as -1 for connect, -2 for write
 * and -3 for read. write needs connect to have finished first, since outputStream is only set
 * there.
 */
package com.dordatix.obveza.tcp;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaChannel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Arrays;

class ObvezaChannelTCP extends ObvezaChannel<ObvezaDeviceTCP> {
    private BufferedOutputStream outputStream;
    private ReadSocketThread readThread;
    private Socket socket;

    @Override
    public final boolean write(byte[] data) {
        try {
            // Flushing on every call sends the bytes at once rather than leaving them in the
            // buffer until it fills.
            outputStream.write(data);
            outputStream.flush();
            return true;
        }
        catch (IOException ignored) {
            // write error
            notifyError(-2);
            return false;
        }
    }

    public ObvezaChannelTCP(ObvezaDeviceTCP device) {
        super(device);
    }

    @Override
    public final void connect() {
        Dispatch.background.async(new Runnable() {
            @Override
            public void run() {
                try {
                    // The Socket constructor blocks until the TCP handshake ends, which is why
                    // this runs on the background queue.
                    socket = new Socket(device.address, device.port);
                    outputStream = new BufferedOutputStream(socket.getOutputStream());

                    BufferedInputStream bufferedInputStream = new BufferedInputStream(socket.getInputStream());
                    readThread = new ReadSocketThread(bufferedInputStream);
                    readThread.start();

                    // Listeners hear of the connection only after the reader is running, so no
                    // incoming data can be missed between the two steps.
                    notifyConnected();
                }
                catch (IOException ignored) {
                    // connection error
                    notifyError(-1);
                }
            }
        });
    }

    @Override
    public final void disconnect() {
        if (!isConnected())
            return;
        // The flag is cleared before the async work so that a second call returns at the
        // isConnected check. For example, the reader's own disconnect after its read fails on the
        // closed socket does nothing more.
        connected = false;

        Dispatch.background.async(new Runnable() {
            @Override
            public void run() {
                try {
                    if (readThread != null)
                        readThread.running = false;

                    if (socket != null) {
                        try {
                            // Closing the socket makes the reader's blocked read throw. With
                            // running already false, the loop then exits, which lets the join
                            // below return.
                            if (!socket.isClosed())
                                socket.close();
                        } catch (IOException e) {
                            Logger.error(e);
                        } finally {
                            socket = null;
                        }
                    }

                    if (readThread != null) {
                        try {
                            readThread.join();
                        } catch (Exception e) {
                            Logger.error(e);
                        } finally {
                            readThread = null;
                        }
                    }
                }
                catch (Exception e) {
                    Logger.error(e);
                }
                finally {
                    // These fields are reset even if an earlier step threw, so a later connect
                    // starts from empty state.
                    readThread = null;
                    socket = null;
                    outputStream = null;
                }

                notifyDisconnected();
            }
        });
    }

    class ReadSocketThread extends Thread {
        final private InputStream input;
        private static final int MAX_PACKET_SIZE = 996;

        volatile boolean running = true;

        ReadSocketThread(InputStream input) {
            this.input = input;
        }

        @Override
        public void run() {
            while (running) {
                // A fresh buffer is used on each pass, and only the bytes actually read are copied
                // out. If read returns 10, the listener gets a 10-byte array.
                byte[] buffer = new byte[MAX_PACKET_SIZE];
                try {
                    int readBytes = input.read(buffer);
                    // A read result of -1 means the peer closed the stream, so the channel is torn
                    // down and the thread ends.
                    if (readBytes == -1) {
                        disconnect();
                        return;
                    } else if (readBytes > 0) {
                        notifyData(Arrays.copyOfRange(buffer, 0, readBytes));
                    }
                }
                catch (IOException e) {
                    // read error while still running, otherwise the socket was closed
                    if (running)
                        notifyError(-3);
                    else
                        disconnect();
                }
            }
        }
    }
}
