package com.dordatix.dordatix.dashboard.moreinfo

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat as ColorResolver
import com.dordatix.dordatix.R
import app.ui.handlers.ViewClickHandler
import app.ui.moreinfo.MoreInfoClickListener
import app.theme.ThemeUtils

/**
 * Overlay that places a clickable explanation bubble over an anchor view.
 */
class MoreInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_OFFSET
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Listener interface for handling view events.
     */
    interface MoreInfoListener {
        /**
         * The view was closed.
         */
        fun onClose()

        /**
         * A link was clicked on the more info view.
         *
         * @param explanationLink Link of the clicked explanation.
         */
        fun onLinkClicked(explanationLink: String)
    }

    // The background layout that holds the explanation texts.
    private lateinit var dashboardMoreInfoBackground: FrameLayout

    // View that contains the actual instruction text.
    private lateinit var explanationView: View

    // Button that will close the popup.
    private lateinit var dashboardMoreInfoClose: View

    // Listener for various events from the view.
    var listener: MoreInfoListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_more_info, this)

        dashboardMoreInfoBackground = findViewById(R.id.dashboard_more_info_background)
        explanationView = findViewById(R.id.dashboard_more_info_explanation)
        dashboardMoreInfoClose = findViewById(R.id.dashboard_more_info_close)

        // Handle clicks on the close button.
        dashboardMoreInfoClose.setOnClickListener(ViewClickHandler(this, 3))
    }

    /**
     * Display dashboard explanation text to the user.
     *
     * @param position Anchor view to compute the location of the explanation text.
     * @param instruction Text to display.
     * @param link Link passed on when the text is clicked.
     */
    fun showExplanation(position: View?, instruction: String, link: String) {
        // Compute layout offset.
        val layoutOffset = context.resources.getDimensionPixelOffset(R.dimen.default_padding)
        // With no anchor view, nothing is added.
        if (position != null) {
            // Compute the location of the text bubble. The position is based on [position].
            val viewPosition = IntArray(2)
            position.getLocationOnScreen(viewPosition)
            // Shifted left by one padding, and widened by two, so the bubble stays centred on the
            // anchor. For example, anchor x=100 and width 200 with padding 16 give x=84 and width
            // 232.
            val x = viewPosition[0] - layoutOffset
            val y = viewPosition[1]

            // Cast into floats.
            val fX = x.toFloat()
            val fY = y.toFloat()

            // Layout parent location.
            val parentPosition = IntArray(2)
            getLocationOnScreen(parentPosition)
            // textView.y is relative to this view, so the screen position is converted. For
            // example, anchor y=500 in a parent at y=80 gives 420.
            val fYRelative = fY - parentPosition[1]

            val textView = TextView(context)

            textView.layoutParams = LayoutParams(position.measuredWidth + 2 * layoutOffset, ViewGroup.LayoutParams.WRAP_CONTENT)
            // At least as tall as the anchor, so it covers it.
            textView.minHeight = position.measuredHeight
            textView.setTextColor(ColorResolver.getColor(context, R.color.white_1000))
            // getDimension already returns pixels, so a scaled unit would scale the size twice.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.default_text))
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.text = instruction
            textView.x = fX - parentPosition[0]
            textView.y = fYRelative
            textView.setOnClickListener(MoreInfoClickListener(this, link))
            textView.background = ThemeUtils.resolveDrawable(android.R.attr.selectableItemBackground, context)

            // Add link textview to the background.
            dashboardMoreInfoBackground.addView(textView)
        }
    }

    companion object {
        // Default integer value.
        private const val DEFAULT_OFFSET = 0

        /**
         * Converts an HTML string to plain text.
         */
        @JvmStatic
        fun stripHtml(html: String): String {
            // Tags are dropped, and entities are decoded to their characters.
            return Html.fromHtml(html).toString()
        }
    }
}
