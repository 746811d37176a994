package discovery;

import com.dordatix.crypto.AESCTR;

import java.nio.charset.StandardCharsets;

/**
 * The keys of one WAC pairing session (KeyExchange.keys): the phone's Curve25519 key pair, the
 * secret shared with the accessory once its public key is known (WacSetup.setup), and the AES-CTR
 * key, IV and cipher derived from it: the first 16 bytes of SHA-1(salt + shared secret), one salt
 * for the key and one for the IV. The cipher decrypts the accessory's /auth-setup answer and then
 * encrypts the /config payload, as one key stream.
 */
public final class SessionKeys {

    /** Salt of the AES key digest (guess: the accessory protocol's "AES-KEY"). */
    public static final byte[] AES_KEY_SALT = "AES-KEY".getBytes(StandardCharsets.US_ASCII);

    /** Salt of the AES IV digest (guess: the accessory protocol's "AES-IV"). */
    public static final byte[] AES_IV_SALT = "AES-IV".getBytes(StandardCharsets.US_ASCII);

    public byte[] privateKey;

    public byte[] publicKey;

    public byte[] sharedSecret;

    public byte[] aesKey;

    public byte[] aesIv;

    /** Null until the /auth-setup answer gave the shared secret. */
    public AESCTR cipher;
}
