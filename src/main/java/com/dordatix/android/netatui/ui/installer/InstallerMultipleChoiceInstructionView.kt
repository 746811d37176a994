/*
 * Instruction view with up to three loading buttons, laid out by a Flow helper, plus a link
 * button. The constructor has the base class inflate the multiple-choice layout and then fills
 * both the base view fields and this class's own button references. The button properties pass
 * through to NonBlockingLoadingButton. Text setters hide a button when its text is empty. Each
 * state setter also recomputes the clickability of all three buttons from the state it has just
 * set.
 */
package com.dordatix.android.netatui.ui.installer

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.helper.widget.Flow

import com.google.android.material.button.MaterialButton
import com.dordatix.android.netatui.ui.button.LoadingButton.LoadingButtonState
import com.dordatix.android.netatui.ui.button.NonBlockingLoadingButton
import com.dordatix.dordatix.R

class InstallerMultipleChoiceInstructionView : InstallerInstructionBaseView {

    /**
     * All button references are vals that are set exactly once in the constructor.
     */
    private val secondButton: NonBlockingLoadingButton

    private val firstButton: NonBlockingLoadingButton

    private val thirdButton: NonBlockingLoadingButton

    private val linkButton: MaterialButton

    private val buttonsFlow: Flow

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr, R.layout.nui_view_installer_multiple_choice_instruction) {
        // These fill the base class's lateinit fields, which the inherited setters need. The
        // animation view is assigned further below.
        topContainer = findViewById(R.id.instruction_top_container)
        imageView = findViewById(R.id.instruction_imageview)
        titleTextView = findViewById(R.id.instruction_title_textview)
        subtitleTextView = findViewById(R.id.instruction_subtitle_textview)
        messageTextView = findViewById(R.id.instruction_body_textview)

        buttonsFlow = findViewById(R.id.buttons_flow)

        linkButton = findViewById(R.id.instruction_link_button)

        firstButton = findViewById(R.id.instruction_button_1)
        // Registering a click listener also marks the button clickable. That is the starting point
        // that updateClickable later switches on and off.
        firstButton.setOnClickListener { }

        secondButton = findViewById(R.id.instruction_button_2)
        secondButton.setOnClickListener { }

        thirdButton = findViewById(R.id.instruction_button_3)
        thirdButton.setOnClickListener { }

        lottieAnimationView = findViewById(R.id.instruction_animation)
        linkButton.setOnClickListener { }
    }

    /**
     * Expects a Flow orientation constant such as Flow.HORIZONTAL, which is DEFAULT_ORIENTATION,
     * or Flow.VERTICAL.
     */
    fun setButtonsOrientation(buttonsOrientation: Int) {
        buttonsFlow.setOrientation(buttonsOrientation)
    }

    fun setLink(link: String?) {
        if (TextUtils.isEmpty(link)) {
            // An empty link uses INVISIBLE rather than GONE, so the link button keeps its space in
            // the layout.
            linkButton.visibility = View.INVISIBLE
        } else {
            linkButton.text = link
            linkButton.visibility = View.VISIBLE
        }
    }

    /**
     * Only the state passed in is checked, not the other buttons' states. For example, putting the
     * first button into a non-IDLE state disables all three, and then setting the second button to
     * IDLE re-enables all three, including the first.
     */
    private fun updateClickable(state: LoadingButtonState) {
        val isIdle = state == LoadingButtonState.IDLE
        firstButton.isClickable = isIdle
        secondButton.isClickable = isIdle
        thirdButton.isClickable = isIdle
    }

    var firstButtonState: LoadingButtonState
        get() = firstButton.state
        set(value) {
            firstButton.state = value
            // This must follow the state assignment so clickability matches the new state.
            updateClickable(value)
        }

    /**
     * The getter reads the button's current text. An empty value hides the button instead of
     * blanking it.
     */
    var firstButtonText: String?
        get() = firstButton.text
        set(value) = applyButtonText(firstButton, value)

    /**
     * Stored on the button as given, with no change to visibility.
     */
    var firstButtonProgressText: String?
        get() = firstButton.progressText
        set(value) { firstButton.progressText = value }

    var firstButtonLoadingText: String?
        get() = firstButton.loadingText
        set(value) { firstButton.loadingText = value }

    var secondButtonState: LoadingButtonState
        get() = secondButton.state
        set(value) {
            secondButton.state = value
            updateClickable(value)
        }

    var secondButtonText: String?
        get() = secondButton.text
        set(value) = applyButtonText(secondButton, value)

    var secondButtonProgressText: String?
        get() = secondButton.progressText
        set(value) { secondButton.progressText = value }

    var secondButtonLoadingText: String?
        get() = secondButton.loadingText
        set(value) { secondButton.loadingText = value }

    var thirdButtonState: LoadingButtonState
        get() = thirdButton.state
        set(value) {
            thirdButton.state = value
            updateClickable(value)
        }

    /**
     * Uses a block body but has the same effect as the other two text setters.
     */
    var thirdButtonText: String?
        get() = thirdButton.text
        set(value) { applyButtonText(thirdButton, value) }

    var thirdButtonProgressText: String?
        get() = thirdButton.progressText
        set(value) { thirdButton.progressText = value }

    var thirdButtonLoadingText: String?
        get() = thirdButton.loadingText
        set(value) { thirdButton.loadingText = value }

    interface Listener

    companion object {
        /**
         * For use with setButtonsOrientation.
         */
        const val DEFAULT_ORIENTATION: Int = Flow.HORIZONTAL

        @JvmStatic
        private fun applyButtonText(button: NonBlockingLoadingButton, text: String?) {
            if (TextUtils.isEmpty(text)) {
                button.visibility = View.GONE
            } else {
                button.text = text
                button.visibility = View.VISIBLE
            }
        }
    }

    fun getListener(): Listener? = null

    fun setListener(listener: Listener?) {
        // do nothing
    }
}
