package com.dordatix.dordatix.nslibrary.common.storage.ressources;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.nslibrary.NABaseApp;

/**
 * The app's colour, texts and web-service URLs, as the legacy screens read them through
 * NABaseApp.getResourceCtrl(); the app supplies the subclass (controllers.WSResourceCtrl).
 */
public abstract class NSResourceCtrlBase {

    public abstract int getMainColor();

    public abstract String getAppName();

    public abstract String getBaseUrl();

    public abstract String getDomainString();

    public abstract String getTokenUrl();

    public abstract String getDeviceTokenUrl();

    public abstract String getAddUserUrl();

    public abstract String getIpInfoUrl();

    public abstract String getDeviceTypeUrl();

    public abstract String getLostPasswordUrl();

    public abstract String getHtmlText();

    public abstract String getLoginText();

    public abstract String getSignUpHeader();

    /**
     * The "forgot password" link of the sign-in form opens the lost-password page.
     */
    public String getForgotPasswordUrl() {
        return getLostPasswordUrl();
    }

    public String getLoadingText() {
        return NABaseApp.getString(R.string.ns_loading_text);
    }

    public String getErrorText() {
        return NABaseApp.getString(R.string.ns_error_text);
    }

    public String getExitInstallMessage() {
        return NABaseApp.getString(R.string.ns_exit_install_message);
    }
}
