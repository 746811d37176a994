package com.dordatix.base.kit.ui.textinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.dordatix.android.netatui.ui.edittext.ExtendedEditText;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import nameinput.HomeKitNameEditorActionListener;
import nameinput.HomeKitNameFocusListener;
import nameinput.HomeKitNameKeyListener;
import nameinput.HomeKitNameTextWatcher;

import net.sydalor.HomeNameValidator;
import net.sydalor.HomeNameSuggestion;

/**
 * Edit text for a HomeKit home name. Every constructor runs init, so the input listeners are
 * always attached, and validation results go to the optional listener.
 */
public class HomeKitNameEditText extends ExtendedEditText {

    public interface HomeKitNameListener {
        void onEditingStarted();
        void onTextChanged(String text);
        void onErrorCleared();
        void showValidationError(String error);
        /** Focus changes; listeners that do not follow focus keep these no-ops. */
        default void onFocusGained() { }
        default void onFocusLost(String name) { }
    }
    public static final int DEFAULT_VALUE = 0;

    @Nullable
    public HomeKitNameListener listener;
    @Nullable
    public InputMethodManager inputMethodManager;
    @Nullable
    public HomeNameSuggestion validationParams;

    public HomeKitNameEditText(Context context) {
        super(context);
        init(context);
    }

    public HomeKitNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeKitNameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets up the keyboard manager and the input listeners of the edittext.
     *
     * @param context the context to init the edittext with.
     */
    public final void init(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Each listener gets this view. Adding them again would make each event fire twice.
        addTextChangedListener(new HomeKitNameTextWatcher(this));
        setOnEditorActionListener(new HomeKitNameEditorActionListener(this));
        setOnKeyListener(new HomeKitNameKeyListener(this));
        setOnFocusChangeListener(new HomeKitNameFocusListener(this));
    }

    /**
     * Hides the soft keyboard and clears the focus, if the edittext is focused.
     */
    public final void clearInputFocus() {
        // Does nothing unless the field has focus. The keyboard is hidden before focus is cleared.
        if (isFocused()) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            clearFocus();
        }
    }

    /**
     * Without a listener the error message is dropped.
     */
    public final void notifyError(String error) {
        if (listener != null) {
            listener.showValidationError(error);
        }
    }


    /**
     * Verifies if the home name is valid. If the validation fails, the reason is sent to the listener.
     * @param homeName Name to validate
     * @return true if the name can be used, otherwise false
     */
    public final boolean validate(String homeName) {
        // Missing parameters do not block the user: the name is accepted and only a warning is
        // logged.
        if (validationParams == null) {
            Logger.warn("No HomeKit naming validation parameters were supplied before validation request.");
            return true;
        }

        // The cases match the ordinal, so they follow the order in which the result's constants
        // are declared. Reordering those constants changes which message is shown. Only ordinal 0
        // succeeds, and any ordinal not listed gets the generic prohibited-string message.
        switch (HomeNameValidator.validate(validationParams, homeName).ordinal()) {
            case 0:
                if (listener != null) { // cancel the error text display
                    listener.onErrorCleared();
                }
                return true;
            case 1:
                notifyError(getContext().getString(R.string.KIT__COM_NAME_ALREADY_USED));
                return false;
            case 2:
                notifyError(getContext().getString(R.string.KIT__ERROR_EMPTY_FIELD));
                return false;
            case 3:
                notifyError(getContext().getString(R.string.KIT__HK_NAME_INVALID_FIRST_CHAR_ERR_REASON));
                return false;
            case 4:
                notifyError(getContext().getString(R.string.KIT__HK_NAME_INVALID_LAST_CHAR_ERR_REASON));
                return false;
            case 5:
                notifyError(getContext().getString(R.string.KIT__HK_NAME_INVALID_CHAR_ERR_REASON));
                return false;
            case 6:
                // The counter message takes the current length and a fixed limit. For example, a
                // 1030-character name is formatted with 1030 and 1024.
                notifyError(getContext().getString(R.string.character_counter_pattern, homeName.length(), 1024));
                return false;
            default:
                notifyError(getContext().getString(R.string.KIT__COM_API_PROHIBITTED_STRING_ERROR_MESSAGE));
                return false;
        }
    }

    public void setListener(@Nullable HomeKitNameListener listener) {
        this.listener = listener;
    }

    /**
     * If the name is valid, returns the trimmed string, otherwise null. In the second case, if the listener is set the
     * reason for the error will be sent there.
     * @return the name if validation passes, otherwise null
     */
    @Nullable
    public String getName() {
        // Only the trimmed text is validated and returned, so surrounding spaces never reach the
        // validator or the caller. The field's own content keeps them.
        String name = getText().toString();
        String trimmedName = name.trim();

        if (validate(trimmedName)) {
            return trimmedName;
        } else {
            return null;
        }
    }
}
