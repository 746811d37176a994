/*
 * Routes incoming push data bundles to handlers registered by type, with a default handler as
 * fallback.
 */
package com.dordatix.android.push;

import android.os.Bundle;

public interface PushDispatcher {

    void dispatch(Bundle data);

    void setDefaultHandler(PushHandler handler);

    void registerHandler(String type, PushHandler observer);
}
