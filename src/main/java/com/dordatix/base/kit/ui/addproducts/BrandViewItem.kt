/*
 * A fixed-height row showing one brand as a picture; the brand name appears as text only for
 * ZIGBEE3. Setting brand updates the image and text. Clicks go to a BrandClickListener built
 * around this row, and the theme's selectable item background gives touch feedback.
 */
package com.dordatix.base.kit.ui.addproducts

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.addproducts.BrandClickListener
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.intent.sign.ImageViewUtils.setDrawableFromResource
import com.dordatix.dordatix.R
import kotlin.jvm.JvmOverloads

class BrandViewItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val brandImageview: ImageView
    private val brandName: TextView

    /**
     * Read once at construction and used in onMeasure to force the row height.
     */
    private val heightPx = context.resources.getDimensionPixelSize(R.dimen.kui_add_product_brand_height)

    var listener : BrandViewItemListener? = null

    /**
     * A null value clears the field but leaves the previous picture and text on screen. ZIGBEE3
     * shows its name as visible text. Other brands hide the text and put the name in the image's
     * content description instead.
     */
    var brand: Brand? = null
        set(value) {
            value?.let {
                if (it == Brand.ZIGBEE3) {
                    brandName.setText(it.getNameResId(context))
                    brandName.visibility = View.VISIBLE
                    brandImageview.setDrawableFromResource(it.getPictoResId(context))
                    brandImageview.visibility = View.VISIBLE
                }
                else {
                    brandImageview.setDrawableFromResource(it.getPictoResId(context))
                    brandImageview.contentDescription = context.getString(it.getNameResId(context))
                    brandName.visibility = View.GONE
                    brandImageview.visibility = View.VISIBLE
                }
            }
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.kui_view_brand_item, this)
        brandImageview = findViewById(R.id.brand_imageview)
        brandName = findViewById(R.id.brand_name)
        orientation = HORIZONTAL
        gravity = Gravity.NO_GRAVITY
        val tv = TypedValue()
        // With resolveRefs true, resourceId holds the themed drawable, which is then set as the
        // background.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, tv, true)
        setBackgroundResource(tv.resourceId)
        setOnClickListener(BrandClickListener(this))
    }

    /**
     * The parent's height constraint is replaced by exactly heightPx, while the width still
     * follows the parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightPx, MeasureSpec.EXACTLY))
    }

    interface BrandViewItemListener {
        fun onBrandSelected(brand: Brand)
    }
}
