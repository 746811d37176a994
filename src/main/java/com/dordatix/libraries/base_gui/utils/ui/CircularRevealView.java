/*
 * Draws a filled circle as a view's background and animates its radius and centre. The view
 * installs an InternalDrawable as its background, and colours coming through setBackgroundColor or
 * a ColorDrawable only recolour that circle instead of replacing it. Layout stores half the
 * diagonal as radius and the view centre. Two animators, one decelerating and one accelerating,
 * share one update listener that mixes the current radius and centre between start and end values
 * and redraws. Both run the view on a hardware layer while they play, and the second hides the
 * view when it ends.
 */
package com.dordatix.libraries.base_gui.utils.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class CircularRevealView extends View {

	public interface Listener {
	}

	public CircularRevealView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularRevealView(final Context context, final AttributeSet attrs, //
							  final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Field initializers run only after the superclass constructor returns, so drawable exists
		// from here on. backgroundColor has no initializer, so a colour stored during that super
		// call is kept and applied here.
		drawable.setPaintColor(backgroundColor);
		BackgroundUtils.setBackground(this, drawable);
	}

	@Override
	public void setBackgroundColor(int color){
		backgroundColor = color;

		// drawable is still null while the superclass constructor runs, so a call made then only
		// stores the colour.
		if(drawable != null) {
			drawable.setPaintColor(backgroundColor);
		}
	}

	@Override
	public void setBackground(final Drawable background) {
		// A ColorDrawable only recolours the circle and leaves the internal drawable installed;
		// only an InternalDrawable reaches super, and any other drawable is ignored.
		if (background instanceof ColorDrawable) {
			backgroundColor = ((ColorDrawable) background).getColor();
			if(drawable != null) {
				drawable.setPaintColor(backgroundColor);
			}
		} else if (background instanceof InternalDrawable) {
			super.setBackground(background);
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int left, //
							final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		laidOut = true;
		// half of the view's diagonal
		drawable.radius = (float) Math.sqrt(Math.pow(getWidth(), 2.0) + Math.pow(getHeight(), 2.0)) / 2.0f;
		// For a 300 by 400 view the diagonal is 500, so radius is 250 and the centre is (150,
		// 200).
		drawable.centerX = getWidth() / 2.0f;
		drawable.centerY = getHeight() / 2.0f;
	}

	/**
	 * Sets the same duration on both animators, replacing the 300 ms default set in the drawable's
	 * constructor.
	 */
	public void setDuration(final int duration) {
		drawable.showAnimator.setDuration(duration);
		drawable.hideAnimator.setDuration(duration);
	}

	public void setListener(final Listener listener) {
		drawable.listener = listener;
	}

	private int backgroundColor;
	private boolean laidOut = false;

	private InternalDrawable drawable = new InternalDrawable(this);

	static final class InternalDrawable extends Drawable {

		private final CircularRevealView view;

        final Paint paint;

        private float radius = 1.0f;
        private float centerX;
        private float centerY;
        private ValueAnimator showAnimator;
        private ValueAnimator hideAnimator;
		Listener listener;

        /**
         * now and lastUpdate throttle redraws; the current values are what draw paints, and they
         * stay 0 until an animator update sets them.
         */
        private long now;
		private long lastUpdate;
		private float currentRadius;
        private float currentCenterX;
        private float currentCenterY;

		private float startRadius;
        private float startCenterX;
        private float startCenterY;
		private float endRadius;
        private float endCenterX;
        private float endCenterY;

        ValueAnimator.AnimatorUpdateListener updateListener;

		public InternalDrawable(final CircularRevealView view) {
			this.view = view;
			paint = new Paint();
			paint.setAntiAlias(true);
			now = 0;
			lastUpdate = 0;

			updateListener  = new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(final ValueAnimator animation) {
					now = System.currentTimeMillis();
					// limit the redraw rate
					if (now - lastUpdate > 13 || animation.getAnimatedFraction() == 1.0f) {
						// Values are eased by the animator's fraction. Updates less than 13 ms
						// apart are skipped, except the final one, which caps redraws at about
						// 77 per second.
						currentRadius = startRadius + (endRadius - startRadius) * animation.getAnimatedFraction();
						// Same linear mix as the radius on the interpolated fraction: from 0 to
						// 200 at fraction 0.25 gives 50.
						currentCenterX = startCenterX + (endCenterX - startCenterX) * animation.getAnimatedFraction();
						currentCenterY = startCenterY + (endCenterY - startCenterY) * animation.getAnimatedFraction();
						invalidateSelf();
						lastUpdate = now;
					}
				}
			};

			// The 0 to 100 int values are never read; the update listener uses only the animated
			// fraction, shaped here by the decelerating interpolator.
			showAnimator = ObjectAnimator.ofInt(0, 100);
			showAnimator.setDuration(300);
			showAnimator.setInterpolator(new DecelerateInterpolator());
			showAnimator.addUpdateListener(updateListener);
			// The base listener saves the view's layer type and switches to a hardware layer at
			// start, then restores the saved type at end.
			showAnimator.addListener(new HardwareLayerEnablerAnimatorListener(view) {

										 private boolean cancelled = false;

										 @Override
										 public void onAnimationStart(final Animator animation) {
											 super.onAnimationStart(animation);
										 }

										 @Override
										 public void onAnimationEnd(final Animator animation) {
											 super.onAnimationEnd(animation);
											 if (listener != null) {
												 if (cancelled) {
													 cancelled = false;
												 }
											 }
										 }

										 @Override
										 public void onAnimationCancel(final Animator animation) {
											 cancelled = true;
										 }

										 @Override
										 public void onAnimationRepeat(final Animator animation) {
										 }
									 }
			);

			hideAnimator = ObjectAnimator.ofInt(0, 100);
			hideAnimator.setDuration(300);
			hideAnimator.setInterpolator(new AccelerateInterpolator());
			hideAnimator.addUpdateListener(updateListener);
			hideAnimator.addListener(new HardwareLayerEnablerAnimatorListener(view) {

										 private boolean cancelled = false;

										 @Override
										 public void onAnimationStart(final Animator animation) {
											 super.onAnimationStart(animation);
										 }

										 @Override
										 public void onAnimationEnd(final Animator animation) {
											 super.onAnimationEnd(animation);
											 // Runs after a cancel as well, since a cancelled
											 // animation also ends, so the view is hidden either
											 // way.
											 InternalDrawable.this.view.setVisibility(INVISIBLE);
											 if (listener != null) {
												 if (cancelled) {
													 cancelled = false;
												 }
											 }
										 }

										 @Override
										 public void onAnimationCancel(final Animator animation) {
											 cancelled = true;
										 }

										 @Override
										 public void onAnimationRepeat(final Animator animation) {
										 }
									 }
			);
		}

		@Override
		public final void draw(final Canvas canvas) {
			canvas.drawCircle(currentCenterX, currentCenterY, currentRadius, paint);
		}

		@Override
		public final int getOpacity() {
			// Translucent because the circle covers only part of the bounds.
			return PixelFormat.TRANSLUCENT;
		}

		@Override
		public final void setAlpha(final int alpha) {
		}

		@Override
		public final void setColorFilter(final ColorFilter cf) {
			// Do nothing
		}

		public final void setPaintColor(final int color){
			int col = color;
			// A colour of 0, the int default when none was set, is replaced by a fixed fallback
			// colour.
			if (col == 0) {
				col = 0xCC000000;
			}
			paint.setColor(col);
		}
	}
	
}
