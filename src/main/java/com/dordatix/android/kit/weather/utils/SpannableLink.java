/*
 * Rebuilds text so each URLSpan range also carries a UrlClickableSpan, which reports its URL to a
 * UrlClickListener, and a colour span. applyLinkSpans works on a copy, so the caller's text is
 * left unchanged.
 */
package com.dordatix.android.kit.weather.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

public final class SpannableLink {

    public static SpannableStringBuilder applyLinkSpans(CharSequence text, int color, UrlClickListener listener) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        URLSpan[] urls = spannable.getSpans(0, spannable.length(), URLSpan.class);
        if (urls != null && urls.length > 0) {
            for (URLSpan span : urls) {
                String url = span.getURL();
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                // The original URLSpan stays on the range. With no URLSpans found, the copy is
                // returned as it is.
                spannable.setSpan(new UrlClickableSpan(url, listener), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(color), start, end, 0);
            }
        }
        return spannable;
    }

    public static class URLSpanNoUnderline extends ForegroundColorSpan {
        protected URLSpanNoUnderline() {
            super(0);
        }

        @Override
        public final void updateDrawState(TextPaint paint) {
            // The superclass sets this span's colour on the paint, which is 0 from the
            // constructor, and then the underline is switched off.
            super.updateDrawState(paint);
            paint.setUnderlineText(false);
        }
    }

    public interface UrlClickListener {
        void onLinkClick(String str);
    }
}
