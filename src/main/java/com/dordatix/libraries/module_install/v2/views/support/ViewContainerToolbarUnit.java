/*
 * Adds a toolbar controller that is created on first use. getToolBarCtrl finds the toolbar inside
 * the unit's view and wraps it in an anonymous ToolBarCtrlBase. After 600 ms on the unit's Handler
 * it attaches click handlers: a navigation click reports the unit through onUnitClick, and a share
 * click goes through notifyListener with an empty model. Both view and handler must be set before
 * the first call.
 */
package com.dordatix.libraries.module_install.v2.views.support;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.dordatix.libraries.base_gui.helpers.ToolBarCtrlBase;
import com.dordatix.libraries.module_install.R;
import com.dordatix.libraries.module_install.v2.interfaces.ContainerCommunicationListener;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;
import com.dordatix.library.utils.log.log.log;

public abstract class ViewContainerToolbarUnit extends ViewContainerUnit
{

    public ToolBarCtrlBase toolBarCtrl;

    /**
     * Subclasses can override this to look up a different toolbar id in their layout.
     */
    public int getToolbarId() {
        return R.id.generic_toolbar_instance;
    }

    public final ToolBarCtrlBase getToolBarCtrl() {
        // The controller is created once and cached. If the toolbar view is not found, null is
        // returned and the lookup runs again on the next call.
        if( toolBarCtrl == null ) {
            Toolbar toolbarView = (Toolbar) view.findViewById(getToolbarId());

            if( toolbarView != null ) {
                // The controller is returned at once, but its click listeners are attached only
                // when the delayed post below runs.
                toolBarCtrl = new ToolBarCtrlBase(toolbarView)
                                {};

                // listeners are attached once the toolbar has been laid out
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toolBarCtrl.setNavigationClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    log.getInstance().debug();
                                    ViewContainerUnit block = ViewContainerToolbarUnit.this;
                                    UnitModelBase unitModelBase = new UnitModelBase() {};
                                    // The cast is needed because the raw ViewContainerUnit type
                                    // erases the property's type argument. A listener must be set
                                    // by the time the user clicks.
                                    ContainerCommunicationListener listener = (ContainerCommunicationListener) block.communicationListener.getValue();
                                    listener.onUnitClick(block);
                                }
                            });
                        toolBarCtrl.setShareClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    log.getInstance().debug();
                                    ViewContainerUnit block = ViewContainerToolbarUnit.this;
                                    UnitModelBase unitModelBase = new UnitModelBase() {};
                                    // Sends an empty model through notifyListener, so receivers
                                    // get onUnitEvent rather than onUnitClick.
                                    block.notifyListener(unitModelBase);
                                }
                            });
                    }
                }, 600);
            }

        }
        return toolBarCtrl;
    }

}
