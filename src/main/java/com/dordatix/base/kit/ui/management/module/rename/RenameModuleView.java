/*
 * Inflates the rename form into itself and forwards cancel and confirm clicks to a listener set by
 * its owner, passing the current name input on confirm.
 */
package com.dordatix.base.kit.ui.management.module.rename;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dordatix.base.kit.ui.R;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;

class RenameModuleView extends FrameLayout {

  HomeKitNameTextInputView nameInput;
  View loadingView;

  interface Listener {

    void onCancel();

    void onConfirm(String newName);
  }

  Listener listener;

  RenameModuleView(final Context context) {
    super(context, null, 0);
    final LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.kui_dialog_module_rename, this);

    // Animates layout changes, such as the loading view appearing and hiding.
    setLayoutTransition(new LayoutTransition());
    nameInput = findViewById(R.id.rename_module_name);
    loadingView = findViewById(R.id.rename_module_loading);

    // One handler serves both buttons and branches on the clicked view's id.
    OnClickListener listener = this::onButtonClick;
    findViewById(R.id.rename_module_cancel).setOnClickListener(listener);
    findViewById(R.id.rename_module_confirm).setOnClickListener(listener);
  }

  private void onButtonClick(final View view) {
    final int id = view.getId();
    if (id == R.id.rename_module_cancel) {
      // Clicks that arrive before a listener is assigned are ignored.
      if (listener != null) {
        listener.onCancel();
      }
    } else if (id == R.id.rename_module_confirm) {
      if (listener != null) {
        listener.onConfirm(nameInput.getName());
      }
    }
  }
}
