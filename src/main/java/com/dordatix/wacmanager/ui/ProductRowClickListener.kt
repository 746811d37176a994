package com.dordatix.wacmanager.ui

import android.view.View
import app.home2.HomeUsersCaller
import app.location2.ForwardFailureListener
import picker.AdapterClickHandler
import picker.PickerSelectionListener
import picker.ScanController

/**
 * A tap on a product row of the WAC product picker: the row's scan result goes to the picker's
 * listener once, then the scan stops and the picker closes. (The product-row kind of the merged
 * click class com.dordatix.android.netatui.ui.dialog.DialogButtonClickDispatcher, moved here so
 * that the shared dialog builder does not depend on the WAC picker.)
 */
class ProductRowClickListener(private val target: ProductView) : View.OnClickListener {

    override fun onClick(v: View) {
        val view = target as ProductView
        val listener = view.listener

        // A null listener or null selection listener makes the tap do nothing.
        listener?.run {

            val result = view.scanResult
            val selectionListeners = (this as AdapterClickHandler).adapter.selectionListener

            if (selectionListeners != null) {

                ((selectionListeners as HomeUsersCaller).api as ProductPickerView).pickerListener?.also {

                    // The scan result is forwarded once, and the listener is cleared so it
                    // cannot be forwarded again.
                    val picker = (it as PickerSelectionListener).picker
                    (picker.listener as ForwardFailureListener?)?.onScanResultSelected(result)
                    picker.listener = null

                    val scannerPresenter = picker.presenter as ScanController

                    // The scanner's dismiss handler is cleared only when it is the
                    // picker's own, so a handler set by another owner stays.
                    if (scannerPresenter.dismissHandler === picker.dismissHandler)
                        scannerPresenter.dismissHandler = null

                    // Scanning stops before the picker dialog is dismissed.
                    scannerPresenter.stop()
                    picker.dialog.dismiss()
                }

            }
        }
    }
}
