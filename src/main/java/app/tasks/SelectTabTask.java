package app.tasks;

import com.dordatix.android.marketingmessaging.productdetails.ProductDetailsActivity;
import com.google.android.material.tabs.TabLayout;

import content.ContentInfo;

/**
 * Adds one content tab of the product details screen, on the UI thread: the tab shows the
 * content's short title and carries the content, which the selection listener displays.
 */
public final class SelectTabTask implements Runnable {
    public final ProductDetailsActivity activity;
    public final TabLayout.Tab tab;
    public final ContentInfo content;

    public SelectTabTask(ProductDetailsActivity activity, TabLayout.Tab tab, ContentInfo content) {
        this.activity = activity;
        this.tab = tab;
        this.content = content;
    }

    @Override
    public void run() {
        tab.setText(content.getShortTitle());
        tab.setTag(content);
        activity.tabLayout.addTab(tab);
    }
}
