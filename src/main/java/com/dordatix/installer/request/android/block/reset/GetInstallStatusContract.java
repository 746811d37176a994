/*
 * Empty view contract declaring a BlockView subtype with no methods.
 */
package com.dordatix.installer.request.android.block.reset;

import com.dordatix.installer.base.ui.BlockView;

public interface GetInstallStatusContract {
    interface View extends BlockView {

    }
}
