package app.ui.addproducts

import app.parcel.Region
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller

/**
 * The product chooser's screen (com.dordatix.base.kit.ui.addproducts.AddProductInstallerView) as its
 * interactor, ProductInstallerManager, drives it: one list of rows (invitation, header title, brands,
 * categories, installers, region row) and the region picker.
 */
interface AddProductPresenter {
    fun updateInstallers(
        showInvitation: Boolean,
        level: Int,
        brands: List<Brand>,
        categories: List<Category>,
        selectedBrand: Brand?,
        productInstallers: List<ProductInstaller>,
        showDescription: Boolean,
        region: Region?
    )

    fun showRegionPicker(regions: List<Region>)

    /** The interactor's name of showRegionPicker: the regions the installers are offered in. */
    fun setSelectedRegions(regions: List<Region>) = showRegionPicker(regions)

    /**
     * The interactor's call of updateInstallers by role: title is the header row's string, columns
     * the categories, brand the selected brand, filterRegion whether the region row is shown.
     */
    fun show(
        isCompact: Boolean = false,
        title: Int,
        brands: List<Brand> = emptyList(),
        columns: List<Category> = emptyList(),
        brand: Brand? = null,
        installers: List<ProductInstaller> = emptyList(),
        filterRegion: Boolean,
        region: Region?
    ) = updateInstallers(isCompact, title, brands, columns, brand, installers, filterRegion, region)
}
