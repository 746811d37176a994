package app.accessors;

import app.json.Accessor;
import app.timezone.TimezoneCountryCodeData;

/**
 * Writes one parsed value into the object under construction; kind selects which. Kind 5 (the only
 * kind registered, by TimezoneCountryCodeParser) stores the "timezone" of an IP lookup.
 */
public final class ValueReader implements Accessor {

    public final int kind;

    public ValueReader(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object element, Object value) {
        switch (this.kind) {
            case 5:
                ((TimezoneCountryCodeData.TimezoneCountryCodeDataBuilder) element).timezone((String) value);
                return;
            default:
                throw new IllegalArgumentException("Unknown value kind " + this.kind);
        }
    }
}
