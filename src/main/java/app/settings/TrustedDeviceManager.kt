/*
 * Works out whether the device counts as trusted, using TrustedDeviceStorage, and records changes
 * for the current user. getSession turns the stored token and expiry date into a TrustStatus.
 * isEnabled turns that status into a Boolean. setEnabled writes or clears the date for the user id
 * in userNotifier's current model. setListener passes a backup key straight to storage.
 */
package app.settings

import app.events2.LocationAction
import com.dordatix.logger.Logger
import java.util.Calendar
import java.util.Date

class TrustedDeviceManager(
    private val userNotifier: LocationAction,
    private val trustedDeviceStorage: TrustedDeviceStorage
) : DeviceSettingsStore {

    override fun setListener(backupTrustedDeviceStatus: BackupTrustedDeviceStatus.Data) {
        trustedDeviceStorage.saveKey(backupTrustedDeviceStatus.userId, backupTrustedDeviceStatus.keychainKey)
    }

    override fun isEnabled(): Boolean {
        return when (val session = getSession()) {
            is TrustStatus.Trusted -> true
            // This branch matches only the shared UNKNOWN instance, which is the only Unknown that
            // getSession returns.
            TrustStatus.Unknown.UNKNOWN -> false
            is TrustStatus.Untrusted -> {
                // An untrusted device stays enabled for 21 days after it was marked.
                val calExp = Calendar.getInstance()
                calExp.time = session.date
                calExp.add(Calendar.DATE, 21)
                // If the date was stored at time T, this returns true until T plus 21 days and
                // false after that.
                Date().before(calExp.time)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getSession(): TrustStatus {

        val session = this.trustedDeviceStorage.getToken()
        val validityDate = this.trustedDeviceStorage.getExpiryDate()
        val status =
            when {
                // With no token the result is UNKNOWN even when a date is stored.
                session == null -> TrustStatus.Unknown.UNKNOWN
                // A token with no date means Trusted, and a token with a date means Untrusted.
                validityDate == null -> TrustStatus.Trusted(session)
                else -> TrustStatus.Untrusted(session, validityDate)
            }
        Logger.debug("Get trusted device status: $status")
        return status
    }

    override fun setEnabled(isEnabled: Boolean) {
        // If the current model or its id is null, nothing is stored and only an info line is
        // logged.
        userNotifier.currentModel?.id()?.let { userId ->
            if (isEnabled) {
                this.trustedDeviceStorage.removeToken(userId)
                Logger.info("Register Trusted device, remove Untrusted date if exist")
                Logger.debug("Register Trusted device for userId=[$userId], remove Untrusted date if exist")
            } else {
                // The current time becomes the date from which isEnabled counts its 21 days.
                val date = Date()
                this.trustedDeviceStorage.saveToken(userId, date)

                Logger.debug("Register Untrusted device for userId=[$userId] and date=[$date]")
            }
        } ?: Logger.info("UserId is null do not save TrustedDevice status")
    }
}
