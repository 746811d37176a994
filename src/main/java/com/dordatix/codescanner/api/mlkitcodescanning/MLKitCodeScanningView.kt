/*
 * Creates a vertical container for ML Kit code scanning. It inflates its layout, requires the
 * PreviewView with the preview id and publishes scan events through a read-only SharedFlow of Any.
 */
package com.dordatix.codescanner.api.mlkitcodescanning

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dordatix.dordatix.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MLKitCodeScanningView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val lifecycleOwnerLazy = lazy { findViewTreeLifecycleOwner() }

    private val lifecycleOwner by lifecycleOwnerLazy

    private val lifecycleScopeLazy = lazy<LifecycleCoroutineScope?> { lifecycleOwner?.lifecycleScope }

    private val lifecycleScope by lifecycleScopeLazy

    /**
     * With default arguments this flow has no replay and no buffer. An emit suspends until every
     * collector has received the value, and an emit with no collectors is lost.
     */
    private val qrCodeScannedMutableFlow = MutableSharedFlow<Any>()

    val qrCodeScannedFlow: SharedFlow<Any> = qrCodeScannedMutableFlow.asSharedFlow()

    init {

        orientation = VERTICAL

        inflate(context, R.layout.cs_ml_kit_code_scanning_view, this)

        // Preview
        val previewView: PreviewView = requireViewById<PreviewView>(R.id.ndl_camera_preview)

    }
}
