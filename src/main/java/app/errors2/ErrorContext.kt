package app.errors2

import android.content.Context
import com.dordatix.dordatix.R

/**
 * Context used by error formatters.
 * The context holds the application context and the error message helper that are used while
 * formatting the error.
 */
internal class ErrorContext(appContext: Context, messageHelper: ErrorMessageResolver) {
    /**
     * Retrieve the application context.
     */
    val appContext: Context

    /**
     * The associated error message helper.
     */
    val messageHelper: ErrorMessageResolver

    /**
     * Both fields are fixed at construction, so every formatter sharing this context sees the same
     * application context and helper.
     */
    init {
        this.appContext = appContext
        this.messageHelper = messageHelper
        appContext.getString(R.string.KIT__ERROR_CONTEXT_FORMAT)
    }
}
