/*
 * Read-only contract for the app's version name and code, app type and messaging sender id.
 */
package com.dordatix.legacy.base.tools;

import com.dordatix.api.AppType;

public interface ApplicationParameters {

    String appVersionName();

    int appVersionCode();

    AppType appType();

    String gcmSenderId();

}
