/*
 * Forwards a product chosen in a ProductView to the adapter's listener, read at click time; if the
 * adapter has no listener, the selection is dropped.
 */
package app.room

import com.dordatix.android.kit.weather.management.product.ProductView
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.dordatix.management.room.ProductListAdapter

internal class ProductClickListener(
    private val owner: ProductListAdapter
) : ProductView.ProductListener {

    override fun onProductSelected(product: WeatherModule) {
        val clickListener = owner.listener
        clickListener?.onProductSelected(product)
    }

}
