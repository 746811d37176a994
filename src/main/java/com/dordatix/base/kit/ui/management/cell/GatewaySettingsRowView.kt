/*
 * Settings row that shows the gateway's name. Tapping the row hands that name to
 * ClipboardHelper.copyToClipBoard.
 */
package com.dordatix.base.kit.ui.management.cell

import android.content.Context
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R
import dg.ClipboardHelper
import ph.Gateway

class GatewaySettingsRowView : SettingsRowView {

    private val clipboardHelper: ClipboardHelper

    /**
     * Only a non-null gateway updates the shown text, so assigning null leaves the previous name
     * on screen. A gateway with a null name shows an empty value.
     */
    var gateway: Gateway? = null
        set(value) {
            field = value
            value?.let {
                setValue(value.gatewayName ?: "")
            }
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        clipboardHelper = ClipboardHelper(context)
        setTitle(context.getString(R.string.KIT__GATEWAY))
        // The gateway is read at tap time, so the latest assignment is what gets copied. With no
        // gateway set, an empty string is passed.
        setOnClickListener {
            clipboardHelper.copyToClipBoard(gateway?.gatewayName ?: "")
        }
    }
}
