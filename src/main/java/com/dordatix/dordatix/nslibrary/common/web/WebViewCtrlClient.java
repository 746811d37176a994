package com.dordatix.dordatix.nslibrary.common.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressWarnings("synthetic-access")
public class WebViewCtrlClient extends WebViewClient {

	final WebViewCtrl ctrl;
	final String urlPattern;

	public WebViewCtrlClient(final WebViewCtrl webViewCtrl, final String urlPattern) {
		super();
		this.ctrl = webViewCtrl;
		this.urlPattern = urlPattern;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String urlToLoad) {

		if (urlPattern == null || !urlToLoad.matches(urlPattern)) {
			if (urlToLoad.startsWith("js-frame:")) {
				ctrl.changedUrl(urlToLoad);
			} else if (urlToLoad.startsWith("mailto:")) {
				ctrl.listener.onMailto(urlToLoad);
			} else if (urlToLoad.contains("auth.vendor.example")) {
				ctrl.refreshToken(this, urlToLoad);
			} else if (urlToLoad.startsWith("tel:")) {
				final Intent i = new Intent(Intent.ACTION_CALL);
				i.setData(Uri.parse(urlToLoad));
				ctrl.webView.getContext().startActivity(i);
			} else {
				ctrl.loadUrl(urlToLoad);
			}
		}
		return true;
	}

	@Override
	public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		ctrl.listener.onPageStarted();
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		new StringBuilder("onPageFinished: ").append(url).append(" loading_error_happens:")
				.append(ctrl.loadingErrorOccurred);

		if (!ctrl.loadingErrorOccurred) {
			ctrl.listener.onPageFinished();
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode, final String description,
			final String failingUrl) {
		ctrl.loadingErrorOccurred = true;
		ctrl.listener.onReceivedError(errorCode, description);
		ctrl.webView.stopLoading();
		ctrl.reset();
	}
}
