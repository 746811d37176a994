/*
 * Sealed status whose Data case carries a user id and raw keychain key bytes for backup.
 */
package app.settings

sealed class BackupTrustedDeviceStatus {
    data class Data(
        val userId: String,
        val keychainKey: ByteArray
    ) : BackupTrustedDeviceStatus() {
        /**
         * Compares the key arrays by content, because the default data-class equality on arrays
         * compares references, so two copies of the same key would not be equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Data

            if (userId != other.userId) return false
            if (!keychainKey.contentEquals(other.keychainKey)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = userId.hashCode()
            result = 31 * result + keychainKey.contentHashCode()
            return result
        }
    }
}
