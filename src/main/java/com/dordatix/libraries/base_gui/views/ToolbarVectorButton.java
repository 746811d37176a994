/*
 * Renders an image button whose alpha follows its enabled state, recomputed whenever either alpha
 * or the state changes.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A toolbar icon button drawn at one alpha when enabled and another when disabled (1 and 0.5
 * until set).
 */
public class ToolbarVectorButton extends AppCompatImageButton {

    private float normalAlpha = 1.0f;
    private float disabledAlpha = 0.5f;

    /**
     * Does not call applyAlpha(), so the view keeps its default alpha until setEnabled() or a
     * setter runs.
     */
    public ToolbarVectorButton(Context context) {
        super(context);
    }

    public ToolbarVectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAlpha();
    }

    public ToolbarVectorButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAlpha();
    }

    public void setNormalAlpha(float alpha) {
        this.normalAlpha = alpha;
        applyAlpha();
    }

    public void setDisabledAlpha(float alpha) {
        this.disabledAlpha = alpha;
        applyAlpha();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyAlpha();
    }

    /**
     * With the defaults, a disabled button is drawn at 0.5 and an enabled one at 1.0. After
     * setDisabledAlpha(0.3) it is drawn at 0.3 at once.
     */
    private void applyAlpha() {
        setAlpha(isEnabled() ? normalAlpha : disabledAlpha);
    }
}
