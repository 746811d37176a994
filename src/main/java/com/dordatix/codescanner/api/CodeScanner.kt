/*
 * A vertical layout that inflates cs_codescanner and requires its three scanner child views to be
 * present. It publishes scanned code content through a read-only SharedFlow backed by a private
 * MutableSharedFlow. The view-tree lifecycle owner and its coroutine scope are looked up lazily,
 * on first use.
 */
package com.dordatix.codescanner.api

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.config3.RuntimeConfigVisitor
import app.kit.codescanner.CodeScannerLayout

import com.dordatix.codescanner.api.mlkitanalyser.MLKitAnalyserView
import com.dordatix.codescanner.api.mlkitcodescanning.MLKitCodeScanningView
import com.dordatix.codescanner.api.zebracrossing.ZebraCrossingView
import com.dordatix.dordatix.R

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CodeScanner(
    context: Context,
    attrs: AttributeSet?,
) : CodeScannerLayout(context, attrs) {
    /**
     * Runtime configuration used by this view.
     */
    lateinit var runtimeConfig: RuntimeConfigVisitor

    /**
     * Has no replay or buffer, so content emitted while nothing collects is dropped, and emit
     * suspends until current collectors take it.
     */
    private val qrCodeContentFlow = MutableSharedFlow<Any>()

    /**
     * Flow which emits the content of the scanned codes.
     */
    val qrCodeContent: SharedFlow<Any> = qrCodeContentFlow.asSharedFlow()

    /**
     * findViewTreeLifecycleOwner only finds an owner once the view is attached; lazy caches the
     * first result, so a first read before attachment leaves this null for good.
     */
    private val lifecycleOwner: LifecycleOwner? by lazy { findViewTreeLifecycleOwner() }
    private val lifecycleScope: LifecycleCoroutineScope? by lazy {
        lifecycleOwner?.lifecycleScope
    }

    init {
        orientation = VERTICAL
        // Must run before the lookups below, which throw IllegalArgumentException if the layout
        // lacks any of these ids.
        View.inflate(context, R.layout.cs_codescanner, this)

        val mlKitCodeScanningView: MLKitCodeScanningView = requireViewById<MLKitCodeScanningView>(R.id.ml_kit_code_scanning_view)
        val mlKitAnalyserView: MLKitAnalyserView = requireViewById<MLKitAnalyserView>(R.id.ml_kit_analyzer_view)
        val zebraCrossingView: ZebraCrossingView = requireViewById<ZebraCrossingView>(R.id.zebra_crossing_view)
    }
}
