/*
 * Passes installer and category selections from a ProductInstallerViewItem on to the adapter's
 * listener, which it looks up on every call, so a selection is dropped while no listener is set.
 */
package com.dordatix.base.kit.ui.addproducts

import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller

/**
 * Forwards product installer item callbacks to the adapter's listener
 */
class ProductInstallerForwarder(private val adapter: AddProductsAdapter): ProductInstallerViewItem.ProductInstallerViewItemListener {

    override fun onInstallerSelected(productInstaller: ProductInstaller) {
        this.adapter.listener?.onProductInstallerClick(productInstaller)
    }

    override fun onCategorySelected(category: Category) {
        this.adapter.listener?.onCategoryClick(category)
    }
}
