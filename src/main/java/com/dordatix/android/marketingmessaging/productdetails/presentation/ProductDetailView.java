/*
 * A FrameLayout that pairs a muted HLS video preview, drawn on a TextureView, with a WebView for
 * product content. The constructor inflates the layout, creates one MediaPlayer held in an
 * AtomicReference, and attaches helper listeners that each receive this view. setReadyListener
 * delays a callback until the TextureView has a surface and keeps a Surface built from it.
 * setViewModel resets the player and views, chooses a stream and loads the content URL. The owning
 * activity reads mediaPlayer and playing to pause, resume and release playback.
 */
package com.dordatix.android.marketingmessaging.productdetails.presentation;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dordatix.dordatix.R;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import content.ContentInfo;

import app.productdetails.VideoSizeUpdater;
import app.productdetails.VideoPreparedListener;
import app.productdetails.ProductWebViewClient;
import app.productdetails.VideoInfoListener;
import app.product.ToolbarActionClickListener;

public class ProductDetailView extends FrameLayout {

    public static final int DEFAULT_VIEW_FLAG = 0;

    /**
     * mediaPlayer is filled once in the constructor; playing starts false; ready starts true and
     * is set true again by every setViewModel call.
     */
    public final AtomicReference<MediaPlayer> mediaPlayer = new AtomicReference<>();
    public final AtomicBoolean playing = new AtomicBoolean(false);
    public final AtomicBoolean ready = new AtomicBoolean(true);

    public final ProgressBar progressBar;
    public final TextureView videoView;
    public final View sampleFrame;
    public final ImageView volumeIcon;
    public final WebView webView;

    /**
     * Stays null until setReadyListener finds or waits for the TextureView's texture.
     */
    public Surface surface;

    public ProductDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_VIEW_FLAG);
    }

    public ProductDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.mm_view_product_details, this, true);
        mediaPlayer.set(new MediaPlayer());
        this.mediaPlayer.get().setOnInfoListener(new VideoInfoListener(this));
        this.videoView = (TextureView) findViewById(R.id.mm_view_product_details_video);
        this.webView = (WebView) findViewById(R.id.mm_view_product_details_webview);
        this.progressBar = (ProgressBar) findViewById(R.id.mm_view_product_details_webview_progress);
        this.sampleFrame = findViewById(R.id.mm_view_product_details_sample_frame);
        this.volumeIcon = (ImageView) findViewById(R.id.mm_view_product_details_video_sound);
        // Posting queues VideoSizeUpdater on the view's message queue instead of running it inside
        // the constructor.
        this.sampleFrame.post(new VideoSizeUpdater(this));
        this.volumeIcon.setOnClickListener(new ToolbarActionClickListener(this, 1));
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Uses cached resources whenever they exist, even if expired, and goes to the network only
        // when nothing is cached.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        this.webView.setWebViewClient(new ProductWebViewClient(this));
    }

    /**
     * When the texture already exists, this builds the Surface and runs the callback right away on
     * the calling thread. Otherwise it installs a listener that does the same once the texture
     * appears, replacing any listener set before.
     */
    public void setReadyListener(final Runnable readyListener) {
        if (videoView.getSurfaceTexture() != null) {
            surface = new Surface(videoView.getSurfaceTexture());
            readyListener.run();
        } else {
            videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    ProductDetailView.this.surface = new Surface(surface);
                    readyListener.run();
                }

                // Returning false leaves the SurfaceTexture unreleased here, so releasing it is
                // the caller's job.
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    return false;
                }

                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    public void setViewModel(ContentInfo item) {
        // Everything is hidden first and shown again only for HLS content.
        this.webView.setVisibility(View.GONE);
        this.videoView.setVisibility(View.GONE);
        this.sampleFrame.setVisibility(View.GONE);
        this.volumeIcon.setVisibility(View.GONE);
        // The icon is reset to the volume-off image because the player is muted just below.
        this.volumeIcon.setImageResource(R.drawable.mm_ic_volume_off_white_24dp);
        this.ready.set(true);
        if (mediaPlayer.get() != null) {
            // Each call has its own try so that a failure, such as stop throwing on a player in
            // the wrong state, does not skip reset. Reset returns the player to idle so that
            // setDataSource is allowed again.
            try {
                mediaPlayer.get().setVolume(0.0f, 0.0f);
            } catch (Exception e) {
            }
            try {
                mediaPlayer.get().stop();
            } catch (Exception e2) {
            }
            try {
                mediaPlayer.get().reset();
            } catch (Exception e3) {
            }
        }
        // Takes the first entry unless an HLS entry follows
        ContentInfo.Header header = null;
        // The first header is kept, and later headers replace it only if they are HLS, so the
        // result is the last HLS header if there is one. For [mp4, hls1, hls2] it picks hls2, for
        // [mp4, webm] it picks mp4, and for an empty list it picks null.
        for (ContentInfo.Header h : item.getHeaders()) {
            if (header != null && !"application/x-mpegURL".equals(h.getType())) {
                continue;
            }
            header = h;
        }
        if (header != null && "application/x-mpegURL".equals(header.getType())) {
            this.sampleFrame.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = this.videoView.getLayoutParams();
            // Keeps the stream's aspect ratio with integer math: a 1280x720 header in a
            // 1080-pixel-wide view gives 720*1080/1280 = 607. A view not yet laid out has width 0
            // and gets height 0, and a header width of 0 throws ArithmeticException outside the
            // try.
            layoutParams.height = (header.getHeight() * videoView.getWidth()) / header.getWidth();
            this.videoView.setLayoutParams(layoutParams);
            try {
                this.volumeIcon.setVisibility(View.VISIBLE);
                this.mediaPlayer.get().setDataSource(getContext(), Uri.parse(header.getUrl()));
                this.mediaPlayer.get().setOnPreparedListener(new VideoPreparedListener(this));
                // prepareAsync returns at once; VideoPreparedListener is called when the stream is
                // ready, and any exception from these calls is swallowed.
                this.mediaPlayer.get().prepareAsync();
            } catch (Exception e) {
            }
        }
        // The content URL is loaded for every item, whether or not an HLS header was found.
        this.webView.loadUrl(item.getContentUrl());
    }
}
