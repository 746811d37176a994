/*
 * Handles the product toolbar's overflow menu by mapping item ids to rename, move and delete calls
 * on the toolbar view's listener. The same object also serves as a PermissionErrorListener;
 * ToolbarActionClickListener casts its toolbar field to a PermissionErrorPresenter.
 */
package app.product;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.dordatix.android.kit.weather.management.product.ui.ProductToolbarView;
import com.dordatix.installer.android.block.permissions.defaultview.DefaultShowPermissionErrorView;
import com.dordatix.dordatix.R;

public final class ToolbarMenuItemClickListener implements PopupMenu.OnMenuItemClickListener, DefaultShowPermissionErrorView.PermissionErrorListener {

    // region Variables

    public final Object toolbar;

    // endregion

    // region Constructor

    public ToolbarMenuItemClickListener(Object toolbar) {
        this.toolbar = toolbar;
    }

    // endregion

    // region MenuItem OnMenuItemClickListener implementation

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Menu clicks need toolbar to be a ProductToolbarView; any other object throws
        // ClassCastException here.
        ProductToolbarView toolbarView = (ProductToolbarView) toolbar;

        int itemId = item.getItemId();
        if (itemId == R.id.kw_product_management_rename) {
            toolbarView.listener.onRenameButtonPressed();
        } else if (itemId == R.id.kw_product_management_move) {
            toolbarView.listener.onMoveButtonPressed();
        } else if (itemId == R.id.kw_product_management_delete) {
            // The delete item calls onRemovePermissionGranted on the listener.
            toolbarView.listener.onRemovePermissionGranted();
        } else {
            // An item id outside the three handled ones throws instead of returning false.
            throw new IllegalStateException("Unrecognized item id: " + itemId);
        }

        // Returning true tells PopupMenu the click was handled.
        return true;
    }

    // endregion

}
