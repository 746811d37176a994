/*
 * Set as the country picker's custom dialog text provider by CountrySelectionView; each of its
 * three methods returns its default argument unchanged, whatever the language.
 */
package com.dordatix.base.kit.intent.signv2.consents;

import com.hbb20.CountryCodePicker;

public final class CountryDialogTextProvider implements CountryCodePicker.CustomDialogTextProvider {
    public final CountrySelectionView countryView;

    public CountryDialogTextProvider(CountrySelectionView countryView) {
        this.countryView = countryView;
    }

    // The picker passes its own text for each slot; the sign-up form keeps it.
    @Override
    public String getCCPDialogTitle(CountryCodePicker.Language language, String defaultTitle) {
        return defaultTitle;
    }

    /**
     * The search field keeps the hint the picker supplies.
     */
    @Override
    public String getCCPDialogSearchHintText(CountryCodePicker.Language language, String defaultSearchHintText) {
        return defaultSearchHintText;
    }

    /**
     * A search with no matches shows the picker's own acknowledgement text.
     */
    @Override
    public String getCCPDialogNoResultACK(CountryCodePicker.Language language, String defaultNoResultACK) {
        return defaultNoResultACK;
    }

}
