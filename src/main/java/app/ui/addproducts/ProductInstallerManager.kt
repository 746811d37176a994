/*
 * Gathers product installers from the kit modules and narrows them by onboarding state,
 * customization blacklist and region. It then hands lists of brands, category columns or
 * installers to whichever presenter is attached. The region is written by setRegion, detectRegion
 * and showSelection, and isRegionAvailable reads it at filter time, so the order of those calls
 * changes what gets shown. The companion functions turn brands and categories into sort
 * priorities, falling back to the default customization's order or to 0.
 */
package app.ui.addproducts

import app.dashboard.KitModule
import app.events2.CardOpenAction
import app.events2.LocationAction
import app.graph.units.User
import app.parcel.Region
import com.dordatix.base.kit.install.Region.Companion.CANADA
import com.dordatix.base.kit.install.Region.Companion.EUROPE
import com.dordatix.base.kit.install.Region.Companion.FRANCE
import com.dordatix.base.kit.install.Region.Companion.ITALY
import com.dordatix.base.kit.install.Region.Companion.USA
import app.sync.ModuleType
import com.dordatix.base.kit.ProductListCustomization
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.dordatix.R

class ProductInstallerManager(private val kits: List<KitModule<*>>, // List of products installers
                              private val currentHomeNotifier: CardOpenAction, // Get current home
                              private val userNotifier: LocationAction
): AddProductInteractor {

    /**
     * While null, every show call below is skipped and nothing is displayed.
     */
    private var presenter: AddProductPresenter? = null

    /**
     * Null means no region filtering: isRegionAvailable accepts every installer.
     */
    private var region: Region? = null

    /**
     * Its blacklistedModuleTypes decide isExcluded; it stays DEFAULT until setCustomization is
     * called.
     */
    internal var customization = ProductListCustomization.DEFAULT

    override var countryFilter: Boolean = false

    /**
     * Union of availableRegions from the last showSelection call; it stays empty until then, and
     * updatePresenter pushes it as is.
     */
    private var selectedRegions: Set<Region> = emptySet()

    override fun setCustomization(productListCustomization: ProductListCustomization) {
        customization = productListCustomization
    }

    override fun setRegion(region: Region) {
        this.region = region
    }

    override fun updatePresenter() {
        presenter?.setSelectedRegions(selectedRegions.toList())
    }

    override fun attachPresenter(presenter: AddProductPresenter) {
        this.presenter = presenter
    }

    override fun detachPresenter(presenter: AddProductPresenter) {
        // Identity check, so a stale presenter detaching late cannot clear a newer one that has
        // already attached.
        if (this.presenter === presenter) {
            this.presenter = null
        }
    }

    override fun detectRegion(isOnboarding: Boolean) {
        // Outside onboarding the region keeps whatever value it already had.
        if (isOnboarding) {
            // Prefers the valid card's location and falls back to the current user's country code.
            val location = currentHomeNotifier.validCard?.location ?: (userNotifier.currentModel as User?)?.countryCode
            if (location == null) {
                region = EUROPE
            } else {
                // Groups country codes under a region: FRANCE or ITALY codes give EUROPE, and USA
                // or CANADA codes give USA. For example, CANADA.code resolves to USA.
                val matching = mapOf(
                    EUROPE to listOf(FRANCE.code, ITALY.code),
                    USA to listOf(USA.code, CANADA.code)
                ).filterValues {
                    // Use the country code localized to look for the array matching the country code
                    it.contains(location)
                }
                region = if (matching.isNotEmpty()) {
                    // If we are on the onboarding we must get country code regions
                    matching.keys.first()
                } else {
                    // A code outside the groups is matched directly against each Region code, and
                    // EUROPE is the last resort.
                    Region.values().find { reg -> reg.code == location } ?: EUROPE
                }
            }
        }
    }

    /**
     * Only single-product brands resolve here; singleOrNull returns null when zero installers, or
     * more than one, list the brand.
     */
    override fun findInstaller(brand: Brand, isOnboarding: Boolean): ProductInstaller? {
        return when {
            // Search installer for a specific brand if this one have only one brand
            brand.singleProduct -> {
                collectInstallers(isOnboarding)
                    .filter { it.brands.contains(brand) }
                    .singleOrNull()
            }
            else -> null
        }
    }

    /**
     * Same rule, but an installer must list both the brand and the category; any ambiguity yields
     * null.
     */
    override fun findInstallerForProduct(brand: Brand, category: Category, isOnboarding: Boolean): ProductInstaller? {
        return collectInstallers(isOnboarding).filter {
            it.brands.contains(brand) && it.categories.contains(category)
        }.singleOrNull()
    }

    override fun showSelection(isCompact: Boolean, isOnboarding: Boolean, brand: Brand?, category: Category?, filterRegion: Boolean) {
        val list: ArrayList<ProductInstaller> = collectInstallers(isOnboarding)

        // Collected before any region filtering, so it covers every installer in the list.
        selectedRegions = list.map { it.availableRegions }.flatten().toSet()
        // Overwrites any region set earlier. With two or more regions, the first one in the set's
        // insertion order is used. With one or none, region becomes null and region filtering lets
        // everything through. Example: {EUROPE, USA} gives EUROPE; {USA} gives null.
        region = if (selectedRegions.size > 1) selectedRegions.firstOrNull() else null

        if (brand == null) {
            // Retrieve list of supported brands
            val brandList: MutableSet<Brand> = mutableSetOf()
            if(filterRegion) {
                // retainAll mutates the collected list in place.
                list.retainAll { it.isRegionAvailable() }
            }
            list.forEach {
                // Installers without module types add no brands.
                if (it.moduleTypes.isNotEmpty()) {
                    brandList.addAll(it.brands)
                }
            }
            presenter?.let {
                it.show(
                    isCompact = isCompact,
                    title = R.string.KUI__ADD_PRODUCT_BRAND_SELECTION,
                    brands = brandList.sortedWith(BrandPriorityComparator(this)),
                    filterRegion = filterRegion,
                    region = region
                )
            }
        } else if (category == null) {
            // During onboarding, the category step is skipped and the brand's installers are shown
            // directly.
            if (isOnboarding) {
                showProductSelection(brand, null, list, filterRegion)
            } else {
                // Columns are the categories of every installer for the brand. Installers with no
                // category go straight into the installer list, so they can still be reached
                // without choosing a column.
                val columns: MutableSet<Category> = mutableSetOf()
                val productInstallers: MutableList<ProductInstaller> = mutableListOf()
                if(filterRegion) {
                    list.retainAll { it.isRegionAvailable() }
                }
                list.forEach {
                    if (it.brands.contains(brand)) {
                        columns.addAll(it.categories)

                        if (it.categories.isEmpty()) {
                            productInstallers.add(it)
                        }
                    }
                }
                presenter?.let {
                    it.show(
                        title = R.string.KUI__ADD_PRODUCT_PRODUCT_SELECTION,
                        columns = columns.toList().sortedWith(CategoryPriorityComparator(this)),
                        brand = brand,
                        installers = productInstallers,
                        filterRegion = filterRegion,
                        region = region
                    )
                }
            }
        } else {
            // Show the product corresponding to brand and category
            showProductSelection(brand, category, list, filterRegion)
        }
    }

    // Available when not excluded for the region and either offered everywhere or listed for it
    private fun ProductInstaller.isRegionAvailable(): Boolean {
        // A null region makes let return null, and null != false is true, so the installer passes.
        // Example: region USA, available {WORLD}, not excluded for USA gives true.
        return region?.let {
            !notAvailableRegions.contains(it) && (availableRegions.contains(Region.WORLD) || availableRegions.contains(it))
        } != false
    }

    /**
     * Excluded when any of its module types is blacklisted by the current customization.
     */
    private fun ProductInstaller.isExcluded()
            = moduleTypes.any { it in customization.blacklistedModuleTypes }

    private fun collectInstallers(isOnboarding: Boolean): ArrayList<ProductInstaller> {
        val list = ArrayList<ProductInstaller>()
        // Onboarding: modules whose installer() is null are skipped. optionalFlag decides when it
        // is set; otherwise the installer needs at least one enabled module type.
        if (isOnboarding) {
            kits.forEach { module ->
                module.installer()?.run {
                    list.addAll(productInstallers.filter { it.optionalFlag ?: it.moduleTypes.any(ModuleType::isEnabled)}
                        .filter { !it.isExcluded() })
                }
            }
        } else {
            val homeSupportedModules = HashSet<ModuleType>().apply {
                addAll(currentHomeNotifier.validCard?.modules?.mapNotNull { it.priority() } ?: emptyList())
            }

            // Outside onboarding, each module must have an installer. Installers already in the
            // list (by equals) are not added twice, and blacklisted ones are dropped.
            kits.forEach {
                it.installer()!!.productInstallers.forEach { productInstaller ->
                    if (!list.contains(productInstaller) && !productInstaller.isExcluded()) {
                        list.add(productInstaller)
                    }
                }
            }
        }
        return list
    }

    private fun showProductSelection(brand: Brand, category: Category?, list: ArrayList<ProductInstaller>, filterRegion: Boolean) {
        // Filters the caller's list in place before choosing the brand's installers.
        if(filterRegion) {
            list.retainAll { it.isRegionAvailable() }
        }
        presenter?.let {
            it.show(
                title = R.string.KUI__ADD_PRODUCT_PRODUCT_SELECTION,
                installers = list.filter { productInstaller ->
                    productInstaller.brands.contains(brand) &&
                            (category == null || productInstaller.categories.contains(category))
                },
                filterRegion = filterRegion,
                region = region
            )
        }
    }

    companion object {

        /**
         * Looks up the given map first, then the default order's brandSortValue. A brand missing
         * from both makes !! throw, which is caught and turned into 0. Example: a brand absent
         * from both maps gets 0.
         */
        fun getBrandPriority(
            productInstallerManager: ProductInstallerManager, brand: Brand, brandPriorities: Map<Brand, Int>
        ): Int = productInstallerManager.run {
            try {
                brandPriorities[brand]
                    ?: ProductListCustomization.DEFAULT.productListOrder.brandSortValue[brand]!!

            } catch (nullPointerException: NullPointerException) {
                // Null order
                0
            }
        }

        /**
         * Same lookup for categories: the given map, then the default categorySortValue, then 0
         * when both lack the category.
         */
        fun getCategoryPriority(
            productInstallerManager: ProductInstallerManager, category: Category, categoryPriorities: Map<Category, Int>
        ): Int = productInstallerManager.run {
            try {
                categoryPriorities[category]
                    ?: ProductListCustomization.DEFAULT.productListOrder.categorySortValue[category]!!

            } catch (nullPointerException: NullPointerException) {
                // Null order
                0
            }

        }
    }
}
