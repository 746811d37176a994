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
            // Kind 0 (region item: the view handles its own clicks, nothing passes 0) has no caller.
            // Kinds 2 and 3 do: DefaultShouldResetDeviceHomeView's "keep home" button (the step's
            // result false, the mirror of ResetConfirmClickListener's onResult(true)) and
            // DiscoverStationView's end-discover button (its interactor stops the discovery). They
            // come back here once those two views (P5 reset block, P6 discover) compile; until
            // then they would pull both trees into the web view's closure.
            else -> throw IllegalArgumentException("Unknown click kind " + type)
        }
    }
}
