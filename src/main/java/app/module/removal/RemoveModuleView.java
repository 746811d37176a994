/*
 * Frame layout that holds the removal dialog's confirm view, loading indicator and error view. The
 * fragment fills these fields after inflating into the layout, and the presenter and error handler
 * switch between the views by visibility.
 */
package app.module.removal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dordatix.android.netatui.ui.dialog.DialogView;
import com.dordatix.base.kit.ui.DialogErrorView;

public final class RemoveModuleView extends FrameLayout {
    public DialogView dialogView;
    public View loadingView;
    public DialogErrorView errorView;
    /**
     * Set by the fragment in onCreateDialog; the button listeners read it on each action and do
     * nothing while it is null.
     */
    public DismissListener dismissListener;

    public RemoveModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Implemented by the owning dialog fragment to handle the view's button actions. */
    public interface DismissListener {
        void onModuleRemovalCanceled();

        RemoveModuleDialogFragment onModuleRemovalError();
    }
}
