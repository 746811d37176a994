/*
 * Block that does nothing and finishes at once, passing control on.
 */
package com.dordatix.installer.block.utils;

import com.dordatix.workflow.Block;

public class Pass extends Block {


    @Override
    public final void execute() {

        finish();

    }

}
