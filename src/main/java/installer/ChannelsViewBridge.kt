package installer

import android.util.SparseArray
import android.util.SparseIntArray
import com.dordatix.base.kit.install.ProductInstaller

/**
 * Rows of the product list by adapter position: header rows hold a string resource id, installer
 * rows the installer shown there.
 */
class ChannelsViewBridge {
    var productInstallers: List<ProductInstaller> = emptyList()
    val headers = SparseIntArray()
    val installers = SparseArray<ProductInstaller>()
}
