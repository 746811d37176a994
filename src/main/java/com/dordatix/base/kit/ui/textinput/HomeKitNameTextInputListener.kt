package com.dordatix.base.kit.ui.textinput

internal class HomeKitNameTextInputListener(private val view: HomeKitNameTextInputView) :
    HomeKitNameEditText.HomeKitNameListener {

    override fun onTextChanged(text: String) {
        // Forward the text
        view.textEditorListener?.onTextChanged(text)
    }

    override fun onEditingStarted() {
        view.hasEditingStarted = true

        // Forward this action
        view.textEditorListener?.onEditingStarted()
    }

    override fun onErrorCleared() {
        // Restore normal error state
        view.isErrorEnabled = false
        view.clearAnimation()

        // Remove any error-state color changes to the text view backing background
        val backing = view.nameEditText.background
        if (backing != null) {
            // mutate so that clearing the filter does not change other views sharing this
            // drawable.
            val background = backing.mutate()
            background?.clearColorFilter()
        }
    }

    /**
     * Errors are ignored until the user has started editing, so a prefilled name never shows an
     * error.
     */
    override fun showValidationError(error: String) {
        // Only set this error if the user has edited the text
        if (view.hasEditingStarted) {
            // Display this error
            view.error = error

            // Wiggle the text input
            view.startAnimation(view.wiggleAnimation)
        }
    }
}
