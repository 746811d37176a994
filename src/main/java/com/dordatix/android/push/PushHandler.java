/*
 * Receives a push bundle and its type; the default handler may get a null type.
 */
package com.dordatix.android.push;

import android.os.Bundle;

public interface PushHandler {

    void handlePush(String type, Bundle data);
}
