/*
 * An if-branch workflow block that presents a view of getViewClass when the context initializes
 * it, rather than in execute. It follows InteractorBlock's busy rule and uses the title as its
 * label. Its branches are set through BaseIfBlock.
 */
package com.dordatix.installer.base.blocks;

import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.context.BlockContext;
import com.dordatix.workflow.labels.JumpBlock;

public abstract class InteractorIfBlock<T extends BlockView> extends BaseIfBlock implements JumpBlock {


	private String title;
	private boolean skipTransition;
	private boolean finishOnBack;
	private Runnable backAction;
	protected BlockViewManager viewManager;
	protected T view;

	public InteractorIfBlock() {
		this.finishOnBack = true;
		this.skipTransition = false;
		addProvidedParameter(BlockViewManager.blockViewManagerParameter);
	}

	@Override
	public void initialize(BlockContext context) {
		viewManager = getRequiredParameter(BlockViewManager.blockViewManagerParameter);
		// Unlike InteractorBlock, the instant flag is always false here.
		view = viewManager.getOrCreateView(getViewClass(), false);
		// Busy when back would have a target: a backAction or a title.
		viewManager.setBusy(backAction != null || title != null);
		viewManager.showView(view);
	}

	@Override
	public final String getLabel() {
		return title;
	}

	/**
	 * An alias for setTrueBranch that keeps the interactor type for chained calls.
	 */
	public final InteractorIfBlock<T> setThenBlock(Block block) {
		super.setTrueBranch(block);
		return this;
	}

	public final InteractorIfBlock<T> setElseBlock(Block block) {
		super.setFalseBranch(block);
		return this;
	}

	/**
	 * These final overrides return this, so chains begun on the BaseIfBlock type still end on this
	 * same object.
	 */
	@Override
	public final BaseIfBlock setFalseBranch(Block block) {
		super.setFalseBranch(block);
		return this;
	}

	@Override
	public final BaseIfBlock setTrueBranch(Block block) {
		super.setTrueBranch(block);
		return this;
	}

	public abstract Class<T> getViewClass();

}
