/*
 * Lists the two backend stages, each holding the string resource id of its base URL, and reports
 * its enum name as the environment description.
 */
package com.dordatix.android.marketingpayment;

import config.Environment;

public enum Stage implements Environment {
    PROD(R.string.mp_base_backend_base_url_prod),
    PRE_PROD(R.string.mp_base_backend_base_url_pre_prod);
    
    private final int baseUrl;

    Stage(int i) {
        this.baseUrl = i;
    }

    @Override
    public String getDescription() {
        return name();
    }

    public int getBaseUrl() {
        return this.baseUrl;
    }
}
