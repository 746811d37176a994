/*
 * Builds one consent row by inflating a layout with a switch and a text into this view, then
 * wiring the switch to a ConsentCheckListener; the owner assigns the consent, sets the switch and
 * sets the label afterwards.
 */
package com.dordatix.base.kit.intent.signv2.consents;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.base.kit.intent.sign.ConsentItem;
import com.dordatix.dordatix.R;

class ConsentView extends ConstraintLayout {

    /**
     * Stays null until the owner assigns it, and until then the listener ignores toggles.
     */
    public ConsentItem consent;
    public final Switch consentSwitch;
    public final TextView consentText;

    public ConsentView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ConsentView(Context context, AttributeSet attributeSet, int styleAttrId) {
        super(context, attributeSet, styleAttrId);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.sign_up_consent_view, this);
        consentSwitch = findViewById(R.id.sign_up_view_consent_switch);
        consentText = findViewById(R.id.sign_up_view_consent_text);
        // Lets links inside the consent label respond to taps instead of showing as plain text.
        consentText.setMovementMethod(LinkMovementMethod.getInstance());

        consentSwitch.setOnCheckedChangeListener(new ConsentCheckListener(this));
    }
}
