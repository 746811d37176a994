package color;

import app.json.ValueHolder;

/**
 * The color preset of a favorite color ("color_id"). Only Undefined is named by the code: the
 * parsers map every id they do not know to it.
 */
public enum ColorId implements ValueHolder<String> {
    Undefined("undefined");

    private final String value;

    ColorId(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }
}
