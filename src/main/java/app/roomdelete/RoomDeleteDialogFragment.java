/*
 * Shows the confirmation dialog for deleting one room, identified by the RoomKey in the fragment
 * arguments. onCreate reads the key and creates the holder that the presenter uses as its view.
 * onCreateDialog builds the RoomDeleteDialogView, wires its error and dialog listeners and
 * attaches the presenter; onDestroy detaches it. Once the view reaches a window it asks the
 * presenter for the message and buttons, and retry and cancel come back through the listeners.
 */
package app.roomdelete;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import javax.inject.Inject;

@Deprecated
public class RoomDeleteDialogFragment extends InjectableDialogFragment {
    @Inject
    public RoomDeleteListener presenter;
    public RoomKey roomKey;
    public RoomDeleteDialogHolder listenerBinding;
    public RoomDeleteDialogView dialogView;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = this.getArguments();
        // The key is required: a missing arguments bundle or key throws IllegalArgumentException,
        // so the fragment must be created with ARG_ROOM_KEY set.
        if (args != null && args.containsKey("ARG_ROOM_KEY")) {
            this.roomKey = args.getParcelable("ARG_ROOM_KEY");
            this.listenerBinding = new RoomDeleteDialogHolder(this);
        } else {
            throw new IllegalArgumentException("Missing required arguments, use new instance pattern.");
        }
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Context ctx = this.getActivity();
        if (ctx == null) {
            Logger.error("Activity is null.");
        } else {
            this.dialogView = new RoomDeleteDialogView(ctx, null, 0);
            LayoutInflater.from(ctx).inflate(R.layout.kui_dialog_room_delete, this.dialogView);
            // Animates the visibility switches between loading, error and content views that the
            // presenter makes.
            this.dialogView.setLayoutTransition(new LayoutTransition());
            this.dialogView.loadingView = this.dialogView.findViewById(R.id.delete_room_loading);
            this.dialogView.errorView = this.dialogView.findViewById(R.id.delete_room_error);
            this.dialogView.dialogContent = this.dialogView.findViewById(R.id.delete_room_dialog_view);
            this.dialogView.dialogContent.setTitle(ctx.getString(R.string.KIT__DELETE_ROOM));
            this.dialogView.errorView.setListener(new RoomDeleteErrorViewListener(this.dialogView));
            final RoomDeleteDialogView dialogView = this.dialogView;
            dialogView.listener = new DialogListener(this);
            // Attaching after every child view is assigned lets presenter calls reach them through
            // the holder.
            this.presenter.attachView(this.listenerBinding);
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(ctx, R.style.Nui_ThemeOverlay_Dialog)
                .setView(dialogView)
                .create();
        final Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow == null) {
            Logger.error("Window is null.");
        } else {
            // requestFeature must run before the dialog's content is shown, so it is applied to
            // the new, not yet shown dialog.
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return alertDialog;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passes the same holder that was attached; the presenter clears its view only on a match,
        // so a newer attached dialog is kept.
        this.presenter.detachView(this.listenerBinding);
    }

    /**
     * Routes the dialog view's events back to the owning fragment.
     */
    public static final class DialogListener implements RoomDeleteDialogView.RoomDeleteDialogListener {
        /**
         * RoomDeleteDialogView and RoomDeleteErrorViewListener cast their listener back to this
         * type; the interface has no methods, so this field is their only route to the fragment.
         */
        public final RoomDeleteDialogFragment fragment;

        DialogListener(final RoomDeleteDialogFragment fragment) {
            this.fragment = fragment;
        }
    }
}
