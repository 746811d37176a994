/*
 * Relays a row click to the adapter's current itemListener, reading it on each click. A null
 * listener drops the click.
 */
package com.dordatix.dordatix.install.addproduct

import com.dordatix.base.kit.install.ProductInstaller

class ProductItemClickForwarder(val adapter: AddProductAdapter) :
        ProductInstallerItemView.ProductInstallerItemListener {
    override fun onProductSelected(productInstaller: ProductInstaller) {
        adapter.itemListener?.onProductSelected(productInstaller)
    }
}
