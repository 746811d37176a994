/*
 * A switch workflow block with a view of getViewClass. initialize fetches the manager and the
 * view, and shows it right away unless isSelfPresenting is false. In that case a subclass must
 * call applyViewState itself when it is ready. onRetry acts as InteractorBlock.onBack does: it
 * runs backAction, or else jumps to the title label with a BACK slide. Both forms of adding a
 * branch, addBranch and addCase, end in the superclass addBranch.
 */
package com.dordatix.installer.base.blocks;

import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.context.BlockContext;
import com.dordatix.workflow.labels.JumpBlock;

public abstract class InteractorSwitchBlock<T extends BlockView, U> extends BaseSwitchBlock<U> implements JumpBlock {
	private String title;
	private boolean skipTransition;
	private boolean finishOnBack;
	private Runnable backAction;
	protected BlockViewManager viewManager;
	public T view;

	public InteractorSwitchBlock() {
		this.finishOnBack = true;
		this.skipTransition = false;
		addProvidedParameter(BlockViewManager.blockViewManagerParameter);
	}

	@Override
	public void initialize(BlockContext context) {
		viewManager = getRequiredParameter(BlockViewManager.blockViewManagerParameter);
		view = viewManager.getOrCreateView(getViewClass(), false);
		// When this is false the view is created but not shown, and applyViewState must be called
		// later.
		if (isSelfPresenting()) {
			applyViewState();
		}
	}

	@Override
	public final String getLabel() {
		return title;
	}

	public final void applyViewState() {
		// Busy when back would have a target, as in InteractorBlock.
		viewManager.setBusy(backAction != null || title != null);
		viewManager.showView(view);
	}

	public final InteractorSwitchBlock<T, U> setTitle(String title) {
		this.title = title;
		// Setting a title also resets skipTransition to false, so the jump slides normally.
		skipTransition = false;
		return this;
	}

	/**
	 * The kit install factories' name for setTitle: the label that back jumps to.
	 */
	public final InteractorSwitchBlock<T, U> setBackLabel(String label) {
		return setTitle(label);
	}

	public final InteractorSwitchBlock<T, U> addCase(U caseValue, Block block) {
		// This calls super.addBranch directly, so it never comes back through the override below.
		super.addBranch(caseValue, block);
		return this;
	}

	public final InteractorSwitchBlock<T, U> setDefaultBlock(Block block) {
		super.setDefaultBranch(block);
		return this;
	}

	public final void onRetry() {
		// log arguments are built but not emitted
		Object[] logArgs = new Object[]{"Back pressed in block " + getClass().getSimpleName()};
		if (backAction != null) {
			if (finishOnBack) {
				prepare();
			}
			backAction.run();
		} else {
			if (title != null) {
				// Set before the jump so the view pushed next slides in from the back side.
				viewManager.setAnimation(BlockViewManager.Animation.BACK);
				prepare();
				context.goTo(title, skipTransition);
			}
		}
	}

	@Override
	public final BaseSwitchBlock addBranch(Object caseValue, Block block) {
		// The cast is unchecked, so a case value of the wrong type is not caught here.
		return addCase((U) caseValue, block);
	}

	@Override
	public final BaseSwitchBlock setDefaultBranch(Block block) {
		super.setDefaultBranch(block);
		return this;
	}

	public abstract Class<T> getViewClass();

	/**
	 * Returns true here, so initialize shows the view at once.
	 */
	public boolean isSelfPresenting() {
		return true;
	}

}
