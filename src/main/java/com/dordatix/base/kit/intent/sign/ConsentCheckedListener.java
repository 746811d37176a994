/*
 * Checkbox listener that copies every checked change straight into the consent held by a
 * ConsentView, so that object, not the widget, carries the user's choice.
 */
package com.dordatix.base.kit.intent.sign;

import android.widget.CompoundButton;

public final class ConsentCheckedListener
        implements CompoundButton.OnCheckedChangeListener {
    public final ConsentView consentView;

    public ConsentCheckedListener(ConsentView consentView) {
        this.consentView = consentView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        consentView.consent.checked = isChecked;
    }
}
