/*
 * Shows each block view by pushing it as a Conductor controller onto a router attached to the
 * activity's container, and reflects block state on a toolbar. showView records the controller at
 * once, gives it the shared title listener, and posts the push through Dispatch.mainThread.
 * pushController picks the slide direction from the inherited animation field and the locale's
 * layout direction, then sets the field back to NORMAL. Toolbar title, navigation icon, menu and
 * animation changes all go through the same posting call.
 */
package com.dordatix.installer.android.conductor;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.text.TextUtilsCompat;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.base.ui.BlockViewManager;

import java.util.Locale;

public class ConductorManager extends BlockViewManager {
	private Router router;
	/**
	 * Computed once, from the locale current at construction; it decides which slide direction
	 * counts as forward and which as back.
	 */
	private final boolean isLeftToRight;
	private Toolbar toolbar;
	private Drawable navigationIcon;
	private Controller currentController;
	/**
	 * One listener is shared by every controller shown: a title change reaches showText and so the
	 * toolbar title. BlockController.onDetach sets its reference to null.
	 */
	private BlockController.Listener controllerListener;

	public ConductorManager(Activity activity, ViewGroup container, Toolbar toolbar, Drawable navigationIcon) {
		this.navigationIcon = navigationIcon;
		this.toolbar = toolbar;
		this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getCurrentBlockView().isActive();
			}
		});
		this.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public final boolean onMenuItemClick(MenuItem item) {
				// the current view and the item id are looked up but not acted on
				getCurrentBlockView();
				item.getItemId();
				return true;
			}
		});
		// 0 is the left-to-right layout direction
		isLeftToRight = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 0;
		// Passing null means the router is attached without restoring any saved state.
		router = Conductor.attachRouter(activity, container, null);
		controllerListener = new BlockController.Listener() {
			@Override
			public final void onTitleChanged(String title) {
				showText(title);
			}
		};
	}

	@Override
	public final void showView(final BlockView blockView) {
		final BlockController controller = (BlockController) blockView;
		// Only a different controller is pushed. Showing the current one again only posts a reset
		// of animation to NORMAL, which clears any BACK still pending.
		if (currentController != controller) {
			currentController = controller;
			controller.listener = controllerListener;
			// currentController changes at once, but the push runs later, so getCurrentView can
			// return a controller that is not yet on the backstack.
			Dispatch.mainThread.post(() -> pushController(controller));
		} else {
			Dispatch.mainThread.post(() -> animation = Animation.NORMAL);
		}
		Dispatch.mainThread.post(new Runnable() {
			@Override
			public void run() {
				// The menu is cleared on every showView, whether or not a push happened.
				toolbar.getMenu().clear();
			}
		});
	}

	private void pushController(BlockController controller) {
		ConfigurableChangeHandler.Direction direction;
		// Example: BACK in a left-to-right locale gives RIGHT_TO_LEFT, so the new view slides in
		// from the left edge; in a right-to-left locale both choices swap.
		if (animation == Animation.BACK) {
			direction = isLeftToRight ? ConfigurableChangeHandler.Direction.RIGHT_TO_LEFT : ConfigurableChangeHandler.Direction.LEFT_TO_RIGHT;
		} else {
			direction = isLeftToRight ? ConfigurableChangeHandler.Direction.LEFT_TO_RIGHT : ConfigurableChangeHandler.Direction.RIGHT_TO_LEFT;
		}

		RouterTransaction transaction = RouterTransaction.with(controller);
		ConfigurableChangeHandler handler = new ConfigurableChangeHandler(direction);
		// pushChangeHandler throws when the transaction was already added to a Router.
		transaction.pushChangeHandler(handler);
		router.pushController(transaction);
		// Resetting here means each later push slides forward unless setAnimation(BACK) is called
		// again before it.
		animation = Animation.NORMAL;
	}

	@Override
	public final void refresh() {
		getCurrentBlockView().isActive();
	}

	@Override
	public final void setBusy(final boolean busy) {
		Dispatch.mainThread.post(
			new Runnable() {
				@Override
				public void run() {
					// InteractorBlock passes busy as true when back has a target, so the
					// navigation icon shows only while back can go somewhere.
					if (busy) {
						toolbar.setNavigationIcon(ConductorManager.this.navigationIcon);
					} else {
						toolbar.setNavigationIcon(null);
					}
				}
			}
		);
	}

	@Override
	public final void showText(final String text) {
		Dispatch.mainThread.post(
			new Runnable() {
				@Override
				public void run() {
					toolbar.setTitle(text);
				}
			}
		);
	}

	@Override
	public final void runOnUi(Runnable runnable) {
		Dispatch.mainThread.post(runnable);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final <T extends BlockView> T getCurrentView(Class<T> viewClass) {
		T retVal = null;
		// isInstance is false for null, so the result is null when nothing has been shown yet or
		// when the type does not match.
		if (viewClass.isInstance(currentController)) {
			retVal = (T) currentController;
		}
		return retVal;
	}


	@Override
	public final void setAnimation(final Animation animation) {
		Dispatch.mainThread.post(
			new Runnable() {
				@Override
				public void run() {
					// The write runs inside a posted runnable, the same way pushController's read
					// of the field does.
					ConductorManager.this.animation = animation;
				}
			}
		);
	}

	private BlockView getCurrentBlockView() {
		// The top controller is the last backstack entry. The cast holds because pushController
		// only pushes BlockController instances, which implement BlockView.
		return (BlockView) router.getBackstack().get(router.getBackstackSize() - 1).controller();
	}

}
