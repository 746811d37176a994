/*
 * Turns errors into lists of displayable FormattedError objects and routes the actions attached to
 * them to registered handlers. Construction builds one ErrorMessageResolver from the resources and
 * shares it with an ErrorContext. It also indexes the given ErrorItems by module type and refuses
 * two formatters for one type. formatErrors branches on the error's runtime type: API errors by
 * OAuth code and then error code, sync errors per status error using the SyncState loaded from the
 * module binder, push errors by their code string, and anything else through the resolver.
 * dispatchAction only reaches a handler after registerActionBehavior has stored one for the
 * action's exact class.
 */
package app.errors2

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import app.dispatch2.ModelActionDispatcher
import app.error.ErrorActionHandler
import app.events2.ConfirmAction
import app.events2.ModuleEventBinder
import app.provider2.GooglePushError
import app.sync.ModuleType
import app.sync.SyncState
import com.dordatix.base.kit.error.action.OpenHostAppAction
import com.dordatix.base.kit.error.action.RemoveAsyncErrorErrorAction
import com.dordatix.base.model.error.FormattedError
import com.dordatix.base.model.error.FormattedErrorAction
import com.dordatix.base.model.syncerror.StatusError
import com.dordatix.base.model.syncerror.SyncError
import com.dordatix.base.netflux.notifier.ModuleKey
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import api.error.ApiError
import api.error.OAuthErrorCode
import java.text.NumberFormat
import java.util.Locale

/**
 * Formats unhandled errors from exceptions or Status Errors | Sync Errors.
 */
class ErrorFormatter(
    private val appContext: Context,
    private val moduleRepository: ModuleEventBinder,
    formatters: List<ErrorItems?>,
    private val errorPresentation: FormattedErrorMapper,
    val errorTracker: ModelActionDispatcher<*>,
    private val homeProvider: ConfirmAction
) {
    /**
     * Built once from the default locale at construction and used only to render status codes in
     * the sync-error path, so a later locale change is not picked up by this instance.
     */
    private val numberFormat: NumberFormat
    /**
     * Keyed by the concrete action class; registerActionBehavior writes it and dispatchAction
     * reads it.
     */
    private val actionBehaviors: MutableMap<Class<*>, ErrorActionHandler<*>> = HashMap()
    /**
     * Filled once in init, with one ErrorItems per module type; the init loop throws rather than
     * let a second formatter claim a type.
     */
    private val formatterByModuleType: MutableMap<ModuleType?, ErrorItems> = HashMap()
    private val messageHelper: ErrorMessageResolver
    private val errorContext: ErrorContext
    /**
     * Format string taking two arguments, the sync state's summary first and the default message
     * second, as applied when building a sync error's description.
     */
    private val contextFormat: String

    /**
     * Create a new ErrorFormatter.
     *
     * @param appContext      the application context.
     * @param moduleRepository the associated module repository.
     * @param formatters      the modules error formatters.
     */
    init {
        val res: Resources = appContext.resources
        messageHelper = ErrorMessageResolver(res)
        // The ErrorContext receives the same resolver instance, so messageHelper and
        // errorContext.messageHelper are interchangeable in the methods below.
        errorContext = ErrorContext(this.appContext, messageHelper)
        contextFormat = res.getString(R.string.KIT__ERROR_CONTEXT_FORMAT)
        numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())

        // Prepare the modules type map
        for (formatter in formatters) {
            // Null entries in the formatter list are skipped without error.
            if (formatter == null) {
                continue
            }
            for (type in formatter.items) {
                // put returns the previous value for the key, so a non-null result means another
                // formatter already listed this type; for example, if formatters A and B both list
                // type X, the put for B returns A and construction fails.
                if (formatterByModuleType.put(type, formatter) != null) {
                    throw IllegalStateException(String.format("There is more than one error formatter handling module type %s.", type))
                }
            }
        }
    }

    /**
     * Creates a new formatted error wrapping the error title and description. This formatted error
     * shares the default states (Icon, Image & severity).
     *
     * @param errorTitle title of the resulting formatted error.
     * @param description description of the resulting formatted error.
     * @return the resulting formatted error.
     */
    private fun createFormattedError(errorTitle: String?, description: String): FormattedError {
        val actions: MutableList<FormattedErrorAction> = ArrayList()
        // The title is required: a null title throws IllegalStateException instead of building.
        // The error uses the error-circle icon and a description, with every other field left at
        // the builder's defaults.
        return if (errorTitle != null) {
            FormattedError.Builder(R.drawable.nui_ic_error_circle, errorTitle).description(description).build()
        } else {
            throw IllegalStateException("Error title is null.")
        }
    }

    /**
     * Register an action behavior. This method would replace any existing behavior registered
     * for the same action class.
     *
     * @param actionClass    the class of the formatted error action.
     * @param actionBehavior the behavior of the action.
     * @param T              the type of the formatted error action.
     */
    fun <T : FormattedErrorAction?> registerActionBehavior(
        actionClass: Class<T>, actionBehavior: ErrorActionHandler<T>
    ) {
        // dispatchAction looks behaviors up by the action's exact runtime class, so a behavior
        // registered for a supertype is never found for a subclass instance.
        actionBehaviors[actionClass] = actionBehavior
    }

    /**
     * Format a status error that has not been caught by any modules.
     *
     * @param statusError the status error to format.
     * @return the formatted error.
     */
    fun formatStatusError(statusError: StatusError): FormattedError {
        // With no code the title is the resolver's unknown message; otherwise the code is appended
        // raw after the generic message, e.g. code 1234 gives "<generic> 1234" with no locale
        // grouping. The description is always the default message.
        val code = statusError.code
        val title = if (code == null) {
            messageHelper.getUnknownMessage(null)
        } else {
            String.format("%s %s", messageHelper.genericMessage, code.code)
        }
        return createFormattedError(title, messageHelper.defaultMessage)
    }

    /**
     * Format the exception into a displayable error.
     *
     * @param error the exception to format.
     * @return the displayable error.
     */
    fun formatErrors(error: Error): ArrayList<FormattedError> {
        // The result always holds one entry per handled error, except for a SyncError, which adds
        // one entry per status error, so an empty status list returns an empty list.
        val errors = ArrayList<FormattedError>()
        // An error that is already a FormattedError is passed through unchanged.
        if (error is FormattedError) {
            errors.add(error)
        } else if (error is ApiError) {
            // The OAuth code is checked first: only ordinals 7 and 8 produce an error here. A null
            // code or any other ordinal yields null, so the elvis operator falls through to the
            // error-code switch.
            val oauthErrorCode: OAuthErrorCode? = error.getOauthErrorCode()
            val formattedError = (if (oauthErrorCode != null) {
                // Branches rely on enum ordinals, which follow the declaration order of the enum's
                // constants, so reordering those constants changes which branch runs.
                when (oauthErrorCode.ordinal) {
                    // Ordinal 7 uses the fixed bad-login text with severity 3 and adds an
                    // OpenHostAppAction labelled with the restart text.
                    7 -> {
                        val errorBuilder = FormattedError.Builder(
                            R.drawable.nui_ic_error_circle,
                            errorContext.messageHelper.getErrorTitle(error)
                        )
                        errorBuilder.description(errorContext.appContext.getString(R.string.KIT__BAD_LOGIN_OR_PWD))
                        errorBuilder.severity(3)
                        val action: FormattedErrorAction =
                            OpenHostAppAction(errorContext.appContext.getText(R.string.KIT__RESTART))
                        errorBuilder.addAction(action)
                        errorBuilder.build()
                    }
                    // Ordinal 8 uses the fixed too-many-connection-failures text with severity 3
                    // and the wifi illustration, and adds no action.
                    8 -> {
                        val errorBuilder = FormattedError.Builder(
                            R.drawable.nui_ic_error_circle,
                            errorContext.messageHelper.getErrorTitle(error)
                        )
                        errorBuilder.description(
                            errorContext.appContext.getString(
                                R.string.KIT__COM_LOGIN_ERROR_TOO_MANY_CONNECTION_FAILURE
                            )
                        )
                        errorBuilder.severity(3)
                        errorBuilder.imageResId(R.drawable.nui_illu_full_large_error_wifi)
                        errorBuilder.build()
                    }
                    else -> {
                        null
                    }
                }
            } else {
                null
            }) ?: when (error.getErrorCode().ordinal) {
                // Ordinal 9 takes its description from the resolver and uses severity 2 with no
                // image.
                9 -> {
                    val errorBuilder = FormattedError.Builder(
                        R.drawable.nui_ic_error_circle,
                        errorContext.messageHelper.getErrorTitle(error)
                    )
                    errorBuilder.description(errorContext.messageHelper.getErrorMessage(error))
                    errorBuilder.severity(2)
                    errorBuilder.build()
                }
                // Ordinal 50 matches ordinal 9 except for severity 3.
                50 -> {
                    val errorBuilder = FormattedError.Builder(
                        R.drawable.nui_ic_error_circle,
                        errorContext.messageHelper.getErrorTitle(error)
                    )
                    errorBuilder.description(errorContext.messageHelper.getErrorMessage(error))
                    errorBuilder.severity(3)
                    errorBuilder.build()
                }
                // Ordinal 54 is the only branch that passes the builder through
                // errorPresentation.passThrough before build; otherwise it matches ordinal 55.
                54 -> {
                    val errorBuilder = FormattedError.Builder(
                        R.drawable.nui_ic_error_circle,
                        errorContext.messageHelper.getErrorTitle(error)
                    )
                    errorBuilder.description(errorContext.messageHelper.getErrorMessage(error))
                    errorBuilder.severity(3)
                    errorBuilder.imageResId(R.drawable.nui_illu_full_large_error_wifi)
                    errorPresentation.passThrough(errorBuilder).build()
                }
                // Ordinal 55 uses severity 3 with the wifi illustration. Any other ordinal falls
                // back to createFormattedError, which throws if the resolver returns no title.
                55 -> {
                    val errorBuilder = FormattedError.Builder(
                        R.drawable.nui_ic_error_circle,
                        errorContext.messageHelper.getErrorTitle(error)
                    )
                    errorBuilder.description(errorContext.messageHelper.getErrorMessage(error))
                    errorBuilder.severity(3)
                    errorBuilder.imageResId(R.drawable.nui_illu_full_large_error_wifi)
                    errorBuilder.build()
                }
                else -> createFormattedError(
                    errorContext.messageHelper.getErrorTitle(error),
                    errorContext.messageHelper.getErrorMessage(error)
                )
            }
            // An ApiError always contributes exactly one entry.
            errors.add(formattedError)
        } else if (error is SyncError) {

            // check on the syncState and give a correct error message
            // 1. if no SyncState, create a generic error message
            // 2. if SyncState, use its summary to describe the error.
            for (statusError in error.statusErrorList) {
                val errorUid = statusError.id
                // When the status error carries no detail, the home id comes from
                // homeProvider.getValidText().
                var homeId = statusError.detail
                if (homeId == null) {
                    homeId = homeProvider.getValidText()
                }
                var formattedError: FormattedError
                // Without both an id and a home id, no SyncState can be looked up, so the plain
                // status-error format is used.
                if (errorUid == null || homeId == null) {
                    formattedError = formatStatusError(statusError)
                } else {
                    // The loaded value is cast to SyncState?, so a non-null value of another type
                    // throws ClassCastException here.
                    val syncState = moduleRepository.loadValue(ModuleKey(homeId, errorUid)) as SyncState?
                    if (syncState != null) {
                        // If the sync state is not null, we have access to the module priority.
                        val errorItems = formatterByModuleType[syncState.priority]
                        // The title is built as in formatStatusError, but the code goes through
                        // the locale NumberFormat, e.g. code 1234 in an English locale gives
                        // "<generic> 1,234".
                        val code = statusError.code
                        val title = if (code == null) {
                            messageHelper.getUnknownMessage(null)
                        } else {
                            String.format(
                                "%s %s",
                                messageHelper.genericMessage,
                                numberFormat.format(code.code.toLong())
                            )
                        }
                        val description: String
                        // TextUtils.isEmpty treats both a null and an empty summary as missing,
                        // giving just the default message; otherwise contextFormat combines the
                        // summary with the default message.
                        description = if (TextUtils.isEmpty(syncState.summary)) {
                            messageHelper.defaultMessage
                        } else {
                            val formatArgs = arrayOf<Any?>(syncState.summary, messageHelper.defaultMessage)
                            String.format(contextFormat, *formatArgs)
                        }
                        formattedError = createFormattedError(title, description)
                        // For async status errors, a new error is built from the first one's icon,
                        // title, image, severity and description, with a
                        // RemoveAsyncErrorErrorAction that carries the sync state and status
                        // error.
                        if (statusError.isAsync) {
                            // Add the remove action.
                            val iconResId = formattedError.iconResId
                            val title = formattedError.title
                            val imageResId = formattedError.imageResId
                            val severity = formattedError.severity
                            val newDescription = formattedError.description
                            // Existing actions are kept first and the remove action is appended
                            // last.
                            val actions: MutableList<FormattedErrorAction> = ArrayList()
                            val oldActions = formattedError.actions
                            if (oldActions != null) {
                                actions.addAll(oldActions)
                            }
                            actions.add(
                                RemoveAsyncErrorErrorAction(
                                    appContext,
                                    syncState,
                                    statusError
                                )
                            )
                            // The same null-title rule as in createFormattedError applies to the
                            // rebuilt error.
                            if (title != null) {
                                // Replace the formatted error by a new one with the action.
                                formattedError = FormattedError.Builder(iconResId, title).imageResId(imageResId).severity(severity)
                                    .description(newDescription).apply { this.actions.addAll(actions) }.build()
                            } else {
                                throw IllegalStateException("Error title is null.")
                            }
                        }
                    } else {
                        // No SyncState is stored for this module key, so the plain status-error
                        // format is used.
                        formattedError = formatStatusError(statusError)
                    }
                }
                // Entries are added in the order of the status error list.
                errors.add(formattedError)
            }
        } else if (error is GooglePushError) {
            // Only the exact code string gets the notification-styled error, with the error's
            // message inserted into the description; any other push error code gets the generic
            // error.
            if ("UNAVAILABLE_GOOGLE_PUSH" == error.errorCode) {
                val builder = FormattedError.Builder(
                    R.drawable.nui_ic_notifications,
                    errorContext.appContext.getString(
                        R.string.KIT__NOTIFICATION_DISABLED_GMS_TITLE
                    )
                )
                builder.description(
                    errorContext.appContext.getString(
                        R.string.KIT__NOTIFICATION_DISABLED_GMS_DESCRIPTION,
                        (error.message))
                )
                errors.add(builder.build())
            } else {
                errors.add(createGenericError())
            }
        } else {
            // Any other error type takes its title and message from the resolver and throws if the
            // title is null.
            errors.add(
                createFormattedError(
                    errorContext.messageHelper.getErrorTitle(error),
                    errorContext.messageHelper.getErrorMessage(error)
                )
            )
        }
        return errors
    }

    /**
     * Creates a connection issue error with a retry action.
     */
    fun createConnectionIssueError(): FormattedError {
        // Fixed server-connection texts with the wifi illustration and severity 3; no input is
        // read.
        val errorBuilder = FormattedError.Builder(
            R.drawable.nui_ic_error_circle,
            errorContext.appContext.getString(R.string.KIT__ERROR_CONNECTION_ISSUE_SERVER_TITLE)
        )
        errorBuilder.description(
            errorContext.appContext.getString(R.string.KIT__COM_ERROR_OCCURRED_TRY_AGAIN_MESSAGE)
        )
        errorBuilder.imageResId(R.drawable.nui_illu_full_large_error_wifi)
        errorBuilder.severity(3)

        // retry action
        val action = OpenHostAppAction(errorContext.appContext.getText(R.string.KIT__RETRY))
        // Uses the same OpenHostAppAction class as the OAuth ordinal 7 branch but with the retry
        // label, so one registered behavior handles both.
        errorBuilder.addAction(action)
        return errorBuilder.build()
    }

    /**
     * Creates a generic error to be displayed when the cause of the error is unknown.
     *
     * @return the generic error.
     */
    fun createGenericError(): FormattedError {
        // Uses the unknown message as the title, the default message as the description and
        // severity 2, with no image or actions.
        val errorBuilder = FormattedError.Builder(
            R.drawable.nui_ic_error_circle,
            messageHelper.getUnknownMessage(null)
        )
        errorBuilder.description(messageHelper.defaultMessage)
        errorBuilder.severity(2)
        return errorBuilder.build()
    }

    /**
     * Dispatch the action to all registered behaviors.
     *
     * @param action the action to dispatch
     */
    fun dispatchAction(
        @Suppress("UNCHECKED_CAST") action: FormattedErrorAction
    ) {
        // With no behavior registered for the exact class, the action is only logged and nothing
        // is thrown.
        val behavior = actionBehaviors[action.javaClass] as ErrorActionHandler<FormattedErrorAction>?
        if (behavior != null) {
            behavior.handleErrorAction(action)
        } else {
            Logger.log("No behavior registered for the action: %s", action.javaClass.getSimpleName())
        }
    }
}
