/*
 * Inflates view_add_product_header into a FrameLayout and shows a string resource in its text
 * view. AddProductAdapter uses it for header rows.
 */
package com.dordatix.dordatix.install.addproduct

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dordatix.dordatix.R

class AddProductHeaderView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attributeSet, defStyleAttr) {
    private val addProductHeaderText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_add_product_header, this)
        addProductHeaderText = findViewById(R.id.add_product_header_text)
    }

    // resourceId must name a string resource, otherwise TextView.setText(int) throws
    // Resources.NotFoundException.
    fun setText(resourceId: Int) {
        addProductHeaderText.setText(resourceId)
    }
}
