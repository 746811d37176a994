/*
 * Badge that shows the given text unchanged, with no count capping.
 */
package ui.badge;

public final class TextLabelDrawable extends TextBadgeDrawable {

    public TextLabelDrawable(String text) {
        super(text);
    }

}
