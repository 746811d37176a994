/*
 * Stacks a ViewPager2 of full-screen errors above a page indicator, with one page for each error.
 * Action presses travel from each page through FullScreenErrorsAdapter to this view's listener.
 * setFormattedErrors replaces the pages and resets the indicator's page count.
 */
package com.dordatix.base.kit.ui.error.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.dordatix.base.kit.ui.PagerIndicator
import com.dordatix.base.model.error.FormattedError
import com.dordatix.dordatix.R
import widgets.PagerIndicatorPageListener

class FullScreenErrorsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val adapter = FullScreenErrorsAdapter()
    private val pagerIndicator: PagerIndicator

    var listener: ErrorsListener? = null

    init {
        orientation = VERTICAL

        LayoutInflater.from(context).inflate(R.layout.kui_view_errors_fullscreen, this)

        val viewPager: ViewPager2 = findViewById(R.id.fullscreen_errors_pager)
        viewPager.adapter = adapter
        adapter.listener = object : FullScreenErrorsAdapter.AdapterListener {
            override fun onAction() {
                listener?.onAction()
            }
        }
        pagerIndicator = findViewById(R.id.fullscreen_errors_pager_indicator)
        // Page changes are passed to the indicator through this callback.
        viewPager.registerOnPageChangeCallback(PagerIndicatorPageListener(pagerIndicator))
    }

    /**
     * Copies the list, so later changes to the caller's list are not shown, and rebinds the whole
     * pager. An empty list leaves no pages and sets the indicator count to zero.
     */
    fun setFormattedErrors(errors: List<FormattedError>) {
        adapter.errors.clear()
        adapter.errors.addAll(errors)
        adapter.notifyDataSetChanged()
        pagerIndicator.setNumberOfPage(errors.size)
    }

    interface ErrorsListener {
        fun onAction()
    }
}
