/*
 * Builds the error screen shown when the country code cannot be set: it inflates a layout, puts a
 * fixed error message into its text view, and gives the action button a MultiClickListener. The
 * step never reports itself ready. The callback passed to setCallback is kept in a public field.
 */
package app.installer.countrycode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.R.ViewIds;

import app.blocks.BaseBlockView;
import app.installer.error.ErrorStepCallback;
import app.ui.listeners.MultiClickListener;
import installer2.InstallerStepView;

public final class CountryCodeErrorFragment extends BaseBlockView implements InstallerStepView.Callbacks {
    public InstallerStepView.Callbacks.Callback listener;

    @Override
    public final boolean isReady() {
        // Always false, so this step never reports itself as ready.
        return false;
    }

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.LIA__INSTALLER_SETUP_TITLE_HK);
    }

    @Override
    public final void setCallback(ErrorStepCallback callback) {
        listener = callback;
    }

    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.lia_country_code_set_error, viewGroup, false);
        TextView textView = view.findViewById(ViewIds.error_text);
        textView.setText(R.string.LIA__COM_CANNOT_SET_COUNTRY_CODE_TIMEZONE_ERROR);
        View getHelpButton = view.findViewById(ViewIds.action_button);
        // The listener gets this fragment and the value 2; how that value is used is decided
        // inside MultiClickListener.
        getHelpButton.setOnClickListener(new MultiClickListener(this, 2));
        return view;
    }
}
