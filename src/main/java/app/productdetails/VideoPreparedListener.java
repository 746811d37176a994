/*
 * Starts looped playback on the detail view's surface once the MediaPlayer finishes preparing.
 */
package app.productdetails;

import android.media.MediaPlayer;

import com.dordatix.android.marketingmessaging.productdetails.presentation.ProductDetailView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final ProductDetailView detailView;

    public /* synthetic */ VideoPreparedListener(ProductDetailView productDetailView) {
        this.detailView = productDetailView;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ProductDetailView productDetailView = this.detailView;
        // The playing flag is set before the player starts, so readers see true from the moment
        // start() is called.
        productDetailView.playing.set(true);
        mediaPlayer.setSurface(productDetailView.surface);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }
}
