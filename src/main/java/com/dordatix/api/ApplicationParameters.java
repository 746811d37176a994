/*
 * Supplies the app's version name, version code, AppType and sender id.
 */
package com.dordatix.api;

public interface ApplicationParameters {
    public String appVersionName();
    public int appVersionCode();
    public AppType appType();
    public String gcmSenderId();
}
