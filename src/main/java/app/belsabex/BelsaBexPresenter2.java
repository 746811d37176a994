/*
 * Start and stop hooks, a setter for the room-pick listener, and a builder for an Intent made from
 * a BelsaBexActivity and a BelsaBexEntry.
 */
package app.belsabex;

import android.content.Intent;

import app.draberio.BelsaBexEntry;

import com.dordatix.base.kit.ui.belsabex.BelsaBexActivity;

public interface BelsaBexPresenter2 {
    void onStart();

    void onStop();

    void setListener(RoomPickListener roomPickListener);

    Intent createIntent(BelsaBexActivity belsaBexActivity, BelsaBexEntry belsaBexEntry);
}
