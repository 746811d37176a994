/*
 * Forwards a click to the item's listener as a brand selection; the item's brand must be non-null.
 */
package app.ui.addproducts

import android.view.View
import com.dordatix.base.kit.ui.addproducts.BrandViewItem

class BrandClickListener(private val brandView: BrandViewItem) : View.OnClickListener {

    override fun onClick(v: View) {
        brandView.listener?.onBrandSelected(brandView.brand!!)
    }
}
