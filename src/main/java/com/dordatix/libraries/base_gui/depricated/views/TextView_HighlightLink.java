/*
 * TextView set up for clickable links, with a smallUrl string that is only stored and returned by
 * its setter and getter here; both constructors run the same initLinkView setup after the base
 * constructor.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordatix.libraries.base_gui.R;

@Deprecated
public class TextView_HighlightLink extends TextView {
    String smallUrl;

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    /**
     * LinkMovementMethod makes taps on link spans in the text reach them; the method also clears
     * select-all-on-focus and the selected state and swaps in the xml_selector_empty background.
     */
    private void initLinkView(){
        setMovementMethod(LinkMovementMethod.getInstance());
        setSelectAllOnFocus(false);
        setSelected(false);
        setBackgroundResource(R.drawable.xml_selector_empty);
    }

    public TextView_HighlightLink(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initLinkView();
    }

    public TextView_HighlightLink(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initLinkView();
    }
}
