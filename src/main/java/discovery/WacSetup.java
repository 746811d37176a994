/*
 * Runs the setup key exchange with a device and builds the session cipher from its reply. setup
 * posts a 33-byte body on the client's serial queue. The callback reads the device public key and
 * two length-prefixed entries, computes a shared secret, and derives a 16-byte AES key and IV from
 * SHA-1 hashes of fixed salts plus that secret. It then builds an AES-CTR cipher, runs it over the
 * second entry and advances the flow. Every failure path resets the flow and reports a WacError
 * with code 5 and reason 25. TlvPayload builds a type-length-value buffer from three strings.
 */
package discovery;

import com.dordatix.crypto.AESCTR;
import com.dordatix.crypto.Curve25519Donna;
import com.dordatix.crypto.SHA1;
import com.dordatix.logger.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;

public final class WacSetup {

    public interface SetupListener {
    }

    /**
     * Holds the local key pair; the setup callback writes the shared secret, AES key, IV and
     * cipher into the same SessionKeys.
     */
    public final KeyExchange keys;

    public HttpClient client;

    /**
     * When set, it must be a ConfigureFailureHandler, because every result path casts it to reach
     * the flow; when null, results are only logged.
     */
    public SetupListener listener;

    public WacSetup(KeyExchange keys) {
        this.client = new HttpClient(null);
        this.keys = keys;
    }

    public void setup(InetSocketAddress address, String name) {
        byte[] publicKey = keys.keys.publicKey;
        // The body is one byte with value 1 followed by the 32-byte public key; a longer key would
        // throw BufferOverflowException.
        ByteBuffer payload = ByteBuffer.allocate(33);
        payload.put((byte) 1);
        payload.put(publicKey);
        ((Buffer) payload).rewind();
        // array() returns the whole backing array whatever the position, so the rewind does not
        // change the body.
        byte[] body = payload.array();
        Logger.info("Setup start on %s", name);
        HttpRequest.HttpRequestBuilder builder = HttpRequest.newBuilder();
        builder.address = address;
        // The name given to setup serves as the request path as well as the logged name.
        builder.path = name;
        builder.contentType = "application/octet-stream";
        builder.body = body;
        HttpRequest request = builder.build();
        HttpClient client = this.client;
        HttpClient.HttpResponseCallback callback = new HttpClient.HttpResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                if (response.isSuccessful()) {
                    Logger.info("Setup succeeded.");
                    byte[] devPublicKey = new byte[32];
                    byte[] responseBody = response.body;
                    // A null body is treated as empty, which leaves fewer than 32 bytes and leads
                    // to the malformed-response path.
                    ByteBuffer respBuffer = ByteBuffer.wrap(responseBody != null ? responseBody : new byte[0]);
                    byte[] Yd = null;
                    byte[] enc = null;
                    // Expected layout: 32 bytes of device key, then a 4-byte big-endian length
                    // with that many bytes (Yd), then another length-prefixed entry (enc).
                    // Example: 55 bytes = 32 + 4 + 5 + 4 + 10 gives a 5-byte Yd and a 10-byte enc.
                    if (respBuffer.remaining() >= 32) {
                        respBuffer.get(devPublicKey, 0, 32);

                        // skip the next length-prefixed entry
                        respBuffer.order(ByteOrder.BIG_ENDIAN);
                        Yd = readEntry(respBuffer);
                        if (Yd != null) {
                            enc = readEntry(respBuffer);
                        }
                    }
                    // enc stays null for a body shorter than 32 bytes, a bad or truncated length,
                    // or a missing second entry, and all of these report the same reason 25 as an
                    // HTTP error.
                    if (enc == null) {
                        Logger.info("Setup failed : malformed response");
                        SetupListener setupListener = listener;
                        if (setupListener != null) {
                            WacSetupFlow flow = ((ConfigureFailureHandler) setupListener).flow;
                            flow.resetState();
                            WacError error = new WacError(5, 25, "Wac http call /setup failed.", flow.failedStep, flow.configuration);
                            flow.callback.onWacError(error);
                        }
                        return;
                    }

                    SessionKeys sessionKeys = keys.keys;
                    // Called with the device's public key as second argument, and the result is
                    // kept as the shared secret from which the key and IV are derived.
                    sessionKeys.sharedSecret = Curve25519Donna.derivePublicKey(sessionKeys.privateKey, devPublicKey);
                    SHA1 keyDigest = new SHA1();
                    keyDigest.update(SessionKeys.AES_KEY_SALT);
                    keyDigest.update(sessionKeys.sharedSecret);
                    // SHA-1 gives 20 bytes, of which the first 16 form the AES key; the IV is
                    // taken the same way with its own salt.
                    sessionKeys.aesKey = Arrays.copyOfRange(keyDigest.digest(), 0, 16);
                    SHA1 ivDigest = new SHA1();
                    ivDigest.update(SessionKeys.AES_IV_SALT);
                    ivDigest.update(sessionKeys.sharedSecret);
                    sessionKeys.aesIv = Arrays.copyOfRange(ivDigest.digest(), 0, 16);
                    sessionKeys.cipher = new AESCTR(sessionKeys.aesKey, sessionKeys.aesIv, 16);

                    AESCTR cipher = keys.keys.cipher;
                    if (cipher != null) {
                        cipher.process(enc);
                    }
                    SetupListener setupListener = listener;
                    if (setupListener != null) {
                        ((ConfigureFailureHandler) setupListener).flow.advanceStep();
                    }
                } else {
                    Logger.info("Setup failed : http code %d", response.status.statusCode);
                    SetupListener setupListener = listener;
                    if (setupListener != null) {
                        WacSetupFlow flow = ((ConfigureFailureHandler) setupListener).flow;
                        flow.resetState();
                        WacError error = new WacError(5, 25, "Wac http call /setup failed.", flow.failedStep, flow.configuration);
                        flow.callback.onWacError(error);
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                Logger.info("Setup failed : %s", e.getMessage());
                SetupListener setupListener = listener;
                if (setupListener != null) {
                    WacSetupFlow flow = ((ConfigureFailureHandler) setupListener).flow;
                    flow.resetState();
                    WacError error = new WacError(5, 25, "Wac http call /setup failed.", flow.failedStep, flow.configuration);
                    flow.callback.onWacError(error);
                }
            }
        };
        client.queue.dispatch(new HttpRequestTask(client, request, callback));
    }

    /**
     * Returns null when fewer than 4 bytes remain, or when the length is negative or larger than
     * what is left; otherwise it consumes 4 + length bytes. Example: 00 00 00 03 followed by three
     * bytes returns those three and moves the position by 7.
     */
    private static byte[] readEntry(ByteBuffer buffer) {
        if (buffer.remaining() < 4) {
            return null;
        }
        int entryLen = buffer.getInt();
        if (entryLen < 0 || entryLen > buffer.remaining()) {
            return null;
        }
        byte[] entry = new byte[entryLen];
        buffer.get(entry, 0, entryLen);
        return entry;
    }

    /**
     * TLV encoded payload: one type byte, one length byte and at most 255
     * value bytes per entry.
     */
    public final class TlvPayload
    {

        /**
         * Rewound to position 0, with its limit at the full computed size.
         */
        public final ByteBuffer buffer;

        /**
         * An inner class, so it needs a WacSetup instance; each string is encoded with the
         * platform default charset under tags 8, 12 and 11, and a null string throws.
         */
        public TlvPayload(String tag8Value, String tag12Value, String tag11Value)
        {
            HashMap<Byte, TlvEntry> entries = new HashMap<>();
            byte[] bytes = tag8Value.getBytes(Charset.defaultCharset());
            entries.put((byte) 8, new TlvEntry((byte) 8, bytes));
            byte[] bytes1 = tag12Value.getBytes(Charset.defaultCharset());
            entries.put((byte) 12, new TlvEntry((byte) 12, bytes1));
            byte[] bytes2 = tag11Value.getBytes(Charset.defaultCharset());
            entries.put((byte) 11, new TlvEntry((byte) 11, bytes2));
            // Two header bytes (type and length) per entry plus the value lengths; entries are
            // written in HashMap iteration order, not in argument order.
            int size = entries.size() * 2;
            for (TlvEntry entry : entries.values()) {
                size += entry.value.length;
            }
            ByteBuffer output = ByteBuffer.allocate(size);
            for (TlvEntry entry : entries.values()) {
                output.put(entry.type);
                byte[] value = entry.value;
                int length = value.length;
                // (byte) -1 is 0xFF, or 255, so a value over 255 bytes is written with length 255
                // and only its first 255 bytes.
                if (length <= 255) {
                    output.put((byte) length);
                    output.put(value);
                } else {
                    output.put((byte) -1);
                    output.put(Arrays.copyOf(value, 255));
                }
            }
            ((Buffer) output).rewind();
            buffer = output;
        }
    }

}
