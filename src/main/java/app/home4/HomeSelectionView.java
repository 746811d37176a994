package app.home4;

import app.kit.ui.ViewCallbacks;

import java.util.ArrayList;

public interface HomeSelectionView extends ViewCallbacks {
    void hideLoading();

    void setHomeChangeListener(HomeChangeListener homeChangeListener);

    /**
     * Raw list of homes; its element type is not constrained here.
     */
    void showHomes(ArrayList arrayList);

    void showLoading();
}
