package app.install.remove;

import android.view.KeyEvent;
import android.view.View;

import com.dordatix.android.kit.weather.install.addproduct.modulelist.DissociateModuleView;
import com.dordatix.android.marketingmessaging.ordersuccess.OrderSuccessActivity;

import app.location.ModuleInfo;
import session.SessionKeys;

/**
 * One listener type for two owners, chosen by actionType. 0 handles a remove click in a
 * DissociateModuleView; any other value finishes an OrderSuccessActivity.
 */
public final class RemoveClickListener implements View.OnClickListener {
    public final int actionType;
    public final KeyEvent.Callback holder;

    /**
     * The holder must match actionType, or the cast in onClick throws ClassCastException.
     */
    public RemoveClickListener(KeyEvent.Callback ownerView, int actionType) {
        this.actionType = actionType;
        this.holder = ownerView;
    }

    @Override
    public final void onClick(View view) {
        switch(actionType)   {
            case 0:
                DissociateModuleView ownerView = (DissociateModuleView)holder;

                // Nothing to do when no listener is attached to the view
                DissociateModuleView.DissociateModuleListener dissociateListener = ownerView.listener;
                if (dissociateListener == null)
                    return;

                // The view's listener is expected to be a RemoveClickData.
                RemoveClickData clickData = (RemoveClickData)dissociateListener;
                // Store the selected module and move to the removal step matching its type
                RemoveListener removeListener = clickData.controller.listener;
                // Without a removal listener no step is taken, but the dialog is still dismissed.
                if (removeListener != null) {
                    ModuleListPresenter presenter = ((ModuleListPresenter.RemovalListenerImpl) removeListener).presenter;
                    ModuleInfo module = clickData.module;
                    presenter.putValue(SessionKeys.selectedModuleKey, module);
                    // Branches on ordinals, so reordering the module type enum changes the removal
                    // step. Here 0 and 6 go to indoor, 2 and 7 to cyvilor, 3 to renmeren,
                    // and all others to outdoor.
                    switch (module.type.ordinal()) {
                        case 0:
                        case 6:
                            presenter.moveTo(ModuleListPresenter.Selection.SELECTED_INDOOR_TO_REMOVE);
                            break;
                        case 2:
                        case 7:
                            presenter.moveTo(ModuleListPresenter.Selection.SELECTED_CYVILOR_TO_REMOVE);
                            break;
                        case 3:
                            presenter.moveTo(ModuleListPresenter.Selection.SELECTED_RENMEREN_TO_REMOVE);
                            break;
                        default:
                            presenter.moveTo(ModuleListPresenter.Selection.SELECTED_OUTDOOR_TO_REMOVE);
                            break;
                    }
                }

                // Dismiss the dialog
                clickData.dialog.dismiss();
                break;

            default:
                OrderSuccessActivity activity = (OrderSuccessActivity)holder;
                activity.finish();
        }
    }
}
