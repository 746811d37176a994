package com.dordatix.library.utils;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.dordatix.interfaces.GenericListener;

public class UtilsSpannable {


    /**
     * There may be no links in the Spannable if urlSpans are not found. This is handled by checking length of the urlSpans.
     *
     * @param s             the text whose links are replaced
     * @param color         if present apply to all detected links
     * @param uniqueColor   if present apply to all detected links IN addition to the previous color (needs not-null color)
     * @param clickListener to attach to any detected links
     * @return a copy of the text with clickable links
     */
    public static SpannableStringBuilder linkifySpans(final Spanned s, final Integer color, final boolean uniqueColor, final GenericListener<String> clickListener) {
        // local variables
        SpannableStringBuilder ss = new SpannableStringBuilder(s);
        // Spans are collected up front, so removing and adding spans inside the loop does not
        // change which spans are visited.
        URLSpan[] urlSpans = ss.getSpans(0, ss.length(), URLSpan.class);
        new StringBuilder("urlSpans.len:").append(urlSpans.length);
        if (urlSpans != null && urlSpans.length > 0) {
            for (final URLSpan span : urlSpans) {
                final String url = span.getURL();
                // Start and end must be read before removeSpan, because a removed span no longer
                // reports a position.
                int start = ss.getSpanStart(span);
                int end = ss.getSpanEnd(span);
                ss.removeSpan(span);

                ClickableSpan cs = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        new StringBuilder(" url:").append(url);
                        // clickListener is only used on click, so a null listener fails with
                        // NullPointerException then, not when linking.
                        clickListener.onEvent(url);
                    }
                };

                // Exclusive at both ends, so text inserted at a link's edge does not join the
                // link.
                int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                ss.setSpan(cs, start, end, flag); // to make clickable

                // With a color, uniqueColor keeps the ClickableSpan underline (plain
                // ForegroundColorSpan), otherwise URLSpanNoUnderline turns it off. With no color,
                // the ClickableSpan default link style applies.
                if (uniqueColor && color != null) {
                    ss.setSpan(new ForegroundColorSpan(color), start, end, 0); // 0 = flag...
                } else if (color != null) {
                    ss.setSpan(new URLSpanNoUnderline(color), start, end, 0);// remove underline if not unique color
                }
            }
        }
        return ss;
    }

    /**
     * Sets the text color like its parent, then turns the underline off on the paint it is given.
     */
    public static class URLSpanNoUnderline extends ForegroundColorSpan {
        public URLSpanNoUnderline(int color) {
            super(color);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    @SuppressWarnings("deprecation")
    /**
     * @param input, the html formatted text
     * @return the parsed html String as a Spanned string
     */
    public static Spanned htmlToSpanned(String input) {
        Spanned result = null;
        // Null input returns null and is never passed to Html.fromHtml.
        if (input != null) {
            result = Html.fromHtml(input);
        }

        return result;
    }

}
