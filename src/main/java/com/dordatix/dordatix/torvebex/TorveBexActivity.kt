/*
 * Hosts the share-on-map screen. User choices in TorveBexView go through
 * TorveBexActivityViewListener to the injected TorveBexCallbacks, and results come back through
 * one TorveBexListener. On onShow the activity closes. On onHide it undoes the loading state and
 * shows an error dialog. Back moves the pager one page back until the first page.
 */
package com.dordatix.dordatix.torvebex

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dordatix.android.netatui.ui.dialog.NuiDialogBuilder
import com.dordatix.dordatix.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.torvebex.TorveBexCallbacks
import app.torvebex.TorveBexCancelListener
import app.torvebex.TorveBexDismissListener
import app.torvebex.TorveBexListener

@AndroidEntryPoint
class TorveBexActivity : Hilt_TorveBexActivity() {
    /**
     * Set in onCreate; the listener callbacks and onBackPressed read it, so they must not run
     * before then.
     */
    private lateinit var mapView: TorveBexView

    @Inject
    lateinit var interactor: TorveBexCallbacks

    /**
     * A single instance is kept so the same object is passed to the interactor in onResume and in
     * onPause.
     */
    private val listener = object : TorveBexListener {
        override fun onShow() {
            finish()
        }

        // Reverses TorveBexView.showLoading: the spinner is hidden and both buttons return; the
        // dialog's dismiss and cancel handlers are built on mapView.
        override fun onHide() {
            mapView.loadingIndicator.visibility = View.GONE
            mapView.refuseButton.visibility = View.VISIBLE
            mapView.nextButton.visibility = View.VISIBLE
            NuiDialogBuilder(mapView.context).apply {
                title = mapView.context.getString(R.string.__ERROR)
                message = mapView.context.getString(R.string.__ERROR_CONNECTION_ISSUE_SERVER_TITLE)
                negativeButtonText = mapView.context.getString(R.string.__OK)
                negativeButtonListener = TorveBexDismissListener(mapView)
                cancelListener = TorveBexCancelListener(mapView)
            }.build().show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_on_map)
        mapView = findViewById(R.id.activity_share_on_map_view)
        mapView.listener = TorveBexActivityViewListener(this)
        delegate.invalidateOptionsMenu()
    }

    override fun onPause() {
        super.onPause()
        interactor.setOnMapListener(listener)
    }

    override fun onResume() {
        super.onResume()
        interactor.onShareTargetSelected(listener)
    }

    override fun onBackPressed() {
        // From page 2 this animates to page 1; on page 0 the default back behaviour runs.
        if (mapView.currentPage == 0) {
            super.onBackPressed()
        } else {
            mapView.viewPager.setCurrentItem(mapView.currentPage - 1, true)
        }
    }
}
