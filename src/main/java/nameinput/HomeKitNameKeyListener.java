package nameinput;

import android.view.KeyEvent;
import android.view.View;

import com.dordatix.base.kit.ui.textinput.HomeKitNameEditText;

/** Clears the input focus of the name field when the back key is released. */
public final class HomeKitNameKeyListener implements View.OnKeyListener {

   public final HomeKitNameEditText editText;

   public HomeKitNameKeyListener(HomeKitNameEditText editText) {
      this.editText = editText;
   }

   @Override
   public final boolean onKey(View view, int i, KeyEvent keyEvent) {
      HomeKitNameEditText input = editText;

      // Acts only when the back key is released. Returning false lets the back key still
      // propagate.
      if (i != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
         return false;
      }

      input.clearInputFocus();
      return false;
   }
}
