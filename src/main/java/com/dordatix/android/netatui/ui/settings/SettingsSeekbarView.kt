/*
 * A settings row that adds a SeekBar built in code under the row's title. Its max, progress and
 * change-listener calls pass straight through to that bar.
 */
package com.dordatix.android.netatui.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import com.dordatix.dordatix.R

open class SettingsSeekbarView @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0) : SettingsRowView(context, attrs, defStyleAttr) {

    val seekBar: SeekBar

    init {

        // The left padding adds half the default padding to the horizontal padding, so the bar is
        // inset more at its left edge than at its right.
        val paddingVertical = context.resources.getDimensionPixelOffset(R.dimen.nui_settings_row_seekbar_vert_padding)
        val paddingHorizontal = context.resources.getDimensionPixelOffset(R.dimen.nui_settings_row_seekbar_hor_padding)
        val paddingHalfHorizontal = context.resources.getDimensionPixelOffset(R.dimen.nui_default_padding_half)

        this.seekBar = SeekBar(context).apply {
            setPadding(paddingHalfHorizontal + paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical)
        }
        // Inserted just after titleLayout in contentLayout at full width. If titleLayout is not a
        // child there, indexOfChild returns -1 and the bar goes first.
        this.contentLayout.addView(this.seekBar, this.contentLayout.indexOfChild(this.titleLayout) + 1, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    var maxSeekBar: Int
        get() = this.seekBar.max

        set(max) {
            seekBar.max = max
        }

    fun setOnSeekBarChangeListener(onSeekBarListener: SeekBar.OnSeekBarChangeListener) = this.seekBar.setOnSeekBarChangeListener(onSeekBarListener)


    /**
     * The SeekBar clamps progress into its range, so 150 becomes 100 when max is 100.
     */
    fun setProgress(progress: Int) {
        this.seekBar.progress = progress
    }
}
