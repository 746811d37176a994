/*
 * Implements CryptoProvider by sending signing to ED25519 and key agreement to Curve25519Donna,
 * and draws fresh private keys from SecureRandom.
 */
package keychain;

import com.dordatix.crypto.Curve25519Donna;
import com.dordatix.crypto.ED25519;

import java.security.SecureRandom;
import java.util.Random;

public final class DefaultCryptoProvider implements CryptoProvider {
  @Override
  public byte[] sign(byte[] ms) {
    return ED25519.sign(ms);
  }

  @Override
  public byte[] generatePrivateKey() {
    // reading the field initializes ED25519
    int keySize = ED25519.KEY_SIZE;
    final byte[] key = new byte[32];
    final Random rand = new SecureRandom();

    // Each byte is a uniform value from 0 to 255 cast to byte, so all 32 positions are filled.
    for (int i = 0; i < 32; i++) {
      key[i] = (byte) rand.nextInt(256);
    }

    return key;
  }

  @Override
  public byte[] derivePublicKey(byte[] epks) {
    // The base is 32 bytes with only the first byte set to 9, and it is passed unchanged with the
    // secret to Curve25519Donna.
    byte[] base = new byte[32];
    base[0] = 9;

    return Curve25519Donna.derivePublicKey(epks, base);
  }

  @Override
  public byte[] generateKeyPair() {
    return Curve25519Donna.generateKeyPair();
  }
}
