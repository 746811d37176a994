/*
 * A text input layout that inflates a HomeKitNameEditText, loads a wiggle animation and wires the
 * child to this layout through a HomeKitNameInputListener. setName clears the child's previous
 * name before writing the new text. getName reads the name from the child.
 */
package com.dordatix.installer.request.android.block.ui.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.base.kit.ui.textinput.HomeKitNameEditText;
import com.dordatix.dordatix.R;

import setup.HomeKitSetup;

public class HKNameTextInputLayout extends TextInputLayout {

    public static final int DEFAULT_VALUE = 0;

    public interface Listener {}

    public HomeKitNameEditText nameEditText;

    public Listener listener;

    public Animation wiggleAnimation;

    public boolean nameFlag;

    public HKNameTextInputLayout(Context context, AttributeSet attrs) {
        // Default style attribute 0, so no theme style attribute is applied.
        this(context, attrs, DEFAULT_VALUE);
    }

    public HKNameTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.lir_view_hk_textinputlayout, this);

        nameEditText = findViewById(R.id.homekit_name_input);

        // Loaded once in the constructor and kept in a field for later use.
        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.kit_wiggle);

        nameEditText.setListener(new HomeKitNameInputListener(this));
    }

    public void setName(HomeKitSetup liaId, String defaultName) {

        // Cleared before setText so that anything reacting to the new text sees previousName as
        // null.
        nameEditText.previousName = null;

        // Null becomes an empty string.
        nameEditText.setText(defaultName == null ? "" : defaultName);
    }

    public String getName() {
       return nameEditText.getName();
    }

    public void setTextEditorListener(Listener listener) {
        this.listener = listener;
    }
}
