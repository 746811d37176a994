package installer

import android.app.Activity
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.dordatix.R
import com.dordatix.dordatix.install.addproduct.AddProductView

/**
 * Receives the product installers from the interactor and shows them in the activity's
 * product list.
 */
class InteractorCallback(private val activity: Activity) {
    fun onProductInstallers(productInstallers: List<ProductInstaller>) {
        activity.findViewById<AddProductView>(R.id.add_product_view)?.productInstallers = productInstallers
    }
}
