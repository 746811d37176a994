/*
 * Shows the homes to pick from, switching between a loading indicator and the list, and passes the
 * user's choices to an interactor set through setInteractor. The interactor drives the screen back
 * through the show methods, which all use the view built in createView, so they can only run after
 * createView. The chosen home id is kept, so the error dialog's retry can submit it again without
 * another tap on the list.
 */
package com.dordatix.android.kit.weather.install.software.home.selecthome;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.weather.ui.SelectionState;

import com.dordatix.android.kit.weather.R;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.home.Home;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

import java.util.List;

public class SelectHomeController extends BlockController implements SelectHomeContract.View {

    /**
     * Stays null until setInteractor; every use checks it, so taps and back presses before then do
     * nothing.
     */
    SelectHomeContract.Interactor interactor;
    /**
     * Set only when an interactor is present, just before forwarding, so the error dialog's retry
     * resends the same id; null until a home is picked.
     */
    String selectedHomeId;
    private SelectHomeView view;
    private SelectHomeView.Listener listener = new SelectHomeView.Listener() {
        @Override
        public void onHomeSelected(String homeId) {
            if (interactor != null) {
                selectedHomeId = homeId;
                interactor.onHomeSelected(homeId);
            }
        }

        @Override
        public void onBackRequested() {
            if (interactor != null) {
                interactor.onCreateHome();
            }
        }
    };

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        view = new SelectHomeView(container.getContext(), null);
        view.setListener(listener);

        // Within this class the homes are only requested here, so the interactor has to be set
        // before the view is created or the list never loads.
        if(interactor != null) {
            interactor.onLoadHomes();
        }

        return view;
    }

    @Override
    public final void setInteractor(SelectHomeContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void showHomes(List<Home> homes) {
        // Undoes showLoading before the data is rebuilt.
        view.loadingContainer.setVisibility(View.INVISIBLE);
        view.recyclerView.setVisibility(View.VISIBLE);

        // Items are keyed by their running position across header, homes and footer
        SelectionState feed = view.selectionState;
        // All three maps are emptied first so count() restarts at 0 and the header gets key
        // 0.
        SparseBooleanArray headers = (SparseBooleanArray) feed.selectionFlags;
        SparseBooleanArray footers = (SparseBooleanArray) feed.checkedFlags;
        SparseArray<Home> homeItems = (SparseArray<Home>) feed.extras;
        headers.clear();
        footers.clear();
        homeItems.clear();
        // With two homes the keys come out as header 0, homes 1 and 2 and footer 3; an empty list
        // gives header 0 and footer 1.
        headers.put(feed.count(), true);
        for (Home home : homes) {
            homeItems.put(feed.count(), home);
        }
        footers.put(feed.count(), true);

        view.adapter.notifyDataSetChanged();
    }

    @Override
    public final void showHeader(String leftTitle, String rightTitle) {
        SelectHomeAdapter adapter = view.adapter;
        adapter.leftTitle = leftTitle;
        adapter.rightTitle = rightTitle;
        // Only adapter fields change here, so the list is refreshed to show the new titles.
        view.adapter.notifyDataSetChanged();
    }

    @Override
    public final void showLoading() {
        view.recyclerView.setVisibility(View.INVISIBLE);
        view.loadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showAssignError() {
        Logger.log("displayHomeSelectionFailure");

        // Generic error title plus the home-selection failure text, both read from the host
        // activity's resources.
        FormattedError displayedError = new FormattedError.Builder(R.drawable.icon_error,
                getHostActivity().getString(R.string.KW__ERROR))
                .description(getHostActivity().getString(R.string.LIR__SELECT_HOME_FAILURE))
                .build();

        ErrorDialogFragment errorDialog = ErrorDialogFragment.newInstance(displayedError, true);
        // Retrying from the dialog resubmits the stored selectedHomeId instead of waiting for a
        // new tap.
        errorDialog.setCallback(this::submitSelectedHome);

        view.loadingContainer.setVisibility(View.INVISIBLE);
        view.recyclerView.setVisibility(View.VISIBLE);
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        errorDialog.show(((AppCompatActivity) getHostActivity()).getSupportFragmentManager());
    }

    private void submitSelectedHome() {
        if (interactor != null) {
            interactor.onHomeSelected(selectedHomeId);
        }
    }

    /**
     * True only when an interactor was there to take the event.
     */
    @Override
    public final boolean isActive() {
        if (interactor != null) {
            interactor.onRetry();
            return true;
        }

        return false;
    }

    @Override
    public final String getTitle() {
        return getHostActivity().getString(R.string.KW__HOME_MIGRATION);
    }
}
