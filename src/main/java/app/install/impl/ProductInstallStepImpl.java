/*
 * Concrete ProductInstallStep that passes its ordinal, page and section unchanged to the parent.
 */
package app.install.impl;

import app.install.ProductInstallStep;

public final class ProductInstallStepImpl extends ProductInstallStep {

    public ProductInstallStepImpl(int ordinal, String page, String section) {
        super(ordinal, page, section);
    }
}
