/*
 * Passes its constructor string to HomeScoped; the separate mutable text field starts null.
 */
package app.home.models;

import app.model.HomeScoped;

public final class TextItem extends HomeScoped {
    public String text;

    public TextItem(String str) {
        super(str);
    }
}
