package com.dordatix.installer.block.product_install;

/**
 * A step of a product installation, shown to the user while it runs and named in error reports:
 * its index in the install sequence, its label and the link or family it belongs to.
 */
public class ProductInstallStep {
    public final int index;
    public final String label;
    public final String category;

    public ProductInstallStep(int index, String label, String category) {
        this.index = index;
        this.label = label;
        this.category = category;
    }

    @Override
    public String toString() {
        return category + ":" + label + "(" + index + ")";
    }
}
