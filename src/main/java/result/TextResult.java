/*
 * Home-scoped result holding one text string; like LabelResult, it extends HomeScoped directly.
 */
package result;

import app.model.HomeScoped;

public final class TextResult extends HomeScoped {

    public final String text;

    public TextResult(
            String homeId,
            String text
    ) {
        super(homeId);
        this.text = text;
    }
}
