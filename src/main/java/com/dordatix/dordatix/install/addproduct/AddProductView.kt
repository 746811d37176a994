/*
 * Hosts the RecyclerView of installer rows and rebuilds the adapter's installer entries whenever
 * productInstallers is assigned. The adapter's itemListener relays each row click to this view's
 * listener, so one AddProductListener set from outside receives the selected ProductInstaller.
 */
package com.dordatix.dordatix.install.addproduct

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.dordatix.R

class AddProductView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
    var listener: AddProductListener? = null

    private val adapter: AddProductAdapter =
            AddProductAdapter().apply {
                itemListener =
                        object : AddProductAdapter.ProductClickListener {
                            override fun onProductSelected(productInstaller: ProductInstaller) {
                                // The listener is read at click time, so while it is null, clicks
                                // are dropped.
                                listener?.onProductSelected(productInstaller)
                            }
                        }
            }

    var productInstallers: List<ProductInstaller>
        get() = adapter.items.productInstallers
        set(value) {
            adapter.items.apply {
                productInstallers = value
                // Only the installers are cleared and headers stay, so a new assignment replaces
                // the installer rows without moving any headers.
                installers.clear()
                // Installer positions follow the header positions
                value.forEach {
                    // With 2 headers, the first installer gets key 2, then 3, and so on. With no
                    // headers the keys are 0 to n-1. This assumes the headers occupy keys 0 to
                    // headers.size() - 1.
                    val modifiedKey = headers.size() + installers.size()
                    installers.put(modifiedKey, it)
                }
                // A full refresh is used because every installer position may have changed.
                adapter.notifyDataSetChanged()
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_add_product, this)
        findViewById<RecyclerView>(R.id.add_product_container).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AddProductView.adapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    interface AddProductListener {
        fun onProductSelected(productInstaller: ProductInstaller)
    }
}
