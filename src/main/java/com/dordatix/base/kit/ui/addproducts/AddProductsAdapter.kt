/*
 * Turns the per-position data in an AdapterState into RecyclerView rows of six kinds: headers,
 * product installers, brands, categories, an invitation row and a region row. getItemViewType
 * picks each position's kind, onCreateViewHolder builds the matching view and stores it in that
 * kind's ItemViewHolder field, and onBindViewHolder fills that field from the same state.
 * Installer, category and brand clicks pass through forwarders that look up listener when the
 * click happens, and invitation clicks through a lambda that does the same.
 */
package com.dordatix.base.kit.ui.addproducts

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.parcel.Region
import app.ui.addproducts.AdapterState
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.base.kit.intent.sign.ImageViewUtils
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R

class AddProductsAdapter : RecyclerView.Adapter<AddProductsAdapter.ItemViewHolder>() {

    /**
     * Holds the data for every row; the row count comes from its size(), and each row's kind and
     * content come from its per-position collections.
     */
    val items = AdapterState()

    var listener: AdapterListener? = null
    /**
     * When true, installer rows also show a subtitle; it is read at bind time, so rows already on
     * screen change only when rebound.
     */
    var showDescriptions = false

    override fun getItemCount(): Int {
        return this.items.size()
    }

    /**
     * The order of the checks sets precedence: an invitation flag wins over any other entry at the
     * same position, and a header title of 0 counts as no header. A position that matches no check
     * throws, so every index below getItemCount must match one of them.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            this.items.showInvitation.get(position) -> ViewType.VIEW_TYPE_INVITATION
            this.items.headerTitles.get(position) != 0 -> ViewType.VIEW_TYPE_PRODUCT_INSTALLER_HEADER
            this.items.installers.get(position) != null -> ViewType.VIEW_TYPE_PRODUCT_INSTALLER
            this.items.brands.get(position) != null -> ViewType.VIEW_TYPE_PRODUCT_BRAND
            this.items.categories.get(position) != null -> ViewType.VIEW_TYPE_PRODUCT_CATEGORY
            this.items.showRegion.get(position) -> ViewType.VIEW_TYPE_REGION
            else -> throw IllegalStateException("No view type to assign for position: $position")
        }
    }

    /**
     * Works out the view type again from the position, then uses only the holder field that
     * onCreateViewHolder set for that type.
     */
    override fun onBindViewHolder(holder: AddProductsAdapter.ItemViewHolder, position: Int) {
        val viewType = this.getItemViewType(position)
        when (viewType) {
            ViewType.VIEW_TYPE_PRODUCT_INSTALLER_HEADER -> {
                holder.headerProductInstallerViewItem.setText(this.items.headerTitles.get(position))
            }
            ViewType.VIEW_TYPE_PRODUCT_INSTALLER -> {
                val productInstallerView = holder.productInstallerItemView
                val productInstaller = this.items.installers.get(position)
                if (productInstaller != null) {
                    // Category and installer rows share ProductInstallerViewItem; an installer row
                    // sets category to null and sets productInstaller below.
                    productInstallerView.category = null;
                    with(ImageViewUtils) { productInstallerView.productInstallerImageview.setDrawableFromResource(productInstaller.displayOrder) }
                    val installerTextView = productInstallerView.productInstallerTextview
                    installerTextView.setVisibility(View.VISIBLE)
                    // sortOrder is passed to getString, so it must be a string resource id.
                    installerTextView.setText(installerTextView.getContext().getString(productInstaller.sortOrder))
                    val subtitleView = productInstallerView.productInstallerSubTextview
                    if (this.showDescriptions) {
                        // first() throws NoSuchElementException on an empty list, so every
                        // installer needs at least one module type while showDescriptions is true.
                        subtitleView.setText(subtitleView.context.getString(productInstaller.moduleTypes.first().descriptionResId))
                        subtitleView.setVisibility(View.VISIBLE)
                    }
                }
                productInstallerView.productInstaller = productInstaller
            }
            ViewType.VIEW_TYPE_PRODUCT_BRAND -> {
                val brandView = holder.brandViewItem
                brandView.brand = this.items.brands.get(position)
            }
            ViewType.VIEW_TYPE_PRODUCT_CATEGORY -> {
                val productInstallerView = holder.productInstallerItemView
                productInstallerView.category = this.items.categories.get(position)
                // categoryBrand is a single value for the whole state, and every category row
                // receives it.
                holder.productInstallerItemView.categoryBrand = this.items.categoryBrand
            }
            ViewType.VIEW_TYPE_INVITATION -> {
                Logger.info("Nothing to do with this type")
            }
            ViewType.VIEW_TYPE_REGION -> {
                // A null region falls back to Region.EUROPE, which is also the region the view
                // shows right after construction.
                holder.regionSelectionItemView.setRegion(this.items.region?: Region.EUROPE)
            }
            else -> throw IllegalStateException("View type not handled: $holder.itemViewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddProductsAdapter.ItemViewHolder {
        // Rows span the full width and fit their content in height.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        when (viewType) {
            ViewType.VIEW_TYPE_PRODUCT_CATEGORY, ViewType.VIEW_TYPE_PRODUCT_INSTALLER -> {
                val context = parent.context
                val item = ProductInstallerViewItem(context)
                item.setLayoutParams(layoutParams)
                val holder = ItemViewHolder(item)
                // The forwarder keeps the adapter rather than the listener, so clicks reach
                // whichever listener is set when the click happens.
                item.listener = ProductInstallerForwarder(this)
                holder.productInstallerItemView = item
                return holder
            }
            ViewType.VIEW_TYPE_PRODUCT_BRAND -> {
                val context = parent.context
                val item = BrandViewItem(context)
                item.setLayoutParams(layoutParams)
                val holder = ItemViewHolder(item)
                item.listener = BrandForwarder(this)
                holder.brandViewItem = item
                return holder
            }
            ViewType.VIEW_TYPE_PRODUCT_INSTALLER_HEADER -> {
                val context = parent.context
                // The title style is applied by wrapping the context, so the AppCompatTextView
                // takes its attributes without an XML layout.
                val headerView = ContextThemeWrapper(context, R.style.kui_CommonUi_Install_Title)
                val textView = AppCompatTextView(headerView)
                textView.setLayoutParams(layoutParams)


                val padding = textView.getContext().resources.getDimensionPixelSize(R.dimen.nui_default_padding_and_half)

                textView.setPadding(padding, padding, padding, padding)

                val title = ItemViewHolder(textView)
                title.headerProductInstallerViewItem = textView
                return title
            }
            ViewType.VIEW_TYPE_INVITATION -> {
                val context = parent.context
                val item = InvitationViewItem(context)
                item.setLayoutParams(layoutParams)
                val holder = ItemViewHolder(item)
                // Invitation holders set no ItemViewHolder field, and the click goes straight to
                // the listener, if there is one.
                item.setOnClickListener {
                    listener?.onInvitationClick()
                }
                return holder
            }
            ViewType.VIEW_TYPE_REGION -> {
                val context = parent.context
                val item = RegionSelectionItemView(context)
                item.setLayoutParams(layoutParams)
                val holder = ItemViewHolder(item)
                holder.regionSelectionItemView = item
                item.listener = RegionSelectionForwarder(this)
                return holder
            }
            else -> throw IllegalStateException("View type not handled: $viewType")
        }
    }


    /**
     * onCreateViewHolder assigns only the field for the holder's view type; reading any other
     * field throws UninitializedPropertyAccessException.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var headerProductInstallerViewItem: TextView
        lateinit var productInstallerItemView: ProductInstallerViewItem
        lateinit var brandViewItem: BrandViewItem
        lateinit var regionSelectionItemView: RegionSelectionItemView
    }


    interface AdapterListener {
        fun onBrandClick(brand: Brand)

        fun onProductInstallerClick(productInstaller: ProductInstaller)

        fun onCategoryClick(category: Category)

        fun onInvitationClick();

        fun onRegionClick()
    }

    /**
     * getItemViewType returns these ids, and the other two methods branch on them, so each value
     * must stay distinct.
     */
    private object ViewType {
        const val VIEW_TYPE_PRODUCT_INSTALLER_HEADER = 1
        const val VIEW_TYPE_PRODUCT_INSTALLER = 2
        const val VIEW_TYPE_PRODUCT_BRAND = 3
        const val VIEW_TYPE_PRODUCT_CATEGORY = 4
        const val VIEW_TYPE_INVITATION = 5
        const val VIEW_TYPE_REGION = 6
    }

}
