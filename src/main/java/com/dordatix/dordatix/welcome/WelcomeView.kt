/*
 * Layout of the welcome screen: it inflates view_welcome, finds its buttons and images, and
 * reports button clicks to a listener. A single click listener serves all four buttons and uses
 * the view that was clicked to pick the listener method. Until listener is set, clicks are dropped
 * without error. Three views, none of them buttons, are also passed to
 * ConfigActivity.installTapsTriggerOnView.
 */
package com.dordatix.dordatix.welcome

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordatix.dordatix.R
import com.dordatix.runtimeconfig.ui.ConfigActivity

/**
 * The constructor defaults give 0 as defStyleAttr, meaning no default style attribute, so
 * inflating from XML uses only the given attributes.
 */
class WelcomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val wmapButton: Button
    private val signupButton: Button
    /**
     * The sign-in control is a LinearLayout, not a Button, so clicks are taken on the whole
     * container.
     */
    private val signinButton: LinearLayout
    private val discoverButton: Button
    private val welcomeImage : ImageView
    private val logoTextImage : ImageView
    private val welcomeText: TextView

    interface WelcomeListener {
        fun onWmapClicked()
        fun onSignupClicked()
        fun onSigninClicked()
        fun onDiscoverClicked()
    }

    /**
     * Owned by the hosting activity; a null value makes every button click do nothing.
     */
    var listener: WelcomeListener? = null
    /** Set by the legacy graph (DaggerWSAppComponent, WelcomeView_MembersInjector). */
    @JvmField var interactor: WelcomeContract.Interactor? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_welcome, this)

        wmapButton = findViewById(R.id.welcome_wmap_button)
        signupButton = findViewById(R.id.welcome_signup_button)
        signinButton = findViewById(R.id.welcome_signin_button)
        discoverButton = findViewById(R.id.welcome_discover_button)
        welcomeImage = findViewById(R.id.welcome_imageview)
        logoTextImage = findViewById(R.id.entry_view_main_weather_logo_text)
        welcomeText = findViewById(R.id.welcome_text)

        // One click listener shared by all buttons, dispatching on the clicked view
        val buttonClickDispatcher = View.OnClickListener { clicked ->
            when (clicked) {
                // Views do not override equals, so each branch matches only that exact view
                // instance; any other view falls through and nothing happens.
                wmapButton -> listener?.onWmapClicked()
                signupButton -> listener?.onSignupClicked()
                signinButton -> listener?.onSigninClicked()
                discoverButton -> listener?.onDiscoverClicked()
            }
        }
        wmapButton.setOnClickListener(buttonClickDispatcher)
        signupButton.setOnClickListener(buttonClickDispatcher)
        signinButton.setOnClickListener(buttonClickDispatcher)
        discoverButton.setOnClickListener(buttonClickDispatcher)
        // These taps are handled separately from the button listener and never reach listener.
        ConfigActivity.installTapsTriggerOnView(welcomeImage)
        ConfigActivity.installTapsTriggerOnView(logoTextImage)
        ConfigActivity.installTapsTriggerOnView(welcomeText)
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
