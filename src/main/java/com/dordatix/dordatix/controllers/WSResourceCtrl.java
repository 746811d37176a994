/*
 * Supplies app-specific values to the shared resource base: a colour, the app name, UI texts read
 * from Android resources, and service endpoints. Every endpoint except the lost-password page is
 * the DomainUrl base URL with a fixed path appended. The DomainUrl is built lazily from the app
 * context on first use and then reused.
 */
package com.dordatix.dordatix.controllers;

import android.content.res.Resources;
import android.text.Html;

import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.common.storage.ressources.NSResourceCtrlBase;
import com.dordatix.dordatix.v2.config.DomainUrl;

public class WSResourceCtrl extends NSResourceCtrlBase {

    Resources resources;
    private DomainUrl domainUrl;

    public WSResourceCtrl() {
        // Captured once at construction, so the app context must already be available when this
        // controller is created.
        resources = NABaseApp.getAppContext().getResources();
    }

    private DomainUrl getDomainUrl() {
        // Built on the first call only, and every later endpoint call reuses the same object.
        if (domainUrl == null) {
            domainUrl = new DomainUrl(NABaseApp.getAppContext());
        }
        return domainUrl;
    }

    @Override
    public final int getMainColor() {
        return NABaseApp.getColor(2131100320);
    }

    @Override
    public final String getAppName() {
        return "Exampleco";
    }

    @Override
    public final String getBaseUrl() {
        return getDomainUrl().getUrl();
    }

    @Override
    public final String getDomainString() {
        return getDomainUrl().context.getString(2131825624);
    }

    @Override
    public final String getTokenUrl() {
        // The path is appended directly with no separator handling, so getUrl() is expected to
        // return the base without a trailing slash.
        return getDomainUrl().getUrl()+"/oauth2/token";
    }

    @Override
    public final String getDeviceTokenUrl() {
        return getDomainUrl().getUrl() + "/oauth2device/token";
    }

    @Override
    public final String getAddUserUrl() {
        return getDomainUrl().getUrl() + "/mgt/adduser";
    }

    @Override
    public final String getIpInfoUrl() {
        return getDomainUrl().getUrl() + "/mgt/getipinfo";
    }

    @Override
    public final String getDeviceTypeUrl() {
        return getDomainUrl().getUrl() + "/mgt/getdevicetype";
    }

    @Override
    public final String getLostPasswordUrl() {
        // A fixed absolute address that does not go through DomainUrl, so it does not follow the
        // configured domain.
        return "https://auth.exampleco.example/en-US/access/lostpassword?iframe=true";
    }

    @Override
    public final String getHtmlText() {
        // Html.fromHtml parses the resource string as HTML, and toString() drops the markup, which
        // returns plain text.
        return Html.fromHtml(resources.getString(2131824260)).toString();
    }

    @Override
    public final String getLoginText() {
        return NABaseApp.getAppContext().getResources().getString(2131823982);
    }

    @Override
    public final String getSignUpHeader() {
        return NABaseApp.getString(2131825209);
    }
}
