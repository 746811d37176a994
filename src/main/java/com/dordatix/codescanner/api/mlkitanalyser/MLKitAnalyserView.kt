/*
 * Builds a vertical scanner container that inflates its own layout and requires a CameraX
 * PreviewView inside it. Callers get a read-only SharedFlow of scan results typed as Any, backed
 * by a private mutable flow. The lifecycle owner and its coroutine scope are looked up lazily
 * through the view tree, so they are resolved on first use rather than at construction.
 */
package com.dordatix.codescanner.api.mlkitanalyser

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

class MLKitAnalyserView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * findViewTreeLifecycleOwner returns null until the view is attached under an owner, and lazy
     * keeps that first result, null included.
     */
    private val lifecycleOwnerLazy = lazy { findViewTreeLifecycleOwner() }

    private val lifecycleOwner by lifecycleOwnerLazy

    private val lifecycleScopeLazy = lazy<LifecycleCoroutineScope?> { lifecycleOwner?.lifecycleScope }

    private val lifecycleScope by lifecycleScopeLazy

    private val qrCodeScannedMutableFlow = MutableSharedFlow<Any>()

    val qrCodeScannedFlow: SharedFlow<Any> = qrCodeScannedMutableFlow.asSharedFlow()

    init {

        orientation = VERTICAL

        inflate(context, R.layout.cs_ml_kit_analyzer_view, this)

        // Preview
        val previewView: PreviewView = requireViewById<PreviewView>(R.id.ndl_analyser_camera_preview)

    }
}
