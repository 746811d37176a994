/*
 * Forces isSelfPresenting to false, so initialize only creates the view and the subclass decides
 * when to call applyViewState.
 */
package com.dordatix.installer.base.blocks;

import com.dordatix.installer.base.ui.BlockView;

public abstract class SelfPresentingInteractorSwitchBlock<T extends BlockView, U> extends InteractorSwitchBlock<T, U> {
	@Override
	public final boolean isSelfPresenting() {
		return false;
	}
}
