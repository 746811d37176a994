/*
 * Ultra-light TextView that adds the same link setup and smallUrl field as TextView_HighlightLink,
 * getting its font from the parent class and its link handling from initLinkView.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.R;

@Deprecated
public class TextView_HighlightLink_HelveticaNeueLTStdUltLt extends TextView_HelveticaNeueLTStdUltLt {
   
    String smallUrl;

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    private void initLinkView(){
        setMovementMethod(LinkMovementMethod.getInstance());
        setSelectAllOnFocus(false);
        setSelected(false);
        setBackgroundResource(R.drawable.xml_selector_empty);
    }
    
    public TextView_HighlightLink_HelveticaNeueLTStdUltLt(final Context context, final AttributeSet attrs, final int defStyle) {
        // The parent constructor has already set the ultra-light typeface; initLinkView then adds
        // link handling, the cleared selection state and the empty selector background, leaving
        // the font untouched.
        super(context, attrs, defStyle);
        initLinkView();
    }

    public TextView_HighlightLink_HelveticaNeueLTStdUltLt(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initLinkView();
    }
}
