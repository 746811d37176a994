/*
 * Inflates the rename dialog layout into a frame and turns clicks on its cancel and confirm
 * buttons into calls on an optional Listener, passing the typed name on confirm.
 */
package com.dordatix.base.kit.ui.management.home.rename;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dordatix.base.kit.ui.R;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;

class RenameHomeView extends FrameLayout {

    interface Listener {
        void onCancel();

        void onConfirm(String name);
    }

    HomeKitNameTextInputView nameInput;

    View loadingView;

    Listener listener;

    RenameHomeView(Context context) {
        super(context, null, 0);

        LayoutInflater.from(context).inflate(R.layout.kui_dialog_home_rename, this);

        // Animates layout changes, such as the loading view being shown or hidden.
        setLayoutTransition(new LayoutTransition());

        nameInput = findViewById(R.id.rename_home_name);
        loadingView = findViewById(R.id.rename_home_loading);

        // One handler serves both buttons; onClick tells them apart by view id.
        final OnClickListener listener = v -> onClick(v);

        findViewById(R.id.rename_home_cancel).setOnClickListener(listener);
        findViewById(R.id.rename_home_confirm).setOnClickListener(listener);
    }

    private void onClick(View v) {
        int id = v.getId();

        // Clicks do nothing while no listener is set.
        if (id == R.id.rename_home_cancel) {
            if (this.listener != null)
                this.listener.onCancel();
        } else if (id == R.id.rename_home_confirm) {
            if (this.listener != null)
                this.listener.onConfirm(nameInput.getName());
        }
    }

}
