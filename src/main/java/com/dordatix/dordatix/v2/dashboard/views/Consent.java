/*
 * Holds one consent row's text and acceptance state; it is built through Builder and later changed
 * by ConsentView when its check box toggles. isAccepted reports true if either the build-time
 * accepted flag or the live checked flag is set. Builder never sets accepted above false, so
 * builder-made instances are accepted exactly when they are checked.
 */
package com.dordatix.dordatix.v2.dashboard.views;

public final class Consent {

    final CharSequence text;
    /**
     * Package-visible so ConsentView can write the check box state straight into it.
     */
    boolean checked;
    private final boolean optional;
    private final boolean accepted;
    private final int type;

    public static final Builder builder(final CharSequence text) {
        return new Builder(text);
    }

    public final boolean isAccepted() {
        return accepted || checked;
    }

    private Consent(CharSequence descLoc, boolean bOptional, boolean bChecked, boolean bLastOpt, int type) {
        text = descLoc;
        optional = bOptional;
        checked = bChecked;
        accepted = bLastOpt;
        this.type = type;
    }

    public static final class Builder {
        private final CharSequence text;
        private boolean  optional;
        boolean  checked;
        private boolean  accepted;
        int type;
        private Builder(CharSequence text) {
            this.text = text;
            optional = false;
            checked = false;
            accepted = false;
            type = 0;
        }

        final Consent build() {
            return new Consent(text, optional, checked, accepted, type);
        }
    }
}
