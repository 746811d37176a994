package keychain;

/**
 * Key generation and signing used by KeyExchangeTask.
 */
public interface CryptoProvider {
  byte[] sign(byte[] ms);

  byte[] generatePrivateKey();

  byte[] derivePublicKey(byte[] epks);

  byte[] generateKeyPair();

  /** A new ED25519 signing secret: KEY_SIZE random bytes. */
  default byte[] generatePrivateSigningKey() {
    byte[] key = new byte[com.dordatix.crypto.ED25519.KEY_SIZE];
    new java.security.SecureRandom().nextBytes(key);
    return key;
  }

  /** The ED25519 public key of a signing secret. */
  default byte[] derivePublicSigningKey(byte[] secretKey) {
    return com.dordatix.crypto.ED25519.publicKey(secretKey);
  }
}
