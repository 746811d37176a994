package com.dordatix.installer.obveza.android;

import com.dordatix.installer.block.product_install.ProductInstallStep;

public class ObvezaInstallStep extends ProductInstallStep {


    // ******************************************************************************************* //
    // * CONSTRUCTORS


    public ObvezaInstallStep(int stepIndex, String label) {
        // Every Obveza step gets the same third argument, "OBVEZA"; only the index and label
        // differ.
        super(stepIndex, label, "OBVEZA");
    }


}
