/*
 * Lets the presenter hand itself to the view and push the congratulation text.
 */
package app.ui2;

import app.kit.ui.ViewCallbacks;

public interface MigrationView extends ViewCallbacks {
    void showCongratulations(String str);

    void setPresenter(MigrationActions actions);
}
