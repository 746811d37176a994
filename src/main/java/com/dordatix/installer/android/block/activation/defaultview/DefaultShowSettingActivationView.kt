/*
 * Shows an activation error as a vertical stack of a title, a message and a setting name, with a
 * button that reports a retry to a listener. The owner attaches a listener through setListener and
 * fills the three texts with showPermissionError. A tap on the button before any listener is set
 * does nothing.
 */
package com.dordatix.installer.android.block.activation.defaultview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dordatix.dordatix.R

/**
 * Default [DefaultShowSettingActivationView] information view.
 */
class DefaultShowSettingActivationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleView: TextView
    private val messageView: TextView
    private val settingView: TextView

    /**
     * The listener can be read publicly but set only through the internal setListener, so only
     * code in the same module can attach one.
     */
    var listener: ActivationErrorListener? = null
        private set

    init {

        // The layout is inflated with this view as its root, so its children are added directly to
        // this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.lia_view_show_activation_error, this)
        orientation = VERTICAL

        this.titleView = findViewById(R.id.activation_error_title)
        this.messageView = findViewById(R.id.activation_error_message)
        this.settingView = findViewById(R.id.activation_error_setting)

        findViewById<View>(R.id.open_settings_button).setOnClickListener {
            listener?.onErrorRetry()
        }
    }

    /**
     * Set the error description.
     */
    fun showPermissionError(title: String, message: String, permissionSetting: String) {
        // Each call replaces all three texts, so the most recent call determines what is shown.
        titleView.text = title
        messageView.text = message
        settingView.text = permissionSetting
    }


    internal fun setListener(listener: ActivationErrorListener) {
        this.listener = listener
    }

    interface ActivationErrorListener {
        fun onErrorRetry()
    }
}
