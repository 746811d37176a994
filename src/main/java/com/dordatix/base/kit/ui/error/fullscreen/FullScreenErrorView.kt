/*
 * Renders one FormattedError as an image, a title, a description and a stack of action buttons
 * inside the base error view. Construction injects dependencies once, inflates the layout and
 * caches the child views. After that, setFormattedError can be called again and again, as the
 * pager adapter does when it rebinds a reused view. Actions are sorted with
 * FormattedErrorActionComparator, and each one gets a button whose look follows its style.
 */
package com.dordatix.base.kit.ui.error.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import app.error.ui.ErrorActionClickListener
import app.error.ui.FullScreenErrorInteractor
import app.error.ui.FullScreenErrorViewBase
import app.error.ui.FullScreenErrorViewComponent
import androidx.appcompat.content.res.AppCompatResources
import com.dordatix.base.kit.ui.error.FormattedErrorActionComparator
import com.dordatix.base.model.error.FormattedError
import com.dordatix.dordatix.R
import java.util.Collections
import javax.inject.Inject

/**
 * A custom scroll view to handle full screen errors.
 *
 * This [FullScreenErrorView] is offering:
 *  - An image, with a general error illustration as fallback.
 *  - A catchy title summary the error or the state.
 *  - An explanation about the error or the state, telling what can be done.
 *  - A list of button to offer different resolution.
 */
class FullScreenErrorView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FullScreenErrorViewBase(context, attrs, defStyleAttr) {

    @Inject
    lateinit var interactor: FullScreenErrorInteractor
    private val actionComparator = FormattedErrorActionComparator()

    private val errorImage: ImageView
    private val errorTitle: TextView
    private val errorDescription: TextView
    private val errorButtonsContainer: LinearLayout

    var listener: ErrorActionListener? = null

    init {
        // The injected flag keeps injection from running twice for one instance.
        if (!injected) {
            injected = true
            (generatedComponent() as FullScreenErrorViewComponent).injectFullScreenErrorView(this)
        }
        LayoutInflater.from(context).inflate(R.layout.kui_view_error_fullscreen, this)

        isFillViewport = true

        errorImage = findViewById(R.id.error_image)
        errorTitle = findViewById(R.id.error_title)
        errorDescription = findViewById(R.id.error_description)
        errorButtonsContainer = findViewById(R.id.error_buttons_container)
        // By default the view fills its parent, and FullScreenErrorsAdapter replaces these params
        // with RecyclerView ones.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        context.resources.getDimensionPixelOffset(R.dimen.nui_default_padding)
    }

    fun setFormattedError(formattedError: FormattedError) {
        // A resource id of zero means no image was given, so the general error illustration is
        // used instead.
        val imageResId =
            if (formattedError.imageResId == 0) R.drawable.nui_illu_full_large_error_general else formattedError.imageResId

        errorImage.setImageDrawable(AppCompatResources.getDrawable(context, imageResId))
        errorTitle.text = formattedError.title
        errorDescription.text = formattedError.description

        // Clears the buttons of a previous error so that a reused view does not pile them up.
        errorButtonsContainer.removeAllViews()
        val actions = formattedError.actions
        // Sorts the error's own list in place, so the new order stays on the model. With styles
        // [1, 3, 2] the result is [3, 2, 1], giving a tertiary, a secondary and a primary button
        // from top to bottom.
        Collections.sort(actions, actionComparator)
        for (action in actions) {
            // Any style other than 1, 2 or 3 falls back to the tertiary layout.
            val buttonContainer = when (action.style) {
                1 ->
                    LayoutInflater.from(context).inflate(R.layout.kui_view_error_full_button_primary, null) as FrameLayout
                2 ->
                    LayoutInflater.from(context).inflate(R.layout.kui_view_error_full_button_secondary, null) as FrameLayout
                3 ->
                    LayoutInflater.from(context).inflate(R.layout.kui_view_error_full_button_tertiary, null) as FrameLayout
                else ->
                    LayoutInflater.from(context).inflate(R.layout.kui_view_error_full_button_tertiary, null) as FrameLayout
            }
            // Each button layout must have a Button as its first child, or this lookup and cast
            // throws.
            val button = buttonContainer[0] as Button

            button.text = action.text
            button.setOnClickListener(ErrorActionClickListener(this, action))
            // Buttons are stacked at full width in sorted order.
            errorButtonsContainer.addView(buttonContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    // FullScreenErrorsAdapter sets this listener to pass action presses up to the pager view.
    interface ErrorActionListener {
        fun onAction()
    }
}
