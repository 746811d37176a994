/*
 * A name field that validates its trimmed text with HomeKitNameValidator and reports the result
 * through the HomeKitNameTextInputView reached via its listener. Validation runs after every text
 * change and again when focus is lost. A back-key release, or Done/Enter from the keyboard, hides
 * the soft keyboard and clears focus, which triggers that focus-loss validation. Errors are shown
 * only once the input view's inputFocused flag is set, which the focus listener does on focus
 * gain. Every listener cast requires setListener to have been given a HomeKitNameListener, which
 * the input view supplies.
 */
package com.dordatix.base.kit.ui.text_input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.dordatix.logger.Logger;

import common.core.kit.homekit.naming.HomeKitNameValidator;
import common.core.kit.homekit.naming.HomeKitNamingParams;
import common.core.kit.ui.KitStrings;
import common.core.kit.ui.widget.textinput.HomeKitNameListener;

@Deprecated
public class HomeKitNameEditText extends ExtendedEditText {

  /**
   * Must be set before text is entered; when it is null, validation only logs an error and then
   * runs anyway.
   */
  public HomeKitNamingParams validationParams;
  public InputMethodManager inputMethodManager;

  public Listener listener;

  public interface Listener {

  }

  public HomeKitNameEditText(final Context context) {
    super(context);
    initialize(context);
  }

  public HomeKitNameEditText(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    initialize(context);
  }

  public HomeKitNameEditText(final Context context, final AttributeSet attrs,
      final int defStyle) {
    super(context, attrs, defStyle);
    initialize(context);
  }

  public final void initialize(final Context context) {
    // Cached for hideKeyboard; it is taken from the context given to the constructor.
    inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing to do
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing to do
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The text is trimmed first, so "  Lamp " is validated as "Lamp".
        HomeKitNameEditText.validateText(HomeKitNameEditText.this, s.toString().trim());
      }
    });

    setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE
          || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
        hideKeyboard();
      }
      // Returning false leaves the action unconsumed, so the keyboard's default handling still
      // runs after the keyboard is hidden.
      return false;
    });

    setOnKeyListener((v, keyCode, event) -> {
      // ExtendedEditText dispatches the back release to this listener before the input method
      // consumes it.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
        hideKeyboard();
      }
      // Returning false lets the back key continue to the input method as well.
      return false;
    });

    setOnFocusChangeListener((v, hasFocus) -> {
      // Without a listener nothing happens on focus changes, so errors are never shown or cleared.
      if (listener != null) {
        if (hasFocus) {
          ((HomeKitNameListener) listener).inputView.inputFocused = true;
        } else {
          // validates the entered name, showing an error if needed
          getName();
        }
      }
    });
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * Hides the soft keyboard and clears focus if this field is focused.
   */
  public void hideKeyboard() {
    if (isFocused()) {
      inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
      // Clearing focus fires the focus listener above, so hiding the keyboard also validates the
      // name and may show an error.
      clearFocus();
    }
  }

  /**
   * Static entry point used by the text watcher; it returns the same result as validateName.
   */
  public static boolean validateText(HomeKitNameEditText editText, String text) {
    return editText.validateName(text);
  }

  public final boolean validateName(String name) {
    if (validationParams == null) {
      Logger.e("No HomeKit naming validation parameters were supplied before validation request.");
    }
    // ordinal of the validation result
    switch (HomeKitNameValidator.validate(validationParams, name).ordinal()) {
      case 0:
        if (listener != null) {
          // On success the error, its wiggle animation and the background tint are cleared on the
          // input view.
          HomeKitNameTextInputView.clearError(((HomeKitNameListener) listener).inputView);
        }
        return true;
      case 3:
        showError(getContext().getString(KitStrings.KIT__HK_NAME_INVALID_FIRST_CHAR_ERR_REASON));
        return false;
      case 4:
        showError(getContext().getString(KitStrings.KIT__HK_NAME_INVALID_LAST_CHAR_ERR_REASON));
        return false;
      case 5:
        showError(getContext().getString(KitStrings.KIT__HK_NAME_INVALID_CHAR_ERR_REASON));
        return false;
      case 2:
        showError(getContext().getString(KitStrings.KIT__ERROR_EMPTY_FIELD));
        return false;
      case 1:
        showError(getContext().getString(KitStrings.KIT__COM_NAME_ALREADY_USED));
        return false;
      default:
        showError(getContext().getString(KitStrings.KIT__COM_API_PROHIBITTED_STRING_ERROR_MESSAGE));
        return false;
    }
  }

  public final void showError(String message) {
    // Until inputFocused is set by a first focus gain, errors are silently dropped, so an
    // untouched field shows nothing.
    if (listener != null && ((HomeKitNameListener) listener).inputView.inputFocused) {
      ((HomeKitNameListener) listener).inputView.showError(message);
    }
  }

/**
 * @return the entered name if valid, otherwise null.
 */
  @Nullable
  public String getName() {
    // The trimmed text is validated, with the same error display as typing, and null is returned
    // when it fails.
    String name = getText().toString().trim();
    return validateName(name) ? name : null;
  }
}
