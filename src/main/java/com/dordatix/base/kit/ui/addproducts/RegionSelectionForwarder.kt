package com.dordatix.base.kit.ui.addproducts

/**
 * Forwards the region row's click to the adapter's listener (as BrandForwarder does for brand
 * rows); the listener is looked up at click time and a click without one is ignored.
 */
class RegionSelectionForwarder(private val adapter: AddProductsAdapter) : RegionSelectionItemView.RegionClickListener {

    override fun onClick() {
        this.adapter.listener?.onRegionClick()
    }
}
