/*
 * Inflates the introduction layout and routes its next button to the interactor's onContinue, and
 * back handling through isActive to onBack. Both paths do nothing until setInteractor has run, and
 * until then isActive reports false.
 */
package com.dordatix.android.kit.weather.install.software.introduction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class SoftwareIntroductionController extends BlockController implements SoftwareIntroductionContract.View {

    private SoftwareIntroductionContract.Interactor interactor;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // The view is not attached here; it is only returned.
        View view = inflater.inflate(R.layout.kw_block_software_introduction, container, false);

        view.<Button>findViewById(R.id.software_introduction_next_button).setOnClickListener(this::onNextClicked);

        return view;
    }

    @Override
    public final void setInteractor(SoftwareIntroductionContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final boolean isActive() {
        // Forwards to onBack and, like the other controllers, returns true once handled.
        if(interactor != null) {
            interactor.onBack();
            return true;
        }

        return false;
    }

    @Override
    public final String getTitle() {
        // Same migration title as the home selection screen.
        return getHostActivity().getString(R.string.KW__HOME_MIGRATION);
    }

    private void onNextClicked(View view) {
        if(interactor != null) {
            interactor.onContinue();
        }
    }
}
