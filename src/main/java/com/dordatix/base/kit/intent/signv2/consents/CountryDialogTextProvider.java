package com.dordatix.base.kit.intent.signv2.consents;

import com.hbb20.CountryCodePicker;

/**
 * Custom dialog text provider for the picker. It holds the selection view that created it.
 */
public final class CountryDialogTextProvider implements CountryCodePicker.CustomDialogTextProvider {
    public final CountrySelectionView countryView;

    public CountryDialogTextProvider(CountrySelectionView countryView) {
        this.countryView = countryView;
    }

}
