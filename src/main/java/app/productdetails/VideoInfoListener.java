/*
 * Swaps the placeholder frame for the video view when the player reports its first rendered frame.
 * It keeps no state of its own and changes only two views on the ProductDetailView it was built
 * with.
 */
package app.productdetails;

import android.media.MediaPlayer;
import android.view.View;

import com.dordatix.android.marketingmessaging.productdetails.presentation.ProductDetailView;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {

    public final ProductDetailView detailView;

    public /* synthetic */ VideoInfoListener(ProductDetailView productDetailView) {
        this.detailView = productDetailView;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        ProductDetailView productDetailView = this.detailView;
        boolean handled = false;
        // Once frames render, the video is shown and the placeholder frame hidden.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            productDetailView.videoView.setVisibility(View.VISIBLE);
            productDetailView.sampleFrame.setVisibility(View.GONE);
            handled = true;
        } else {
            int viewFlag = ProductDetailView.DEFAULT_VIEW_FLAG;
        }

        // True only for MEDIA_INFO_VIDEO_RENDERING_START, which tells MediaPlayer the event was
        // handled; every other info code returns false.
        return handled;
    }
}
