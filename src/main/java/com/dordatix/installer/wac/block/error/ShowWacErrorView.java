/*
 * Shows an error panel with a title, a description and an optional link button, all inflated from
 * one layout. Callers fill the text through the setters and attach an ErrorViewListener. The main
 * button is bound in the constructor to a click handler built from this view and the code 3.
 */
package com.dordatix.installer.wac.block.error;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import app.velreto.DialogActionClickListener;

public class ShowWacErrorView extends LinearLayout {

    public final TextView descriptionText;
    public final TextView titleText;
    public final Button linkButton;
    public ErrorViewListener listener;

    public ShowWacErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowWacErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_wac_error, this);
        setOrientation(VERTICAL);

        findViewById(R.id.view_wac_error_button).setOnClickListener(new DialogActionClickListener(this, 3));
        // The widget fields are looked up only after the layout has been inflated into this view,
        // which is why they can be final.
        descriptionText = findViewById(R.id.view_wac_error_text);
        titleText = findViewById(R.id.view_wac_error_title);
        linkButton = findViewById(R.id.view_wac_link);
    }

    public void setListener(ErrorViewListener listener) {
        this.listener = listener;
    }

    public interface ErrorViewListener {
    }

    public void setDescription(String description) {
        descriptionText.setText(description);
    }

    public void setLink(String link) {
        // A null or empty link hides the button entirely, and any other text becomes its label. In
        // both cases the button's click handler is then cleared.
        if (TextUtils.isEmpty(link)) {
            linkButton.setVisibility(GONE);
        } else {
            linkButton.setText(link);
            linkButton.setVisibility(VISIBLE);
        }
        linkButton.setOnClickListener(null);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }
}
