/*
 * Keeps trusted-device state as parts of a key-store entry, found by querying for DEVICE_PREF_TYPE
 * and taking the first match. The reads, getToken and getExpiryDate, decode a single part of that
 * entry and return null when there is no entry or no such part. The writes, saveToken, removeToken
 * and saveKey, fetch or create the entry and edit its parts. Each write then adds a
 * FrameUpdateTask to keyStoreManager.cache. That task's callback only logs whether the update
 * succeeded or failed.
 */
package app.settings

import com.dordatix.logger.Logger
import java.nio.ByteBuffer
import java.util.Date
import keychain.FramePartWrapper
import keychain.FrameRequest
import keychain.FrameUpdateTask
import keychain.FrameWrapper
import keychain.KeyStoreManager
import keychain.PartValues

class TrustedDeviceStorage(
    private val keyStoreManager: KeyStoreManager
) : CredentialStore {

    companion object {
        /**
         * Part type ids used on the entry; DEVICE_PREF_TYPE is the value that both lookups filter
         * on.
         */
        private val DEVICE_ID = 42
        private val STATE_TYPE = 56
        private val VALIDITY_TYPE = 58
        private val KEY = 54

        private val DEVICE_PREF_TYPE: Long = 5L
    }

    override fun getToken(): String? {
        return getEntry(STATE_TYPE)?.let { entry ->
            val data = entry.part.data
            // A part with no data still counts as a token, so getSession reports a device with
            // such a part as Trusted or Untrusted, not Unknown.
            if (data == null) "" else String(data, Charsets.UTF_8)
        }
    }

    override fun saveToken(userId: String, date: Date) {

        val keyEntry = getOrCreateEntry()
        keyEntry.editPart(FramePartWrapper(userId))
        keyEntry.editPart(FramePartWrapper(VALIDITY_TYPE, date.time))
        val callback = TrustedDeviceStorage.UntrustedCallback()
        val task = FrameUpdateTask(keyStoreManager, keyEntry).apply {
            this.callback = callback
        }
        keyStoreManager.cache.add(task)
    }

    override fun getExpiryDate(): Date? {
        return getEntry(VALIDITY_TYPE)?.let { entry ->
            val data = entry.part.data
            // Reads the first eight bytes as a big-endian long of milliseconds, and ByteBuffer
            // throws if fewer are stored. A part with no data becomes Date(0L) instead of null.
            if (data == null) 0L else ByteBuffer.wrap(data).long
        }?.let { Date(it) }
    }

    override fun removeToken(userId: String) {
        val keyEntry = getOrCreateEntry()
        keyEntry.editPart(FramePartWrapper(userId))
        // Drops the expiry part from the pending edits and from the part map, and records it in
        // removedTypes. Once the part is gone, getExpiryDate returns null and getSession can
        // report Trusted.
        keyEntry.editedParts.remove(VALIDITY_TYPE)
        keyEntry.removedTypes.add(VALIDITY_TYPE)
        keyEntry.partsByType.remove(VALIDITY_TYPE)
        val callback = TrustedDeviceStorage.TrustedCallback()
        val task = FrameUpdateTask(keyStoreManager, keyEntry).apply {
            this.callback = callback
        }
        keyStoreManager.cache.add(task)
    }

    override fun saveKey(userId: String, keychainKeyValue: ByteArray) {
        val keyEntry = getOrCreateEntry()
        keyEntry.editPart(FramePartWrapper(KEY, keychainKeyValue, false))
        keyEntry.editPart(FramePartWrapper(userId))
        val backupCallback = TrustedDeviceStorage.BackupCallback()
        val task = FrameUpdateTask(keyStoreManager, keyEntry).apply {
            this.callback = backupCallback
        }
        keyStoreManager.cache.add(task)
    }

    private fun getEntry(type: Int): FramePartWrapper? {
        val request = FrameRequest(2).apply {
            addAttribute(PartValues(DEVICE_PREF_TYPE))
        }
        val keyEntries = this.keyStoreManager.queryKeys(request)
        val entry = keyEntries.firstOrNull()

        return entry?.getPart(type)
    }

    private fun getOrCreateEntry(): FrameWrapper {
        val request = FrameRequest(2).apply {
            addAttribute(PartValues(DEVICE_PREF_TYPE))
        }
        val keyEntries = this.keyStoreManager.queryKeys(request)
        var entry = keyEntries.firstOrNull()
        // A newly created entry is tagged with DEVICE_PREF_TYPE under DEVICE_ID, the same value
        // that both lookups filter on.
        if (entry == null) {
            entry = FrameWrapper.create(2)
            entry.editPart(FramePartWrapper(DEVICE_ID, DEVICE_PREF_TYPE))
        }
        return entry
    }

    /**
     * These three callbacks only log, so a failed update leaves no trace except the log entry.
     */
    private class UntrustedCallback : KeyStoreManager.ResultCallback {
        override fun onSuccess() {
            Logger.info("DeviceStatus is now untrusted")
        }

        override fun onError(error: Error) {
            Logger.error(error, "Failed to set DeviceStatus as untrusted")
        }
    }

    private class TrustedCallback : KeyStoreManager.ResultCallback {
        override fun onSuccess() {
            Logger.info("DeviceStatus is now trusted")
        }

        override fun onError(error: Error) {
            Logger.error(error, "Failed to set DeviceStatus as trusted")
        }
    }

    private class BackupCallback : KeyStoreManager.ResultCallback {

        override fun onSuccess() {
            Logger.info("TrustedDevice's status correctly backup")
        }

        override fun onError(error: Error) {
            Logger.error(error, "Failed to backup TrustedDevice's status")
        }
    }
}
