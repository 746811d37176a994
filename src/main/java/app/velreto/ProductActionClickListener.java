/*
 * Routes a click to one of three actions, chosen by the action code fixed at construction. Code 0
 * refreshes the outdoor module manager. Code 1 resets the product's quantity selection and reports
 * a learn-more click. Any other code asks the room delete dialog's presenter to delete its room. A
 * missing listener or product makes the click do nothing.
 */
package app.velreto;

import android.view.View;
import android.view.ViewGroup;

import app.roomdelete.RoomDeleteDialogFragment;
import app.roomdelete.RoomDeleteDialogView;

import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleActivityListener;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementView;
import com.dordatix.android.marketingmessaging.message.details.product.ProductView;
import com.dordatix.android.marketingmessaging.models.MarketingProduct;

public final class ProductActionClickListener implements View.OnClickListener {
    public final int action;
    public final ViewGroup container;

    public ProductActionClickListener(ViewGroup view, int action) {
        this.action = action;
        this.container = view;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; only the stored code and container matter.
        int i = this.action;
        ViewGroup group = this.container;
        switch (i) {
            case 0:
                // The container must be the view type for its code, or the cast throws on click.
                OutdoorModuleManagementView outdoorModuleManagementView = (OutdoorModuleManagementView) group;
                OutdoorModuleManagementView.OutdoorModuleListener outdoorModuleListener = outdoorModuleManagementView.listener;
                if (outdoorModuleListener == null) {
                    return;
                }
                ((OutdoorModuleActivityListener) outdoorModuleListener).activity.moduleManager.refresh();
                return;
            case 1:
                ProductView productView = (ProductView) group;
                MarketingProduct marketingProduct = productView.product;
                if (marketingProduct == null) {
                    return;
                }
                ProductView.ProductListener productListener = productView.listener;
                if (productListener == null) {
                    return;
                }
                // The spinner jumps to its first entry without animation before the listener is
                // told.
                productView.quantitySpinner.setSelection(0, false);
                // Product and listener are read from the view again here, and both were just
                // checked as non-null.
                productView.listener.onLearnMoreClicked(productView.product);
                return;
            default:
                RoomDeleteDialogView roomDeleteDialogView = (RoomDeleteDialogView) group;
                int style = RoomDeleteDialogView.DEFAULT_STYLE;
                RoomDeleteDialogView.RoomDeleteDialogListener roomDeleteDialogListener = roomDeleteDialogView.listener;
                if (roomDeleteDialogListener == null) {
                    return;
                }
                RoomDeleteDialogFragment roomDeleteDialogFragment = ((RoomDeleteDialogFragment.DialogListener) roomDeleteDialogListener).fragment;
                // The presenter and the room key both come from the same fragment, so the request
                // names that fragment's room.
                roomDeleteDialogFragment.presenter.onDeleteRequested(roomDeleteDialogFragment.roomKey);
                return;
        }
    }
}
