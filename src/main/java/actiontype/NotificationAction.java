package actiontype;

import android.os.Parcelable;

/**
 * The action carried by a notification action request (for example acknowledging a station
 * alert). Implementations travel inside the request's parcel.
 */
public interface NotificationAction extends Parcelable {
}
