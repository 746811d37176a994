/*
 * Builds the default product-install view. The superclass constructor receives the
 * lia_block_product_install layout, and the init block, which runs after it, looks up views by id
 * and assigns stepView for AbstractProductInstallView.
 */
package com.dordatix.installer.android.block.productinstall.defaultview

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.dordatix.installer.android.block.productinstall.AbstractProductInstallView
import com.dordatix.dordatix.R

class DefaultProductInstallView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : AbstractProductInstallView(context, attrs, defStyleAttr, R.layout.lia_block_product_install) {

    init {
        stepView = findViewById(R.id.product_install_step_view)
        val indeterminateProgressBar: ProgressBar = findViewById(R.id.product_install_spinner)
        val determinateProgressBar: ProgressBar = findViewById(R.id.product_install_progress_bar)
    }
}
