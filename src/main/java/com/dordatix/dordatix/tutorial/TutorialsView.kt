/*
 * A vertical pager of tutorial pages with a title, an instruction, a circle indicator and a
 * Next/Close button. Assigning tutorials refills the single list the adapter was built with, then
 * returns to page 0. The caller must set listener before Next is tapped on the last page. Paging
 * back is done by the host through the public pager.
 */
package com.dordatix.dordatix.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.tutorial.Tutorial
import app.tutorial.TutorialPageChangeListener
import app.tutorial.TutorialPagerAdapter
import app.tutorial.TutorialTouchListener
import com.dordatix.dordatix.R
import com.netcosports.circleindicator.CircleIndicator

class TutorialsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface TutorialsViewListener {
        fun onTutorialAction(tutorial: Tutorial)
        fun onClose()
    }

    var listener: TutorialsViewListener? = null

    /**
     * Clearing and refilling in place keeps field the same list object handed to the adapter
     * below, so notifyDataSetChanged applies to the new items.
     */
    var tutorials: MutableList<Tutorial> = ArrayList()
        set(value) {
            field.clear()
            field.addAll(value)
            adapter.notifyDataSetChanged()

            // At page 0 the pager would not move, so the labels are refreshed directly. On another
            // page only the pager is moved to index 0, and currentPosition is not changed here.
            if (tutorials.isNotEmpty()) {
                if (currentPosition == DEFAULT_INDEX) {
                    showTutorial(DEFAULT_INDEX)
                } else {
                    tutorialsViewViewPager.currentItem = DEFAULT_INDEX
                }
            }
            // One page needs no dots. INVISIBLE rather than GONE keeps the indicator's space in
            // the layout.
            showPagerIndicator(tutorials.size >= 2)
        }

    /**
     * The current page position
     */
    var currentPosition: Int = DEFAULT_INDEX

    /**
     * Declared after tutorials, so it receives the already built empty list; the setter does not
     * run for that initial value.
     */
    private val adapter: TutorialPagerAdapter = TutorialPagerAdapter(tutorials)

    private val nextLabel =
        context.getString(R.string.KIT__NEXT)

    private val closeLabel =
        context.getString(R.string.KIT__CLOSE)

    /**
     * Public so the activity can page backward on back press.
     */
    lateinit var tutorialsViewViewPager: ViewPager
    private lateinit var tutorialsViewViewPagerIndicator: CircleIndicator
    private lateinit var tutorialsViewNext: TextView
    private lateinit var tutorialsViewTutorialInstructionContainer: ConstraintLayout
    private lateinit var tutorialsViewTutorialTitle: TextView
    private lateinit var tutorialsViewTutorialInstruction: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_tutorials, this)
        tutorialsViewViewPager = findViewById(R.id.tutorials_view_view_pager)
        tutorialsViewViewPagerIndicator = findViewById(R.id.tutorials_view_view_pager_indicator)
        tutorialsViewNext = findViewById(R.id.tutorials_view_next)
        tutorialsViewTutorialInstructionContainer = findViewById(R.id.tutorials_view_tutorial_instruction_container)
        tutorialsViewTutorialTitle = findViewById(R.id.tutorials_view_tutorial_title)
        tutorialsViewTutorialInstruction = findViewById(R.id.tutorials_view_tutorial_instruction)
        // Child layout weights from view_tutorials are shared against a total of 3.
        weightSum = 3f
        orientation = VERTICAL

        tutorialsViewViewPager.adapter = adapter
        tutorialsViewViewPager.addOnPageChangeListener(TutorialPageChangeListener(this))

        // Bound after the adapter is set, so the indicator can read the page count from the pager.
        tutorialsViewViewPagerIndicator.setViewPager(tutorialsViewViewPager)

        tutorialsViewNext.setOnClickListener {
            // On the last page, or with an empty list (size - 1 is -1), Next closes instead of
            // paging, after the last page is reported seen as paging reports the others.
            // listener must be set by then.
            if (currentPosition >= tutorials.size - 1) {
                tutorials.getOrNull(currentPosition)?.let { listener!!.onTutorialAction(it) }
                listener!!.onClose()
            } else {
                tutorialsViewViewPager.setCurrentItem(currentPosition + 1, true)
            }
        }

        tutorialsViewTutorialInstructionContainer.setOnTouchListener(TutorialTouchListener(this))
    }

    /**
     * Sets currentPosition, then picks the button label. With 3 pages, position 2 equals size - 1
     * and shows Close, while position 1 shows Next. Text is only set when it differs. An index
     * outside the list throws when the title is read.
     */
    fun showTutorial(position: Int) {
        currentPosition = position
        if (position == tutorials.size - 1) {
            //On the last page, we display the close button
            if (tutorialsViewNext.text.toString() != closeLabel) {
                tutorialsViewNext.text = closeLabel
            }
        } else {
            if (tutorialsViewNext.text.toString() != nextLabel) {
                tutorialsViewNext.text = nextLabel
            }
        }
        tutorialsViewTutorialTitle.text = tutorials[currentPosition].title
        tutorialsViewTutorialInstruction.text = tutorials[currentPosition].tutorialInstruction
    }

    /**
     * Shows the dots when b is true and hides them otherwise.
     */
    private fun showPagerIndicator(b: Boolean) {
        if (b) {
            tutorialsViewViewPagerIndicator.visibility = View.VISIBLE
        } else {
            tutorialsViewViewPagerIndicator.visibility = View.INVISIBLE
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
