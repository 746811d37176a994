package com.dordatix.installer.obveza.android.interruption;

import com.dordatix.installer.block.product_install.error.ShowProductInstallError;

/**
 * Adds nothing to ShowProductInstallError; it is a separate type for obveza installs.
 */
public class ShowObvezaModuleInstallError extends ShowProductInstallError
{
    
}
