/*
 * Shows a temperature card with a current reading and, when expanded, its maximum and minimum. The
 * layout is inflated once in init and its children are cached. expand and collapse animate those
 * children together over 200 ms: the current value is scaled, the min/max views fade, and a
 * guideline slides inside a delayed layout transition. The collapsed flag is the only state the
 * two share, and it turns a call for the state already shown into a no-op. The companion
 * bindTemperature fills all three MeasureViews from one Temperature.
 */
package com.dordatix.dordatix.dashboard.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import com.dordatix.android.kit.weather.models.sensors.Temperature
import com.dordatix.android.kit.weather.ui.MeasureView
import com.dordatix.dordatix.R
import androidx.appcompat.content.res.AppCompatResources

class TemperatureView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val currentValueView: MeasureView
    private val maxValueView: MeasureView
    private val minValueView: MeasureView
    private val guideline: Guideline
    // Loaded once per view and shared by the max and min value views, which draw it at different
    // rotations.
    private val minMaxIcon: Drawable = AppCompatResources.getDrawable(context, R.drawable.ic_min_max)!!
        ?: throw IllegalStateException("Failed to get min max icon drawable.")

    // True while only the current value is shown and the min/max values are faded out.
    private var collapsed = true

    // Inflation must come first: it adds the layout's children to this view, and the findViewById
    // calls below would find nothing without them.
    init {
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_temperature, this)

        currentValueView = findViewById(R.id.temperature_current_value)
        maxValueView = findViewById(R.id.temperature_max_value)
        minValueView = findViewById(R.id.temperature_min_value)
        guideline = findViewById(R.id.temperature_guideline)

        setSelectableItemBackground(context)
    }

    private fun setSelectableItemBackground(context: Context) {
        val outValue = TypedValue()
        // With resolveRefs true the theme reference is followed to its final resource, so
        // resourceId is a drawable id that setBackgroundResource can apply.
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            outValue,
            true
        )
        setBackgroundResource(outValue.resourceId)
    }

    private fun animateGuideline(expand: Boolean) {
        val transitionSet = AutoTransition().apply {
            duration = 200L
            interpolator = AccelerateDecelerateInterpolator()
            ordering = TransitionSet.ORDERING_TOGETHER
        }
        // The transition records the layout before the guideline percent changes below, so the
        // move animates over 200 ms; calling it after the change would lose the animation.
        TransitionManager.beginDelayedTransition(this, transitionSet)
        if (expand) {
            // Expanded, the guideline sits at 0.75 of the parent and leaves room for the min/max
            // values; at 1 it gives that room back.
            guideline.setGuidelinePercent(0.75f)
        } else {
            guideline.setGuidelinePercent(1f)
        }
    }

    fun expand() {
        if (!collapsed) {
            return
        }
        collapsed = false
        // Shrinks the current value to 0.85 with the same 200 ms as the fades and the guideline,
        // so all parts finish together.
        currentValueView.animate()
            .scaleX(0.85f)
            .scaleY(0.85f)
            .setDuration(200L)
            .start()

        // Made visible before the fade starts, since an alpha change on a hidden view would not be
        // seen.
        maxValueView.isVisible = true
        animateAlpha(
            this,
            maxValueView,
            from = 0f,
            to = 1f
        )

        minValueView.isVisible = true
        animateAlpha(
            this,
            minValueView,
            from = 0f,
            to = 1f
        )

        animateGuideline(true)
    }

    fun collapse() {
        if (collapsed) {
            return
        }
        collapsed = true
        currentValueView.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200L)
            .start()

        animateAlpha(
            this,
            maxValueView,
            1f,
            0f
        )

        animateAlpha(
            this,
            minValueView,
            1f,
            0f
        )

        animateGuideline(false)
    }

    /** The card-side call of [Companion.bindTemperature]: badgeColor is its icon colour. */
    fun bindTemperature(temperature: Temperature, icon: Drawable? = null, badgeColor: Int? = null) {
        bindTemperature(this, temperature, icon, badgeColor)
    }

    // Both branches are guarded by collapsed, so passing the same value twice starts no new
    // animation.
    fun setDeployable(deployable: Boolean) {
        if (deployable) {
            expand()
        } else {
            collapse()
        }
    }

    fun setTextColor(color: Int) {
        currentValueView.setTextColor(color)
        maxValueView.setTextColor(color)
        minValueView.setTextColor(color)
    }

    companion object {
        private fun animateAlpha(
            owner: TemperatureView,
            view: MeasureView,
            from: Float,
            to: Float
        ) {
            // The fade starts from the given from value, not the current alpha, so a fade still
            // running jumps to from first.
            val animation = ObjectAnimator.ofFloat(view, "alpha", from, to).apply {
                duration = 200L
            }
            animation.start()
        }

        fun bindTemperature(
            view: TemperatureView,
            temperature: Temperature,
            icon: Drawable? = null,
            iconColor: Int? = null
        ) {
            // With a colour, iconColor is passed and the icon argument is ignored; without one,
            // icon is passed as is, null included.
            if (iconColor != null) {
                MeasureView.bindMeasure(
                    view.currentValueView,
                    value = temperature.currentValue(),
                    unitText = "°",
                    iconColor = iconColor
                )
            } else {
                MeasureView.bindMeasure(
                    view.currentValueView,
                    value = temperature.currentValue(),
                    unitText = "°",
                    icon = icon
                )
            }

            MeasureView.bindMeasure(
                view.maxValueView,
                value = temperature.maxValue(),
                unitText = "°"
            )
            // Rotation 0 leaves the shared icon upright for the maximum.
            view.maxValueView.setStartIcon(
                0f,
                view.minMaxIcon
            )

            MeasureView.bindMeasure(
                view.minValueView,
                value = temperature.minValue(),
                unitText = "°"
            )
            // The same icon, turned upside down, marks the minimum.
            view.minValueView.setStartIcon(
                180f,
                view.minMaxIcon
            )
        }
    }
}

// The card's names of the kit temperature's readings.
private fun Temperature.currentValue() = latestMeasure
private fun Temperature.maxValue() = latestMeasureMaximum
private fun Temperature.minValue() = latestMeasureMinimum
