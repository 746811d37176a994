/*
 * Adapts one untyped target to two roles. As a failure listener it casts the target to
 * LocationListener2 and forwards the exception, and a null target does nothing. As the product
 * picker's listener the target must be a ProductPickerActivity: it broadcasts the picked scan
 * result through the activity's broadcast manager, then finishes the activity.
 */
package app.location2

import android.content.Intent
import android.net.wifi.ScanResult
import com.google.android.gms.tasks.OnFailureListener
import com.dordatix.wacmanager.ui.ProductPickerActivity
import com.dordatix.wacmanager.ui.ProductPickerDialog

/**
 * Forwards a failure to the location listener, or reports a picked product
 * to the picker activity.
 */
class ForwardFailureListener(private val target: Any?) :
        OnFailureListener, ProductPickerDialog.DialogListener {
    override fun onFailure(exception: Exception) {
        (target as LocationHelper.LocationListener2?)?.onFailure(exception);
    }

    override fun onScanResultSelected(result: ScanResult?) {
        val activity = target as ProductPickerActivity
        val broadcast = Intent("com.dordatix.wac.manager.ui#ACTION_PRODUCT_PICKED")
        broadcast.putExtra("com.dordatix.wac.manager.ui#EXTRA_SCAN_RESULT", result)
        activity.broadcastManager.sendBroadcast(broadcast)
        activity.finish()
    }

}
