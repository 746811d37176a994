package com.dordatix.android.securityanalyzer.foreground

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Footer of the security analyzer screen: a click on it opens linkUrl in the browser
 * (app.ui.clicks.ActionClickListener, event type 0).
 */
class FooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Address the footer links to; set by the screen that shows it. */
    var linkUrl: String? = null
}
