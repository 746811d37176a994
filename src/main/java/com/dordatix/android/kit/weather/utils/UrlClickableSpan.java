/*
 * A clickable span that holds one URL and a listener. A click logs the URL and passes it to the
 * listener, which must be non-null or onClick throws.
 */
package com.dordatix.android.kit.weather.utils;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dordatix.logger.Logger;

public final class UrlClickableSpan extends ClickableSpan {
    public final String url;
    public final SpannableLink.UrlClickListener listener;

    public UrlClickableSpan(String url, SpannableLink.UrlClickListener listener) {
        super();
        this.url = url;
        this.listener = listener;
    }

    @Override
    public final void onClick(View widget) {
        String url = this.url;
        Logger.log(" url:" + url);
        listener.onLinkClick(url);
    }
}
