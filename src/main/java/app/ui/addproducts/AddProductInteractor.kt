package app.ui.addproducts

import app.parcel.Region
import com.dordatix.base.kit.ProductListCustomization
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller

/**
 * Interactor of the product chooser (implemented by ProductInstallerManager): which brands,
 * categories and installers the screen lists, for the current home, region and customization.
 * The screen calls the same actions under its own names (the members with bodies).
 */
interface AddProductInteractor {
    /** Whether only the installers offered in the region are listed. */
    var countryFilter: Boolean

    fun setCustomization(productListCustomization: ProductListCustomization)

    fun setRegion(region: Region)

    /** Hands the presenter the regions the listed installers are offered in. */
    fun updatePresenter()

    fun attachPresenter(presenter: AddProductPresenter)

    fun detachPresenter(presenter: AddProductPresenter)

    fun detectRegion(isOnboarding: Boolean)

    fun findInstaller(brand: Brand, isOnboarding: Boolean): ProductInstaller?

    fun findInstallerForProduct(brand: Brand, category: Category, isOnboarding: Boolean): ProductInstaller?

    fun showSelection(isCompact: Boolean, isOnboarding: Boolean, brand: Brand?, category: Category?, filterRegion: Boolean)

    fun attachView(view: AddProductPresenter) = attachPresenter(view)

    fun detachView(view: AddProductPresenter) = detachPresenter(view)

    fun applyCustomization(productListCustomization: ProductListCustomization) = setCustomization(productListCustomization)

    /** A new home is the onboarding case. */
    fun loadProducts(showInvitation: Boolean, newHome: Boolean, brand: Brand?, category: Category?, countryFilter: Boolean) =
        showSelection(showInvitation, newHome, brand, category, countryFilter)

    fun findCategoryInstaller(brand: Brand, category: Category, newHome: Boolean) =
        findInstallerForProduct(brand, category, newHome)

    fun pickRegion() = updatePresenter()
}
