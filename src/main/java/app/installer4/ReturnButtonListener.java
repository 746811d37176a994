/*
 * Click handler for the module-failed return button; it forwards to the fragment's presenter.
 */
package app.installer4;

import android.view.View;

public final class ReturnButtonListener implements View.OnClickListener {

    // region Variables

    public final ModuleFailedFragment fragment;

    // endregion

    // region Constructor

    public ReturnButtonListener(ModuleFailedFragment fragment) {
        this.fragment = fragment;
    }

    // endregion

    // region View.OnClickListener implementation

    @Override
    public void onClick(View v) {
        // With no presenter bound yet, the click does nothing.
        if (this.fragment.presenter != null) {
            this.fragment.presenter.onReturn();
        }
    }

    // endregion

}
