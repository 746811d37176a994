/*
 * Sizes the placeholder frame to a 1920 by 1080 aspect of the video view's current width, then
 * hides it.
 */
package app.productdetails;

import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.marketingmessaging.productdetails.presentation.ProductDetailView;

public final class VideoSizeUpdater implements Runnable {

    public final ProductDetailView detailView;

    public /* synthetic */ VideoSizeUpdater(ProductDetailView productDetailView) {
        this.detailView = productDetailView;
    }

    @Override
    public final void run() {
        ProductDetailView productDetailView = this.detailView;
        ViewGroup.LayoutParams layoutParams = productDetailView.sampleFrame.getLayoutParams();
        // Integer math truncates: a video view 1080 pixels wide gives 1080 * 1080 / 1920 = 607
        // pixels, and a width of zero, as before layout, gives 0.
        layoutParams.height = (productDetailView.videoView.getWidth() * 1080) / 1920;
        productDetailView.sampleFrame.setLayoutParams(layoutParams);
        productDetailView.sampleFrame.setVisibility(View.GONE);
    }
}
