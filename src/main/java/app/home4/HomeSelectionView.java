/*
 * View contract for choosing a home: show and hide a loading state, display an untyped ArrayList
 * through showHomes, and receive the presenter to notify on a change.
 */
package app.home4;

import app.kit.ui.ViewCallbacks;

import homeselection.HomeSelectionPresenter;

import java.util.ArrayList;

public interface HomeSelectionView extends ViewCallbacks {
    void hideLoading();

    void setHomeChangeListener(HomeSelectionPresenter homeChangeListener);

    void showHomes(ArrayList arrayList);

    void showLoading();
}
