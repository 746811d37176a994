package com.dordatix.installer.android.block.location;

import com.dordatix.installer.base.ui.BlockView;

/**
 * The screen that asks to turn the device location service on; the block moves on once the
 * service is on, or goes back through the listener.
 */
public interface EnableLocationServiceBlockView extends BlockView {

    void setListener(EnableLocationServiceListener listener);
}
