/*
 * A fixed-height row showing a category's picture and name, both looked up by resource name built
 * from the category id. Setting category or categoryBrand re-runs refreshCategoryView. A non-null
 * category also clears productInstaller. Clicks go to a ViewClickDispatcher built around this row,
 * and the three child views are public.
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
import app.installer3.ViewClickDispatcher
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.base.kit.intent.sign.ImageViewUtils.setDrawableFromResource
import com.dordatix.dordatix.R
import kotlin.jvm.JvmOverloads

class ProductInstallerViewItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    val productInstallerImageview: ImageView
    val productInstallerTextview: TextView
    val productInstallerSubTextview: TextView

    private val heightPx = context.resources.getDimensionPixelSize(R.dimen.kui_add_product_product_installer_height)

    var listener : ProductInstallerViewItemListener? = null

    var categoryBrand: Brand? = null
        set(brand: Brand?) {
            field = brand
            refreshCategoryView()
        }

    /**
     * A non-null category clears productInstaller before being stored. A null category leaves
     * productInstaller and the last picture and text untouched, since the refresh does nothing
     * without a category.
     */
    var category: Category? = null
        set(category) {
            category?.let {
                productInstaller = null
            }
            field = category
            refreshCategoryView()
        }

    /**
     * Names are built from the id: category id 7 looks up drawable "picto_category_7" and string
     * "name_category_7" in the app package. getIdentifier returns 0 when a name is missing, and
     * getString(0) then throws Resources.NotFoundException, so each category id needs both
     * resources.
     */
    private fun refreshCategoryView() {
        category?.also { category ->
            val resources = context.resources
            val id = category.id
            productInstallerImageview.setDrawableFromResource(resources.getIdentifier("picto_category_$id", "drawable", context.packageName))
            productInstallerTextview.visibility = View.VISIBLE
            productInstallerTextview.text = context.getString(resources.getIdentifier("name_category_$id", "string", context.packageName))
        }
    }

    /**
     * A plain field: setting it does not change any view.
     */
    var productInstaller: ProductInstaller? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.kui_view_product_installer_item, this)
        productInstallerImageview = findViewById(R.id.product_installer_imageview)
        productInstallerTextview = findViewById(R.id.product_installer_textview)
        productInstallerSubTextview = findViewById(R.id.product_installer_sub_textview)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val tv = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, tv, true)
        setBackgroundResource(tv.resourceId)
        setOnClickListener(ViewClickDispatcher(this, 1))
    }

    /**
     * Height is forced to exactly heightPx whatever the parent asks, and the width still follows
     * the parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightPx, MeasureSpec.EXACTLY))
    }

    interface ProductInstallerViewItemListener {
        fun onInstallerSelected(productInstaller: ProductInstaller)
        fun onCategorySelected(category: Category)
    }

}
