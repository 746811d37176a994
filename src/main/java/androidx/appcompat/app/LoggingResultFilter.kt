package androidx.appcompat.app

import app.action.ResultFilter
import com.dordatix.logger.Logger

/**
 * The project's own result filter: the device controls service's home status and configuration
 * requests run with no screen to show an error on, so a failed request is logged and counted as
 * handled; the controls are pushed anyway.
 */
class LoggingResultFilter : ResultFilter {
    override fun accept(model: Any?, error: Error?, wasAlreadyAccepted: Boolean): Boolean {
        if (error != null) {
            Logger.error(error)
        }
        return true
    }
}
