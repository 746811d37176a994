/*
 * A displayable error value, and also a Throwable through Error, carrying icon and image resource
 * ids, a severity, a title, an optional description and a list of actions. The constructor is
 * private, so instances come only from the nested Builder or from CREATOR reading a parcel.
 * toBuilder goes the other way, turning an error back into a builder for an adjusted copy. equals
 * and hashCode cover all six fields, and writeToParcel and CREATOR move them in one fixed order.
 */
package com.dordatix.base.model.error;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class FormattedError extends Error implements Parcelable {

    public int iconResId;
    public int imageResId;
    public int severity;
    public CharSequence title;
    public CharSequence description;
    public List<FormattedErrorAction> actions;


    private FormattedError() {}

    /** Accessors the kit's error views (list, crouton, rename dialogs) read the fields through. */
    public int getIconResId() {
        return iconResId;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getDescription() {
        return description;
    }

    public List<FormattedErrorAction> getActions() {
        return actions;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FormattedError) {
            FormattedError that = (FormattedError)o;
            // A null title or description matches only a null; actions are compared with
            // List.equals, element by element in order.
            return this.iconResId == that.iconResId &&
                    this.imageResId == that.imageResId &&
                    this.severity == that.severity &&
                    ((this.title == null)
                            ? (that.title == null)
                            : this.title.equals(that.title)) &&
                    ((this.description == null)
                            ? (that.description == null)
                            : this.description.equals(that.description))&&
                    (this.actions.equals(that.actions));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Builds a polynomial in 31 over the fields equals checks, counting a null title or
        // description as 0, so errors that compare equal always hash alike.
        int h = 0;
        h *= 31;
        h += iconResId;
        h *= 31;
        h += imageResId;
        h *= 31;
        h += severity;
        h *= 31;
        h += (this.title == null) ? 0 : this.title.hashCode();
        h *= 31;
        h += (this.description == null) ? 0 : this.description.hashCode();
        h *= 31;
        h += actions.hashCode();

        return h;
    }

    @Override
    public String toString() {
        return "FormattedError{" +
                "iconResId=" + iconResId +
                ", imageResId=" + imageResId +
                ", severity=" + severity +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", actions=" + actions +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the three ints first, then the two texts through TextUtils so that parcelable
        // styling spans are carried, then the actions; CREATOR must read in exactly this order.
        dest.writeInt(this.iconResId);
        dest.writeInt(this.imageResId);
        dest.writeInt(this.severity);
        TextUtils.writeToParcel(this.title, dest, flags);
        TextUtils.writeToParcel(this.description, dest, flags);
        dest.writeList(this.actions);
    }

    public static final Parcelable.Creator<FormattedError> CREATOR =
            new Creator<FormattedError>() {
                public FormattedError createFromParcel(Parcel source) {
                    FormattedError error = new FormattedError();
                    error.iconResId = source.readInt();
                    error.imageResId = source.readInt();
                    error.severity = source.readInt();
                    // CHAR_SEQUENCE_CREATOR is the reading counterpart of TextUtils.writeToParcel
                    // used for the texts.
                    error.title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
                    error.description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
                    // A fresh list is made, so actions is non-null after unparcelling. readList
                    // rebuilds each element through the CREATOR field of its concrete class, found
                    // via the given loader.
                    error.actions = new ArrayList<>();
                    source.readList(error.actions, FormattedErrorAction.class.getClassLoader());
                    return error;
                }

                public FormattedError[] newArray(int size) {
                    return new FormattedError[size];
                }
            };

    /** A builder holding this error's values and a copy of its actions. */
    public Builder toBuilder() {
        // The new builder has its own ArrayList, and addAll copies the action references into it,
        // so adding actions to the builder leaves this error's list unchanged.
        Builder builder = new Builder(this.iconResId, this.title);
        builder.imageResId = this.imageResId;
        builder.severity = this.severity;
        builder.description = this.description;
        builder.actions.addAll(this.actions);
        return builder;
    }

    public static final class Builder {

        public final int iconResId;
        public final CharSequence title;
        public int imageResId;
        public int severity;
        public CharSequence description;
        public final ArrayList<FormattedErrorAction> actions;

        public Builder(int iconResId,
                       CharSequence title) {
            this.iconResId = iconResId;
            this.title = title;

            this.imageResId = 0;
            // Defaults are no image (0), severity 1, no description and an empty action list.
            this.severity = 1;
            this.description = null;
            this.actions = new ArrayList<>();
        }

        public Builder imageResId(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public Builder severity(int severity) {
            this.severity = severity;
            return this;
        }

        public Builder description(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder addAction(FormattedErrorAction action) {
            this.actions.add(action);
            return this;
        }

        /**
         * Construct the error.
         *
         * @return the populated error
         */
        public FormattedError build() {

            // Only the title is checked; since title is final and set by the constructor, a
            // builder created with a null title can never build.
            if (this.title == null) {
                throw new IllegalStateException("Error title is null.");
            }

            FormattedError error = new FormattedError();
            error.iconResId = this.iconResId;
            error.imageResId = this.imageResId;
            error.severity = this.severity;
            error.title = this.title;
            error.description = this.description;
            // The error keeps the builder's own actions list rather than a copy, so actions added
            // to this builder after build also appear in the built error.
            error.actions = this.actions;
            return error;
        }
    }
}
