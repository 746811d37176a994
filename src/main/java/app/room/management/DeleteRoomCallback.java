/*
 * Callbacks for a room deletion: its start, the resulting holder, completion, and a formatted
 * failure.
 */
package app.room.management;

import com.dordatix.base.model.error.FormattedError;

import room.Holder;

public abstract interface DeleteRoomCallback {

    void onStart();

    void onResult(Holder result);

    void onComplete();

    void onFailure(FormattedError error);
}
