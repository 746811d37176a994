/*
 * Describes a fold on a display by its orientation and by whether it separates the display.
 * FoldState and Orientation are small value types whose instances print their description.
 */
package androidx.window.layout;

import kotlin.jvm.JvmField;

public interface FoldingFeature extends g_2 {

    /**
     * Instances are compared by identity because equals is not overridden, so a new FoldState
     * built with the text FLAT does not equal FLAT.
     */
    public static final class FoldState {
        @JvmField
        public static final FoldState FLAT = new FoldState("FLAT");
        @JvmField
        public static final FoldState HALF_OPENED = new FoldState("HALF_OPENED");
        public final String description;

        public FoldState(String str) {
            this.description = str;
        }

        @Override
        public final String toString() {
            return this.description;
        }
    }

    public static final class Orientation {
        @JvmField
        public static final Orientation HORIZONTAL = new Orientation("HORIZONTAL");
        @JvmField
        public static final Orientation VERTICAL = new Orientation("VERTICAL");
        public final String description;

        public Orientation(String str) {
            this.description = str;
        }

        @Override
        public final String toString() {
            return this.description;
        }
    }

    Orientation getOrientation();

    boolean isSeparating();
}
