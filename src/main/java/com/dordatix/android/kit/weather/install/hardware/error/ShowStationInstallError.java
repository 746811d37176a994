/*
 * Station-specific name for the product install error step; it adds nothing to
 * ShowProductInstallError.
 */
package com.dordatix.android.kit.weather.install.hardware.error;

import com.dordatix.installer.block.product_install.error.ShowProductInstallError;

public class ShowStationInstallError extends ShowProductInstallError {
}
