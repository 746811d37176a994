/*
 * A vertical LinearLayout that inflates its own layout and injects its interactor once. It
 * forwards taps on the station and modules buttons and the toolbar's back icon to an optional
 * listener. Button taps pass through the ChannelSelectionBridge overrides before reaching the
 * listener, and a null listener makes every tap a no-op. The view registers itself with the
 * interactor when attached to a window and removes itself when detached.
 */
package com.dordatix.dordatix.discover

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat as ColorResolver
import com.dordatix.dordatix.R
import discovermenu.ChannelSelectionBridge
import app.discover2.DiscoverListener
import app.discover2.DiscoverViewBase
import app.discover2.DiscoverViewComponent
import javax.inject.Inject

class DiscoverView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_FLAGS) :
    DiscoverViewBase(context, attrs, defStyleAttr), ChannelSelectionBridge {

    // Filled in by injectDiscoverView during init. Attach and detach read it, so injection must
    // have happened before the view reaches a window.
    @Inject
    lateinit var interactor: DiscoverListener

    private val discoverStationButton: AppCompatButton
    private val discoverModulesButton: AppCompatButton
    private val toolbar: Toolbar

    var listener: DiscoverViewListener? = null

    init {
        // Member injection, performed only once
        if (!injected) {
            // The inherited flag is set before injecting, so a second pass through this block
            // skips the component lookup.
            injected = true
            (generatedComponent() as DiscoverViewComponent).injectDiscoverView(this)
        }
        LayoutInflater.from(context).inflate(R.layout.view_discover, this)

        discoverStationButton = findViewById(R.id.discover_station_button)
        discoverModulesButton = findViewById(R.id.discover_modules_button)
        toolbar = findViewById(R.id.toolbar)
        orientation = LinearLayout.VERTICAL

        discoverStationButton.setOnClickListener { onStationClicked() }
        discoverModulesButton.setOnClickListener { onModulesClicked() }
        // If the toolbar has no navigation icon, the safe call skips tinting and the click
        // listener below is still set.
        toolbar.navigationIcon?.setTint(ColorResolver.getColor(context, R.color.nui_white))
        toolbar.setNavigationOnClickListener {
            listener?.onBackClicked()
        }
    }

    override fun onStationClicked() {
        listener?.onStationClicked()
    }

    override fun onModulesClicked() {
        listener?.onModulesClicked()
    }

    interface DiscoverViewListener {
        fun onBackClicked()

        fun onStationClicked()

        fun onModulesClicked()
    }

    // This registration pairs with onItemRemoved in onDetachedFromWindow, so the interactor holds
    // this view only while it is attached.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        interactor.onItemSelected(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        interactor.onItemRemoved(this)
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
