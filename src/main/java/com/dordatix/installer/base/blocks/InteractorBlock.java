/*
 * A workflow block that shows a view through the BlockViewManager parameter and handles back.
 * execute fetches the manager, gets or creates a view of getViewClass, marks it busy when back has
 * a target, then shows it. onBack either runs backAction or jumps to the label held in title, with
 * a BACK slide.
 */
package com.dordatix.installer.base.blocks;

import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.labels.JumpBlock;

public abstract class InteractorBlock<T extends BlockView> extends Block implements JumpBlock {
	private String title;
	private boolean skipTransition;
	public boolean finishOnBack;
	public Runnable backAction;
	public T view;
	public BlockViewManager viewManager;

	public InteractorBlock() {
		this.finishOnBack = true;
		this.skipTransition = false;
		addProvidedParameter(BlockViewManager.blockViewManagerParameter);
	}

	@Override
	public void execute() {
		viewManager = getRequiredParameter(BlockViewManager.blockViewManagerParameter);
		view = viewManager.getOrCreateView(getViewClass(), isInstant());
		// Busy is true exactly when onBack would act; with ConductorManager this shows the toolbar
		// navigation icon.
		viewManager.setBusy(backAction != null || title != null);
		viewManager.showView(view);
	}

	@Override
	public final String getLabel() {
		// The title doubles as this block's jump label and as the target onBack jumps to.
		return title;
	}

	public final InteractorBlock setTitle(String title) {
		this.title = title;
		skipTransition = false;
		return this;
	}

	/**
	 * The kit install factories' name for setTitle: the label that back jumps to.
	 */
	public final InteractorBlock setBackLabel(String label) {
		return setTitle(label);
	}

	public void onBack() {
		// log arguments are built but not emitted
		Object[] logArgs = new Object[]{"Back pressed in block " + getClass().getSimpleName()};
		if (backAction != null) {
			// finishOnBack starts as true, so by default prepare runs before backAction.
			if (finishOnBack) {
				prepare();
			}
			backAction.run();
		} else {
			if (title != null) {
				// Set before goTo so the next pushed view slides in from the back side, and
				// pushController then sets it back to NORMAL.
				viewManager.setAnimation(BlockViewManager.Animation.BACK);
				prepare();
				context.goTo(title, skipTransition);
			}
		}
	}

	public abstract Class<T> getViewClass();

	/**
	 * Passed to getOrCreateView as its instant flag; subclasses override it to change how the view
	 * is obtained.
	 */
	public boolean isInstant() {
		return false;
	}

}
