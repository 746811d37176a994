/*
 * Stand-in for the WAC accessory (not the real device): the station's accessory-configuration
 * endpoint as the app's WAC setup (discovery.WacSetupFlow, WacSetup) talks to it, served on the
 * loopback interface over plain sockets (HTTP/1.1, persistent connections, bodies sized by
 * Content-Length). It does the device's part of the exchange on its own state:
 *  - POST /auth-setup (or /and-auth-setup): body = 1 + the phone's Curve25519 public key; it makes its
 *    own key pair, the shared secret, the AES-CTR key and IV (first 16 bytes of SHA-1(salt + secret),
 *    salts "AES-KEY" / "AES-IV") and answers its public key, then two length-prefixed (4 bytes, big
 *    endian) entries: a certificate and its signature of both public keys, the signature encrypted;
 *  - POST /config: the TLV payload (8 = name, 12 = network SSID, 11 = password) encrypted with the
 *    same key stream; it decrypts and keeps them;
 *  - POST /configured: the accessory leaves its access point for the network it was given.
 * Anything else, or a call out of order, is answered 400. Bonjour/Wi-Fi are not part of it.
 */
package wacdevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.SICBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.math.ec.rfc7748.X25519;

public final class WacAccessory implements AutoCloseable {

    public final String deviceId;
    private final ServerSocket server;
    private final SecureRandom random = new SecureRandom();
    private SICBlockCipher cipher;

    /** What the phone configured (null until /config). */
    public volatile String name, ssid, password;
    public volatile boolean configured;

    public WacAccessory(String deviceId) throws IOException {
        this.deviceId = deviceId;
        this.server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "wac-accessory");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    private void serve() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> connection(socket), "wac-accessory-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void connection(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            while (true) {
                String requestLine = line(in);
                if (requestLine == null) {
                    return;
                }
                int length = 0;
                String header;
                while ((header = line(in)) != null && !header.isEmpty()) {
                    int colon = header.indexOf(':');
                    if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                        length = Integer.parseInt(header.substring(colon + 1).trim());
                    }
                }
                byte[] body = in.readNBytes(length);
                String[] parts = requestLine.split(" ");
                byte[] answer = parts.length > 1 ? handle(parts[1], body) : null;
                String status = answer != null ? "200 OK" : "400 Bad Request";
                byte[] payload = answer != null ? answer : new byte[0];
                out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + payload.length + "\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                out.write(payload);
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            // the phone closed the connection
        }
    }

    private synchronized byte[] handle(String path, byte[] body) {
        switch (path) {
            case "/auth-setup":
            case "/and-auth-setup":
                return authSetup(body);
            case "/config":
                return config(body);
            case "/configured":
                if (ssid == null) {
                    return null;
                }
                configured = true;
                return new byte[0];
            default:
                return null;
        }
    }

    private byte[] authSetup(byte[] body) {
        if (body.length != 33 || body[0] != 1) {
            return null;
        }
        byte[] phoneKey = Arrays.copyOfRange(body, 1, 33);
        byte[] privateKey = new byte[32];
        X25519.generatePrivateKey(random, privateKey);
        byte[] publicKey = new byte[32];
        X25519.generatePublicKey(privateKey, 0, publicKey, 0);
        byte[] secret = new byte[32];
        X25519.calculateAgreement(privateKey, 0, phoneKey, 0, secret, 0);
        cipher = new SICBlockCipher(AESEngine.newInstance());
        cipher.init(true, new ParametersWithIV(new KeyParameter(digest("AES-KEY", secret)), digest("AES-IV", secret)));

        Ed25519PrivateKeyParameters signingKey = new Ed25519PrivateKeyParameters(random);
        Ed25519Signer signer = new Ed25519Signer();
        signer.init(true, signingKey);
        signer.update(publicKey, 0, 32);
        signer.update(phoneKey, 0, 32);
        byte[] signature = signer.generateSignature();
        cipher.processBytes(signature, 0, signature.length, signature, 0);
        byte[] certificate = signingKey.generatePublicKey().getEncoded();

        ByteBuffer answer = ByteBuffer.allocate(32 + 4 + certificate.length + 4 + signature.length);
        answer.put(publicKey).putInt(certificate.length).put(certificate).putInt(signature.length).put(signature);
        return answer.array();
    }

    private byte[] config(byte[] body) {
        if (cipher == null) {
            return null;
        }
        byte[] tlv = body.clone();
        cipher.processBytes(tlv, 0, tlv.length, tlv, 0);
        for (int i = 0; i + 1 < tlv.length; ) {
            int type = tlv[i], length = tlv[i + 1] & 0xff;
            if (i + 2 + length > tlv.length) {
                return null;
            }
            String value = new String(tlv, i + 2, length, StandardCharsets.UTF_8);
            if (type == 8) {
                name = value;
            } else if (type == 12) {
                ssid = value;
            } else if (type == 11) {
                password = value;
            }
            i += 2 + length;
        }
        return ssid != null ? new byte[0] : null;
    }

    private static byte[] digest(String salt, byte[] secret) {
        SHA1Digest sha1 = new SHA1Digest();
        byte[] saltBytes = salt.getBytes(StandardCharsets.US_ASCII);
        sha1.update(saltBytes, 0, saltBytes.length);
        sha1.update(secret, 0, secret.length);
        byte[] out = new byte[20];
        sha1.doFinal(out, 0);
        return Arrays.copyOf(out, 16);
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            buffer.write(c);
        }
        if (c == -1 && buffer.size() == 0) {
            return null;
        }
        return buffer.toString(StandardCharsets.US_ASCII).replace("\r", "");
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
