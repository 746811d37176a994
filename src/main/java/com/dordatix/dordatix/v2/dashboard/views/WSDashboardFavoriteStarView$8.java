package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.interfaces.GenericListener;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;

/**
 * Starts the stored animation only when it is set, the view is attached, and the context is a
 * DordatixGenericActivity in active state. Otherwise the event is ignored.
 */
public class WSDashboardFavoriteStarView$8 implements GenericListener {
    final WSDashboardFavoriteStarView view;

    public WSDashboardFavoriteStarView$8(WSDashboardFavoriteStarView view) {
        this.view = view;
    }

    @Override
    public final void onEvent(Object obj) {
        DordatixGenericActivity context;
        if (this.view.getContext() == null || !(this.view.getContext() instanceof DordatixGenericActivity)) {
            context = null;
        } else {
            context = (DordatixGenericActivity) this.view.getContext();
        }
        if (this.view.animatorSet != null && this.view.attached && context != null && context.isActiveState()) {
            this.view.animatorSet.start();
        }
    }
}
