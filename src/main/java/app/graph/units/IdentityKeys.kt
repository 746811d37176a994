/*
 * Holds an identity's id, usages, public key and optional signature; Builder keeps nullable,
 * mutable counterparts.
 */
package app.graph.units

data class IdentityKeys(
    val id: String,
    val usages: List<String>,
    val publicKey: String,
    val signature: String?
) {
    class Builder {
        var id: String? = null
        var usages: List<String>? = null
        var publicKey: String? = null
        var signature: String? = null
    }
}
