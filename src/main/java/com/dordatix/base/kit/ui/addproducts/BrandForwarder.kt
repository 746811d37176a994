package com.dordatix.base.kit.ui.addproducts

import com.dordatix.base.kit.install.Brand

/**
 * Forwards brand item callbacks to the adapter's listener
 */
class BrandForwarder(private val adapter: AddProductsAdapter): BrandViewItem.BrandViewItemListener {

    /**
     * The adapter listener is looked up at selection time; when it is null, the selection is
     * ignored.
     */
    override fun onBrandSelected(brand: Brand) {
        this.adapter.listener?.onBrandClick(brand)
    }
}
