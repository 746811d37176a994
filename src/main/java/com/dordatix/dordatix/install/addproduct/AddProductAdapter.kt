/*
 * Turns a ChannelsViewBridge's two position-keyed maps into one RecyclerView list: headers holds
 * string resource ids and installers holds ProductInstaller rows. A position p is a header row
 * when headers has a nonzero value at p, and otherwise an installer row when installers has an
 * entry at p. Together the two maps must cover every position from 0 to getItemCount() - 1 without
 * gaps. Clicks on installer rows travel from ProductInstallerItemView through a
 * ProductItemClickForwarder to itemListener.
 */
package com.dordatix.dordatix.install.addproduct

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.base.kit.install.ProductInstaller
import installer.ChannelsViewBridge
import android.view.View

class AddProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private enum class ViewHolderType(val viewType: Int) {
        ADD_PRODUCT_HEADER(1),
        PRODUCT_INSTALLER(2)
    }

    val items = ChannelsViewBridge()

    var itemListener: ProductClickListener? = null

    /**
     * The count assumes the keys are contiguous. For example, 2 headers and 3 installers give 5
     * rows, so the installers must sit at keys 2, 3 and 4.
     */
    override fun getItemCount(): Int = items.headers.size() + items.installers.size()

    override fun getItemViewType(position: Int): Int {
        return when {
            // A value of 0 is read as "no header here", so a header can never use resource id 0.
            items.headers[position] != 0 -> {
                ViewHolderType.ADD_PRODUCT_HEADER.viewType
            }
            items.installers[position] != null -> {
                ViewHolderType.PRODUCT_INSTALLER.viewType
            }
            else -> {
                // This is reached when a position has neither a header nor an installer, for
                // example when installer keys skip a slot.
                throw IllegalStateException("No view type to assign for position: $position.")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as an AdapterViewHolder, so this cast holds.
        val adapterViewHolder = holder as AdapterViewHolder
        when (getItemViewType(position)) {
            ViewHolderType.ADD_PRODUCT_HEADER.viewType -> {
                // The header value is passed on as a string resource id.
                adapterViewHolder.addProductHeaderView.setText(items.headers[position])
            }
            ViewHolderType.PRODUCT_INSTALLER.viewType -> {
                adapterViewHolder.productInstallerItemView.productInstaller =
                        items.installers[position]
            }
            else -> {
                throw IllegalStateException(
                        "View type not handled: ${adapterViewHolder.itemViewType}."
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // All rows are full width and wrap their content. Installer rows still end up a fixed
        // height because of ProductInstallerItemView.onMeasure.
        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        return when (viewType) {
            ViewHolderType.ADD_PRODUCT_HEADER.viewType -> {
                AdapterViewHolder(
                                AddProductHeaderView(parent.context).apply {
                                    this.layoutParams = layoutParams
                                }
                        )
                        .apply { addProductHeaderView = itemView as AddProductHeaderView }
            }
            ViewHolderType.PRODUCT_INSTALLER.viewType -> {
                AdapterViewHolder(
                                ProductInstallerItemView(parent.context).apply {
                                    this.layoutParams = layoutParams
                                    // The forwarder reads itemListener at click time, so a
                                    // listener assigned after the rows exist still receives
                                    // clicks.
                                    listener = ProductItemClickForwarder(this@AddProductAdapter)
                                }
                        )
                        .apply { productInstallerItemView = itemView as ProductInstallerItemView }
            }
            else -> {
                val thrownViewType = "View type not handled: $viewType"
                throw IllegalStateException(thrownViewType)
            }
        }
    }

    interface ProductClickListener {
        fun onProductSelected(productInstaller: ProductInstaller)
    }

    inner class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Only the field matching the holder's view type is ever initialised. Reading the other
         * one throws UninitializedPropertyAccessException.
         */
        lateinit var productInstallerItemView: ProductInstallerItemView
        lateinit var addProductHeaderView: AddProductHeaderView
    }
}
