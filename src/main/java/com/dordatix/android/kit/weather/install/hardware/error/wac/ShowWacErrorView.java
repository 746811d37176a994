/*
 * Shows a WAC error screen as a vertical LinearLayout. The constructor inflates the layout, sends
 * button clicks to a ClickDispatcher built from this view, and keeps the title, description and
 * link views for callers to fill. setLinkAction hides the link when its text is null or empty and
 * otherwise shows that text. In both cases it installs the given click listener, which may be
 * null.
 */
package com.dordatix.android.kit.weather.install.hardware.error.wac;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dordatix.dordatix.R;

import app.listeners.ClickDispatcher;
import app.wifi.WifiRecoverClickListener;

public class ShowWacErrorView extends LinearLayout {

    public final TextView mTitleView;
    public final TextView mDescriptionView;
    public final Button mLinkView;

    @Nullable
    public Listener mListener;

    public ShowWacErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowWacErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.kw_block_wac_error, this);

        setOrientation(LinearLayout.VERTICAL);

        // The dispatcher gets this view and the index 0, and reaches the listener only through
        // this view.
        findViewById(R.id.view_wac_error_button).setOnClickListener(new ClickDispatcher(this, 0));
        mTitleView = findViewById(R.id.view_wac_error_title);
        mDescriptionView = findViewById(R.id.view_wac_error_text);
        mLinkView = findViewById(R.id.view_wac_error_link);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setDescription(String description) {
        mDescriptionView.setText(description);
    }

    public void setLink(String text) {
        // Null or empty text hides the link and also clears any click listener set earlier.
        setLinkAction(text, null);
    }

    public final void setLinkAction(String text, @Nullable WifiRecoverClickListener clickListener) {
        if (TextUtils.isEmpty(text)) {
            mLinkView.setVisibility(View.GONE);
        } else {
            mLinkView.setText(text);
            mLinkView.setVisibility(View.VISIBLE);
        }
        // The listener is set even when the link is hidden, so passing null removes an earlier
        // listener.
        mLinkView.setOnClickListener(clickListener);
    }

    public interface Listener {
    }
}
