/*
 * Copies a consent switch's on/off state into the ConsentItem that its ConsentView currently
 * holds, so the item's checked flag follows the user's toggle.
 */
package com.dordatix.base.kit.intent.signv2.consents;

import android.widget.CompoundButton;

import com.dordatix.base.kit.intent.sign.ConsentItem;

public final class ConsentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ConsentView consentView;

    public ConsentCheckListener(ConsentView consentView) {
        this.consentView = consentView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ConsentItem consentItem = consentView.consent;
        // A row that has no item bound yet ignores the change.
        if (consentItem != null) {
            consentItem.checked = isChecked;
        }

    }
}
