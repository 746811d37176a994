/*
 * Turns raw errors into FormattedError objects for display and runs the actions attached to them.
 * The constructor indexes the supplied BaseErrorFormatters by module type. createErrors passes an
 * already formatted error through, expands an EmbeddedError into one entry per StatusError, and
 * maps any other error to connection or request-specific messages. For each StatusError the
 * module's formatter is asked first, with a code-based default as the fallback. Actions are routed
 * by their exact class to the behaviors registered through addBehavior.
 */
package com.dordatix.base.kit.error;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.api.error.AuthError;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.kit.R;
import com.dordatix.base.kit.error.action.RemoveAsyncErrorErrorAction;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.base.model.error.FormattedErrorActionListener;
import com.dordatix.base.model.error.FormattedErrorBehavior;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.syncerror.EmbeddedError;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.model.syncerror.SyncErrorCode;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FormattedErrorManager
{

    /**
     * Formatters are registered in list order and null entries are skipped. Two formatters that
     * claim the same module type make construction throw IllegalStateException, instead of one of
     * them being picked.
     */
    public FormattedErrorManager(Context context, ModuleNotifier moduleNotifier, List<BaseErrorFormatter> errorFormatters, Dispatcher dispatcher, SelectedHomeNotifier selectedHomeNotifier)
    {
        this.context = context;
        this.moduleNotifier = moduleNotifier;
        this.dispatcher = dispatcher;
        this.selectedHomeNotifier = selectedHomeNotifier;

        Resources resources = context.getResources();
        this.formatters = new HashMap<>();
        this.behaviors = new HashMap<>();
        this.messageHelper = new ErrorMessageHelper(resources);
        // Format string that receives the module name and then the message as its two arguments,
        // so descriptions can name the module.
        this.contextFormat = resources.getString(R.string.KIT__ERROR_CONTEXT_FORMAT);

        for (BaseErrorFormatter errorFormatter : errorFormatters)
        {
            registerFormatter(this.formatters, errorFormatter);
        }
    }

    /**
     * Flattens the results for each error in input order. An empty list gives an empty result, and
     * one EmbeddedError can contribute several entries.
     */
    public List<FormattedError> createErrors(@NonNull List<Error> errors)
    {
        List<FormattedError> formattedErrors = new ArrayList<>();

        for (Error error : errors)
        {
            formattedErrors.addAll(createErrors(error));
        }

        return formattedErrors;
    }

    public List<FormattedError> createErrors(@NonNull Error error)
    {
        List<FormattedError> errors = new ArrayList<>();
        // An error that is already formatted is added as it is, with no extra wrapping.
        if (error instanceof FormattedError)
        {
            errors.add((FormattedError) error);
        }
        else if (error instanceof EmbeddedError)
        {
            // Each iteration adds exactly one FormattedError, so the number of entries equals the
            // size of the status list.
            for (StatusError statusError : ((EmbeddedError) error).getStatusErrorList())
            {
                FormattedError formattedError = null;
                String moduleId = statusError.id();
                String homeId = statusError.homeId();
                // A status without its own home id is resolved against the currently selected
                // home. If neither is available the module cannot be looked up, and the code-only
                // default is used.
                if (homeId == null)
                {
                    homeId = this.selectedHomeNotifier.get();
                }

                if (moduleId != null && homeId != null)
                {
                    Module module = this.moduleNotifier.get(new ModuleKey(homeId, moduleId));
                    if (module != null)
                    {
                        // Looked up by module type. A type with no registered formatter goes
                        // straight to the default below.
                        BaseErrorFormatter formatter = this.formatters.get(module.type());
                        if (formatter != null)
                        {
                            formattedError = formatter.createError(this, module, statusError);
                        }

                        // if the formatter didn't manage to create an error return the default message.
                        if (formattedError == null)
                        {
                            // The default title appends the raw code value, as
                            // createStatusError does.
                            SyncErrorCode error2 = statusError.code();
                            // Fallback title: if code.value() were 7, the title is the generic
                            // error text, a space, then 7; with no code it is the unknown-error
                            // text. The description is prefixed with the module name through
                            // contextFormat only when the name is non-empty.
                            formattedError = buildError(0,
                                                        1,
                                                        error2 == null ? this.messageHelper.getUnknownErrorMessage() : String.format("%s %s", messageHelper.getErrorMessage(), error2.value()),
                                                        module.name() != null && !TextUtils.isEmpty(module.name()) ? String.format(contextFormat, module.name(), this.messageHelper.getFbErrorMessage()) : this.messageHelper.getFbErrorMessage());
                            // Only fallback errors for async statuses get a removal action; an
                            // error built by a formatter is returned without one. The action is
                            // run later through execute(), which needs a behavior registered for
                            // RemoveAsyncErrorErrorAction.
                            if (statusError.isAsync())
                            {
                                formattedError = formattedError.toBuilder().addAction(new RemoveAsyncErrorErrorAction(this.context, module, statusError)).build();
                            }
                        }
                    }
                    else
                    {
                        // No module was found for the key, so no name is available and the
                        // code-only default is used.
                        formattedError = createStatusError(statusError);
                    }
                }
                else
                {
                    formattedError = createStatusError(statusError);
                }

                errors.add(formattedError);
            }
        }
        else
        {
            // Defaults for non-embedded errors: both strings depend on whether the cause chain is
            // a no-connection case. The RequestError switches below overwrite them only for
            // specific codes.
            String errorMsg = this.messageHelper.getConnectionErrorMessage(error);
            String errorDescr = this.messageHelper.getServerUnreachableMessage(error);

            if (error instanceof RequestError)
            {
                RequestError requestError = (RequestError) error;
                AuthError authError = requestError.authError();
                if (authError == null)
                {
                    // Codes not listed here keep the connection-based defaults computed above.
                    switch (requestError.errorCode())
                    {
                        case DeviceNotFound:
                            errorMsg = this.messageHelper.getErrorMessage();
                            errorDescr = this.messageHelper.getMessage(R.string.KIT__HK_ACCESSORY_NOT_REACHABLE, true);
                            break;
                        case InvalidAccessToken:
                        case OAuthInvalidGrant:
                            errorMsg = this.messageHelper.getMessage(R.string.KIT__THIRD_WEB_ASSOC_CANNOT_CONNECT_TO_ACCOUNT, true);
                            errorDescr = this.messageHelper.getMessage(R.string.KIT__MY_FB_ERROR, true);
                            break;
                        case NothingToModify:
                            errorMsg = this.messageHelper.getErrorMessage();
                            errorDescr = this.messageHelper.getFbErrorMessage();
                            break;
                        case SecurityKeyLastRetry:
                            errorMsg = this.messageHelper.getErrorMessage();
                            errorDescr = this.messageHelper.getMessage(R.string.KIT__SECURITY_KEY_LAST_RETRY, false);
                            break;
                    }
                }
                else
                {
                    // When an auth error is present the request error code is ignored, and only
                    // InvalidGrant changes the text.
                    switch (authError)
                    {
                        case InvalidGrant:
                            errorMsg = this.messageHelper.getMessage(R.string.KIT__THIRD_WEB_ASSOC_CANNOT_CONNECT_TO_ACCOUNT, true);
                            errorDescr = this.messageHelper.getMessage(R.string.KIT__MY_FB_ERROR, true);
                            break;
                    }
                }
            }

            // Icon 0 selects the default error icon in buildError. Severity 1 matches the other
            // generic errors here, below the 2 and 3 used for low battery and unreachable.
            errors.add(buildError(0,
                                  1,
                                  errorMsg, errorDescr));
        }
        return errors;
    }

    /**
     * The formatter is asked first. Otherwise a default is built with the generic error title, the
     * unreachable text as the description (prefixed with the module name when there is one) and
     * severity 3.
     */
    public FormattedError createUnreachableError(@NonNull Module module)
    {
        FormattedError formattedError = null;
        BaseErrorFormatter formatter = this.formatters.get(module.type());
        if (formatter != null)
        {
            formattedError = formatter.createUnreachableError(FormattedErrorManager.this, module);
        }
        if (formattedError == null)
        {
            String errorMsg = this.messageHelper.getMessage(R.string.KIT__UNREACHABLE, true);
            String moduleName = module.name();
            FormattedError.Builder errorBuilder = new FormattedError.Builder(R.drawable.icon_error, this.messageHelper.getErrorMessage());
            errorBuilder.severity(3);
            errorBuilder.description(moduleName != null && !TextUtils.isEmpty(moduleName) ? String.format(contextFormat, moduleName, errorMsg) : errorMsg);

            formattedError = errorBuilder.build();
        }
        return formattedError;
    }

    /**
     * Same pattern as createUnreachableError, but with the battery alert icon, the low-battery
     * text and severity 2.
     */
    public FormattedError createLowBatteryError(@NonNull Module module)
    {
        FormattedError formattedError = null;
        BaseErrorFormatter formatter = this.formatters.get(module.type());
        if (formatter != null)
        {
            formattedError = formatter.createLowBatteryError(FormattedErrorManager.this, module);
        }
        if (formattedError == null)
        {
            String errorMsg = this.messageHelper.getMessage(R.string.KIT__LOW_BATTERY, true);
            String moduleName = module.name();
            FormattedError.Builder errorBuilder = new FormattedError.Builder(R.drawable.icon_battery_alert, this.messageHelper.getErrorMessage());
            errorBuilder.severity(2);
            errorBuilder.description(moduleName != null && !TextUtils.isEmpty(moduleName) ? String.format(contextFormat, moduleName, errorMsg) : errorMsg);

            formattedError = errorBuilder.build();
        }
        return formattedError;
    }

    public FormattedError createUnknownError()
    {

        return buildError(0, 1, messageHelper.getUnknownErrorMessage(), this.messageHelper.getFbErrorMessage());
    }

    public Dispatcher getDispatcher()
    {
        return this.dispatcher;
    }

    /**
     * Keyed by the action's exact class; registering again for the same class replaces the earlier
     * behavior.
     */
    public <T extends FormattedErrorAction> void addBehavior(@NonNull Class<T> actionClass, @NonNull FormattedErrorBehavior<T> behavior)
    {
        this.behaviors.put(actionClass, behavior);
    }

    public void execute(@NonNull FormattedErrorAction action)
    {
        execute(action, null);
    }

    /**
     * The lookup uses action.getClass(), so a subclass of a registered action class finds no
     * behavior. When no behavior is found the method only logs a warning, and the listener is
     * never called.
     */
    public <T extends FormattedErrorAction> void execute(@NonNull T action, @Nullable FormattedErrorActionListener<T> listener)
    {
        FormattedErrorBehavior<T> behavior = this.behaviors.get(action.getClass());
        if (behavior != null)
        {
            behavior.execute(action, listener);
        }
        else
        {
            Logger.warn("No behavior registered for the action: %s", action.getClass()
                                                                        .getSimpleName());
        }
    }

    // region Private helpers

    private static void registerFormatter(
            @NonNull Map<ModuleType, BaseErrorFormatter> formatters,
            @Nullable BaseErrorFormatter formatter)
    {
        // Null formatters are ignored. A non-null return from put means another formatter had
        // already claimed that type.
        if (formatter != null)
        {
            for (ModuleType moduleType : formatter.getSupportedModuleTypes())
            {
                if (formatters.put(moduleType, formatter) != null)
                {
                    throw new IllegalStateException(
                            String.format("There is more than one error formatter handling module type %s.",
                                          moduleType));
                }
            }
        }
    }

    /**
     * Used when no module is available for the status. Unlike the module fallback, it adds no
     * module name and no removal action.
     */
    private FormattedError createStatusError(StatusError statusError)
    {
        SyncErrorCode error = statusError.code();
        return buildError(0, 1, error == null ? messageHelper.getUnknownErrorMessage() : String.format("%s %s", messageHelper.getErrorMessage(), error.value()), this.messageHelper.getFbErrorMessage());
    }

    private static FormattedError buildError(int icon, int severity, String title, String description)
    {
        // 0 means the default error icon; for example buildError(0, 1, t, d) yields an entry with
        // icon_error, severity 1, title t and description d.
        int ico = icon == 0 ? R.drawable.icon_error : icon;
        FormattedError.Builder builder = new FormattedError.Builder(ico, title);
        builder.severity(severity);
        builder.description(description);
        return builder.build();
    }

    private final Context                                                   context;
    private final ModuleNotifier                                            moduleNotifier;
    private final Dispatcher                                                dispatcher;
    private final SelectedHomeNotifier                                      selectedHomeNotifier;
    private final ErrorMessageHelper                                        messageHelper;
    private final String                                                    contextFormat;
    private final Map<ModuleType, BaseErrorFormatter>                       formatters;
    /**
     * Stores raw FormattedErrorBehavior values; only the signature of addBehavior ties each action
     * class to a behavior of the matching type.
     */
    private final Map<Class<? extends FormattedErrorAction>, FormattedErrorBehavior> behaviors;
    private final NumberFormat                                              numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());

    public Context getContext()
    {
        return context;
    }
    // endregion
}
