package app.productdetails;

import android.media.MediaPlayer;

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
        // 3 is MEDIA_INFO_VIDEO_RENDERING_START: once frames render, the video is shown (0,
        // VISIBLE) and the placeholder frame hidden (8, GONE).
        if (what == 3) {
            productDetailView.videoView.setVisibility(0);
            productDetailView.sampleFrame.setVisibility(8);
            handled = true;
        } else {
            int viewFlag = ProductDetailView.DEFAULT_VIEW_FLAG;
        }

        // False for every other code, so the player treats them as unhandled.
        return handled;
    }
}
