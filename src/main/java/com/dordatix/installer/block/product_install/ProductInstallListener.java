package com.dordatix.installer.block.product_install;

/**
 * Answers of the product install screen: its primary and secondary buttons. Going to the previous
 * screen, by its button or the back key, is the primary action.
 */
public abstract class ProductInstallListener {

    public abstract void onPrimary();

    public abstract void onSecondary();

    public void onPreviousClicked() {
        onPrimary();
    }

    public void onBackPressed() {
        onPrimary();
    }
}
