/*
 * Holds one sign-up agreement: a label, whether it is mandatory, whether it is forced, a bit set
 * of flags, and a confirmed state that the user can change. Instances come only from the Builder,
 * whose defaults are all false with flags 0. After build, confirmed is the only field that can
 * change. isConfirmed combines the forced setting with the stored state. The flag constants are
 * distinct powers of two, so they combine with |; for example, TERM_OF_USE | PRIVACY_POLICY is
 * 0x03.
 */
package com.dordatix.base.kit.intent.sign;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class Consent {

    public static final int TERM_OF_USE     = 0x01;
    public static final int PRIVACY_POLICY  = 0x02;
    public static final int ADVERTISEMENT   = 0x04;
    public static final int TELEMETRY       = 0x08;

    @Nullable
    private final CharSequence label;
    private final boolean mandatory;
    private final boolean forced;   //Force the consent even if from user input it is not
    private final int     flags;
    private boolean       confirmed;

    private Consent(@Nullable CharSequence label,
                    boolean mandatory, boolean confirmedByDefault, boolean forced,
                    final int flags) {
        this.label = label;
        this.mandatory = mandatory;
        this.confirmed = confirmedByDefault;
        this.forced = forced;
        this.flags = flags;
    }

    /**
     * Builder method of the builder.
     */
    public static final Builder builder(@NonNull final CharSequence label) {
        return new Builder(label);
    }

    @Nullable
    public final CharSequence getLabel() {
        return label;
    }

    public final boolean isMandatory() {
        return mandatory;
    }

    /**
     * Records the user's choice; while forced is set, this has no effect on what isConfirmed
     * reports.
     */
    public final void confirmed(final boolean value) {
        confirmed = value;
    }

    public final boolean isConfirmed() {
        return forced || confirmed; // If it is forced, it is confirmed
    }

    public final boolean isForced() {
        return forced;
    }

    public final int getFlags() {
        return flags;
    }

    /**
     * Builder class for building a consent.
     */
    public static final class Builder {
        @Nullable
        private final CharSequence label;
        private boolean mandatory;
        private boolean confirmedByDefault;
        private boolean forced;
        private int     flags;

        /**
         * The label is supplied through builder(), and every option starts off, so an unconfigured
         * consent is optional, unconfirmed and unforced, and carries flags 0.
         */
        private Builder(@NonNull final CharSequence label) {
            this.label = label;
            this.mandatory = false;
            this.confirmedByDefault = false;
            this.forced = false;
            this.flags = 0;
        }

        public final Builder mandatory(final boolean value) {
            mandatory = value;
            return this;
        }

        public final Builder confirmedByDefault(final boolean value) {
            confirmedByDefault = value;
            return this;
        }

        public final Builder forced(final boolean value) {
            forced = value;
            return this;
        }

        public final Builder flags(final int flags) {
            this.flags = flags;
            return this;
        }

        /**
         * Each call makes a new Consent from the current settings, so one builder can produce
         * several independent consents.
         */
        public final Consent build() {
            return new Consent(label, mandatory, confirmedByDefault, forced, flags);
        }

    }
}
