/*
 * Click handler that forwards a click to the error view's cancel callback, and does nothing while
 * that view has no listener.
 */
package widgets;

import android.view.View;

import com.dordatix.base.kit.ui.DialogErrorView;

public final class DialogErrorClickListener implements View.OnClickListener {

    public final DialogErrorView errorView;

    public DialogErrorClickListener(DialogErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public final void onClick(View v) {
        if (errorView.listener != null) {
            errorView.listener.onCancel();
        }
    }
}
