/*
 * A ViewPager intro for sharing on the map, with a page indicator, a Next button, a Refuse button
 * and a loading spinner. init inflates the layout, attaches a TorveBexPageListener and an
 * IntroPagerAdapter to the pager, binds the indicator to it and wires the button handlers.
 * updatePageState keeps currentPage, the Next label and Refuse visibility in step, and the
 * activity reads currentPage to handle back presses.
 */
package com.dordatix.dordatix.torvebex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.weather.indoor.ViewGroupClickDispatcher
import com.dordatix.dordatix.R
import com.netcosports.circleindicator.CircleIndicator
import app.installer.approach.ClickDispatcher
import app.torvebex.IntroPagerAdapter
import app.torvebex.TorveBexPageListener
import app.torvebex.TorveBexTouchListener

class TorveBexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val nextButton: TextView
    val refuseButton: TextView
    val bottomContainer: ConstraintLayout
    val viewPager: ViewPager
    val pagerIndicator: CircleIndicator
    val loadingIndicator: ProgressBar

    /**
     * A zero-based pager index; only page 1 switches Next to the join label.
     */
    var currentPage = 0

    var listener: TorveBexViewListener? = null

    private val pagerAdapter: IntroPagerAdapter

    /**
     * Both labels are read once at construction, not on each page change.
     */
    private val joinLabel = context.getString(R.string.KIT__JOIN_JOIN_BTN)
    private val nextLabel = context.getString(R.string.KIT__NEXT)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_share_on_map, this)
        nextButton = findViewById(R.id.share_on_map_next_button)
        refuseButton = findViewById(R.id.share_on_map_refuse_button)
        bottomContainer = findViewById(R.id.share_on_map_bottom)
        viewPager = findViewById(R.id.share_on_map_view_pager)
        pagerIndicator = findViewById(R.id.share_on_map_pager_indicator)
        loadingIndicator = findViewById(R.id.share_on_map_loading_indicator)

        currentPage = 0
        val pageListener = TorveBexPageListener(this)
        pagerAdapter = IntroPagerAdapter(context)
        viewPager.addOnPageChangeListener(pageListener)
        viewPager.adapter = pagerAdapter
        pagerIndicator.setViewPager(viewPager)
        // Sets the starting state to the Next label with Refuse hidden.
        updatePageState(0)

        nextButton.setOnClickListener(ClickDispatcher(this, 4))
        refuseButton.setOnClickListener(ViewGroupClickDispatcher(this, 2))
        bottomContainer.setOnTouchListener(TorveBexTouchListener(this))
    }

    fun updatePageState(position: Int) {
        currentPage = position
        // Position 1 shows the join label and Refuse; any other position shows Next and hides
        // Refuse.
        if (currentPage == 1) {
            nextButton.text = joinLabel
            refuseButton.visibility = VISIBLE
        } else {
            nextButton.text = nextLabel
            refuseButton.visibility = GONE
        }
    }

    /**
     * updatePageState changes Refuse but never Next's visibility, so after this call only the
     * activity's onHide shows Next again.
     */
    fun showLoading() {
        loadingIndicator.visibility = VISIBLE
        refuseButton.visibility = GONE
        nextButton.visibility = GONE
    }

    /**
     * Implemented by TorveBexActivityViewListener.
     */
    interface TorveBexViewListener {
        fun onSharingChosen(isChecked: Boolean)
        fun onCancel()
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
