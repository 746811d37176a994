/*
 * Handles touch input on a state picker, moving its selector with the finger and picking an item
 * when the finger lifts. Down records where and when the touch began, move drags the selector only
 * if the touch began on it, and up or cancel tells a quick tap from a drag. A tap selects the item
 * whose center is nearest the finger; a drag snaps to the item whose left edge is nearest the
 * selector.
 */
package app.picker

import android.view.MotionEvent
import android.view.View
import com.dordatix.android.netatui.ui.picker.StatePickerItemView
import com.dordatix.android.netatui.ui.picker.StatePickerView
import kotlin.math.abs
import kotlin.math.sqrt

class PickerTouchListener(private val pickerView: StatePickerView) : View.OnTouchListener {

    private var touchOffsetX = 0f
    private var downTime = 0L
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                // Keeps the offset between the finger and the selector's left edge; for example,
                // with the selector at 100 and rawX 130 the offset is -30, so a move to 180 places
                // it at 150.
                touchOffsetX = pickerView.selectorView.x - event.rawX
                downX = event.x
                downY = event.y
                // Dragging starts only when the touch lands inside the selector, from its x to x +
                // itemWidth.
                dragging = downX >= pickerView.selectorView.x
                    && downX <= pickerView.selectorView.x + pickerView.itemWidth
                // Stops parent views from intercepting the rest of the gesture until it ends.
                pickerView.parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging && pickerView.isEnabled) {
                    StatePickerView.moveSelector(pickerView, event.rawX + touchOffsetX)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val x = event.x
                val y = event.y
                val distance = sqrt(((downY - y) * (downY - y) + (downX - x) * (downX - x)).toDouble())
                val items = pickerView.itemViews
                // It counts as a tap when the finger moved less than edgePadding in straight-line
                // distance and lifted within 200 ms.
                if (distance < pickerView.edgePadding
                    && System.currentTimeMillis() - downTime < 200L
                ) {
                    // Touch, not scroll
                    if (pickerView.isEnabled) {
                        var closestViewIndex = 0
                        // Look for the closest item view
                        items.forEachIndexed { index, stateItem ->
                            val closestView = items[closestViewIndex]
                            // Compares distances to item centers; with itemWidth 80, items at 0,
                            // 80, 160 and x 150, the distances are 110, 30 and 50, so index 1
                            // wins. On a tie the earlier index stays.
                            val thisDistance = abs(x - (stateItem.x + pickerView.itemWidth / 2))
                            val closestDistance = abs(x - (closestView.x + pickerView.itemWidth / 2))
                            if (closestDistance != -1f && thisDistance < closestDistance) {
                                closestViewIndex = index
                            }
                        }
                        // Tapping the item already selected does not call click or selection
                        // again, but the selector is still repositioned.
                        if (closestViewIndex != pickerView.selectedIndex) {
                            // Item clicked
                            items[closestViewIndex].performClick()
                            pickerView.selectItem(closestViewIndex)
                        }
                        pickerView.updateSelectorPosition()
                    }
                } else {
                    // After a drag or a slow touch, the item whose left edge lies nearest the
                    // selector's current x is chosen.
                    var closestViewIndex = 0
                    val selectorX = pickerView.selectorView.x
                    // Look for the closest state
                    items.forEachIndexed { index, item ->
                        val thisDistance = abs(selectorX - item.x)
                        val closestView = items[closestViewIndex]
                        val closestDistance = abs(selectorX - closestView.x)
                        if (closestDistance != -1f && thisDistance < closestDistance) {
                            closestViewIndex = index
                        }
                    }
                    if (closestViewIndex != pickerView.selectedIndex) {
                        pickerView.selectItem(closestViewIndex)
                    }
                    pickerView.updateSelectorPosition()
                }
                // Lets parents intercept touches again once the gesture is over.
                pickerView.parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        // Other actions, such as secondary pointers, are not consumed.
        return false
    }
}
