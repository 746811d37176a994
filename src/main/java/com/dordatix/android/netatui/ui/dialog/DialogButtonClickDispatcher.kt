package com.dordatix.android.netatui.ui.dialog

import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.dordatix.dordatix.R
import com.dordatix.dordatix.welcome.WelcomeView

/**
 * type selects the cast of target: 0 is DialogBuilder, 1 is WelcomeView (the ProductView kind is
 * com.dordatix.wacmanager.ui.ProductRowClickListener).
 */
class DialogButtonClickDispatcher(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {

            0 -> {
                val builder = target as DialogBuilder
                val listener = builder.cancelButtonListener
                listener?.onClick(builder.dialog as AppCompatDialog, 0)
            }

            1 -> {

                val view = target as WelcomeView
                val listener = view.listener

                // Buttons are matched by reference. A view matching none of them is ignored.
                when {
                    v == view.findViewById<View>(R.id.welcome_wmap_button) -> listener?.onSignupClicked()
                    v == view.findViewById<View>(R.id.welcome_discover_button) -> listener?.onDiscoverClicked()
                    v == view.findViewById<View>(R.id.welcome_signup_button) -> listener?.onSigninClicked()
                    v == view.findViewById<View>(R.id.welcome_signin_button) -> listener?.onWmapClicked()
                    else -> Unit
                }
            }

            // Kind 2, the WAC product row (target ProductView), is ProductRowClickListener in
            // com.dordatix.wacmanager.ui.
        }
    }
}
