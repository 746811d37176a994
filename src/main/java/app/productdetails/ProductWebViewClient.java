/*
 * Drives the loading state of the product detail page from WebView callbacks. The progress bar
 * appears when a page starts; when the page finishes, the bar is hidden and the WebView itself is
 * made visible.
 */
package app.productdetails;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordatix.android.marketingmessaging.productdetails.presentation.ProductDetailView;

public final class ProductWebViewClient extends WebViewClient {

    public final ProductDetailView detailView;

    public /* synthetic */ ProductWebViewClient(ProductDetailView productDetailView) {
        this.detailView = productDetailView;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The page is shown and the spinner hidden once loading ends.
        webView.setVisibility(View.VISIBLE);
        this.detailView.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // Shown on every page start, later navigations included, so each load shows the spinner
        // until onPageFinished.
        this.detailView.progressBar.setVisibility(View.VISIBLE);
    }
}
