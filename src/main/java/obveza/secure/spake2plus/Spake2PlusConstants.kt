package obveza.secure.spake2plus

/**
 * Constants applicable for Spake2Plus implementation
 */
object Spake2PlusConstants {
    val protocolLabel = "Obveza Secure PAKE V1".toByteArray(Charsets.US_ASCII)

    val readLabel = "Obveza-Secure-Read".toByteArray(Charsets.US_ASCII)
    val writeLabel = "Obveza-Secure-Write".toByteArray(Charsets.US_ASCII)

    //Number of bytes generated with the HKDF algorithm
    const val writeKeyLength = 32

    //Number of bytes generated with the HKDF algorithm
    const val readKeyLength = 32
}
