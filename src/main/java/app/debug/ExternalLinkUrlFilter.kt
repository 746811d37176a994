/*
 * Value object describing which URIs a link kit accepts: a scheme written without "://", an
 * optional path, and the hosts that each yield one base URI. Equality and hash cover all three
 * fields, and a null path hashes as 0.
 */
package app.debug

class ExternalLinkUrlFilter(
        val scheme: String,
        val path: String?,
        val hosts: List<String>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalLinkUrlFilter) return false

        if (scheme != other.scheme) return false
        if (hosts != other.hosts) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scheme.hashCode()
        result = result * 31 + hosts.hashCode()
        result = result * 31 + (path?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExternalLinkURLFilter(" +
                "scheme=$scheme, " +
                "hosts=$hosts, " +
                "path=$path)"
    }
}
