/*
 * Wraps a Context and reads the web-service API base address from the string resource ws_api_base
 * each time getUrl is called.
 */
package com.dordatix.dordatix.v2.config;

import android.content.Context;

import com.dordatix.dordatix.R;

public class DomainUrl {

    public final Context context;

    public DomainUrl(Context context) {
        this.context = context;
    }

    public final String getUrl() {
        return context.getString(R.string.ws_api_base);
    }
}
