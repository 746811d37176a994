/*
 * One consent checkbox entry made of a label, flags and an id; checked is its only mutable field.
 */
package com.dordatix.base.kit.intent.sign;

public final class ConsentItem {
    public final CharSequence label;
    public final boolean locked;
    public boolean checked;
    public final boolean required;
    public final int id;

    public ConsentItem(CharSequence label, boolean locked, boolean checked, boolean required, int id) {
        this.label = label;
        this.locked = locked;
        this.checked = checked;
        this.required = required;
        this.id = id;
    }

    /**
     * A required item counts as accepted even when unchecked: required=true with checked=false
     * gives true.
     */
    public final boolean isAccepted() {
        return required || checked;
    }
}
