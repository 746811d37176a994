/*
 * A text input layout that inflates its name edit text from a layout and links the child back to
 * itself through a HomeKitNameListener. Each edit in the child is then reported as a trimmed name
 * to the NameChangeListener stored here. getName and setDefaultName delegate to the child.
 */
package com.dordatix.installer.android.view.homekit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.dordatix.R;

public class BlockHomeKitTextInputView extends TextInputLayout {

    public interface NameChangeListener {

        void onNameChanged(String name);
    }

    public BlockHomeKitNameEditText nameEditText;

    public NameChangeListener listener;

    public BlockHomeKitTextInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlockHomeKitTextInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.lia_block_homekit_name_edittext, this);

        // The inflated layout must contain a BlockHomeKitNameEditText with this id, since the
        // result is assigned to that type.
        nameEditText = findViewById(R.id.homekit_name_input);

        AnimationUtils.loadAnimation(context, R.anim.wiggle_effect);

        // This back-link lets the child's watcher reach the listener field; until
        // setTextEditorListener is called, edits are dropped.
        nameEditText.setListener(new HomeKitNameListener(this));
    }

    public String getName() {
       return nameEditText.getName();
    }

    public void setDefaultName(String name) {
         nameEditText.setDefaultName(name);
    }

    public void setTextEditorListener(NameChangeListener listener) {
        this.listener = listener;
    }
}
