/*
 * A material TextInputLayout that builds its own HomeKitNameEditText in code and attaches a
 * HomeKitNameTextInputListener. That listener forwards edit events to textEditorListener and shows
 * or clears validation errors on this layout. Validation uses parameters stored on the edit text
 * by setNamingParameters or setViewModel, so one of these should run before isNameValid; without
 * them every name passes.
 */
package com.dordatix.base.kit.ui.textinput

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import com.dordatix.base.request.api.HomeKitNameValidationParameters
import net.sydalor.HomeNameSuggestion
import net.sydalor.HomeNameValidator

class HomeKitNameTextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = DEFAULT_FLAGS
) : TextInputLayout(context, attrs, defStyle) {

    var textEditorListener: TextEditorListener? = null

    /**
     * Set true by the listener's onEditingStarted and never reset by this class or its listener;
     * until then the listener suppresses validation errors.
     */
    var hasEditingStarted = false

    val nameEditText = HomeKitNameEditText(context)

    val wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.kit_wiggle)

    init {
        // Set various attributes of TextView
        nameEditText.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            // getDimension already returns pixels, so the unit is PX to avoid scaling the value
            // twice.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.kit_home_kit_edittext_input_size)
            )
        }
        // In filled or outline mode the layout draws the box itself, so the edit text's own
        // background is dropped.
        if (boxBackgroundMode == BOX_BACKGROUND_FILLED || boxBackgroundMode == BOX_BACKGROUND_OUTLINE) {
            nameEditText.background = null
        }
        // TextInputLayout picks up an EditText added as a child, which links its hint and error to
        // that field.
        addView(nameEditText, 0, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))

        hint = context.getString(R.string.KIT__REGISTER_NAME_FIELD)

        nameEditText.listener = HomeKitNameTextInputListener(this)
    }

    interface TextEditorListener {
        fun onTextChanged(text: String)
        fun onEditingStarted()
        fun onErrorCleared()
    }
    fun getName() = nameEditText.name

    /**
     * Checks the given name, not the field's text. Without parameters it logs a warning and
     * returns true; otherwise only SUCCESS counts as valid.
     */
    fun isNameValid(name: String): Boolean {
        val namingValidationParameters = nameEditText.validationParams
        return if (namingValidationParameters == null) {
            Logger.warn("No HomeKit naming validation parameters were supplied before validation request.")
            true
        } else {
            val result = HomeNameValidator.validate(
                namingValidationParameters,
                name
            )
            result == HomeNameValidator.ValidationResult.SUCCESS
        }
    }

    fun clearInput() {
        nameEditText.clearInputFocus()
    }

    fun setNamingParameters(namingValidationParameters: HomeNameSuggestion, name: String?) {
        // Give the edit text the validation parameters
        nameEditText.validationParams = namingValidationParameters

        // A null name clears the field.
        nameEditText.setText(name ?: "")
    }

    /** The kit's rename dialogs' form of setNamingParameters: the names in use come from the parameters. */
    fun setViewModel(viewModel: HomeKitNameValidationParameters, name: String?) {
        setNamingParameters(HomeNameSuggestion.TakenNames(viewModel.takenNames()), name)
    }

    /** Shows the error under the field and wiggles it, on every call (also for a repeated error). */
    fun showError(errorText: String) {
        // Unlike the listener's showValidationError, this ignores hasEditingStarted.
        error = errorText
        startAnimation(wiggleAnimation)
    }

    fun setPromptVisibility(visible: Boolean) {
        isHintEnabled = visible
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
