package app.accessors;

import app.json.FieldGetter;
import app.timezone.TimezoneCountryCodeData;

/**
 * Reads one property back to write it out; kind selects which. Kind 5 (the only kind registered, by
 * TimezoneCountryCodeParser) is the "timezone" of an IP lookup.
 */
public final class ValueWriter implements FieldGetter {

    public final int kind;

    public ValueWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object element) {
        switch (this.kind) {
            case 5:
                return ((TimezoneCountryCodeData) element).timezone();
            default:
                throw new IllegalArgumentException("Unknown value kind " + this.kind);
        }
    }
}
