/*
 * Client side of an RFCOMM link to a discovered BluetoothDeviceInfo. open blocks while it creates
 * an insecure socket for serviceUuid, connects, takes the streams and starts a ClientReader. The
 * reader delivers incoming chunks, while process writes outgoing bytes. The volatile connected
 * flag is shared between callers and the reader: close clears it, which ends the reader loop, and
 * the reader calls close itself on end of stream or a read error. serviceUuid must be set before
 * open, as ChannelFactory does.
 */
package bluetooth.transport;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaOperation;
import com.dordatix.obveza.ObvezaState;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

public final class ClientChannel extends ObvezaOperation<BluetoothDeviceInfo> {

    /**
     * Volatile because the reader thread polls it while other threads call close.
     */
    public volatile boolean connected;
    public BluetoothSocket socket;
    public InputStream inputStream;
    public OutputStream outputStream;
    public UUID serviceUuid;

    public ClientChannel(final ObvezaState service) {
        super((BluetoothDeviceInfo) service);
    }

    @Override
    public final boolean process(final byte[] bytes) {
        // Before open succeeds the stream is null, and process returns true without sending
        // anything.
        if (this.outputStream != null) {
            try {
                this.outputStream.write(bytes);
            } catch (final IOException e) {
                // Write failures report -2; open failures report -1 and reader failures -3.
                fail(-2);
                return false;
            }
        }
        return true;
    }

    @Override
    public final void open() {
        final BluetoothDeviceInfo device = this.target;
        try {
            Logger.debug("create socket with uuid:%s", this.serviceUuid);
            final BluetoothDevice bluetoothDevice = device.device;
            this.socket = bluetoothDevice.createInsecureRfcommSocketToServiceRecord(this.serviceUuid);
            Logger.debug("create socket");
            final BluetoothSocket socket = this.socket;
            //noinspection ConstantConditions
            if (!socket.isConnected()) {
                Logger.debug("connect ...");
                this.socket.connect();
            }
            Logger.debug("get input");
            this.inputStream = socket.getInputStream();
            this.outputStream = socket.getOutputStream();
            // Set only after both streams are obtained, so the catch below can tell whether a
            // half-made socket needs closing.
            this.connected = true;
            Logger.debug("create thread");
            final ClientReader receiver = new ClientReader(this.inputStream);
            receiver.start();
            this.done = true;
            if (this.listener != null) {
                this.listener.onCancel();
            }
        } catch (final IOException e) {
            // A socket that was created but never connected is closed and dropped, so a later open
            // starts from scratch.
            if (!this.connected && this.socket != null) {
                try {
                    this.socket.close();
                } catch (final IOException closeError) {
                    Logger.error(closeError);
                }
                this.socket = null;
            }
            fail(-1);
            Logger.error(e);
        }
    }

    @Override
    public final void close() {
        // Does nothing unless connected, so a call after an earlier close leaves the
        // already-cleared fields alone.
        if (this.connected) {
            this.connected = false;

            try {
                if (this.socket != null) {
                    this.socket.close();
                }
            } catch (final IOException e) {
                Logger.error(e);
            }
            this.socket = null;
            this.inputStream = null;
            this.outputStream = null;
        }
    }

    @Override
    public final boolean isDone() {
        return this.connected;
    }

    public final class ClientReader extends Thread {

        public final InputStream input;

        public ClientReader(final InputStream input) {
            this.input = input;
        }

        @Override
        public final void run() {
            while (connected) {
                Logger.debug("processing read");
                //noinspection UnnecessaryLocalVariable
                final ClientChannel channel = ClientChannel.this;
                // A fresh 996-byte buffer is used on each pass and only the bytes read are copied
                // out; a 10-byte read delivers a 10-byte array.
                final byte[] data = new byte[996];
                int read = -1;
                try {
                    Logger.debug("read called ");
                    if (this.input != null) {
                        read = this.input.read(data);
                    }
                    // -1 means the peer closed the stream, which closes the channel and leaves the
                    // loop; a zero-byte read delivers nothing.
                    if (read != -1) {
                        if (read > 0) {
                            channel.deliver(Arrays.copyOfRange(data, 0, read));
                        }
                    } else {
                        channel.close();
                        break;
                    }
                } catch (final IOException e) {
                    // close clears connected, so the loop exits after reporting the read error.
                    channel.fail(-3);
                    channel.close();
                }
            }
        }
    }
}
