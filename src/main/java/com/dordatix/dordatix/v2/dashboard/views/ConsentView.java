/*
 * One horizontal row holding a check box and a text label, bound to a Consent. setConsent copies
 * the consent's acceptance into the box and its text into the label. After that, every toggle of
 * the box writes back into that same Consent's checked field, which is how SignUpFooterView later
 * reads the user's choice.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.base.kit.ui.R;

class ConsentView extends LinearLayout {
    private CheckBox checkBox;
    private TextView label;
    private Consent  consent;

    public ConsentView(Context context) {
        this(context, null);
    }

    public ConsentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(2131558666, this);
        setOrientation(HORIZONTAL);
        checkBox = (CheckBox) findViewById(R.id.view_consent_check_box);
        label = (TextView) findViewById(R.id.view_consent_label);
        // LinkMovementMethod lets link spans in the consent text, such as the HTML-built terms
        // text, receive taps.
        label.setMovementMethod(LinkMovementMethod.getInstance());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Writes to whichever Consent setConsent last stored.
                consent.checked = b;
            }
        });
    }

    public final void setConsent(final Consent consent) {
        this.consent = consent;
        // Setting the box also fires the listener when the state actually changes, writing the
        // same value back into consent.checked.
        this.checkBox.setChecked(consent.isAccepted());
        this.label.setText(consent.text);
    }
}
