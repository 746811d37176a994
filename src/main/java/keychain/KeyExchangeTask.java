/*
 * Starts a key exchange as a queued task. It makes a random request id, a key pair, its derived
 * public key, a private key and a signature over that key. It then passes their Base64 forms to
 * the session's config, together with a handler that wraps a KeyExchangeCallback. The task runs
 * only while the manager is locked or its status is 3.
 */
package keychain;

import android.util.Base64;

import androidx.appcompat.widget.UuidBytes;

import app.api.PinResponseHandler;
import app.api.Session;

import java.util.Arrays;
import java.util.UUID;

public final class KeyExchangeTask extends BaseTask {
  private final Callbacks client;
  private final CryptoProvider crypto;
  private final byte[] payload;
  private final String endpoint;
  private final int flags;

  public KeyExchangeTask(
      KeyStoreManager manager, Session client, CryptoProvider cryproProvider, byte[] payload, String endpoint) {
    super(manager);
    this.client = client;
    this.crypto = cryproProvider;
    this.flags = 0;
    // The payload is copied so later changes by the caller don't reach the task; getPayload
    // returns this internal copy.
    this.payload = Arrays.copyOf(payload, payload.length);
    this.endpoint = endpoint;
  }

  public KeyStoreManager getManager() {
    return manager;
  }

  public int getFlags() {
    return flags;
  }

  public byte[] getPayload() {
    return payload;
  }

  @Override
  boolean canRun() {
    return !manager.getUnlocked() || manager.getStatus() == 3;
  }

  @Override
  void execute() {
    // The request id is a random uuid turned into bytes.
    byte[] idr = UuidBytes.toBytes(UUID.randomUUID());
    byte[] epks = crypto.generateKeyPair();

    byte[] cpks = crypto.derivePublicKey(epks);

    byte[] ms = crypto.generatePrivateKey();

    byte[] signature = crypto.sign(ms);

    // KeyExchangeCallback receives all six values made here, including the private key and the key
    // pair.
    KeyExchangeCallback clientCallback = new KeyExchangeCallback(this, ms, idr, signature, epks, cpks);
    ((Session)client).config.updateSession(
        Base64.encodeToString(cpks, Base64.NO_WRAP),
        Base64.encodeToString(signature, Base64.NO_WRAP),
        Base64.encodeToString(idr, Base64.NO_WRAP),
        endpoint,
        new PinResponseHandler((Session)client, clientCallback));
  }
}
