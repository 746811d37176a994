/*
 * A FrameLayout that stacks a full-width Button above two bottom-aligned progress bars: an
 * indeterminate LinearProgressIndicator and a determinate HorizontalLoadingProgressView. The state
 * property switches between them, changing the button's text, its clickability and which bar is
 * visible. The init block reads strings, a flag and three style resource ids from theme attributes
 * once, builds the children, and then calls resetToIdle. Clicking the inner button moves to
 * LOADING itself before forwarding to the stored listener, so callers only need to set state back
 * to IDLE or PROGRESS. The overridden setClickable and setOnClickListener store values for that
 * forwarding instead of changing the frame.
 */
package com.dordatix.android.netatui.ui.button

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import app.weather.attrs.WeatherStyleableIds
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.dordatix.android.netatui.ui.button.LoadingButton.LoadingButtonState
import com.dordatix.android.netatui.ui.progress.HorizontalLoadingProgressView
import com.dordatix.dordatix.R

class NonBlockingLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Sets the button text when the loader is Idle
     */
    var text: String? = null
        set(value) {
            // The value is always stored, but it is shown only in IDLE; in other states
            // resetToIdle applies it later. During init the button is still null, so the safe call
            // skips it and the text is set after the button is created.
            field = value
            if (state == LoadingButtonState.IDLE) {
                button?.text = value
            }
        }


    /**
     * Sets the button text when the button need to display its Loading indeterminate state
     */
    var loadingText: String? = null
        set(value) {
            field = value
            if (state == LoadingButtonState.LOADING) {
                button?.text = value
            }
        }

    /**
     * Sets the button text when the button need to display its Loading determinate state
     */
    var progressText: String? = null
        set(value) {
            field = value
            if (state == LoadingButtonState.PROGRESS) {
                button?.text = value
            }
        }


    /**
     * Only gates forwarding to clickListener; the inner button still switches to LOADING when
     * tapped while this is false.
     */
    internal var clickable: Boolean = true
    internal var clickListener: View.OnClickListener? = null
    private var indeterminateEnabled = true
    /**
     * Style resource ids, where 0 means no style was given and the child is built with its default
     * constructor.
     */
    private var idleTextStyleRes: Int = 0
    private var indeterminateStyleRes: Int = 0
    private var determinateStyleRes: Int = 0


    private var button: Button? = null
    private lateinit var indeterminateProgressBar: LinearProgressIndicator
    private lateinit var determinateProgressBar: HorizontalLoadingProgressView

    /**
     * Loaded once at construction; this class never starts it.
     */
    internal val wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.nui_wiggle)

    var state: LoadingButtonState = LoadingButtonState.IDLE
        set(value) = when {
            // Assigning the current state does nothing, so setting LOADING twice does not reapply
            // loadingText or visibility.
            field == value -> Unit
            else -> {
                field = value

                when (value) {
                    LoadingButtonState.IDLE -> {
                        resetToIdle()
                    }

                    LoadingButtonState.LOADING -> {
                        button?.apply {
                            isClickable = false
                            // A null loadingText leaves whatever text is showing, such as the idle
                            // text.
                            loadingText?.let { text ->
                                this.text = text
                            }
                        }
                        // Bar visibility here and in the PROGRESS branch follows
                        // indeterminateEnabled. When it is false, only the text and clickability
                        // change.
                        if (indeterminateEnabled)
                            indeterminateProgressBar.visibility = View.VISIBLE

                        // hide determinate progress view
                        determinateProgressBar.visibility = View.INVISIBLE
                    }

                    LoadingButtonState.PROGRESS -> {
                        button?.apply {
                            isClickable = false
                            progressText?.let { text = it }
                        }


                        if (indeterminateEnabled)
                            determinateProgressBar.visibility = View.VISIBLE

                        // hide indeterminate progress
                        indeterminateProgressBar.visibility = View.INVISIBLE
                    }
                }
            }
        }

    init {
        // Attribute values come from the LABEL_ATTRS array, resolved through the
        // nuiLoadingButtonStyle theme attribute with Nui_LoadingButton as the fallback style. Each
        // getter takes a position in that array.
        context.obtainStyledAttributes(
            attrs,
            WeatherStyleableIds.LABEL_ATTRS,
            R.attr.nuiLoadingButtonStyle,
            R.style.Nui_LoadingButton
        ).run {
            text = getString(6)
            loadingText = getString(2)
            progressText = getString(4)
            // When the attribute is absent the value defaults to true, so bars show unless a style
            // turns them off.
            indeterminateEnabled = getBoolean(5, true)
            getBoolean(7, true)

            // the style resources are read from the outer attributes
            context.obtainStyledAttributes(0, WeatherStyleableIds.LABEL_ATTRS).let {
                idleTextStyleRes = getResourceId(
                    0,
                    0
                )

                indeterminateStyleRes =
                    getResourceId(3, 0)

                determinateStyleRes =
                    getResourceId(1, 0)
                it.recycle()
            }

            recycle()
        }


        // A nonzero idle style wraps the context in a ContextThemeWrapper, and defStyleAttr 0
        // keeps the default button style from overriding it.
        button = when {
            idleTextStyleRes == 0 -> Button(context)
            else -> Button(ContextThemeWrapper(context, idleTextStyleRes), null, 0)
        }

        button?.let {
            it.layoutParams =
                FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin =
                        context.resources.getDimensionPixelSize(R.dimen.nui_default_padding_half)
                }

            val padding =
                context.resources.getDimensionPixelSize(R.dimen.nui_default_padding_quarter)
            it.setPadding(padding, padding, padding, padding)

            // A tap disables the inner button, switches to LOADING (loading text and bar), and
            // only then calls clickListener, provided clickable is true. The listener receives the
            // inner Button, not this frame.
            it.setOnClickListener {
                button?.isClickable = false
                state = LoadingButtonState.LOADING

                if (clickable)
                    clickListener?.onClick(button)
            }
            text?.let { value -> it.text = value }
            addView(it)
        }


        val progressBarHeight =
            context.resources.getDimensionPixelOffset(R.dimen.nui_loading_button_progressbar_height)
        val progressBarElevation =
            context.resources.getDimensionPixelOffset(R.dimen.nui_default_elevation)

        indeterminateProgressBar = when {

            // With no style resource, the indicator takes its look from the
            // Nui_ThemeOverlay_LinearProgressIndicator overlay.
            indeterminateStyleRes == 0 -> LinearProgressIndicator(
                ContextThemeWrapper(context, R.style.Nui_ThemeOverlay_LinearProgressIndicator),
                null,
                R.attr.linearProgressIndicatorStyle
            )
            else -> LinearProgressIndicator(
                ContextThemeWrapper(
                    context,
                    indeterminateStyleRes
                ),
                null,
                R.attr.linearProgressIndicatorStyle
            )

        }


        determinateProgressBar = when {
            determinateStyleRes == 0 -> HorizontalLoadingProgressView(context, null)
            else -> HorizontalLoadingProgressView(
                ContextThemeWrapper(
                    context,
                    determinateStyleRes
                ),
                null,
                0
            )
        }


        // A single LayoutParams instance is shared by both bars. Bottom gravity plus the same
        // half-padding bottom margin as the button places them along the button's lower edge.
        val progressBarLayoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            progressBarHeight
        ).apply {
            bottomMargin = resources.getDimensionPixelSize(R.dimen.nui_default_padding_half)
            gravity = android.view.Gravity.BOTTOM
        }

        indeterminateProgressBar.layoutParams = progressBarLayoutParams
        determinateProgressBar.layoutParams = progressBarLayoutParams

        indeterminateProgressBar.elevation = progressBarElevation.toFloat()
        determinateProgressBar.elevation = progressBarElevation.toFloat()

        addView(indeterminateProgressBar)
        addView(determinateProgressBar)

        // state starts as IDLE, so its setter never runs during construction; this call hides both
        // bars and applies the idle text explicitly.
        resetToIdle()

    }

    /**
     * Returns the button to its tappable idle look. A null text leaves the text from the previous
     * state in place.
     */
    private fun resetToIdle() {

        button?.apply {
            isClickable = true

            this@NonBlockingLoadingButton.text?.let {
                text = it
            }
        }

        indeterminateProgressBar.visibility = View.INVISIBLE
        determinateProgressBar.visibility = View.INVISIBLE
    }

    /**
     * Stores the flag only: the frame's own clickable value is untouched, and the inner button
     * keeps receiving taps.
     */
    override fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    /**
     * The listener is not attached to any view; the inner button's click handler invokes it.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
