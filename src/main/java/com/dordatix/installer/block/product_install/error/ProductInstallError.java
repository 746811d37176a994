package com.dordatix.installer.block.product_install.error;

import java.io.Serializable;

/**
 * Base for install errors; subclasses supply the code, e.g. 7 or 13 from Obveza blocks.
 */
public abstract class ProductInstallError implements Serializable {
    // ******************************************************************************************* //
    // * PUBLIC PROPERTIES
    public int code;
    public String message;

    public ProductInstallError(int code, String message) {
        this.code = code;
        this.message = message;
    }

}
