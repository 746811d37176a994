/*
 * A single OnClickListener whose type picks the target and the action. Type 0 runs a
 * DialogBuilder's cancel button listener, type 1 routes WelcomeView buttons, and any other value
 * delivers a ProductView scan result. target is cast on every click, so a target of the wrong type
 * throws ClassCastException.
 */
package com.dordatix.android.netatui.ui.dialog

import android.view.View
import androidx.appcompat.app.AppCompatDialog
import app.home2.HomeUsersCaller
import com.dordatix.dordatix.R
import com.dordatix.dordatix.welcome.WelcomeView
import com.dordatix.wacmanager.ui.ProductPickerView
import com.dordatix.wacmanager.ui.ProductView
import app.location2.ForwardFailureListener
import picker.AdapterClickHandler
import picker.PickerSelectionListener
import picker.ScanController

class DialogButtonClickDispatcher(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {

            0 -> {
                val builder = target as DialogBuilder
                val listener = builder.cancelButtonListener
                // The listener is read at click time, so one set after build still fires. It is
                // called with which set to 0.
                listener?.onClick(builder.dialog as AppCompatDialog, 0)
            }

            1 -> {

                val view = target as WelcomeView
                val listener = view.listener

                // The clicked view is compared against four buttons looked up by id; clicks from
                // any other view are ignored.
                when {
                    v == view.findViewById<View>(R.id.welcome_wmap_button) -> listener?.onWmapClicked()
                    v == view.findViewById<View>(R.id.welcome_discover_button) -> listener?.onDiscoverClicked()
                    v == view.findViewById<View>(R.id.welcome_signup_button) -> listener?.onSignupClicked()
                    v == view.findViewById<View>(R.id.welcome_signin_button) -> listener?.onSigninClicked()
                    else -> Unit
                }
            }

            else -> {

                val view = target as ProductView
                val listener = view.listener

                listener?.run {

                    val result = view.scanResult
                    // Walks a cast chain: listener to AdapterClickHandler, its adapter's
                    // selectionListener to HomeUsersCaller, api to ProductPickerView, then
                    // pickerListener to PickerSelectionListener. A wrong type at any step throws.
                    val selectionListeners = (this as AdapterClickHandler).adapter.selectionListener

                    if (selectionListeners != null) {

                        ((selectionListeners as HomeUsersCaller).api as ProductPickerView).pickerListener?.also {

                            val picker = (it as PickerSelectionListener).picker
                            (picker.listener as ForwardFailureListener?)?.onScanResultSelected(result)
                            // Clearing the listener after delivery means the result reaches it
                            // only once.
                            picker.listener = null

                            val scannerPresenter = picker.presenter as ScanController

                            // The presenter's dismiss handler is cleared only when it is the same
                            // instance as the picker's, so a handler set elsewhere stays.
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
    }
}
