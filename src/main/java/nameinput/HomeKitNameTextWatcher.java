package nameinput;

import android.text.Editable;
import android.text.TextWatcher;

import com.dordatix.base.kit.ui.textinput.HomeKitNameEditText;

/** Validates the trimmed name after each text change. */
public final class HomeKitNameTextWatcher implements TextWatcher {

   public final HomeKitNameEditText editText;

   public HomeKitNameTextWatcher(HomeKitNameEditText editText) {
      this.editText = editText;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // Runs after every edit, deletions included. Trimming keeps leading and trailing spaces out
      // of validation.
      editText.validate(editable.toString().trim());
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
