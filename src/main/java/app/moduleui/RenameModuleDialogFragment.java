/*
 * Shows a dialog for renaming one module. newInstance stores a home and module id pair as
 * arguments, and onCreate restores it. onCreateDialog builds the custom view, attaches the
 * presenter through a DialogModuleView callback and asks it to load the module. The presenter
 * stays attached until onDestroy detaches the same callback. The view switches between form,
 * loading and error states, and its dismiss listener closes this fragment.
 */
package app.moduleui;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.installer.approach.ClickDispatcher;
import app.weather.indoor.ViewGroupClickDispatcher;

import com.dordatix.android.netatui.ui.dialog.DialogView;
import com.dordatix.base.kit.ui.DialogErrorView;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

public class RenameModuleDialogFragment extends InjectedFragment {

    private static final String ARG_MODULE_KEY = "ARG_MODULE_KEY";
    public static final int STABLE;

    public ModuleKey moduleKey;
    public RenameDialogView dialogView;
    /**
     * Not assigned in this class. onCreateDialog and onDestroy both use it, so it has to be set
     * before them by the injection the base class runs on attach.
     */
    public ModuleRenamer presenter;
    public DialogModuleView callback;

    static {
        STABLE = 0;
    }

    public static RenameModuleDialogFragment newInstance(String homeId, String moduleId) {
        ModuleKey moduleKey = new ModuleKey(homeId, moduleId);

        RenameModuleDialogFragment fragment = new RenameModuleDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MODULE_KEY, moduleKey);
        fragment.setArguments(args);
        return fragment;
    }

    private RenameDialogView getNewView(Context context) {
        RenameDialogView dialogView = new RenameDialogView(context, null, 0);
        // Inflating with the frame as root puts the layout's children inside it, so the
        // findViewById calls below search that content.
        LayoutInflater.from(context).inflate(R.layout.kui_dialog_module_rename, dialogView);
        // Animates the visibility switches between the loading, error and form states.
        dialogView.setLayoutTransition(new LayoutTransition());
        dialogView.loadingView = dialogView.findViewById(R.id.rename_module_loading);
        dialogView.errorView = (DialogErrorView) dialogView.findViewById(R.id.rename_module_error);
        // The text field is inflated with no parent and then given to the DialogView as its body,
        // so it is looked up in its own tree, not in the frame's.
        View textInput = LayoutInflater.from(context).inflate(R.layout.kui_view_dialog_textinput, null);
        dialogView.nameInput = (HomeKitNameTextInputView) textInput.findViewById(R.id.dialog_name_edittext);
        dialogView.dialogView = (DialogView) dialogView.findViewById(R.id.rename_module_dialog_view);
        dialogView.dialogView.setTitle(context.getString(R.string.KIT__RENAME_PRODUCT));
        dialogView.dialogView.setMessage(context.getString(R.string.KIT__PLEASE_FILL_NAME));
        dialogView.dialogView.setView(textInput);
        dialogView.dialogView.addPositiveButton(context.getString(R.string.KIT__OK), new ClickDispatcher(dialogView, 2));
        dialogView.dialogView.addNegativeButton(context.getString(R.string.KIT__CANCEL), new ViewGroupClickDispatcher(dialogView, 1));
        dialogView.errorView.setListener(new ErrorViewListener(dialogView));
        return dialogView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_MODULE_KEY)) {
            moduleKey = args.getParcelable(ARG_MODULE_KEY);
        } else {
            // A fragment created without newInstance has no key and fails here at once.
            throw new IllegalArgumentException("Missing required arguments, use new instance pattern.");
        }

        // One callback per fragment instance; the same object must be passed to detachView, which
        // only clears a matching view.
        callback = new DialogModuleView(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        // With no activity, the view and presenter steps are skipped and dialogView stays unset.
        if (context == null) {
            Logger.warn("Activity is null.");
        } else {
            dialogView = getNewView(context);
            dialogView.listener = new DismissListenerImpl(this);
            presenter.attachView(callback);
            // The arguments follow the presenter's order, module id first. loadModule throws
            // IllegalStateException when the module is not in the home.
            presenter.loadModule(moduleKey.moduleId, moduleKey.homeId);
        }

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.Nui_ThemeOverlay_Dialog)
                .setView(dialogView)
                .create();

        Window window = dialog.getWindow();
        if (window == null) {
            Logger.warn("Window is null.");
        } else {
            // FEATURE_NO_TITLE must be requested before the dialog content is installed.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        presenter.detachView(callback);
        super.onDestroy();
    }

    /**
     * The dialog view's listener; the dialog's buttons reach this fragment through it
     * (app.installer.approach.ClickDispatcher kind 2 renames, app.weather.indoor.ViewGroupClickDispatcher
     * kind 1 cancels).
     */
    public static final class DismissListenerImpl implements RenameDialogView.DismissListener {
        public final RenameModuleDialogFragment fragment;

        public DismissListenerImpl(RenameModuleDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDismiss() {
            fragment.dismiss();
        }
    }
}
