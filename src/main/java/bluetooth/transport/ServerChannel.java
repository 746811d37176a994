/*
 * Server side of an RFCOMM link. open asks the adapter for an insecure listening socket with a
 * fixed service UUID and blocks in accept until a client connects. It then starts a ServerReader
 * that delivers incoming chunks, while process writes outgoing bytes. close shuts both sockets and
 * clears the reader's running flag. The peer is known only after accept, so getTarget builds it
 * from the connected socket's remote device.
 */
package bluetooth.transport;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import bluetooth2.BluetoothProvider;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaOperation;
import com.dordatix.obveza.ObvezaState;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

public final class ServerChannel extends ObvezaOperation<BluetoothDeviceInfo> {

    public final BluetoothProvider adapterHolder;
    public BluetoothServerSocket serverSocket;
    public BluetoothSocket clientSocket;
    public InputStream inputStream;
    public OutputStream outputStream;
    public ServerReader readerThread;
    /**
     * Fixed UUID under which the service record is published; a client reaches this server only by
     * connecting with the same UUID.
     */
    public final UUID serviceUuid = UUID.fromString("00000000-DECA-FADE-DECA-DEAFDECACAFE");

    public ServerChannel(final Context context) {
        // No target is given at construction, because the peer is unknown until accept returns.
        super(null);
        this.adapterHolder = new BluetoothProvider(context);
    }

    @Override
    public final void open() {
        try {
            final BluetoothAdapter adapter = this.adapterHolder.getBluetoothAdapter();
            this.serverSocket = adapter != null ? adapter.listenUsingInsecureRfcommWithServiceRecord("Acme Server", this.serviceUuid) : null;
            Logger.debug("bt-server will be start, uuid:%s", this.serviceUuid);
            // With no adapter there is no server socket, and open reports -1.
            if (this.serverSocket == null) {
                fail(-1);
                return;
            }
            // Blocks the calling thread until a client connects; closing the server socket
            // meanwhile makes accept throw into the catch below.
            this.clientSocket = this.serverSocket.accept();
            Logger.debug("bt-server : there a connection with bt-client");
            this.inputStream = this.clientSocket.getInputStream();
            this.outputStream = this.clientSocket.getOutputStream();
            this.readerThread = new ServerReader(this.inputStream);
            this.readerThread.start();
            this.done = true;
            if (this.listener != null) {
                this.listener.onCancel();
            }
        } catch (IOException e) {
            fail(-1);
        }
    }

    @Override
    public final void close() {
        // Each resource is released in its own try, so one failure does not keep the others open.
        try {
            if (this.serverSocket != null) {
                this.serverSocket.close();
            }
        } catch (IOException e) {
            Logger.error(e);
        }
        try {
            if (this.clientSocket != null) {
                this.clientSocket.close();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        try {
            if (this.readerThread != null) {
                // Clearing running before the reader's blocked read fails lets the reader treat
                // that failure as shutdown rather than an error.
                this.readerThread.running = false;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        this.serverSocket = null;
        this.clientSocket = null;
        this.inputStream = null;
        this.outputStream = null;
        this.readerThread = null;
    }

    @Override
    public final ObvezaState getTarget() {
        // Only valid after a successful accept, since clientSocket is null before that.
        return new BluetoothDeviceInfo(this.clientSocket.getRemoteDevice());
    }

    @Override
    public final boolean process(final byte[] bytes) {
        try {
            this.outputStream.write(bytes);
        } catch (IOException e) {
            fail(-2);
            return false;
        }
        return true;
    }

    public final class ServerReader extends Thread {

        public volatile boolean running = true;
        public final InputStream input;

        public ServerReader(final InputStream input) {
            this.input = input;
        }

        @Override
        public final void run() {
            final ServerChannel channel = ServerChannel.this;
            while (this.running) {
                final byte[] data = new byte[996];
                try {
                    final int read = this.input.read(data);
                    if (read != -1) {
                        if (read > 0) {
                            channel.deliver(Arrays.copyOfRange(data, 0, read));
                        }
                    } else {
                        channel.close();
                        break;
                    }
                } catch (IOException e) {
                    // An IOException that arrives after close cleared running comes from shutdown,
                    // so no failure is reported and the loop then ends.
                    if (this.running) {
                        channel.fail(-3);
                    }
                    channel.close();
                }
            }
        }
    }
}
