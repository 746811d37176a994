/*
 * A dashboard tile that shows one reading as a whole-number part, an optional fraction part, a
 * unit, a title, an icon, a colored circle and extra text. The constructor inflates the layout,
 * binds the child views, and applies a size preset taken from XML attributes. The static update
 * method then fills or hides each part from nullable arguments, formatting the number with
 * BigDecimal. setTextColor and setStartIcon restyle parts afterwards.
 */
package com.dordatix.dordatix.dashboard.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordatix.android.kit.weather.models.sensors.Measure
import com.dordatix.dordatix.R
import androidx.core.content.res.ResourcesCompat as FontResources
import com.dordatix.android.kit.weather.ui.ColoredOvalView as ColoredCircleView
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

/**
 * attrs has no default value, so the generated constructors take either (context, attrs) or
 * (context, attrs, defStyleAttr); passing null skips the size preset.
 */
open class MeasureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var measureUnit: TextView
    lateinit var measureTitle: TextView
    lateinit var measureIcon: ImageView
    lateinit var measureCircle: ColoredCircleView
    lateinit var measureAdditionalInfo: TextView
    lateinit var measureStartIcon: ImageView
    lateinit var measureValue: TextView
    lateinit var measureValueDecimal: TextView

    init {
        // Inflation must come first, because findViewById below only finds children already
        // attached to this layout.
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_measure, this)

        measureUnit = findViewById(R.id.measure_unit)
        measureTitle = findViewById(R.id.measure_title)
        measureIcon = findViewById(R.id.measure_icon)
        measureCircle = findViewById(R.id.measure_circle)
        measureAdditionalInfo = findViewById(R.id.measure_additional_info)
        measureStartIcon = findViewById(R.id.measure_start_icon)
        measureValue = findViewById(R.id.measure_value)
        measureValueDecimal = findViewById(R.id.measure_value_decimal)

        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(it, R.styleable.MeasureView)
            // Reads the first attribute of the MeasureView styleable: 1 applies the large text
            // sizes, font and icon size, 2 applies the small text sizes, and any other value keeps
            // the layout's own sizes.
            when (styledAttrs.getInt(0, 0)) {
                1 -> {
                    setTextSizeFromDimen(measureValue, R.dimen.dashboard_measure_text_value_big)
                    setTextSizeFromDimen(measureUnit, R.dimen.dashboard_measure_text_unit_big)
                    setTextSizeFromDimen(measureAdditionalInfo, R.dimen.dashboard_measure_text_additional_big)
                    setTextSizeFromDimen(measureValueDecimal, R.dimen.dashboard_measure_text_unit_big)
                    measureValue.typeface = FontResources.getFont(context, R.font.proxima_nova_regular)

                    // The same pixel size is used for width and height, so the icon stays square.
                    val size = resources.getDimension(R.dimen.dashboard_measure_icon_big).toInt()
                    measureIcon.layoutParams.width = size
                    measureIcon.layoutParams.height = size
                }
                2 -> {
                    setTextSizeFromDimen(measureValue, R.dimen.dashboard_measure_text_value_small)
                    setTextSizeFromDimen(measureUnit, R.dimen.dashboard_measure_text_unit_small)
                    setTextSizeFromDimen(measureAdditionalInfo, R.dimen.dashboard_measure_text_additional_small)
                    setTextSizeFromDimen(measureValueDecimal, R.dimen.dashboard_measure_text_unit_small)
                }
            }
            styledAttrs.recycle()
        }
    }

    /**
     * A null icon hides the start icon; otherwise it is shown, rotated by the given degrees.
     */
    fun setStartIcon(icon: Drawable?, rotation: Float) {
        icon?.let {
            measureStartIcon.setImageDrawable(it)
            measureStartIcon.rotation = rotation
            measureStartIcon.visibility = View.VISIBLE
        } ?: run {
            measureStartIcon.visibility = View.GONE
        }
    }

    /**
     * getDimension already returns pixels for the current density, so the size is set in pixel
     * units to avoid scaling it a second time.
     */
    fun setTextSizeFromDimen(textView: TextView, id: Int) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(id))
    }

    /**
     * Applies one color to all texts and tints the start icon; the main icon and the circle keep
     * their own colors.
     */
    fun setTextColor(color: Int) {
        measureTitle.setTextColor(color)
        measureUnit.setTextColor(color)
        measureValue.setTextColor(color)
        measureValueDecimal.setTextColor(color)
        measureStartIcon.setColorFilter(color)
        measureAdditionalInfo.setTextColor(color)
    }

    companion object {
        /**
         * Each part whose argument is null is hidden, so a caller must pass every part it wants on
         * each call.
         */
        @JvmStatic
        fun update(
            view: MeasureView,
            title: String? = null,
            unit: String? = null,
            measure: Measure? = null,
            icon: Drawable? = null,
            circleColor: Int? = null,
            numberOfDecimals: Int = 0,
            iconRotation: Float? = null,
            additionalInfo: String? = null
        ) {
            unit?.let {
                view.measureUnit.visibility = View.VISIBLE
                view.measureUnit.text = it
            } ?: run {
                view.measureUnit.visibility = View.GONE
            }

            if (measure != null) {
                // With decimals, the number is split across two views: for 3.456 with 2 decimals,
                // HALF_DOWN rounds to 3.46, the value view gets "3" and the decimal view gets
                // ".46".
                if (numberOfDecimals > 0) {
                    view.measureValue.text = measure.value?.let { number ->
                        val rounded = BigDecimal.valueOf(number.toDouble()).setScale(numberOfDecimals, RoundingMode.HALF_DOWN)
                        // toBigInteger drops the fraction toward zero, so -2.7 gives "-2" and -0.4
                        // gives "0".
                        val value = rounded.toBigInteger().toString()
                        // The integer part loses the minus sign for values between -1 and 0
                        if (rounded.signum() < 0 && value == "0") {
                            "-$value"
                        } else {
                            value
                        }
                    }

                    // The fraction is the remainder after division by one, made positive so the
                    // sign shows only once: -0.4 with 1 decimal gives a remainder of -0.4, then
                    // 0.4, then the text "0.4", which splits to ".4".
                    val decimalValue = measure.value?.let { number -> BigDecimal.valueOf(number.toDouble()) }
                        ?.setScale(numberOfDecimals, RoundingMode.HALF_DOWN)
                        ?.remainder(BigDecimal.ONE)?.abs()
                        ?.toString()?.split("\\.".toRegex())
                        ?.let { arr -> if (arr.size >= 2) ".${arr[1]}" else null }
                    // The decimal view is only made visible here, when a fraction text exists;
                    // otherwise it keeps its current visibility.
                    decimalValue?.let { value ->
                        view.measureValueDecimal.text = value
                        view.measureValueDecimal.visibility = View.VISIBLE
                    }
                } else {
                    // roundToInt rounds halves toward positive infinity, so 2.5 shows "3" and -2.5
                    // shows "-2"; a null value shows the unknown-measure string.
                    view.measureValue.text = measure.value?.roundToInt()?.toString()
                        ?: view.context.getString(R.string.unknown_measure)
                    view.measureValueDecimal.visibility = View.GONE
                }
            } else {
                view.measureValue.text = view.context.getString(R.string.unknown_measure)
                view.measureValueDecimal.visibility = View.GONE
            }

            title?.let {
                // Casing follows the device's default locale.
                view.measureTitle.text = it.uppercase(java.util.Locale.getDefault())
                view.measureTitle.visibility = View.VISIBLE
            } ?: run {
                view.measureTitle.visibility = View.GONE
            }

            icon?.let {
                view.measureIcon.setImageDrawable(it)
                // Rotation changes only when a value is given, so a null iconRotation keeps the
                // rotation set by earlier calls.
                iconRotation?.let { rotation ->
                    view.measureIcon.rotation = rotation
                }
                view.measureIcon.visibility = View.VISIBLE
            } ?: run {
                view.measureIcon.visibility = View.GONE
            }

            circleColor?.let {
                view.measureCircle.setColor(it)
                view.measureCircle.visibility = View.VISIBLE
            } ?: run {
                view.measureCircle.visibility = View.GONE
            }

            additionalInfo?.let {
                view.measureAdditionalInfo.text = it
                view.measureAdditionalInfo.visibility = View.VISIBLE
            } ?: run {
                view.measureAdditionalInfo.visibility = View.GONE
            }
        }
    }
}
