/*
 * Shows a no-data message whose links open a web settings fragment. When the layout contains a
 * refresh label, tapping it cancels through the app's intent delegate. The description can be set
 * before or after attach: it is stored, then pushed into the message view once that view is looked
 * up on attach.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dordatix.libraries.base_gui.views.FontTextView;
import com.dordatix.libraries.base_gui.views.FontTextViewHighlightLink;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.dashboard.fragments.WSViewWebSettingsFragment;

public class WSDashboardItemNoData extends LinearLayout implements FontTextViewHighlightLink.FontTextViewLinkLoader{
    private String description;
    private FontTextViewHighlightLink link;

    public WSDashboardItemNoData(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WSDashboardItemNoData(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The message view must be in the layout. Unlike the refresh label below, this lookup has
        // no null check.
        link = (FontTextViewHighlightLink) findViewById(R.id.ws_dash_no_data_message);
        link.setLinkLoader(this);
        // Reapplies a description that was set before attach, while link was still null.
        setDescription(description);

        FontTextView refresh = (FontTextView) findViewById(R.id.ws_dash_no_data_refresh);
        if(refresh != null){
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs the view's context to be an Activity, or the cast throws.
                    NABaseApp.getIntentDelegate().onCancel((Activity) getContext());
                }
            });
        }
    }

    @Override
    public final void onLinkClicked(Uri uri) {
        Bundle bundle = new Bundle();
        // Passes the clicked link's full URI to the fragment under the "key_start_url" argument.
        bundle.putString("key_start_url",  uri.toString());
        NAGenericFragmentV2.showFragmentWithArgs((DordatixGenericActivity) getContext(),WSViewWebSettingsFragment.class, bundle);
    }

    public void setDescription(String s) {
        this.description = s;
        if(link != null){
            // A null description hides the message view; any other value, including an empty
            // string, is shown.
            if(this.description != null){
                link.setText(this.description);
                link.setVisibility(VISIBLE);
            }else{
                link.setVisibility(GONE);
            }
        }

    }
}
