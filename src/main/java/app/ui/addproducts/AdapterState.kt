package app.ui.addproducts

import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import app.parcel.Region
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller

/**
 * The rows of the add-product list (AddProductsAdapter), each kind keyed by its row position.
 * AddProductInstallerView.updateInstallers clears it and fills it in row order, drawing each
 * position from nextKey(): the invitation row, the header (its title string), the brands, the
 * categories, the installers, then the region row. The adapter reads the same collections under
 * its own names: showInvitation, headerTitles, showRegion, and categoryBrand for the selected brand
 * that every category row gets.
 */
class AdapterState {
    val invitations = SparseBooleanArray()
    val positions = SparseIntArray()
    val brands = SparseArray<Brand>()
    val categories = SparseArray<Category>()
    val installers = SparseArray<ProductInstaller>()
    val descriptionFlags = SparseBooleanArray()
    var selectedBrand: Brand? = null
    var region: Region? = null

    val showInvitation: SparseBooleanArray get() = invitations
    val headerTitles: SparseIntArray get() = positions
    val showRegion: SparseBooleanArray get() = descriptionFlags
    val categoryBrand: Brand? get() = selectedBrand

    /** Number of rows: every entry of every collection is one row. */
    fun size(): Int = invitations.size() + positions.size() + brands.size() + categories.size() +
            installers.size() + descriptionFlags.size()

    /** The position of the next row added: rows are numbered 0, 1, ... in the order they are put. */
    fun nextKey(): Int = size()
}
