package com.dordatix.base.kit.error.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

/**
 * An error action whose only effect is a short toast of its label (ToastErrorBehavior shows it).
 */
public class ToastErrorAction extends FormattedErrorAction {
    public static final Parcelable.Creator<ToastErrorAction> CREATOR = new Parcelable.Creator<ToastErrorAction>() {
        public ToastErrorAction createFromParcel(Parcel parcel) {
            return new ToastErrorAction(parcel);
        }

        public ToastErrorAction[] newArray(int i) {
            return new ToastErrorAction[i];
        }
    };
    private final String actionLabel;

    public ToastErrorAction(CharSequence text, String actionLabel) {
        super(text);
        this.actionLabel = actionLabel;
    }

    public ToastErrorAction(Parcel parcel) {
        super(parcel);
        this.actionLabel = parcel.readString();
    }

    public String getActionLabel() {
        return actionLabel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Read back in the same order by the Parcel constructor.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.actionLabel);
    }
}
