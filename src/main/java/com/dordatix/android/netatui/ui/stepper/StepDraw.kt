/*
 * Draws one step of a vertical stepper: a bar or partial path for the connecting line, plus a
 * filled circle, with a ring added around a selected first step. Assigning step picks the colours,
 * the height and whether the rounding sits on the top or bottom corners, then invalidates the
 * view. draw rebuilds the path from that state, the view width and the radii that onSizeChanged
 * fills in, so sizing must happen before a path is drawn. While the view is attached, a
 * ValueAnimator runs from 16 to the step height, and its update listener is built with this view.
 */
package com.dordatix.android.netatui.ui.stepper

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import androidx.core.content.ContextCompat as ColorResolver
import app.ui.stepper.StepDrawAnimatorListener
import app.ui.stepper.StepType

/**
 * StepDraw is the default step graphical interface. It
 * draws the step line as a Round Corner Rectangle or a Path
 * and a circle marking the step.
 */
class StepDraw @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = DEFAULT_STYLE
) : View(context, attrs, defStyle) {

    private var reversed = false
    /**
     * The setter also updates minimumHeight, so layout reserves at least this many pixels for the
     * step.
     */
    private var stepHeight = context.resources.getDimensionPixelSize(R.dimen.nui_settings_row_min_height)
        set(value) {
            minimumHeight = value
            field = value
        }

    /**
     * Read from resources on every access; it is the gap between the circle centre and the bottom
     * of the step.
     */
    private val stepBottomMargin: Int
        get() = context.resources.getDimensionPixelSize(R.dimen.nui_stepper_draw_bottom_margin)

    private var pathTop = 0f

    // Bottom of the path for selected middle and final steps.
    var pathBottom = 0f

    private val linePaint = Paint().also {
        it.isAntiAlias = true
        it.style = Paint.Style.FILL
    }

    private val activePaint = Paint().also {
        it.isAntiAlias = true
        it.color = ColorResolver.getColor(context, R.color.nui_stepper_background_fill_color)
        it.style = Paint.Style.FILL
    }

    private val circlePaint = Paint().also {
        it.isAntiAlias = true
        it.style = Paint.Style.FILL
    }

    private val ringPaint = Paint().also {
        it.isAntiAlias = true
        it.color = ColorResolver.getColor(context, R.color.nui_stepper_background_fill_color)
        it.style = Paint.Style.STROKE
        it.strokeWidth = 8f
    }

    /**
     * Holds eight radii, an x and y pair for each corner in the order top-left, top-right,
     * bottom-right, bottom-left; it stays empty until onSizeChanged runs.
     */
    private var cornerRadii = floatArrayOf()

    var path: Path = Path()

    val animator = ValueAnimator.ofFloat()
    private val updateListener = StepDrawAnimatorListener(this)

    var step: StepperViewModel? = null
        set(value) {
            // A null assignment is ignored, so the previous step stays in place and nothing is
            // redrawn.
            value?.let {
                field = it

                val state = it.stepType
                val wasReversed = reversed
                // Only first steps are reversed. The radii are flipped only when the orientation
                // actually changes, so assigning two steps of the same orientation leaves them as
                // they are.
                reversed = state == StepType.INITIAL_DONE || state == StepType.INITIAL_SELECTED
                if (reversed != wasReversed) cornerRadii = cornerRadii.reversedArray()

                if (state == StepType.INITIAL_SELECTED) {
                    // adjust the layout for the first item of the list so it
                    // doesn't sit at a weird position in the parent.
                    stepHeight = context.resources.getDimensionPixelSize(R.dimen.nui_stepper_draw_width) + stepBottomMargin
                } else {
                    stepHeight = context.resources.getDimensionPixelSize(R.dimen.nui_settings_row_min_height)
                }

                setCircleStyle(state)
                setLineStyle(state)
                invalidate()
            }
        }

    private fun setCircleStyle(state: StepType) {
        // Done steps get the done colour, selected steps the select colour and upcoming steps the
        // unselect colour; the when has no else, so any new StepType value needs a branch here.
        val id = when (state) {
            StepType.INITIAL_DONE,
            StepType.FINAL_DONE,
            StepType.MIDDLE_DONE -> R.color.nui_stepper_circle_done_color
            StepType.INITIAL_SELECTED,
            StepType.MIDDLE_SELECTED,
            StepType.FINAL_SELECTED -> R.color.nui_stepper_circle_select_color
            StepType.FINAL_NEXT_STEP,
            StepType.MIDDLE_NEXT_STEP -> R.color.nui_stepper_circle_unselect_color
        }
        circlePaint.color = ColorResolver.getColor(context, id)
    }

    private fun setLineStyle(state: StepType) {
        // Only done steps fill the line with the same colour as activePaint; every other step uses
        // the plain background colour.
        val id = when (state) {
            StepType.INITIAL_DONE,
            StepType.FINAL_DONE,
            StepType.MIDDLE_DONE -> R.color.nui_stepper_background_fill_color
            StepType.INITIAL_SELECTED,
            StepType.MIDDLE_SELECTED,
            StepType.FINAL_SELECTED,
            StepType.FINAL_NEXT_STEP,
            StepType.MIDDLE_NEXT_STEP -> R.color.nui_stepper_background_color
        }
        linePaint.color = ColorResolver.getColor(context, id)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // With width 40 this gives square top corners and bottom corners of radius 40 on both
        // axes.
        val list = floatArrayOf(
            0f, 0f,
            0f, 0f,
            w.toFloat(), w.toFloat(),
            w.toFloat(), w.toFloat()
        )

        // Reversing moves the rounding to the top corners. The step setter flips the radii again
        // when a step set after sizing changes the orientation.
        cornerRadii = if (reversed) list.reversedArray() else list
    }

    private fun updatePath(state: StepType) {

        // If the item is the first item of the list, we want its bottom to be adjusted as if it were
        // a normal list, therefore the way to do that is to start drawing it in the bottom, i.e from
        // the bottom up to the middle.
        pathTop = if (reversed) {
            val startPoint = (width / 2) + stepBottomMargin
            stepHeight.toFloat() - startPoint
        } else {
            0f
        }

        // Selected middle and final steps stop at pathBottom, which is public and never assigned
        // in this class; every other step fills to the full step height.
        val bottom = if (state == StepType.MIDDLE_SELECTED || state == StepType.FINAL_SELECTED) {
            pathBottom
        } else {
            stepHeight.toFloat()
        }

        path = Path().also {
            // Uses the radii prepared in onSizeChanged, so sizing has to have run before the path
            // is built.
            it.addRoundRect(0f, pathTop, measuredWidth.toFloat(), bottom, cornerRadii, Path.Direction.CW)
        }
    }

    private fun drawStepCircles(canvas: Canvas?, state: StepType) {
        // The circle is centred horizontally, stepBottomMargin above the step bottom, with radius
        // width/3; the ring is an 8 px stroke of radius width/2.5, so a width of 30 gives 10 and
        // 12.
        canvas?.drawCircle((width / 2).toFloat(), stepHeight.toFloat() - stepBottomMargin, (width / 3).toFloat(), circlePaint)

        if (state == StepType.INITIAL_SELECTED) {
            canvas?.drawCircle((width / 2).toFloat(), stepHeight.toFloat() - stepBottomMargin, width / 2.5f, ringPaint)
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val state = step?.stepType

        if (state != null) {
            when (state) {
                StepType.MIDDLE_DONE,
                StepType.MIDDLE_NEXT_STEP,
                StepType.MIDDLE_SELECTED,
                StepType.FINAL_SELECTED -> {
                    // Middle steps and the selected final step first fill the whole height; only
                    // FINAL_SELECTED rounds this rectangle, with both radii equal to the width.
                    canvas?.drawRoundRect(0f, 0f, measuredWidth.toFloat(), stepHeight.toFloat(), if (state == StepType.FINAL_SELECTED) width.toFloat() else 0f, if (state == StepType.FINAL_SELECTED) width.toFloat() else 0f, linePaint)

                    if (state == StepType.MIDDLE_SELECTED || state == StepType.FINAL_SELECTED) {
                        // Selected steps then lay the active-colour path over the bar, ending it
                        // at pathBottom.
                        updatePath(state)
                        canvas?.drawPath(path, activePaint)
                    }

                    drawStepCircles(canvas, state)
                }
                StepType.FINAL_DONE,
                StepType.FINAL_NEXT_STEP,
                StepType.INITIAL_SELECTED,
                StepType.INITIAL_DONE -> {
                    // First steps and unselected final steps draw only the path, in the line
                    // colour, so their rounding follows cornerRadii.
                    updatePath(state)
                    canvas?.drawPath(path, linePaint)
                    drawStepCircles(canvas, state)
                }
            }

        } else {
            Logger.log("The step object is null, check that it has been initialised.")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach adds the listener again and restarts the animation from 16 to the current
        // stepHeight over 750 ms, so the end value is the height the step had at attach time.
        animator.addUpdateListener(updateListener)
        animator.duration = 750
        animator.setFloatValues(16f, stepHeight.toFloat())
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the listener before cancelling stops further update callbacks from reaching a
        // detached view.
        animator.removeUpdateListener(updateListener)
        animator.cancel()
    }

    init {
        // The property initializer skips the setter, so minimumHeight is set here for the starting
        // height.
        minimumHeight = stepHeight
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
