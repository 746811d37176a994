/*
 * Shows a list of brands, categories and product installers for adding a product, and sends the
 * user's choice to an outside listener. When attached to a window it builds the adapter and wires
 * up the list. It then attaches itself to the interactor and asks it to load products using the
 * public fields set beforehand. The interactor calls back updateInstallers to refill the adapter's
 * keyed maps, or showRegionPicker to open a country dialog whose choice triggers a reload.
 * Detaching unregisters the view from the interactor.
 */
package com.dordatix.base.kit.ui.addproducts

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.parcel.Region
import app.ui.addproducts.AddProductInteractor
import app.ui.addproducts.AddProductPresenter
import app.ui.addproducts.BaseView
import app.ui.addproducts.ViewComponent
import app.ui.country.CountrySelectionDialog
import com.dordatix.base.kit.ProductListCustomization
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.dordatix.R
import kotlin.jvm.JvmOverloads

class AddProductInstallerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseView(context, attrs, defStyleAttr), AddProductPresenter {

    /**
     * These inputs are read in onAttachedToWindow and again when a region is picked, both times to
     * build the loadProducts call; newHome and brand are also read on every brand or category
     * click.
     */
    var showInvitation: Boolean = false
    var newHome: Boolean = false
    var brand: Brand? = null
    var category: Category? = null
    var region: Region? = null
    var productListCustomization: ProductListCustomization? = null
    var countryFilter: Boolean = false
    /**
     * Copied into the adapter only when the view attaches, so later changes need a re-attach to
     * show.
     */
    var descriptionShouldBeDisplayed: Boolean = false

    private val productInstallerRecyclerview: RecyclerView
    /**
     * Created in onAttachedToWindow, so the interactor must not call updateInstallers before the
     * view is attached.
     */
    private lateinit var productInstallerAdapter: AddProductsAdapter
    lateinit var addProductProductInstallerInteractor: AddProductInteractor

    var listener : AddProductInstallerListener? = null

    init {
        // Inject dependencies only once
        if (!injected) {
            injected = true
            (generatedComponent() as ViewComponent).inject(this)
        }
        LayoutInflater.from(context).inflate(R.layout.kui_view_add_product_product_installer, this)
        productInstallerRecyclerview = findViewById(R.id.product_installer_recyclerview)
        orientation = VERTICAL
    }

    /**
     * Rebuilds the adapter contents from scratch, and each entry takes the next key from
     * items.nextKey() in this order: invitation, level, brands, categories, installers,
     * description flag. Example: showInvitation true, two brands, no categories, one installer and
     * showDescription false give 1 + 1 + 2 + 0 + 1 = 5 entries.
     */
    override fun updateInstallers(showInvitation: Boolean,
                                    level: Int,
                                    brands: List<Brand>,
                                    categories: List<Category>,
                                    selectedBrand: Brand?,
                                    productInstallers: List<ProductInstaller>,
                                    showDescription: Boolean,
                                    region: Region?) {
        val items = productInstallerAdapter.items
        // Every map is emptied first so rows from an earlier call do not survive alongside the new
        // ones.
        items.invitations.clear()
        items.positions.clear()
        items.brands.clear()
        items.categories.clear()
        items.installers.clear()
        items.descriptionFlags.clear()
        items.selectedBrand = selectedBrand

        if (showInvitation) {
            items.invitations.put(items.nextKey(), showInvitation)
        }

        // The level always gets exactly one entry, even when every list is empty.
        items.positions.put(items.nextKey(), level)

        for (brand in brands) {
            items.brands.put(items.nextKey(), brand)
        }

        for (category in categories) {
            items.categories.put(items.nextKey(), category)
        }

        for (productInstaller in productInstallers) {
            items.installers.put(items.nextKey(), productInstaller)
        }

        if (showDescription) {
            items.descriptionFlags.put(items.nextKey(), showDescription)
        }

        items.region = region
        // The whole data set was replaced, so the entire list is redrawn.
        productInstallerAdapter.notifyDataSetChanged()
        // The interactor's region is adopted only when none is set, so a region from the caller or
        // from the picker is not overwritten.
        if (this.region == null) {
            this.region = region
        }
    }

    override fun showRegionPicker(regions: List<Region>) {
        // Captures the current region so the dialog's preselection is the region at the moment the
        // picker opens.
        val region = region
        CountrySelectionDialog().also { dialog ->
            dialog.arguments = Bundle().apply {
                // Copied into an ArrayList because putSerializable needs a Serializable value, not
                // the List interface.
                putSerializable("EXTRA_REGIONS", ArrayList(regions))
                putSerializable("EXTRA_SELECTED_REGION", region)
            }
            dialog.listener = object : CountrySelectionDialog.OnRegionSelectedListener {
                override fun onRegionSelected(region: Region) {
                    this@AddProductInstallerView.region = region
                    addProductProductInstallerInteractor.setRegion(region)
                    addProductProductInstallerInteractor.loadProducts(showInvitation, newHome, brand, category, countryFilter)
                }
            }
            // The view's context must be an AppCompatActivity, or this cast throws
            // ClassCastException.
            dialog.show((context as AppCompatActivity).supportFragmentManager, "c")
        }
    }

    /**
     * A fresh adapter is built on every attach, so earlier rows are gone until the interactor
     * calls updateInstallers again. The adapter and RecyclerView are wired before attachView and
     * loadProducts, so any callback lands on an initialised adapter.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        productInstallerAdapter = AddProductsAdapter()
        productInstallerAdapter.showDescriptions = descriptionShouldBeDisplayed
        productInstallerAdapter.listener = object : AddProductsAdapter.AdapterListener {
            override fun onBrandClick(brand: Brand) {
                // A brand that maps to an installer for the current newHome value jumps straight
                // to that installer; otherwise the brand itself is reported so the host can drill
                // down.
                val productInstaller = addProductProductInstallerInteractor.findInstaller(brand, newHome)
                if (productInstaller == null) {
                    listener?.onBrandSelected(brand)
                } else {
                    listener?.onInstallerSelected(productInstaller)
                }
            }

            override fun onProductInstallerClick(productInstaller: ProductInstaller) {
                listener?.onInstallerSelected(productInstaller)
            }

            override fun onCategoryClick(category: Category) {
                // Reads the brand field, which must be set whenever category rows can be clicked;
                // a null brand throws here.
                val productInstaller = addProductProductInstallerInteractor.findCategoryInstaller(brand!!, category, newHome)
                if (productInstaller == null) {
                    listener?.onCategorySelected(category)
                } else {
                    listener?.onInstallerSelected(productInstaller)
                }
            }

            override fun onInvitationClick() {
                listener?.onCancel()
            }

            override fun onRegionClick() {
                addProductProductInstallerInteractor.pickRegion()
            }
        }

        productInstallerRecyclerview.context.also { c ->
            productInstallerRecyclerview.layoutManager = LinearLayoutManager(c)
            productInstallerRecyclerview.adapter = productInstallerAdapter
            // The RecyclerView keeps its decorations across re-attaches, so this check stops
            // dividers from stacking.
            if (productInstallerRecyclerview.itemDecorationCount == 0) {
                productInstallerRecyclerview.addItemDecoration(DividerItemDecoration(c, DividerItemDecoration.VERTICAL))
            }
        }

        // loadProducts runs last so that the filter, customization and region set just before it
        // are already in place.
        addProductProductInstallerInteractor.attachView(this)
        addProductProductInstallerInteractor.countryFilter = countryFilter
        productListCustomization?.let {
            addProductProductInstallerInteractor.applyCustomization(it)
        }
        // Pushed only if the caller set a region; otherwise updateInstallers later adopts the
        // interactor's.
        region?.let {
            addProductProductInstallerInteractor.setRegion(it)
        }
        addProductProductInstallerInteractor.loadProducts(showInvitation, newHome, brand, category, countryFilter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with attachView in onAttachedToWindow.
        this.addProductProductInstallerInteractor.detachView(this)
    }

    /**
     * onInstallerSelected fires both for direct installer clicks and for brand or category clicks
     * that resolve to an installer.
     */
    interface AddProductInstallerListener {

        fun onBrandSelected(brand: Brand)

        fun onInstallerSelected(productInstaller: ProductInstaller)

        fun onCategorySelected(category: Category)

        fun onCancel()

    }
}
