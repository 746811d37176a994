package app.moduleui;

import java.util.ArrayList;

import app.home.model.HomeData;
import app.sync.SyncState;

public interface RenameView {
    void onRenameComplete();

    void setLoading(boolean loading);

    void showErrors(ArrayList errors);

    /**
     * Called only when the module was found in its home.
     */
    void showModule(HomeData home, SyncState module);
}
