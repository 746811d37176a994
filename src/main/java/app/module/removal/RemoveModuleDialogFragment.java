/*
 * Asks the user to confirm removing one module, then shows loading or error states for that
 * removal. onCreate reads the module key, title and message from the arguments. onCreateDialog
 * builds the RemoveModuleView, wires its buttons and listeners, and attaches the injected
 * presenter through a FragmentErrorHandler. From then on the presenter drives the view, and
 * onDestroy detaches it.
 */
package app.module.removal;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import com.dordatix.android.netatui.ui.dialog.DialogView;
import com.dordatix.base.kit.ui.DialogErrorView;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

@Deprecated
public class RemoveModuleDialogFragment extends InjectableFragment {

  public String title;
  public String message;
  public ModuleKey moduleKey;

  public RemoveModuleView view;
  
  public FragmentErrorHandler errorHandler;
  public RemoveModulePresenter presenter;

  @Override
  public final void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    Bundle args = getArguments();
    // The module key is required. Title and message are optional, and a null value leaves the
    // default string set in onCreateDialog.
    if (args != null && args.containsKey(ARG_MODULE_KEY)) {
      moduleKey = args.getParcelable(ARG_MODULE_KEY);
      title     = args.getString (ARG_TITLE);
      message   = args.getString (ARG_MESSAGE);
      errorHandler = new FragmentErrorHandler(this);
    } else {
      // Thrown when the arguments bundle is missing or has no module key.
      throw new IllegalArgumentException("Missing required arguments, use new instance pattern.");
    }
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedState) {
    Context context = getActivity();

    // Without an activity no view is built and no presenter is attached, but the code still goes
    // on to create the dialog with a null view.
    if (context == null) {
      Logger.log("Activity is null.");
    } else {
      view = new RemoveModuleView(context, null, 0);

      // The layout is inflated into the view itself, so the findViewById lookups below must come
      // after this call.
      LayoutInflater.from(context).inflate(R.layout.kui_dialog_module_remove, view);
      view.setLayoutTransition(new LayoutTransition());
      view.loadingView = view.findViewById(R.id.remove_module_loading);
      view.errorView = view.findViewById(R.id.remove_module_error);

      view.dialogView = view.findViewById(R.id.remove_module_dialog_view);
      view.dialogView.setTitle(context.getString(R.string.KIT__REMOVE));
      view.dialogView.setMessage(context.getString(R.string.KIT__REMOVE_PRODUCT_MESSAGE));
      view.dialogView.addPositiveButton(context.getString(R.string.KIT__OK), new ViewClickDispatcher(view, DEFAULT_STATE));
      view.dialogView.addNegativeButton(context.getString(R.string.KIT__CANCEL), new DismissClickListener(view));
      view.errorView.setListener(new ErrorViewListener(view));

      if (title != null) {
        view.dialogView.setTitle(title);
      }

      if (message != null) {
        view.dialogView.setMessage(message);
      }

      // Routes view actions back here: Ok (onDismiss) starts the removal, Cancel dismisses.
      // onModuleRemovalError hands out this fragment so listeners can reach presenter and moduleKey.
      view.dismissListener = new RemoveViewListener() {
        @Override
        public void onDismiss() {
          presenter.loadModule(moduleKey);
        }

        @Override
        public void onModuleRemovalCanceled() {
          dismiss();
        }

        @Override
        public RemoveModuleDialogFragment onModuleRemovalError() {
          return RemoveModuleDialogFragment.this;
        }
      };
      // errorHandler was created in onCreate, and attaching it replaces any view the presenter
      // held before.
      presenter.attachView(errorHandler);
    }

    Dialog dialog = new AlertDialog.Builder(context, R.style.Nui_ThemeOverlay_Dialog).setView(view).create();
    Window window = dialog.getWindow();

    // Hides the title bar; a missing window is only logged.
    if (window == null) {
      Logger.log("Window is null.");
    } else {
      window.requestFeature(Window.FEATURE_NO_TITLE);
    }

    return dialog;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Detaching clears the presenter's view, notifies the repository with its update listener if a
    // removal was loading, and removes both pending handler tasks.
    presenter.detachView(errorHandler);
  }

  /**
   * The view's listener as the dialog's Ok button (ViewClickDispatcher) reaches it: onDismiss confirms the
   * removal, which the presenter runs (loading shown until the module leaves the home or the removal times out).
   */
  public interface RemoveViewListener extends RemoveModuleView.DismissListener {
    void onDismiss();
  }

  /**
   * State passed to ViewClickDispatcher for the Ok button.
   */
  public static final int DEFAULT_STATE = 0;
  /**
   * Argument bundle keys that onCreate reads.
   */
  private static final String ARG_TITLE = "ARG_TITLE";
  private static final String ARG_MODULE_KEY = "ARG_MODULE_KEY";
  private static final String ARG_MESSAGE = "ARG_MESSAGE";
}
