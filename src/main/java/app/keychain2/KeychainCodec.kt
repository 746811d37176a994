package app.keychain2

import com.dordatix.basekeystore.keychain.CryptoException
import com.dordatix.crypto.AeadChacha20Poly1305
import encoding.Base64Codec
import keychain.FramePartWrapper
import keychain.FrameWrapper
import app.graph.units.EncryptedKeychain
import app.graph.units.EncryptedKeychain as EncryptedKeychainData
import java.security.SecureRandom
import org.json.JSONArray
import org.json.JSONObject

// Part 30 of the given key holds the keychain key
@Throws(CryptoException::class)
internal fun decryptKeychain(encryptedKeychain: EncryptedKeychain, key: FrameWrapper) =
    key.getPart(30)?.part?.data?.let {
        decryptKeychainWithKey(encryptedKeychain, it)
    } ?: throw CryptoException(
        "Tried to decrypt keychain with a null key",
        1
    )

/**
 * Blob and nonce arrive Base64-encoded. A null decrypt result throws CryptoException code 3; codes
 * 1 and 2 mark a missing key and a failed encryption.
 */
@Throws(CryptoException::class)
internal fun decryptKeychainWithKey(encryptedKeychain: EncryptedKeychain, keychainKey: ByteArray) =
    AeadChacha20Poly1305.decrypt(
        Base64Codec.decode(encryptedKeychain.blob()),
        keychainKey,
        Base64Codec.decode(encryptedKeychain.nonce()),
        null
    )?.let {
        val keys: MutableList<FrameWrapper> = mutableListOf()
        // org.json throws JSONException, not CryptoException, if the plaintext is not JSON or has
        // no "keys" array.
        val jsonKeychain = JSONObject(String(it, Charsets.UTF_8))
        val keysArr = jsonKeychain.getJSONArray("keys")
        for (i in 0 until keysArr.length()) {
            val key = FrameWrapper.create(2)
            val keyJson = keysArr.getJSONObject(i)
            // Each field maps a decimal part type to Base64 data, so {"30": "..."} becomes part
            // 30. A non-numeric name throws NumberFormatException.
            keyJson.keys().forEach { keyType ->
                val type = keyType.toInt()
                val value = keyJson.getString(keyType)
                key.editPart(FramePartWrapper(type, Base64Codec.decode(value), false))
            }
            // Part 38 is not stored in the encrypted keychain, so it is added back here
            key.editPart(FramePartWrapper(38, 1))
            keys.add(key)
        }
        Keychain(encryptedKeychain.version().toInt(), keys)
    } ?: throw CryptoException(
        "Could not decrypt keychain",
        3
    )

/** Part types that are left out when serializing a keychain. */
@JvmField
internal val skippedFrameTypes = listOf(38, 0)

/**
 * Encrypts a Keychain using a key
 * @param keychain the Keychain to encrypt
 * @param key the key to encrypt with
 * @return an EncryptedKeychain with the keychain data
 */
@Throws(CryptoException::class)
internal fun encryptKeychain(keychain: Keychain, key: FrameWrapper): EncryptedKeychain {
    // Serialize
    val jsonKeychain = JSONObject()
    val keysArr = JSONArray()
    keychain.keys.forEach {
        val key = JSONObject()
        it.cuts.forEach { part ->
            if (part.part.type !in skippedFrameTypes) {
                // Type 38 is added back on decrypt, but type 0 is not restored. A part with null
                // data is put as null, which org.json treats as removing the field.
                key.put(
                    part.part.type.toString(),
                    part.part.data?.let { data -> Base64Codec.encode(data) })
            }
        }
        keysArr.put(key)
    }
    jsonKeychain.put("keys", keysArr)

    val jsonDelivered = jsonKeychain.toString().toByteArray(Charsets.UTF_8)

    // Encrypt
    val nonce = SecureRandom().generateSeed(12)

    // A fresh 12-byte nonce is made on each call and stored with the blob, because decryption
    // needs the same nonce.
    return key.getPart(30)?.part?.data?.let {
        AeadChacha20Poly1305.encrypt(
            jsonDelivered,
            it,
            nonce,
            null
        )?.let { encrypted ->
            // Wrap with the version and the nonce
            EncryptedKeychainData.Builder().run {
                version(keychain.version)
                nonce(Base64Codec.encode(nonce))
                blob(Base64Codec.encode(encrypted))
                build()
            }
        } ?: throw CryptoException(
            "Could not encrypt keychain",
            2
        )
    } ?: throw CryptoException(
        "Tried to encrypt keychain with a null key",
        1
    )
}
