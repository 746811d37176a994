/*
 * Runs the home-picking step as a block: inflateView builds a SelectHomeView and wires it to this
 * block, and the presenter, once set through setHomeChangeListener, drives it through showLoading,
 * showHomes and hideLoading. showHomes refills the view's shared SelectionState, so the adapter's
 * rows follow the list just given. hideLoading shows the list again and opens an error dialog over
 * it. isReady sends the presenter back a step.
 */
package com.dordatix.android.kit.weather.install.software.home.selecthome;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.blocks.BaseBlockView;
import app.home.model.HomeData;
import homeselection.HomeSelectionPresenter;
import app.home4.HomeSelectionView;
import steps.StepBuilder;
import app.weather.ui.ErrorDialogListener;
import app.weather.ui.SelectionState;

import com.dordatix.android.marketingmessaging.autologin.AutoLoginPollRunnable;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import java.util.ArrayList;
import java.util.Collections;

public final class SelectHomeBlock extends BaseBlockView implements HomeSelectionView {

    /**
     * Holds the id of the most recently picked home, set by SelectHomeViewListener.
     */
    public String selectedHomeId;
    /**
     * Null until setHomeChangeListener runs; isReady and inflateView check for that, and the
     * view's listener skips its calls while it is null.
     */
    public HomeSelectionPresenter presenter;
    public SelectHomeView selectionView;
    public SelectHomeViewListener viewListener;

    @Override
    public final void showHomes(ArrayList homes) {
        SelectHomeView view = selectionView;
        view.loadingContainer.setVisibility(View.INVISIBLE);
        view.recyclerView.setVisibility(View.VISIBLE);
        SelectionState state = view.selectionState;
        // The three maps are cleared before refilling, so no row from an earlier list stays at a
        // position the new list does not cover.
        SparseBooleanArray headerPositions = (SparseBooleanArray) state.selectionFlags;
        headerPositions.clear();
        SparseBooleanArray addPositions = (SparseBooleanArray) state.checkedFlags;
        addPositions.clear();
        SparseArray homeItems = (SparseArray) state.extras;
        homeItems.clear();
        // Entries go in row order, first the header, then each home, then the add row, and each is
        // keyed by state.count() read just before its put; the adapter looks up these keys as
        // positions, so two homes give four entries, one header, two homes and one add row.
        headerPositions.put(state.count(), true);
        // The raw list is read as HomeData; an element of another type throws ClassCastException
        // here.
        for (HomeData home : (ArrayList<HomeData>) homes) {
            homeItems.put(state.count(), home);
        }
        addPositions.put(state.count(), true);
        // A full data-set change makes the RecyclerView rebind every row, including the header,
        // whose text depends on the home count.
        view.adapter.notifyDataSetChanged();
    }

    @Override
    public final void setHomeChangeListener(HomeSelectionPresenter homeSelectionPresenter) {
        presenter = homeSelectionPresenter;
    }

    @Override
    public final void showLoading() {
        SelectHomeView view = selectionView;
        view.recyclerView.setVisibility(View.INVISIBLE);
        view.loadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean isReady() {
        // Casts the presenter to StepBuilder to go back, so another presenter type throws
        // ClassCastException; without a presenter it returns false and nothing happens.
        if (presenter != null) {
            ((StepBuilder) presenter).goBack();
            return true;
        }
        return false;
    }

    @Override
    public final void hideLoading() {
        // Needs an attached AppCompatActivity, since getActivity() supplies both the strings and
        // the fragment manager.
        Logger.log("displayHomeSelectionFailure");
        String title = getActivity().getString(R.string.KW__ERROR);
        ArrayList<FormattedErrorAction> actions = new ArrayList<>();
        String message = getActivity().getString(R.string.KIT__MY_FB_ERROR);
        if (title == null) {
            throw new IllegalStateException("Error title is null.");
        }
        // The error is built with the icon and the title, then its fields are set one by one, with
        // an empty action list and the message as its description.
        FormattedError error = new FormattedError.Builder(R.drawable.nui_ic_error_circle, title).build();
        error.iconResId = R.drawable.nui_ic_error_circle;
        error.imageResId = 0;
        error.severity = 1;
        error.title = title;
        error.description = message;
        error.actions = actions;
        ErrorDialogFragment dialog = ErrorDialogFragment.newInstance(Collections.singletonList(error), true);
        // The dialog's callback gets this block.
        dialog.setCallback(new ErrorDialogListener(this));
        SelectHomeView view = selectionView;
        // The list is made visible again before the dialog opens, so the list sits behind the
        // dialog instead of the loading panel.
        view.loadingContainer.setVisibility(View.INVISIBLE);
        view.recyclerView.setVisibility(View.VISIBLE);
        dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager());
    }

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.KW__INSTALLATION);
    }

    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        viewListener = new SelectHomeViewListener(this);
        selectionView = new SelectHomeView(viewGroup.getContext(), null);
        selectionView.setListener(viewListener);
        // The presenter's handler gets the runnable only when a presenter is already set at
        // inflation; otherwise nothing is posted from here.
        if (presenter != null) {
            HomeSelectionPresenter presenterImpl = presenter;
            presenterImpl.handler.post(new AutoLoginPollRunnable(presenterImpl, 2));
        }
        return selectionView;
    }
}
