/*
 * Section-header row holding an ignore button. Click listeners set on the row are redirected to
 * that button, so only the button reacts, not the rest of the row.
 */
package com.dordatix.base.kit.ui.belsabex

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.dordatix.dordatix.R

class BelsaBexDividerView : ConstraintLayout {

    @JvmField
    val ignoreButton: MaterialButton

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        inflate(context, R.layout.kui_install_assistant_divider_view, this)
        ignoreButton = findViewById(R.id.install_assistant_divider_ignore)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        ignoreButton.setOnClickListener(l)
    }
}
