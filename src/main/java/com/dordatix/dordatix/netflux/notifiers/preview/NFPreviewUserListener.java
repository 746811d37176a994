/*
 * Callback contract used by PreviewUserNotifier. It is called only with a non-null User.
 */
package com.dordatix.dordatix.netflux.notifiers.preview;

import com.dordatix.legacy.base.models.user.User;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface NFPreviewUserListener extends NotifierListener {
    void onPreviewUserChanged(User user);
}
