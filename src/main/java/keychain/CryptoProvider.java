package keychain;

/**
 * Key generation and signing used by KeyExchangeTask.
 */
public interface CryptoProvider {
  byte[] sign(byte[] ms);

  byte[] generatePrivateKey();

  byte[] derivePublicKey(byte[] epks);

  byte[] generateKeyPair();
}
