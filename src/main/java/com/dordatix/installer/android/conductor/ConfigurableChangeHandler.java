/*
 * Slides the outgoing and incoming controller views horizontally together as a single AnimatorSet
 * during a Conductor change. The direction picks the side: the outgoing view leaves by its full
 * width toward one edge, and the incoming view arrives from the opposite edge to 0.
 */
package com.dordatix.installer.android.conductor;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler;

public class ConfigurableChangeHandler extends AnimatorChangeHandler {
	/**
	 * The no-argument constructor leaves this default in place.
	 */
	private Direction direction = Direction.LEFT_TO_RIGHT;

	public enum Direction {
		LEFT_TO_RIGHT,
		RIGHT_TO_LEFT
	}


	public ConfigurableChangeHandler() {
	}

	public ConfigurableChangeHandler(Direction direction) {
		this.direction = direction;
	}

	@Override
	protected final Animator getAnimator(ViewGroup container, View from, View to, boolean isPush, boolean toAddedToView) {
		AnimatorSet set = new AnimatorSet();

		switch (direction) {
			case LEFT_TO_RIGHT:
				if (from != null)
					set.play(ObjectAnimator.ofFloat(from, View.TRANSLATION_X, -from.getWidth()));
				if (to != null)
					set.play(ObjectAnimator.ofFloat(to, View.TRANSLATION_X, to.getWidth(), 0));
				break;
			// Every direction other than LEFT_TO_RIGHT uses this mirrored slide.
			default:
				if (from != null)
					set.play(ObjectAnimator.ofFloat(from, View.TRANSLATION_X, from.getWidth()));
				if (to != null)
					set.play(ObjectAnimator.ofFloat(to, View.TRANSLATION_X, -to.getWidth(), 0));
				break;

		}

		return set;
	}

	@Override
	protected final void resetFromView(View changingView) {
		// Clears the offset on the view that was moved away, so it shows in place if it is used
		// again.
		changingView.setTranslationX(0);
	}

}
