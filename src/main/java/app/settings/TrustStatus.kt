/*
 * Device trust state: Trusted, Untrusted with a date, or Unknown with an optional user id.
 */
package app.settings

import java.util.Date

sealed class TrustStatus(open val userId: String?) {
    data class Trusted(override val userId: String) : TrustStatus(userId)
    data class Untrusted(override val userId: String, val date: Date) : TrustStatus(userId)
    /**
     * Unknown is not a data class, so it compares by identity, and a check against UNKNOWN matches
     * only that shared instance.
     */
    class Unknown(userId: String?) : TrustStatus(userId) {
        companion object {
            @JvmField
            val UNKNOWN = Unknown(null)
        }
    }
}
