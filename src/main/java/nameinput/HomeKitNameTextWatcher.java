package nameinput;

import android.text.Editable;
import android.text.TextWatcher;

import com.dordatix.base.kit.ui.textinput.HomeKitNameEditText;

/** Validates the trimmed name after each text change and hands a typed one to the field's listener. */
public final class HomeKitNameTextWatcher implements TextWatcher {

   public final HomeKitNameEditText editText;

   public HomeKitNameTextWatcher(HomeKitNameEditText editText) {
      this.editText = editText;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // Runs after every edit, deletions included. Trimming keeps leading and trailing spaces out
      // of validation. A change made while the field has focus is the user's edit (a name that the
      // screen sets is not): the listener hears that editing started, so validation errors show,
      // and gets the typed name.
      HomeKitNameEditText.HomeKitNameListener listener = editText.listener;
      String name = editable.toString().trim();
      boolean typed = listener != null && editText.hasFocus();
      if (typed) {
         listener.onEditingStarted();
      }
      editText.validate(name);
      if (typed) {
         listener.onTextChanged(name);
      }
   }

   /**
    * Only the final text is needed, so the before and during callbacks stay empty.
    */
   @Override
   public final void beforeTextChanged(CharSequence charSequence, int i,
                                       int i2, int i3) {
   }

   @Override
   public final void onTextChanged(CharSequence charSequence, int i, int i2,
                                   int i3) {
   }
}
