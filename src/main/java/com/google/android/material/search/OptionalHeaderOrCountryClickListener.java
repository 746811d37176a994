package com.google.android.material.search;

import android.view.View;

import com.dordatix.base.kit.ui.belsabex.BelsaBexAdapter;

/**
 * The app's own click listener under this package name (not a class of the Material library).
 * Kind 3 is the install assistant's section header ("optional"): a click asks the adapter's
 * listener to ignore the optional entries.
 */
public final class OptionalHeaderOrCountryClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public OptionalHeaderOrCountryClickListener(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(final View view) {
        if (this.kind == 3) {
            final BelsaBexAdapter.AdapterListener listener = ((BelsaBexAdapter) this.target).listener;
            if (listener != null) {
                listener.onIgnoreClicked();
            }
            return;
        }
        if (this.kind == 2) {
            // The sign-up form's country row opens the picker's country list.
            ((com.dordatix.base.kit.intent.signv2.consents.CountrySelectionView) this.target).countryPicker.launchCountrySelectionDialog();
            return;
        }
        throw new IllegalStateException("Unknown click kind " + this.kind);
    }
}
