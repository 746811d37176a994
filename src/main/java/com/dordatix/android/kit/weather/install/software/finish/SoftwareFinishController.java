/*
 * Android screen for the finish step. createView inflates the layout and keeps the description
 * text view. The block later calls setInteractor and showDescription, and the next button is
 * routed to the interactor. Until setInteractor has run, button presses and back handling do
 * nothing beyond returning.
 */
package com.dordatix.android.kit.weather.install.software.finish;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class SoftwareFinishController extends BlockController implements SoftwareFinishContract.View {

    @Nullable
    private SoftwareFinishContract.Interactor interactor;

    /**
     * Assigned in createView, so showDescription must not run before the view is created.
     */
    private TextView description;

    @Override
    public final View createView(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup container) {
        final View layout = inflater.inflate(R.layout.kw_block_software_finished, container, false);
        description = layout.findViewById(R.id.software_finish_description);
        ((Button) layout.findViewById(R.id.software_finish_next_button)).setOnClickListener(this::onNextClicked);
        return layout;
    }

    @Override
    public final void setInteractor(@NonNull final SoftwareFinishContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void showDescription(@NonNull final String description) {
        // The home name is inserted into a formatted congratulation string; an empty name still
        // yields the surrounding text.
        this.description.setText(this.description.getContext().getString(R.string.KW__HOME_MIGRATION_CONGRATULATIONS, description));
    }

    @Override
    public final boolean isActive() {
        // Forwards to the interactor's onBack when one is set; in both cases false is returned to
        // the controller framework.
        if (interactor != null) {
            interactor.onBack();
        }
        return false;
    }

    @Override
    public final String getTitle() {
        return getContext().getString(R.string.KW__HOME_MIGRATION);
    }

    private void onNextClicked(@NonNull final View v) {
        if (interactor != null) {
            interactor.onNext();
        }
    }
}
