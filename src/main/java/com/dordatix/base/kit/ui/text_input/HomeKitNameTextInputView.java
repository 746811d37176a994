/*
 * A TextInputLayout that inflates a HomeKitNameEditText and hands the edit text a
 * HomeKitNameListener pointing back at this view. Through that link the edit text reads
 * inputFocused, calls showError, and calls clearError on success. showError sets the layout error
 * and plays a wiggle animation.
 */
package com.dordatix.base.kit.ui.text_input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.material.textfield.TextInputLayout;

import common.core.kit.ui.KitAnims;
import common.core.kit.ui.KitIds;
import common.core.kit.ui.KitLayouts;
import common.core.kit.ui.KitStrings;
import common.core.kit.ui.widget.textinput.HomeKitNameListener;

@Deprecated
public class HomeKitNameTextInputView extends TextInputLayout {

  public HomeKitNameEditText editText;
  public boolean inputFocused;

  public Animation wiggleAnimation;
  public TextEditorListener textEditorListener;

  public HomeKitNameTextInputView(Context context, AttributeSet attrs) {
    // Delegates with defStyleAttr 0, the default style.
    this(context, attrs, 0);
  }

  public HomeKitNameTextInputView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(KitLayouts.kit_homekit_name_edittext, this);
    // The inflated layout must contain a HomeKitNameEditText with this id; otherwise the
    // setListener call below fails.
    editText = findViewById(KitIds.homekit_name_input);
    wiggleAnimation = AnimationUtils.loadAnimation(context, KitAnims.kit_wiggle);

    setHint(context.getString(KitStrings.KIT__REGISTER_NAME_FIELD));
    // This links the edit text back to this view so its validation can show and clear errors here.
    editText.setListener(new HomeKitNameListener(this));
  }

  public String getName() {
    // Returns null for an invalid name, and the error appears only if the field has been focused.
    return editText.getName();
  }

  public void showError(String errorText) {
    setError(errorText);
    startAnimation(wiggleAnimation);
  }

  public static void clearError(HomeKitNameTextInputView view) {
    view.setErrorEnabled(false);
    view.clearAnimation();
    // mutate() keeps clearing the color filter from affecting other views that share the same
    // background drawable state.
    view.editText.getBackground().mutate().clearColorFilter();
  }

  public void setPromptVisibility(boolean newVisibility) {
    setHintEnabled(newVisibility);
  }

  public void setTextEditorListener(TextEditorListener textEditorListener) {
  }

  public interface TextEditorListener {
  }
}
