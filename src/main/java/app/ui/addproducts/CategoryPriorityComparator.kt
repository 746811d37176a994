package app.ui.addproducts

import com.dordatix.base.kit.install.Category

/** Orders categories by the sort value of the manager's product-list customization (smaller first). */
class CategoryPriorityComparator(private val manager: ProductInstallerManager) : Comparator<Category> {
    override fun compare(first: Category, second: Category): Int {
        val priorities = manager.customization.productListOrder.categorySortValue
        return ProductInstallerManager.getCategoryPriority(manager, first, priorities)
            .compareTo(ProductInstallerManager.getCategoryPriority(manager, second, priorities))
    }
}
