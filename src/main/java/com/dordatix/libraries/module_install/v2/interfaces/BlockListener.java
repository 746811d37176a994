/*
 * Callback contract through which a block fragment reports that it is ready, sends an update
 * carrying a model, and signals that it is done. Each call passes the fragment that sent it.
 */
package com.dordatix.libraries.module_install.v2.interfaces;

import com.dordatix.libraries.module_install.adapters.ModelBase;
import com.dordatix.libraries.module_install.v2.fragments.BlockFragmentBase;

public interface BlockListener {

    void onBlockReady(BlockFragmentBase sender);
    void onBlockUpdated(BlockFragmentBase sender, ModelBase message);
    void onBlockDone(BlockFragmentBase sender);

}
