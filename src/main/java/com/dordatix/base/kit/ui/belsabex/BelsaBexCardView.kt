/*
 * A card summarizing setup progress: a title with the remaining step count, a progress bar, an
 * action button while steps are pending and a close button once they are done. The constructor
 * inflates the layout and reads colors from styled attributes with theme fallbacks. It also
 * records the default title, indicator and track colors, wires the two buttons, and registers the
 * card through interactor.onRoomSelected. Each state delivered to onRoomPicked redraws the card.
 * Setting homeId, and regaining window focus, pass the id to interactor.onNameChanged.
 */
package com.dordatix.base.kit.ui.belsabex

import analytics.AnalyticsEvent
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.belsabex.BelsaBexListener as InstallAssistantCardInteractor
import app.belsabex.BelsaBexProgressAnimator
import app.belsabex.MeasureCardLayout
import app.belsabex.RoomSelectionListener
import app.draberio.BelsaBexPending
import app.draberio.BelsaBexState
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.dordatix.android.netatui.ui.dialog.DialogClickDispatcher
import com.dordatix.dordatix.R
import androidx.core.content.ContextCompat as ColorResolver
import app.util.BundleByteUtils
import androidx.core.graphics.ColorUtils
import javax.inject.Inject
import app.listener.ClickListener
import androidx.appcompat.content.res.AppCompatResources
import app.theme.ThemeUtils
import app.analytics.EventTracker
import widgets.IndicatorAttrs
import kotlin.math.roundToInt

class BelsaBexCardView : MeasureCardLayout, RoomSelectionListener {

    interface CardListener

    @Inject
    lateinit var interactor: InstallAssistantCardInteractor

    @JvmField
    val titleView: TextView
    @JvmField
    val progressIndicator: LinearProgressIndicator
    @JvmField
    val actionButton: Button
    @JvmField
    val closeButton: ImageView
    @JvmField
    val argbEvaluator: ArgbEvaluator
    @JvmField
    val color: Int
    @JvmField
    val confirmationColor: Int
    @JvmField
    val whiteColor: Int
    @JvmField
    val dimmedColor: Int
    @JvmField
    val titleTextColor: Int
    @JvmField
    val indicatorColor: Int
    @JvmField
    val trackColor: Int
    /**
     * A non-null id is passed to the interactor at once; null is stored without any call.
     */
    var homeId: String? = null
        set(value) {
            field = value
            value?.run { interactor.onNameChanged(this) }
        }
    var listener: CardListener?
        get() = null
        set(value) {}

    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(
        context,
        attributeSet,
        defStyleAttr,
        0
    ) {
        LayoutInflater.from(context).inflate(R.layout.kui_install_assistant_card_view, this)

        titleView = findViewById(R.id.install_assistant_card_view_title)
        progressIndicator = findViewById(R.id.install_assistant_card_view_progress)
        actionButton = findViewById(R.id.install_assistant_card_view_button)
        closeButton = findViewById(R.id.install_assistant_card_view_close)

        // Indexes 0, 1 and 2 of this array supply the card, confirmation and white colors. Each
        // falls back to a resource or theme color when the attribute is unset.
        val typedArray =
            context.obtainStyledAttributes(
                attributeSet, IndicatorAttrs.attrsSecondary, defStyleAttr, 0
            )

        argbEvaluator = ArgbEvaluator()
        color = typedArray.getColor(
            0,
            ColorResolver.getColor(context, R.color.nui_10)
        )

        confirmationColor = typedArray
            .getColor(
                1,
                ThemeUtils.resolveColor(
                    context, R.attr.nuiColorConfirmation, R.color.nui_green_confirmation
                )
            )

        whiteColor = typedArray.getColor(
            2,
            ColorResolver.getColor(context, R.color.nui_white)
        )

        // 51 of 255 alpha makes white at 20% opacity.
        dimmedColor = ColorUtils.setAlphaComponent(whiteColor, 51)

        // SRC_IN keeps the background drawable's shape but paints it entirely in the card color.
        background = AppCompatResources.getDrawable(context, R.drawable.kui_option_install_card_background)?.apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        // Recycled only after all three color reads, since the array must not be read once it has
        // been recycled.
        typedArray.recycle()

        // Captured right after inflation so a pending state can restore these defaults later.
        titleTextColor = titleView.currentTextColor
        indicatorColor = progressIndicator.indicatorColor.first()
        trackColor = progressIndicator.trackColor

        actionButton.setOnClickListener(ClickListener(this, 1))
        closeButton.setOnClickListener(DialogClickDispatcher(this, 1))

        interactor.onRoomSelected(this)
    }

    /**
     * Every delivered state resets max to 1000 and tracks a "displayed" overview event, so one
     * event is sent per state, not per time the card is shown.
     */
    override fun onRoomPicked(belsaBexState: BelsaBexState) {
        val progressIndicator = progressIndicator
        progressIndicator.max = 1000
        // Report that the overview was displayed
        val event = AnalyticsEvent("INSTALLATION_ASSISTANT_OVERVIEW", 1)
        BundleByteUtils.setActionName(event, "displayed")
        EventTracker.track(event)

        val titleView = titleView
        val actionButton = actionButton
        val closeButton = closeButton

        if (belsaBexState is BelsaBexPending) {
            // Restores the default colors captured in the constructor.
            background.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            titleView.setTextColor(titleTextColor)
            progressIndicator.setIndicatorColor(indicatorColor)
            progressIndicator.trackColor = trackColor

            val entryCountLeft = belsaBexState.belsaBexNonCompleted.size

            // More than one remaining step uses the plural string with the count; one or zero uses
            // the singular string.
            titleView.text = if (entryCountLeft > 1) {
                context.getString(R.string.KUI__INSTALL_ASSISTANT_STEPS_LEFT, entryCountLeft.toString())
            } else {
                context.getString(R.string.KUI__INSTALL_ASSISTANT_STEP_LEFT)
            }

            actionButton.visibility = View.VISIBLE
            closeButton.visibility = View.GONE

            // The first half of the bar is always filled, and the other half is split evenly
            // across entries. With max 1000, range is 500; with 4 entries and 1 left, progress is
            // (4-1)*(500/4) = 375, and the bar shows 375+500 = 875.
            val range = (progressIndicator.max / 2).toFloat()

            val entryCount = belsaBexState.belsaBexEntryCount
            val progress = (entryCount - entryCountLeft) * (range / entryCount)

            progressIndicator.progress = progress.roundToInt() + progressIndicator.max / 2
        } else {
            titleView.text = context.getString(R.string.KUI__INSTALL_ASSISTANT_CONGRATS)
            actionButton.visibility = View.GONE
            closeButton.visibility = View.VISIBLE

            // A card that never showed progress starts from the half mark, so the animation runs
            // from 500 to 1000.
            if (progressIndicator.progress == 0) {
                progressIndicator.progress = progressIndicator.max / 2
            }

            // The bar animates to full over 1000 ms only if it is not already full, so repeated
            // completed states do not restart the animation.
            if (progressIndicator.progress < progressIndicator.max) {
                ValueAnimator.ofInt(progressIndicator.progress, progressIndicator.max)
                    .setDuration(1000)
                    .apply {
                        addUpdateListener(BelsaBexProgressAnimator(this@BelsaBexCardView))
                    }
                    .start()
            }
        }
    }

    /**
     * Regaining window focus sends the current homeId to the interactor again; nothing is sent
     * while it is null.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            homeId?.let { interactor.onNameChanged(it) }
        }
    }
}
