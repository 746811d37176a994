package homeselect;

import android.view.View;

import com.dordatix.installer.request.android.block.home.selecthome.defaultview.DefaultHomeItemView;
import com.dordatix.installer.request.android.block.home.selecthome.defaultview.SelectHomeAdapterCallbacks;

/**
 * Click on a home card: walks card, adapter and select-home view the way StationViewClickListener
 * does for the create-home button. A missing listener at any step drops the click.
 */
public final class HomeItemClickListener implements View.OnClickListener {
    public final DefaultHomeItemView view;

    public HomeItemClickListener(DefaultHomeItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DefaultHomeItemView.HomeItemListener listener = view.listener;
        if (listener != null) {
            Object callbacks = ((GraphViewBase) listener).adapter.listener;
            if (callbacks != null) {
                // Requires the select-home view to be set.
                java.util.Objects.requireNonNull(((SelectHomeAdapterCallbacks) callbacks).selectHomeView);
            }
        }
    }
}
