/*
 * Encrypts a keychain key frame into its hex-encoded, versioned form and rebuilds the frame from
 * it. encryptKeychainKey reads part 32 as the version and encrypts the data of part 30 under a
 * fresh 16-byte random nonce. decryptKeychainKey runs the same AESCTR construction with the stored
 * nonce and rebuilds a two-part frame, so both functions must be given the same key and third
 * argument.
 */
package app.keychain2

import com.dordatix.basekeystore.keychain.CryptoException
import com.dordatix.crypto.AESCTR
import encoding.Hexadecimal
import keychain.FramePartWrapper
import keychain.FrameWrapper
import app.graph.units.EncryptedKeychainKey
import app.graph.units.EncryptedKeychainKeyBuilder
import java.nio.ByteBuffer
import java.security.SecureRandom

@Throws(CryptoException::class)
fun encryptKeychainKey(keychainKey: FrameWrapper, key: ByteArray): EncryptedKeychainKey {
    val iv = SecureRandom().generateSeed(16)
    val versionPart = keychainKey.getPart(32)
            ?: throw CryptoException("Local version of Keychain key was null",
                    1)
    // The first four bytes are read big-endian, so 00 00 00 07 gives version 7; a part with null
    // data yields version 0 instead of an error.
    val version = versionPart.part.data
            ?.let { ByteBuffer.wrap(it).int }
            ?: 0
    val data = keychainKey.getPart(30)?.part?.data
    return if (data != null) {
        val encryptedKey = AESCTR(key, iv, 32).update(data)
        val builder = EncryptedKeychainKeyBuilder.Builder()
        builder.version(version)
        builder.nonce(Hexadecimal.encode(iv))
        builder.blob(Hexadecimal.encode(encryptedKey))
        builder.build()
    } else {
        throw CryptoException("Tried to encrypt keychain key with a null key",
                2)
    }
}

fun decryptKeychainKey(
        encryptedKeychainKey: EncryptedKeychainKey,
        key: ByteArray): FrameWrapper {
    val data = Hexadecimal.decode(encryptedKeychainKey.blob())
    val iv = Hexadecimal.decode(encryptedKeychainKey.nonce())
    val decipheredKey = AESCTR(key, iv, 32).update(data)
    return FrameWrapper.create(2).apply {
        editPart(FramePartWrapper(30, decipheredKey, false))
        editPart(FramePartWrapper(32,
                encryptedKeychainKey.version()
                        .toInt()))
    }
}
