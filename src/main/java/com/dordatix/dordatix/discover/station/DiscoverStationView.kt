/*
 * Inflates a vertical screen of buttons and a toolbar, gives each button its own click listener
 * object built around this view, and relays station events to a host-supplied Listener. While
 * attached to a window it is registered with the interactor, so onStationFound, onStationLost and
 * onCancel reach it only between attach and detach. These map to openOnlineStore, openVideo and
 * onEndDiscoverMode. The interactor is lateinit and is not assigned in this class, so it must be
 * set before attachment or onAttachedToWindow throws.
 */
package com.dordatix.dordatix.discover.station

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.discover.DiscoverStationCallbacks
import app.discover.DiscoverStationInjector
import app.discover.DiscoverStationLayout
import app.discover.StationIntentListener
import app.home3.FunctionClickListener
import app.installer3.ViewClickDispatcher
import app.listeners.ClickDispatcher
import app.ui.addproducts.ResetClickListener
import app.ui.clicks.DialogClickListener
import app.ui.clicks.SecurityClickListener
import com.dordatix.dordatix.R

class DiscoverStationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DiscoverStationLayout(context, attrs, defStyleAttr), StationIntentListener {

    lateinit var interactor: DiscoverStationCallbacks

    interface Listener {
        fun onBackClicked()
        fun onEndDiscoverMode()
        fun openOnlineStore(intent: Intent)
        fun openVideo(intent: Intent)
    }

    /**
     * Nullable host callback; every relay uses a safe call, so events and back presses are
     * silently dropped while it is null.
     */
    var listener: Listener? = null

    private val discoverModeButton: AppCompatButton
    private val endDiscoverModeButton: Button
    private val onlineStoreButton: AppCompatButton
    private val endOnlineStoreButton: Button
    private val watchVideoButton: AppCompatButton
    private val toolbar: Toolbar

    init {
        // The lookup runs only while the inherited injected flag is false, and the flag is set
        // first, so a later check on the same instance skips it.
        if (!injected) {
            injected = true
            (generatedComponent() as DiscoverStationInjector).injectDiscoverStationView(this)
        }
        // Inflates with this view as root, so the child lookups below only succeed after this
        // call.
        LayoutInflater.from(context).inflate(R.layout.view_discover_station, this)

        discoverModeButton = findViewById(R.id.discover_mode_button)
        endDiscoverModeButton = findViewById(R.id.end_discover_mode_button)
        onlineStoreButton = findViewById(R.id.online_store_button)
        endOnlineStoreButton = findViewById(R.id.end_online_store_button)
        watchVideoButton = findViewById(R.id.watch_video_button)
        toolbar = findViewById(R.id.toolbar)

        orientation = LinearLayout.VERTICAL

        // The click handling for these buttons lives in the listener classes, each built from this
        // view and an integer argument.
        discoverModeButton.setOnClickListener(ViewClickDispatcher(this, 3))
        endDiscoverModeButton.setOnClickListener(ResetClickListener(this, 3))
        onlineStoreButton.setOnClickListener(SecurityClickListener(this, 2))
        endOnlineStoreButton.setOnClickListener(DialogClickListener(this, 3))
        watchVideoButton.setOnClickListener(ClickDispatcher(this, 2))

        // Tints the navigation icon only if the toolbar has one; back presses go to the host
        // listener.
        toolbar.getNavigationIcon()?.setTint(ContextCompat.getColor(context, R.color.black_1000))
        toolbar.setNavigationOnClickListener(
            FunctionClickListener {
                listener?.onBackClicked()
            }
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adding on attach and removing on detach keeps the interactor from holding this view
        // after it leaves the window, so the two calls must stay paired.
        interactor.addListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        interactor.removeListener(this)
    }

    override fun onStationFound(intent: Intent) {
        listener?.openOnlineStore(intent)
    }

    override fun onStationLost(intent: Intent) {
        listener?.openVideo(intent)
    }

    override fun onCancel() {
        listener?.onEndDiscoverMode()
    }
}
