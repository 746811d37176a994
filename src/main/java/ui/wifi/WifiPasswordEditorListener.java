/*
 * Editor-action callback tied to a DefaultAskWifiPasswordView, from which it takes both the
 * context and the window token it needs.
 */
package ui.wifi;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dordatix.installer.android.block.wifipassword.defaultview.DefaultAskWifiPasswordView;

/**
 * Hides the keyboard when the password field reports the done action.
 */
public final class WifiPasswordEditorListener implements TextView.OnEditorActionListener {

    public final DefaultAskWifiPasswordView view;

    public WifiPasswordEditorListener(DefaultAskWifiPasswordView parent) {
        view = parent;
    }

    @Override
    public boolean onEditorAction(TextView imageField, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view.passwordField.getText().toString();
            Context context = view.getContext();

            // The input method service comes from the parent view's context, and hiding targets
            // the parent view's window token rather than the TextView passed in.
            final InputMethodManager keyboard = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // Returning true consumes the done action so no default handling follows; any other
            // action returns false and is left to the system.
            return true;
        }

        return false;
    }
}
