package com.dordatix.dordatix;

import com.dordatix.dordatix.controllers.WSResourceCtrl;
import com.dordatix.dordatix.nslibrary.NABaseApp;

/**
 * The legacy app's controllers with their app types: NABaseApp hands them out as their library
 * base types.
 */
public final class WSCastProxy {

    WSCastProxy() {
    }

    public static WSResourceCtrl getResourceCtrl() {
        return (WSResourceCtrl) NABaseApp.getResourceCtrl();
    }
}
