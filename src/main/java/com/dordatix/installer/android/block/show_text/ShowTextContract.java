package com.dordatix.installer.android.block.show_text;

import com.dordatix.installer.base.ui.BlockView;

/**
 * Contract for the block that shows a text
 */
public interface ShowTextContract {

    /**
     * Neither the presenter nor the interactor adds methods of its own here.
     */
    interface Presenter extends BlockView {
    }

    interface Interactor {
    }

}
