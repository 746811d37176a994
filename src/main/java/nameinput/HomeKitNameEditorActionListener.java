/*
 * Bound to one HomeKitNameEditText; it never consumes the action, returning false on every path.
 */
package nameinput;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dordatix.base.kit.ui.textinput.HomeKitNameEditText;

/** Clears the input focus of the name field on the done or enter action. */
public final class HomeKitNameEditorActionListener implements TextView.OnEditorActionListener {

   public final HomeKitNameEditText editText;

   public HomeKitNameEditorActionListener(HomeKitNameEditText editText) {
      this.editText = editText;
   }

   @Override
   public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
      HomeKitNameEditText input = editText;

      // Goes on for IME_ACTION_DONE, or for a non-null key event with KEYCODE_ENTER; for example
      // IME_ACTION_NEXT with a null event returns early.
      if ((EditorInfo.IME_ACTION_DONE != i)
            && (keyEvent == null || KeyEvent.KEYCODE_ENTER != keyEvent.getKeyCode())) {
         return false;
      }

      input.clearInputFocus();
      // Returning false leaves the action unconsumed, so the framework's default handling still
      // runs.
      return false;
   }
}
