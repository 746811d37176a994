/*
 * Hosts a ZXing BarcodeView from the journeyapps library in a vertical LinearLayout inflated from
 * its own layout. Scan results are exposed as a read-only SharedFlow of Any, and the coroutine
 * scope is derived lazily from the view tree's lifecycle owner.
 */
package com.dordatix.codescanner.api.zebracrossing

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.journeyapps.barcodescanner.BarcodeView
import com.dordatix.dordatix.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ZebraCrossingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val lifecycleOwnerLazy = lazy { findViewTreeLifecycleOwner() }

    private val lifecycleOwner by lifecycleOwnerLazy

    private val lifecycleScopeLazy = lazy<LifecycleCoroutineScope?> { lifecycleOwner?.lifecycleScope }

    private val lifecycleScope by lifecycleScopeLazy

    private val qrCodeScannedMutableFlow = MutableSharedFlow<Any>()

    val qrCodeScannedFlow: SharedFlow<Any> = qrCodeScannedMutableFlow.asSharedFlow()

    init {

        orientation = VERTICAL

        inflate(context, R.layout.cs_zebra_crossing_view, this)

        // requireViewById throws when the id is absent, so the inflated layout must contain a
        // BarcodeView under this id.
        val previewView: BarcodeView = requireViewById<BarcodeView>(R.id.zxing_camera_preview)

    }
}
