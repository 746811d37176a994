/*
 * Root view of the room-delete dialog; the fragment inflates the layout into it and stores the
 * content, loading and error children in its public fields.
 */
package app.roomdelete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dordatix.android.netatui.ui.dialog.DialogView;
import com.dordatix.base.kit.ui.DialogErrorView;

@Deprecated
public final class RoomDeleteDialogView extends FrameLayout {
    public static final int DEFAULT_STYLE;
    public DialogView dialogContent;
    public View loadingView;
    public DialogErrorView errorView;
    public app.roomdelete.RoomDeleteDialogView.RoomDeleteDialogListener listener;

    public RoomDeleteDialogView(final Context ctx, final AttributeSet attrs, final int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is set in onCreateDialog. Once it is set, reaching a window triggers
        // showDeleteConfirmation for the fragment's room, so the message and buttons are filled
        // only after the view is shown.
        final RoomDeleteDialogListener listener = this.listener;
        if (listener != null) {
            final RoomDeleteDialogFragment fragment = ((RoomDeleteDialogFragment.DialogListener) listener).fragment;
            fragment.presenter.showDeleteConfirmation(fragment.roomKey);
        }
    }

    static {
        DEFAULT_STYLE = 0;
    }

    /**
     * Has no methods; callers cast it to RoomDeleteDialogFragment.DialogListener to reach the
     * fragment.
     */
    public interface RoomDeleteDialogListener {
    }

}
