/*
 * Install error raised when the homes data request fails, built with code 0 and a fixed message.
 */
package com.dordatix.android.kit.weather.install.software.home.gethomesdata;

import app.product.errors.ProductInstallError;

public class GetHomesDataError extends ProductInstallError {

    public GetHomesDataError() {
        super(0, "getHomesData error at step 0");
    }
}
