/*
 * The field's listener is read on every change, so a listener set or cleared later takes effect.
 */
package nameinput;

import android.view.View;

import com.dordatix.base.kit.ui.textinput.HomeKitNameEditText;

/** Forwards focus changes of the name field to its listener. */
public final class HomeKitNameFocusListener implements View.OnFocusChangeListener {

   public final HomeKitNameEditText editText;

   public HomeKitNameFocusListener(HomeKitNameEditText editText) {
      this.editText = editText;
   }

   @Override
   public final void onFocusChange(View view, boolean z) {
      HomeKitNameEditText.HomeKitNameListener listener =
              (editText.listener);
      // Without a listener the focus change is dropped.
      if (listener == null) {
         return;
      }

      // z true means focus was gained; on loss the listener also receives the field's current name
      // from getName().
      if (z) {
         listener.onFocusGained();
         return;
      }

      listener.onFocusLost(editText.getName());
   }
}
