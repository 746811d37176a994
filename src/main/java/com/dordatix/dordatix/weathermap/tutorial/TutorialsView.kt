/*
 * Shows a list of tutorials as swipeable pages, with a title, an instruction text, a page
 * indicator and one button that advances or closes. Callers fill it through setTutorials and
 * receive events through listener. The pager, its page change listener, the next button and the
 * touch listener on the instruction area all work from one shared currentPosition. showTutorial
 * updates that position, the button label and the texts for a page. The end of the list is
 * reported through onTutorialSelected and onClose.
 */
package com.dordatix.dordatix.weathermap.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.tutorial2.Tutorial
import app.tutorial2.TutorialPageChangeListener
import app.tutorial2.TutorialPagerAdapter
import app.tutorial2.TutorialsViewTouchListener
import com.dordatix.dordatix.R
import com.netcosports.circleindicator.CircleIndicator

class TutorialsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    interface TutorialsListener {
        fun onTutorialSelected(tutorial: Tutorial)
        fun onClose()
    }

    /**
     * The adapter holds this same list, so setTutorials edits it in place and then notifies the
     * adapter rather than creating a new adapter.
     */
    private val tutorials = mutableListOf<Tutorial>()
    private val adapter = TutorialPagerAdapter(tutorials)
    val viewPager: ViewPager
    private val viewPagerIndicator: CircleIndicator
    private val nextButton: TextView
    private val tutorialInstructionContainer: ConstraintLayout
    private val tutorialInstruction: TextView
    private val tutorialTitle: TextView
    /**
     * Index of the page on display, kept in step with the pager; it must stay below the tutorial
     * count whenever showTutorial runs.
     */
    var currentPosition = DEFAULT_POSITION
    private val nextLabel = context.getString(R.string.KIT__NEXT)
    private val closeLabel = context.getString(R.string.KIT__CLOSE)

    var listener: TutorialsListener? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_tutorials, this)
        viewPager = findViewById(R.id.tutorials_view_view_pager)
        viewPagerIndicator = findViewById(R.id.tutorials_view_view_pager_indicator)
        nextButton = findViewById(R.id.tutorials_view_next)
        tutorialInstructionContainer = findViewById(R.id.tutorials_view_tutorial_instruction_container)
        tutorialInstruction = findViewById(R.id.tutorials_view_tutorial_instruction)
        tutorialTitle = findViewById(R.id.tutorials_view_tutorial_title)

        // Total of the children's layout weights; their share of the height comes from the weights
        // in view_tutorials.
        weightSum = 3f
        orientation = VERTICAL

        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(TutorialPageChangeListener(this))

        viewPagerIndicator.setViewPager(viewPager)

        nextButton.setOnClickListener {
            // Last index, e.g. 3 tutorials give 2: a click there closes instead of paging, after the
            // last page is reported seen. Paging leaves currentPosition to the page change, which
            // reports the page being left (TutorialPageChangeListener).
            val count = adapter.count - 1
            if (currentPosition == count) {
                adapter.tutorials.getOrNull(currentPosition)?.let { listener?.onTutorialSelected(it) }
                listener?.onClose()
            } else {
                viewPager.setCurrentItem(currentPosition + 1, true)
            }
        }

        // The instruction area takes touches through a handler that is given this whole view.
        tutorialInstructionContainer.setOnTouchListener(TutorialsViewTouchListener(this))
    }

    /**
     * Expects a valid index into tutorials, because the lookup below throws if the index is out of
     * range.
     */
    fun showTutorial(position: Int) {
        currentPosition = position

        // The last page turns the next button into a close button
        if (position == adapter.tutorials.size - 1) {
            // The text is compared first so that a label already shown is not set again on every
            // page change.
            if (nextButton.text.toString() != closeLabel) {
                nextButton.text = closeLabel
            }
        } else {
            if (nextButton.text.toString() != nextLabel) {
                nextButton.text = nextLabel
            }
        }

        val tutorial = tutorials[currentPosition]
        tutorialTitle.text = tutorial.title
        tutorialInstruction.text = tutorial.tutorialInstruction
    }

    /**
     * Replaces every tutorial and returns to the first page; an empty list updates the adapter but
     * leaves the texts and currentPosition unchanged.
     */
    fun setTutorials(value: List<Tutorial>) {
        tutorials.clear()
        tutorials.addAll(value)
        adapter.notifyDataSetChanged()

        if (tutorials.isNotEmpty()) {
            // Already on page 0, moving the pager there would not count as a page change, so the
            // page is drawn directly; from any other page the pager is moved and the page change
            // updates currentPosition.
            if (currentPosition == DEFAULT_POSITION) {
                showTutorial(DEFAULT_POSITION)
            } else {
                viewPager.currentItem = DEFAULT_POSITION
            }
        }

        // With 0 or 1 tutorials a dot indicator means nothing; INVISIBLE hides it but keeps its
        // space in the layout.
        viewPagerIndicator.visibility = if (tutorials.size < 2) {
            INVISIBLE
        } else {
            VISIBLE
        }
    }

    /**
     * Returns the backing list itself, not a copy, so it reflects later setTutorials calls.
     */
    fun getTutorials(): List<Tutorial> = tutorials

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
