/*
 * Immutable value holding four float alphas for the dragged, focused, hovered and pressed ripple
 * states, with value-based equals, hashCode and toString.
 */
package app.ui.ripple;

import app.util2.FieldElementUtils;
import app.util2.HashUtils;

public final class RippleAlpha {
 
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    public RippleAlpha(
                    float draggedAlpha, 
                    float focusedAlpha, 
                    float hoveredAlpha, 
                    float pressedAlpha) {
        this.draggedAlpha = draggedAlpha;
        this.focusedAlpha = focusedAlpha;
        this.hoveredAlpha = hoveredAlpha;
        this.pressedAlpha = pressedAlpha;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RippleAlpha)) {
            return false;
        }
        RippleAlpha rippleAlpha = (RippleAlpha) obj;
        // Two distinct instances are equal only when all four alphas match under primitive float
        // ==.
        return this.draggedAlpha == rippleAlpha.draggedAlpha && this.focusedAlpha == rippleAlpha.focusedAlpha && this.hoveredAlpha == rippleAlpha.hoveredAlpha && this.pressedAlpha == rippleAlpha.pressedAlpha;
    }

    public int hashCode() {
        // The fields are folded in the order dragged, focused, hovered, pressed. Dragged's
        // Float.hashCode times 31 seeds the focused step, that result seeds the hovered step, each
        // step passes 31 to FieldElementUtils.hashFloat, and pressed's Float.hashCode is added
        // last.
        return Float.hashCode(this.pressedAlpha) + FieldElementUtils.hashFloat(this.hoveredAlpha, 
        FieldElementUtils.hashFloat(this.focusedAlpha, Float.hashCode(this.draggedAlpha) * 31, 31), 31);
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("RippleAlpha(draggedAlpha=");
        stringBuilder.append(this.draggedAlpha);
        stringBuilder.append(", focusedAlpha=");
        stringBuilder.append(this.focusedAlpha);
        stringBuilder.append(", hoveredAlpha=");
        stringBuilder.append(this.hoveredAlpha);
        stringBuilder.append(", pressedAlpha=");
        // The pressedAlpha value and the closing ')' go to HashUtils.appendFloatAndChar, and its
        // String result is returned directly.
        return HashUtils.appendFloatAndChar(stringBuilder, this.pressedAlpha, ')');
    }
}
