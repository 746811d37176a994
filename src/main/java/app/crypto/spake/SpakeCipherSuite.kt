/*
 * Holds a SPAKE cipher suite: the hash and HMAC types are passed in, while the curve and KDF are
 * fixed for every instance. Equality, hashing and toString cover all four fields, so two suites
 * built with the same hash and HMAC are equal.
 */
package app.crypto.spake

class SpakeCipherSuite(
    val hashType: HashAlgorithm,
    val hmacType: HmacType
) {

    val ecType: CurveType = CurveType.SECP256R1
    val kdfType: KdfType = KdfType.HKDFSHA256

    override fun equals(other: Any?): Boolean {

        if (this===other) return true
        if (other !is SpakeCipherSuite) return false

        if (this.hashType != other.hashType) return false
        if (this.ecType != other.ecType) return false
        if (this.kdfType != other.kdfType) return false
        if (this.hmacType != other.hmacType) return false

        return true
    }

    override fun hashCode(): Int {
        var hash = hashType.hashCode()
        // The fields are combined with multiplier 31 in the same order equals compares them, so
        // equal suites give equal hashes.
        hash = 31 * hash + ecType.hashCode()
        hash = 31 * hash + kdfType.hashCode()
        hash = 31 * hash + hmacType.hashCode()
        return hash
    }

    override fun toString(): String {
        return "SpakeCipherSuite(hashType=$hashType, ecType=$ecType, kdfType=$kdfType, hmacType=$hmacType)"
    }
}
