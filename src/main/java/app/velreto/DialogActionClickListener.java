/*
 * Routes a click to one of four actions, chosen by the action code fixed at construction. Each
 * action casts the container to the view it expects. Code 0 asks the outdoor module manager to
 * retry, 1 adds the shown product to the cart, and 2 dismisses the room delete dialog. Any other
 * code makes the DHCP explanation block proceed. Each branch returns quietly when a listener or
 * product it needs is null.
 */
package app.velreto;

import android.view.View;
import android.view.ViewGroup;

import listeners.DhcpExplanationErrorListener;
import listeners.DhcpExplanationListener;
import app.roomdelete.RoomDeleteDialogFragment;
import app.roomdelete.RoomDeleteDialogView;

import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleActivityListener;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementView;
import com.dordatix.android.marketingmessaging.message.details.product.ProductView;
import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import com.dordatix.installer.wac.block.dhcp.DHCPExplanationView;
import com.dordatix.installer.wac.block.dhcp.DhcpExplanationBlock;
import com.dordatix.installer.wac.block.error.ShowWacErrorView;

import installer.block2.BlockModule;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final ViewGroup container;

    public DialogActionClickListener(ViewGroup view, int action) {
        this.action = action;
        this.container = view;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view argument is ignored. The result depends only on the code and container
        // given at construction.
        int i = this.action;
        ViewGroup group = this.container;
        switch (i) {
            case 0:
                // The container must be the view type for its code. A mismatch throws
                // ClassCastException on click.
                OutdoorModuleManagementView outdoorModuleManagementView = (OutdoorModuleManagementView) group;
                OutdoorModuleManagementView.OutdoorModuleListener outdoorModuleListener = outdoorModuleManagementView.listener;
                if (outdoorModuleListener == null) {
                    return;
                }
                ((OutdoorModuleActivityListener) outdoorModuleListener).activity.moduleManager.retry();
                return;
            case 1:
                ProductView productView = (ProductView) group;
                MarketingProduct marketingProduct = productView.product;
                // The cart callback fires only when both the product and the listener are set. A
                // view with no product ignores the click.
                if (marketingProduct == null) {
                    return;
                }
                ProductView.ProductListener productListener = productView.listener;
                if (productListener == null) {
                    return;
                }
                productListener.onAddToCartClicked(marketingProduct);
                return;
            case 2:
                RoomDeleteDialogView roomDeleteDialogView = (RoomDeleteDialogView) group;
                int style = RoomDeleteDialogView.DEFAULT_STYLE;
                RoomDeleteDialogView.RoomDeleteDialogListener roomDeleteDialogListener = roomDeleteDialogView.listener;
                if (roomDeleteDialogListener == null) {
                    return;
                }
                ((RoomDeleteDialogFragment.DialogListener) roomDeleteDialogListener).fragment.dismiss();
                return;
            default:
                // The default branch walks two listener levels. The error view's listener leads to
                // the DHCP explanation view, and that view's listener holds the block whose
                // callback proceeds.
                ShowWacErrorView showWacErrorView = (ShowWacErrorView) group;
                ShowWacErrorView.ErrorViewListener errorViewListener = showWacErrorView.listener;
                if (errorViewListener == null) {
                    return;
                }
                DHCPExplanationView dHCPExplanationView = ((DhcpExplanationErrorListener) errorViewListener).view;
                DHCPExplanationView.ExplanationListener explanationListener = dHCPExplanationView.listener;
                // A null at this second level also ends the click without proceeding.
                if (explanationListener == null) {
                    return;
                }
                ((BlockModule) ((DhcpExplanationListener) explanationListener).block.callback).proceed();
                return;
        }
    }
}
