/*
 * Forces its measured size to a width-to-height ratio read from layout attributes, defaulting to
 * 1:1. The ratio is computed once at construction; onMeasure turns the parent's constraints into
 * an exact width and height with that ratio and passes them to FrameLayout, so children are
 * measured inside that box. An unspecified dimension counts as Integer.MAX_VALUE, that is, as
 * unbounded.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dordatix.libraries.base_gui.R;

public class FixedAspectRatioFrameLayout extends FrameLayout {

    /**********************************************
    * 
    * 
    * 					ATTRIBUTES
    * 
    * 
    **********************************************/  

	/*********** INTERN ************/
	private double aspectRatio;
	
    /**********************************************
    * 
    * 
    * 					CONSTRUCTOR
    * 
    * 
    **********************************************/  

	public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadAttributes(context, attrs);
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioFrameLayout);
		final int widthRatio = array.getInt(R.styleable.FixedAspectRatioFrameLayout_aspectRatioWidth, 1);
		final int heightRatio = array.getInt(R.styleable.FixedAspectRatioFrameLayout_aspectRatioHeight, 1);

		// The cast keeps the fraction: 16 and 9 give about 1.78, where integer division would give
		// 1.
		aspectRatio = (double) widthRatio / heightRatio;
		array.recycle();
	}

	/**********************************************
	 *
	 *
	 * 					METHODS - android
	 *
	 *
	 **********************************************/

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int width = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int height = heightMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(heightMeasureSpec);

		int newWidth = width;
		int newHeight = height;

		if (heightMode == MeasureSpec.EXACTLY && widthMode == MeasureSpec.EXACTLY) {
			//We received well defined sizes from parent: we will not request any modification.
		}
		else if (heightMode == MeasureSpec.EXACTLY) {
			// Height is fixed and width follows it, but not past the available width: ratio 2,
			// height exactly 200 and width at most 300 give width 300, then height 150.
			newWidth = (int)Math.min(width, height * aspectRatio);
			newHeight = (int)(newWidth / aspectRatio);
		}
		else if (widthMode == MeasureSpec.EXACTLY) {
			newHeight = (int)Math.min(height, width / aspectRatio);
			newWidth = (int) (newHeight * aspectRatio);
		}
		else {
			// Neither side is exact, so the largest box of the ratio is fitted inside both limits;
			// ratio 2 within 400 by 300 gives 400 by 200.
			if (width > height * aspectRatio) {
				newWidth = (int)(height * aspectRatio);
				newHeight = height;
			} else {
				newWidth = width;
				newHeight = (int)(newWidth / aspectRatio);
			}
		}

		// Both results go on as EXACTLY, clamped at 0, so the parent's original modes no longer
		// reach FrameLayout.
		widthMeasureSpec = MeasureSpec
						.makeMeasureSpec(Math.max(0, newWidth),
										MeasureSpec.EXACTLY);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
						Math.max(0, newHeight), MeasureSpec.EXACTLY);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
}
