/*
 * Marker view contract for the error screen, adding nothing to BlockView.
 */
package com.dordatix.installer.block.error;

import com.dordatix.installer.base.ui.BlockView;

public interface ErrorDisplayBlockView extends BlockView {



}
