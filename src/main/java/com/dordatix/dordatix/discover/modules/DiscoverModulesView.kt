/*
 * A vertical LinearLayout panel that inflates its own layout and injects a DiscoverLinksPresenter
 * once. It routes five buttons and a toolbar back icon. Both discover-mode buttons call
 * onDiscoverModeRequested, which forwards to the listener. The online-store buttons and the video
 * button go to the presenter instead. Intents arriving through the DiscoverLinksView overrides are
 * passed to the listener as launch requests, and a null listener drops them. The presenter is
 * attached on window attach and detached on window detach.
 */
package com.dordatix.dordatix.discover.modules

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat as ColorResolver
import com.dordatix.dordatix.R
import discover.actions.DiscoverLinksPresenter
import discover.actions.DiscoverLinksView
import discoverlinks.DiscoverLinksViewBase
import discoverlinks.DiscoverModulesComponent
import javax.inject.Inject

class DiscoverModulesView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_FLAGS) :
    DiscoverLinksViewBase(context, attrs, defStyleAttr), DiscoverLinksView {

    // Set by injectDiscoverModulesView in init. The click handlers and attach/detach all call it,
    // so it must be injected before any tap or window attach.
    @Inject
    lateinit var interactor: DiscoverLinksPresenter

    private val discoverModeButton: AppCompatButton
    private val endDiscoverModeButton: AppCompatButton
    private val onlineStoreButton: AppCompatButton
    private val endOnlineStoreButton: AppCompatButton
    private val watchVideoButton: AppCompatButton
    private val toolbar: Toolbar

    var listener: DiscoverModulesViewListener? = null

    init {
        // Member injection, performed only once
        if (!injected) {
            // The inherited flag is set before the component call, so repeated initialisation does
            // not inject twice.
            injected = true
            (generatedComponent() as DiscoverModulesComponent).injectDiscoverModulesView(this)
        }
        LayoutInflater.from(context).inflate(R.layout.view_discover_modules, this)

        discoverModeButton = findViewById(R.id.discover_mode_button)
        endDiscoverModeButton = findViewById(R.id.end_discover_mode_button)
        onlineStoreButton = findViewById(R.id.online_store_button)
        endOnlineStoreButton = findViewById(R.id.end_online_store_button)
        watchVideoButton = findViewById(R.id.watch_video_button)
        toolbar = findViewById(R.id.toolbar)
        orientation = LinearLayout.VERTICAL

        discoverModeButton.setOnClickListener { onDiscoverModeRequested() }
        // Both discover-mode buttons share one handler. With DiscoverActivity as the listener,
        // either one sets simulation mode to true.
        endDiscoverModeButton.setOnClickListener { onDiscoverModeRequested() }
        onlineStoreButton.setOnClickListener { interactor.onOnlineStoreClicked() }
        // Both store buttons call the same presenter method, so the presenter cannot tell which
        // button was tapped.
        endOnlineStoreButton.setOnClickListener { interactor.onOnlineStoreClicked() }
        watchVideoButton.setOnClickListener { interactor.onWatchVideoClicked() }
        // The icon is tinted with the black resource, while DiscoverView uses the white one. If
        // the icon is null, tinting is skipped.
        toolbar.navigationIcon?.setTint(ColorResolver.getColor(context, R.color.black_1000))
        toolbar.setNavigationOnClickListener {
            listener?.onBackClicked()
        }
    }

    override fun onDiscoverModeRequested() {
        listener?.onDiscoverModeRequested()
    }

    // Module-app intents go to onLaunchIntent and store intents go to onLaunchOtherIntent. In
    // DiscoverActivity both end in startActivity, so the split only matters to other listeners.
    override fun onModuleAppOpenRequested(action: Intent) {
        listener?.onLaunchIntent(action)
    }

    override fun onOnlineStoreRequested(action: Intent) {
        listener?.onLaunchOtherIntent(action)
    }

    interface DiscoverModulesViewListener {
        fun onBackClicked()

        fun onDiscoverModeRequested()

        fun onLaunchIntent(intent: Intent)

        fun onLaunchOtherIntent(intent: Intent)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with detach in onDetachedFromWindow, so the presenter only holds this view while
        // it is attached.
        interactor.attach(from = this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        interactor.detach(from = this)
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
