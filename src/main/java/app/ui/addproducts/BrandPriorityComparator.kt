package app.ui.addproducts

import com.dordatix.base.kit.install.Brand

/** Orders brands by the sort value of the manager's product-list customization (smaller first). */
class BrandPriorityComparator(private val manager: ProductInstallerManager) : Comparator<Brand> {
    override fun compare(first: Brand, second: Brand): Int {
        val priorities = manager.customization.productListOrder.brandSortValue
        return ProductInstallerManager.getBrandPriority(manager, first, priorities)
            .compareTo(ProductInstallerManager.getBrandPriority(manager, second, priorities))
    }
}
