/*
 * Builds the country code picker screen: it inflates the layout, keeps the picker, its surrounding
 * layout and the action button in public fields, and attaches a click listener to the layout and
 * another to the button. These fields are assigned only in inflateView, so they stay null until it
 * has run. The picker is switched to automatic country detection before the view is returned.
 */
package app.installer.countrycode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hbb20.CountryCodePicker;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.R.ViewIds;

import app.blocks.BaseBlockView;
import app.ui.listeners.CountryPickerClickListener;
import app.ui.listeners.DiscoverClickListener;
import installer2.CountryCodePickerView;

public final class CountryCodePickerFragment extends BaseBlockView implements CountryCodePickerView.Callbacks {
    public CountryCodePickerView.Callbacks.Callback listener;
    public CountryCodePicker countryCodePicker;
    public ViewGroup pickerLayout;
    public Button actionButton;

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.LIA__INSTALLER_SETUP_TITLE_HK);
    }

    @Override
    public final void setListener(CountryCodePickerView.PickerCallback callback) {
        // The callback is only stored in the public listener field.
        listener = callback;
    }

    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.lia_country_code_picker, viewGroup, false);
        countryCodePicker = view.findViewById(ViewIds.country_code_picker);
        pickerLayout = view.findViewById(ViewIds.code_picker_layout);
        actionButton = view.findViewById(ViewIds.action_button);
        // The layout and the button get different listener classes, each built with this fragment
        // and a number of its own, 1 here and 2 for the button.
        pickerLayout.setOnClickListener(new DiscoverClickListener(this, 1));
        countryCodePicker.setAutoDetectedCountry(true);
        actionButton.setOnClickListener(new CountryPickerClickListener(this, 2));
        return view;
    }
}
