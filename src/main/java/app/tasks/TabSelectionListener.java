/*
 * Shows, in the product details view, the content tied to the tab the user selects; unselecting or
 * reselecting a tab changes nothing.
 */
package app.tasks;

import com.dordatix.android.marketingmessaging.productdetails.ProductDetailsActivity;
import com.google.android.material.tabs.TabLayout;

import content.ContentInfo;

/**
 * Shows the content of the tab the user selects in the product details view.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final ProductDetailsActivity activity;

    public TabSelectionListener(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab needs a ContentInfo as its tag; a tag of another type throws
        // ClassCastException.
        activity.detailView.setViewModel((ContentInfo) tab.getTag());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
