/*
 * Abstract base for an action attached to an error, holding its text, a style number and a
 * dismissOnTap flag, all final and set once by a constructor. writeToParcel writes the three
 * values, and the Parcel constructor reads them back in the same order for subclasses to call when
 * unparcelling.
 */
package com.dordatix.base.model.error;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public abstract class FormattedErrorAction implements Parcelable {

    public final CharSequence text;
    public final int style;
    public final boolean dismissOnTap;

    public FormattedErrorAction(CharSequence text) {
        // Defaults to style 1 with dismissOnTap false.
        this(text, 1, false);
    }

    public FormattedErrorAction(CharSequence text,
                                int style,
                                boolean dismissOnTap) {
        this.text = text;
        this.style = style;
        this.dismissOnTap = dismissOnTap;
    }

    /** The button level the kit's error list styles the action by (1 primary, 2 secondary): the style. */
    public int getActionLevel() {
        return style;
    }

    /** The button text: the action's text. */
    public CharSequence getActionLabel() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        TextUtils.writeToParcel(this.text, dest, flags);
        dest.writeInt(this.style);
        // The boolean is stored as one byte, 1 or 0; the Parcel constructor treats any non-zero
        // byte as true.
        dest.writeByte((byte) (this.dismissOnTap ? 1 : 0));
    }

    public FormattedErrorAction(Parcel in) {
        this.text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.style = in.readInt();
        this.dismissOnTap = in.readByte() != 0;
    }

}
