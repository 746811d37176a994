/*
 * Screen callbacks the presenter drives: module details, loading state, formatted errors and
 * rename completion.
 */
package app.moduleui;

import java.util.ArrayList;

import app.home.model.HomeData;
import app.sync.SyncState;
import com.dordatix.base.model.error.FormattedError;

public interface RenameView {
    void onRenameComplete();

    void setLoading(boolean loading);

    void showErrors(ArrayList<FormattedError> errors);

    void showModule(HomeData home, SyncState module);
}
