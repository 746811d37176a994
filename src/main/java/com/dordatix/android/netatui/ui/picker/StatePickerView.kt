/*
 * A horizontal picker that lays out one equal-width text cell per label and places a selector
 * image under the chosen cell. setViewModel stores the labels and posts a PopulateStatePickerTask.
 * populateItems rebuilds the cells only once the view has a width and labels exist, and onLayout
 * posts the task again while no cells exist. selectItem updates the look of every cell, while
 * updateSelectorPosition, positionSelector and moveSelector move the selector by animation, at
 * once, or to a clamped x. selectedIndex, itemWidth and itemViews are shared by all of these and
 * only hold meaningful values after a populate pass.
 */
package com.dordatix.android.netatui.ui.picker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.lifecycle.PopulateStatePickerTask
import app.picker.PickerTouchListener
import app.weather.attrs.WeatherStyleableIds
import com.dordatix.dordatix.R
import androidx.appcompat.content.res.AppCompatResources

open class StatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Labels from the last setViewModel call. itemViews is rebuilt from them and holds one cell
     * per label once populated.
     */
    private val items = ArrayList<CharSequence>()
    private val itemContainer: LinearLayout
    internal val selectorView: ImageView
    internal val itemViews = ArrayList<StatePickerItemView>()
    private val interpolator = AccelerateDecelerateInterpolator()
    /**
     * -1 means nothing is selected. positionSelector and populateItems leave the selector alone
     * while this is outside itemViews.
     */
    internal var selectedIndex = -1
    /**
     * Width in pixels of each cell and of the selector, set by populateItems as the container
     * width divided by the label count.
     */
    internal var itemWidth: Int = 0
    private val animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
    /**
     * Read once at construction, so this instance does not pick up a later change of layout
     * direction.
     */
    private val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    @ColorInt
    val selectedColor: Int
    @ColorInt
    val unselectedColor: Int
    @StyleRes
    val unselectedTextAppearance: Int
    @StyleRes
    val selectedTextAppearance: Int

    internal val edgePadding: Int

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.nui_view_state_picker, this)

        itemContainer = findViewById(R.id.item_container)
        selectorView = findViewById(R.id.selector_view)
        // 10 dp converted to pixels for the current density, for example 20 px at a density of
        // 2.0.
        edgePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f,
                resources.displayMetrics).toInt()

        // Indexes follow the order of WeatherStyleableIds.FLAG_ATTRS: 0 is the selector drawable,
        // 1 the unselected appearance, 2 the unselected color, 3 the selected appearance and 4 the
        // selected color. Each one has a fallback for when it is unset.
        val typedArray = context.theme.obtainStyledAttributes(attrs, WeatherStyleableIds.FLAG_ATTRS, 0, 0)
        try {
            var selectedDrawable = typedArray.getDrawable(0)
            if(selectedDrawable == null) {
                selectedDrawable = AppCompatResources.getDrawable(context, R.drawable.nui_shape_state_picker_selected)
            }
            selectedColor = typedArray.getColor(4,
                    Color.WHITE)
            unselectedColor = typedArray.getColor(2,
                    Color.GRAY)
            unselectedTextAppearance = typedArray.getResourceId(1,
                    R.style.Nui_TextAppearance_Caption)
            selectedTextAppearance = typedArray.getResourceId(3,
                    R.style.Nui_TextAppearance_Caption)
            selectorView.setImageDrawable(selectedDrawable)
        } finally {
            // The TypedArray must be recycled even if reading an attribute throws, hence the
            // finally block.
            typedArray.recycle()
        }

        itemContainer.setOnTouchListener(PickerTouchListener(this))
    }

    /**
     * Width of the item container, which is 0 until the container has been laid out.
     */
    private val contentWidth: Int
        get() = itemContainer.width

    /**
     * Throws IndexOutOfBoundsException when selectedIndex is -1 or no cells exist yet, so callers
     * need a valid selection first.
     */
    val selectedItemViewXPosition: Float
        get() = itemViews[selectedIndex].x

    var listener: OnItemSelectedListener?
        get() = null
        set(value) {}

    val selectedItem: Int
        get() = selectedIndex

    /**
     * In RTL the offset is measured from the selector's right-end position. With contentWidth 300
     * and itemWidth 100, the rightmost cell at x 200 gives 200 - 300 + 100 = 0, and the cell at x
     * 0 gives -200.
     */
    fun updateSelectorPosition() {
        val position = if (isRtl)
            selectedItemViewXPosition - contentWidth + itemWidth.toFloat()
        else
            selectedItemViewXPosition
        // Animates translationX over the short animation time with an accelerate-decelerate curve,
        // while positionSelector sets it at once.
        selectorView.animate().setDuration(animationDuration.toLong())
                .setInterpolator(interpolator)
                .translationX(position)
                .start()

    }

    /**
     * index is not range-checked, and an out-of-range value leaves every cell unselected. The
     * selector itself is not moved here.
     */
    fun selectItem(index: Int) {
        this.selectedIndex = index
        // Haptic feedback fires on every call, even when the index is unchanged.
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        val len = itemViews.size
        for (i in 0 until len) {
            val sv = itemViews[i]
            sv.updateSelection(i == index, false)
        }
    }

    fun positionSelector() {
        // Returns for -1 or for an index left over from a longer list, leaving the selector as it
        // is.
        if (selectedIndex !in itemViews.indices) {
            return
        }
        // The selector becomes visible only once a valid selected cell is placed.
        selectorView.visibility = View.VISIBLE

        selectorView.translationX = if (isRtl)
            selectedItemViewXPosition - contentWidth + itemWidth.toFloat()
        else
            selectedItemViewXPosition
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // While there are no cells, population is retried after each layout pass until the width
        // is known and labels exist.
        if (itemViews.isEmpty()) {
            post(PopulateStatePickerTask(this, 1))
        } else if (selectorView.x <= 0 && selectedIndex > 0) {
            positionSelector()
        }
    }

    /**
     * The labels are copied, so later changes to the caller's list are not reflected.
     */
    fun setViewModel(items: List<CharSequence>) {
        this.items.run {
            clear()
            addAll(items)
        }
        // Defer population until after layout
        post(PopulateStatePickerTask(this, 1))
    }

    interface OnItemSelectedListener

    companion object {

        private val DEFAULT_STYLE = 0

        /**
         * Removes existing StatePickerItemViews and creates new instances for the current items.
         */
        @JvmStatic
        fun populateItems(view: StatePickerView) {
            if (view.width <= 0) {
                // If the view width is not known yet, there's no point in laying it out.
                return
            }

            val cv = view.items
            // An empty label list returns before anything is cleared, so existing cells stay in
            // place.
            if (cv.isEmpty()) {
                return
            }

            val outerContainer = view.itemContainer
            // Removes the old cells without requesting a layout. The addView calls below do
            // request one.
            outerContainer.removeAllViewsInLayout()
            val viewList = view.itemViews
            viewList.clear()

            val contentWidth = view.contentWidth
            // Integer division means 310 px over 4 labels gives 77 px cells, leaving 2 px unused.
            view.itemWidth = contentWidth / cv.size

            val len = cv.size
            for (i in 0 until len) {
                val c = cv[i]
                val lp = LinearLayout.LayoutParams(view.itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                val itemView = StatePickerItemView(view.context)
                itemView.layoutParams = lp
                itemView.setViewModel(c)
                itemView.unselectedColor = view.unselectedColor
                itemView.selectedColor = view.selectedColor
                val selectedColor = itemView.selectedColor
                itemView.unselectedTextAppearance = view.unselectedTextAppearance
                itemView.selectedTextAppearance = view.selectedTextAppearance
                val selectedAppearance = itemView.selectedTextAppearance
                // A new cell is never selected yet, so this applies the unselected color and
                // appearance. updateSelection with force then switches the chosen cell to the
                // selected look without animation.
                @ColorInt val textColor = if (itemView.isSelected) selectedColor else view.unselectedColor
                @StyleRes val textAppearance = if (itemView.isSelected) selectedAppearance else view.unselectedTextAppearance
                itemView.setTextAppearance(itemView.context, textAppearance)
                itemView.setTextColor(textColor)
                itemView.updateSelection(i == view.selectedIndex, true)

                outerContainer.addView(itemView)
                viewList.add(itemView)
            }

            // The selector is sized to exactly one cell.
            val lp = FrameLayout.LayoutParams(view.itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            view.selectorView.layoutParams = lp

            if (view.selectedIndex >= 0) {
                view.positionSelector()
            }
        }

        /**
         * Moves the selector to the specified position.
         */
        @JvmStatic
        fun moveSelector(view: StatePickerView, left: Float) {
            // Clamps left to the range from paddingStart to paddingStart + contentWidth -
            // itemWidth. For example, with 10 px padding, 300 px content and 100 px cells the
            // range is 10 to 210, which keeps the selector inside the content area.
            var pos = left
            if (pos < view.paddingStart) {
                pos = view.paddingStart.toFloat()
            }
            if (pos > view.paddingStart + view.contentWidth - view.itemWidth) {
                pos = (view.paddingStart + view.contentWidth - view.itemWidth).toFloat()
            }

            // Sets the absolute x with zero duration and no interpolator, whereas the other
            // methods set translationX.
            view.selectorView
                    .animate()
                    .x(pos)
                    .setInterpolator(null)
                    .setDuration(0)
                    .start()
        }
    }
}
