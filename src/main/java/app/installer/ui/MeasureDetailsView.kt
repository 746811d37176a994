/*
 * Builds a details card for one measurement entirely in its constructor. It inflates a layout,
 * adds clickable navigation icons, then fills in and reveals each section whose
 * MeasureDetailsViewModel field is non-null. Clicks on the icons and on the more-info button go to
 * navigationListener, which is read at click time, so it may be assigned after construction. A
 * pollutant list becomes MeasureView cells in a three-column GridLayout, each colored by the Step
 * in a fixed threshold table whose value lies nearest the pollutant's whole-number value. The view
 * model is read only once, in init, and no method shown here updates the view afterwards.
 */
package app.installer.ui

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat as ColorResolver
import com.dordatix.android.kit.weather.ui.MeasureView
import com.dordatix.android.prefetchedgraphs.graphs.linearprogress.LinearProgressView
import com.dordatix.dordatix.R
import app.progress.Step
import kotlin.math.abs

/**
 *
 * View which contains the details of a single measurement and, optionally, a grid of pollutants
 *
 */
class MeasureDetailsView(
    val viewModel: MeasureDetailsViewModel,
    navigationIcons: List<Int> = listOf(),
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Interface for listening to navigation icon and more-info clicks
     *
     */
    interface NavigationListener {
        /**
         * Called with the drawable resource ID of the clicked navigation icon
         *
         */
        fun onIconClicked(@DrawableRes iconResId: Int)

        /**
         * Called with the URL behind the clicked more-info button
         *
         */
        fun onInfoClicked(moreInfoUrl: String)
    }

    /**
     * Listener notified of navigation icon and more-info clicks
     *
     */
    var navigationListener: NavigationListener? = null

    /**
     * The steps run in a fixed order. The layout must be inflated first, because every later
     * findViewById looks inside it. After that, each section is filled only when its view model
     * field is non-null; a null field leaves that view with the visibility the layout gives it.
     */
    init {
        // Passing this as the root attaches the inflated children straight to this FrameLayout, so
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.kw_view_measure_details, this)
        // One ImageView is appended per entry in navigationIcons, in list order. With the default
        // empty list, the container gets no children.
        findViewById<LinearLayoutCompat>(R.id.navigation_icons_container).apply {
            navigationIcons.forEach { navigationIconRes ->
                ImageView(context).apply {
                    // Each entry is used directly as a drawable resource ID, both for the image
                    // and as the value passed back on click.
                    setImageResource(navigationIconRes)
                    setOnClickListener {
                        // The listener is looked up when the click happens, not when the icon is
                        // built. A listener set after construction still gets the click, and while
                        // it is null the click is ignored.
                        navigationListener?.onIconClicked(navigationIconRes)
                    }
                    // Use the default style
                    val typedValue = TypedValue()
                    // With resolveRefs set to true, typedValue.resourceId holds the drawable
                    // behind the theme's borderless selectable-background attribute, ready for
                    // setBackgroundResource.
                    context.theme.resolveAttribute(
                        android.R.attr.selectableItemBackgroundBorderless,
                        typedValue,
                        true
                    )
                    // This gives each icon the theme's borderless touch feedback instead of no
                    // background at all.
                    setBackgroundResource(typedValue.resourceId)
                    // Inside the ImageView's apply block, this is the ImageView. ImageView is not
                    // a ViewGroup, so addView resolves to the enclosing LinearLayoutCompat
                    // receiver, which appends the icon to the container.
                    addView(this)
                }
            }
        }

        // The main icon becomes visible only after its image is set, so it never shows empty.
        viewModel.mainIconResId?.let { mainIconResId ->
            findViewById<ImageView>(R.id.main_icon).apply {
                setImageResource(mainIconResId)
                isVisible = true
            }
        }
        // The title view is revealed only when the view model supplies a title.
        viewModel.title?.let { title ->
            findViewById<TextView>(R.id.main_title).apply {
                setText(title)
                isVisible = true
            }
        }
        // valueString is a pair: first is the value text, which is always written, and second is
        // the optional units text.
        viewModel.valueString?.let { valueString ->
            val valueContainer = findViewById<View>(R.id.measure_value_container)
            findViewById<TextView>(R.id.measure_value).apply {
                text = valueString.first
            }
            // The units view is shown only when the pair's second element is non-null. Otherwise
            // it stays as the layout defines it.
            valueString.second?.let {
                findViewById<TextView>(R.id.measure_value_units).apply {
                    isVisible = true
                    text = it
                }
            }
            // The container is revealed only after the value and units text are in place.
            valueContainer.isVisible = true
        }
        // Pair order matters: first goes to the min field and second to the max field. Swapping
        // them in the view model would swap them on screen.
        viewModel.minMaxStrings?.let { minMaxStrings ->
            val minMaxContainer = findViewById<View>(R.id.measure_max_min_container)
            val minValue = findViewById<TextView>(R.id.measure_min_value)
            val maxValue = findViewById<TextView>(R.id.measure_max_value)
            minValue.text = minMaxStrings.first
            maxValue.text = minMaxStrings.second
            minMaxContainer.isVisible = true
        }
        // The model reaches the bar through the setProgressValue extension at the end of this
        // file, which assigns it to progressValue.
        viewModel.linearGraphModel?.let { linearGraphModel ->
            val graphContainer = findViewById<View>(R.id.linear_graph_container)
            val linearProgressView = findViewById<LinearProgressView>(R.id.linear_progress_view)
            linearProgressView.setProgressValue(linearGraphModel)
            graphContainer.isVisible = true
        }

        // The description view is revealed only when the view model has description text.
        viewModel.descriptionText?.let { descriptionText ->
            findViewById<TextView>(R.id.main_description).apply {
                setText(descriptionText)
                isVisible = true
            }
        }
        // The button gets a click handler only when a URL is present. The handler passes that same
        // URL to the listener.
        viewModel.moreInfoUrl?.let { moreInfoUrl ->
            findViewById<Button>(R.id.more_info_button).apply {
                setOnClickListener {
                    navigationListener?.onInfoClicked(moreInfoUrl)
                }
                // Mirror the visibility of this details view
                visibility = this@MeasureDetailsView.visibility
            }
        }
        // Each pollutant becomes one MeasureView cell, filled and added in list order. The grid is
        // shown even when the list is empty, with no cells in it.
        viewModel.pollutantList?.let { pollutantList ->

            findViewById<GridLayout>(R.id.grid_layout).apply {
                // Cells flow left to right in rows of three. The index < 3 test for the top margin
                // below depends on this count, so the two must change together.
                columnCount = 3

                pollutantList.forEachIndexed { index, pollutant ->

                    // A new measure view will be created out of the pollutant
                    // and added to the grid layout
                    val measureView = MeasureView(context = context)

                    // Each Step holds a threshold value, a label string and a color resource,
                    // listed in ascending value order. This table runs from 14.0 to 30.0, with
                    // labels from the KW__HC_TEMP_ strings.
                    val stepsT = listOf(
                        Step(14.0f, context.getString(R.string.KW__HC_TEMP_0), R.color.nui_red_alert),
                        Step(14.49f, context.getString(R.string.KW__HC_TEMP_0), R.color.nui_red_alert),
                        Step(
                            15.49f,
                            context.getString(R.string.KW__HC_TEMP_1),
                            R.color.nui_orange
                        ),
                        Step(
                            16.49f,
                            context.getString(R.string.KW__HC_TEMP_2),
                            R.color.nui_yellow
                        ),
                        Step(
                            17.49f,
                            context.getString(R.string.KW__HC_TEMP_3),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            18.49f,
                            context.getString(R.string.KW__HC_TEMP_4),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            22.49f,
                            context.getString(R.string.KW__HC_TEMP_4),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            23.49f,
                            context.getString(R.string.KW__HC_TEMP_3),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            25.49f,
                            context.getString(R.string.KW__HC_TEMP_3),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            26.49f,
                            context.getString(R.string.KW__HC_TEMP_5),
                            R.color.nui_yellow
                        ),
                        Step(
                            27.49f,
                            context.getString(R.string.KW__HC_TEMP_6),
                            R.color.nui_orange
                        ),
                        Step(
                            28.49f,
                            context.getString(R.string.KW__HC_TEMP_6),
                            R.color.nui_orange
                        ),
                        Step(
                            29.49f,
                            context.getString(R.string.KW__HC_TEMP_7),
                            R.color.nui_red_alert
                        ),
                        Step(
                            30.0f,
                            context.getString(R.string.KW__HC_TEMP_7),
                            R.color.nui_red_alert
                        )
                    )
                    // This table runs from 45.0 to 85.0 in ascending order, with labels from the
                    // KW__HC_NOISE_ strings.
                    val stepsN = listOf(
                        Step(
                            45.0f,
                            context.getString(R.string.KW__HC_NOISE_0),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            49.0f,
                            context.getString(R.string.KW__HC_NOISE_0),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            51.0f,
                            context.getString(R.string.KW__HC_NOISE_1),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            64.0f,
                            context.getString(R.string.KW__HC_NOISE_1),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            66.0f,
                            context.getString(R.string.KW__HC_NOISE_2),
                            R.color.nui_yellow
                        ),
                        Step(
                            69.0f,
                            context.getString(R.string.KW__HC_NOISE_2),
                            R.color.nui_yellow
                        ),
                        Step(
                            71.0f,
                            context.getString(R.string.KW__HC_NOISE_3),
                            R.color.nui_orange
                        ),
                        Step(
                            79.0f,
                            context.getString(R.string.KW__HC_NOISE_3),
                            R.color.nui_orange
                        ),
                        Step(
                            81.0f,
                            context.getString(R.string.KW__HC_NOISE_4),
                            R.color.nui_red_alert
                        ),
                        Step(
                            85.0f,
                            context.getString(R.string.KW__HC_NOISE_4),
                            R.color.nui_red_alert
                        )
                    )
                    // This table runs from 400.0 to 2000.0 in ascending order, with labels from
                    // the KW__HC_AIR_QUALITY_ strings.
                    val stepsA = listOf(
                        Step(
                            400.0f,
                            context.getString(R.string.KW__HC_AIR_QUALITY_0),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            849.5f,
                            context.getString(R.string.KW__HC_AIR_QUALITY_0),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            949.5f,
                            context.getString(R.string.KW__HC_AIR_QUALITY_1),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            1099.5f,
                            context.getString(R.string.KW__HC_AIR_QUALITY_1),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            1199.5f,
                            context.getString(R.string.KW__HC_AIR_QUALITY_2),
                            R.color.nui_yellow
                        ),
                        Step(
                            1349f,
                            context.getString(R.string.KW__HC_AIR_QUALITY_2),
                            R.color.nui_yellow
                        ),
                        Step(
                            1449.5f,
                            context.getString(R.string.KW__HC_AIR_QUALITY_3),
                            R.color.nui_orange
                        ),
                        Step(
                            1549.5f,
                            context.getString(R.string.KW__HC_AIR_QUALITY_3),
                            R.color.nui_orange
                        ),
                        Step(
                            1649.5f,
                            context.getString(R.string.KW__HC_AIR_QUALITY_4),
                            R.color.nui_red_alert
                        ),
                        Step(
                            2000.0f,
                            context.getString(R.string.KW__HC_AIR_QUALITY_4),
                            R.color.nui_red_alert
                        )
                    )
                    // This table runs from 0.0 to 100.0 in ascending order. Its labels climb from
                    // KW__HC_HUMIDITY_0 to _4 and then come back through _3, so the middle band
                    // repeats a label.
                    val stepsH = listOf(
                        Step(
                            0.0f,
                            context.getString(R.string.KW__HC_HUMIDITY_0),
                            R.color.nui_red_alert
                        ),
                        Step(
                            12.49f,
                            context.getString(R.string.KW__HC_HUMIDITY_0),
                            R.color.nui_red_alert
                        ),
                        Step(
                            17.49f,
                            context.getString(R.string.KW__HC_HUMIDITY_1),
                            R.color.nui_orange
                        ),
                        Step(
                            22.49f,
                            context.getString(R.string.KW__HC_HUMIDITY_2),
                            R.color.nui_yellow
                        ),
                        Step(
                            27.49f,
                            context.getString(R.string.KW__HC_HUMIDITY_2),
                            R.color.nui_yellow
                        ),
                        Step(
                            32.49f,
                            context.getString(R.string.KW__HC_HUMIDITY_3),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            37.49f,
                            context.getString(R.string.KW__HC_HUMIDITY_3),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            42.49f,
                            context.getString(R.string.KW__HC_HUMIDITY_4),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            47.49f,
                            context.getString(R.string.KW__HC_HUMIDITY_4),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            52.49f,
                            context.getString(R.string.KW__HC_HUMIDITY_3),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            57.49f,
                            context.getString(R.string.KW__HC_HUMIDITY_3),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            62.49f,
                            context.getString(R.string.KW__HC_HUMIDITY_5),
                            R.color.nui_yellow
                        ),
                        Step(
                            67.49f,
                            context.getString(R.string.KW__HC_HUMIDITY_5),
                            R.color.nui_yellow
                        ),
                        Step(
                            72.49f,
                            context.getString(R.string.KW__HC_HUMIDITY_6),
                            R.color.nui_orange
                        ),
                        Step(
                            77.49f,
                            context.getString(R.string.KW__HC_HUMIDITY_6),
                            R.color.nui_orange
                        ),
                        Step(
                            82.49f,
                            context.getString(R.string.KW__HC_HUMIDITY_7),
                            R.color.nui_red_alert
                        ),
                        Step(
                            100.0f,
                            context.getString(R.string.KW__HC_HUMIDITY_7),
                            R.color.nui_red_alert
                        )
                    )

                    // This table runs from 0 to 500 and is the one assigned to steps below. Its
                    // entries set the color for every grid cell.
                    val stepsAirNow = listOf(
                        Step(
                            0.0f,
                            context.getString(R.string.KW__GAUGE_AIRNOW_1),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            25.0f,
                            context.getString(R.string.KW__GAUGE_AIRNOW_1),
                            R.color.nui_green_confirmation
                        ),
                        Step(
                            75f,
                            context.getString(R.string.KW__GAUGE_AIRNOW_2),
                            R.color.nui_yellow
                        ),
                        Step(
                            125f,
                            context.getString(R.string.KW__GAUGE_AIRNOW_3),
                            R.color.nui_orange
                        ),
                        Step(
                            175f,
                            context.getString(R.string.KW__GAUGE_AIRNOW_4),
                            R.color.nui_red_alert
                        ),
                        Step(
                            225f,
                            context.getString(R.string.KW__GAUGE_AIRNOW_5),
                            R.color.nui_red_alert
                        ),
                        Step(
                            275f,
                            context.getString(R.string.KW__GAUGE_AIRNOW_5),
                            R.color.nui_red_alert
                        ),
                        Step(
                            325f,
                            context.getString(R.string.KW__GAUGE_AIRNOW_6),
                            R.color.nui_red_alert
                        ),
                        Step(
                            500f,
                            context.getString(R.string.KW__GAUGE_AIRNOW_6),
                            R.color.nui_red_alert
                        )
                    )

                    // The same table applies to every pollutant, whatever its constituent.
                    val allSteps = stepsAirNow

                    // The nearest-step search below walks this list. It must be non-empty for a
                    // real Step to be found.
                    val steps: List<Step> = allSteps

                    // Find the Step with the value closest to the pollutant value;
                    // on a tie the later step wins
                    val value = pollutant.value().toInt().toFloat()
                    // The starting distance of 0 never wins, because the null check below always
                    // accepts the first step.
                    var closestDistance = 0f
                    var closest: Step? = null
                    // The search is linear over all steps. Because <= lets an equal distance
                    // replace the current best, value 100 is 25 from both 75 and 125, and the
                    // later step, 125 with KW__GAUGE_AIRNOW_3 in orange, is chosen. A value of
                    // 99.9 is cut to 99, which is 24 from 75 and 26 from 125, so 75 in yellow is
                    // chosen.
                    for (step in steps) {
                        // Values outside the table still match its nearest end. For example, 600
                        // picks the 500 step and a negative value picks the 0 step.
                        val distance = abs(value - step.value)
                        // The null check accepts the first step unconditionally; after that, only
                        // a distance no larger than the best so far replaces it.
                        if (closest == null || distance <= closestDistance) {
                            closestDistance = distance
                            closest = step
                        }
                    }
                    // The fallback Step is reached only when steps is empty, which the table above
                    // does not allow.
                    val closestStep: Step = closest ?: Step(0f, "", 0)


                    // Apply the pollutant to the measure view
                    measureView.apply {
                        // A null constituent hides the title instead of showing blank text.
                        val constituent = pollutant.constituent()
                        // The value is truncated the same way as in the search, so the number
                        // shown matches the number that chose the color.
                        val pValue = pollutant.value().toInt()
                        // ContextCompat, imported as ColorResolver, turns the step's color
                        // resource into a color int for the current context.
                        val pColor = ColorResolver.getColor(context, closestStep.color)

                        if (constituent == null) {
                            measureTitle.isGone = true
                        } else {
                            measureTitle.text = constituent
                            measureTitle.isVisible = true
                        }
                        if (pColor == null) {
                            measureCircle.isGone = true
                        } else {
                            // The circle shows the color of the step nearest this pollutant's
                            // value.
                            measureCircle.setColor(pColor)
                            measureCircle.isVisible = true
                        }
                        // Only the whole-number part is displayed; for example, 42.7 shows as 42.
                        measureValue.text = pValue.toString()
                        // Grid cells always hide the unit, icon and additional-info parts of
                        // MeasureView and show only title, circle and value.
                        measureUnit.isGone = true
                        measureIcon.isGone = true
                        measureAdditionalInfo.isGone = true

                    }

                    // Apply layout parameters, with a top margin on the first row only
                    val topMargin = if (index < 3) resources.getDimension(R.dimen.nui_default_padding) else 0
                    // Each cell gets fresh LayoutParams. Bottom spacing is the default padding,
                    // and the start and end spacing is double padding. Dimensions come back as
                    // floats and are truncated to whole pixels.
                    val layoutParam = GridLayout.LayoutParams().apply {
                        this.topMargin = topMargin.toInt()
                        this.bottomMargin = resources.getDimension(R.dimen.nui_default_padding).toInt()
                        this.marginStart = resources.getDimension(R.dimen.nui_default_padding_double).toInt()
                        this.marginEnd = resources.getDimension(R.dimen.nui_default_padding_double).toInt()

                    }
                    // The params must be set before addView so the grid measures the cell with
                    // these margins.
                    measureView.layoutParams = layoutParam

                    // Add the newly created measure view to the grid
                    addView(measureView)
                }
                // The grid is revealed after all cells are added, including when no cell was
                // added.
                isVisible = true
            }
        }
    }
}

// The pollutant's value and constituent, and the bar's progress model, under the names used above.
private fun com.dordatix.android.forecast.model.Pollutant.value() = getValue()
/**
 * This wraps getConstituent so the grid code can call constituent(), whose null result hides a
 * cell's title.
 */
private fun com.dordatix.android.forecast.model.Pollutant.constituent() = getConstituent()
/**
 * This assigns the bar's progress model through its progressValue property. It is used once, for
 * the linear graph section.
 */
private fun LinearProgressView.setProgressValue(model: app.progress.ProgressViewModel) {
    progressValue = model
}
