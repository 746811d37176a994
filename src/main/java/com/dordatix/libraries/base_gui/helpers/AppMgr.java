package com.dordatix.libraries.base_gui.helpers;

/**
 * The application-wide managers of the legacy GUI library, created once by BaseGuiApp.getAppMgr().
 * The permission manager is created lazily by its first user and shared afterwards.
 */
public class AppMgr {

    public PermissionMgr permissionMgr;

}
