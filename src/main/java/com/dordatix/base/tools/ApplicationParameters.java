/*
 * Exposes an application's id, secret and AppType as read-only values.
 */
package com.dordatix.base.tools;

import com.dordatix.base.application.AppType;

public interface ApplicationParameters {

    String getAppId();

    String getAppSecret();

    AppType getAppType();
}
