package com.dordatix.installer.request.android.interruption;

import com.dordatix.installer.block.product_install.error.ShowProductInstallError;

/**
 * Show an Error
 */
public class ShowRequestInstallError extends ShowProductInstallError {

}
