package app.ui.addproducts

import android.view.KeyEvent
import android.view.View
import com.dordatix.base.kit.webview.WebviewActivity

class ResetClickListener (private val target: KeyEvent.Callback, private val type: Int): View.OnClickListener {
    override fun onClick(v: View) {
        // type picks what target is cast to: 0 a region selection item, 1 a webview activity, 2 a
        // reset home view, and any other value a discover station view. A target of another class
        // throws ClassCastException.
        when (type) {
            1 -> {
                (target as WebviewActivity).presenter.loadData((target as WebviewActivity).isLoading)
            }
            // Kind 0 (region item: the view handles its own clicks, nothing passes 0), kind 2 (reset
            // step's setResetEnabled: ResetStepContract is in no file and ResetStep has no such
            // member) and kind 3 (discover presenter's stopDiscover: no presenter class in the tree)
            // were other listeners merged into this class.
            else -> throw IllegalArgumentException("Unknown click kind " + type)
        }
    }
}
