/*
 * LinearLayout counterpart of the fixed aspect ratio frame layout, reading the same
 * FixedAspectRatioFrameLayout attributes with 1:1 as the default. onMeasure derives an exact width
 * and height of the ratio from the parent's constraints and hands them to LinearLayout, so its
 * children are laid out inside that box. An unspecified dimension counts as Integer.MAX_VALUE.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dordatix.libraries.base_gui.R;

public class FixedAspectRatioLinearLayout extends LinearLayout {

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
	
	public FixedAspectRatioLinearLayout(final Context context, //
	final AttributeSet attrs) {
		// Passes defStyle 0, so no default style attribute is applied.
		this(context, attrs, 0);
	}
	
	public FixedAspectRatioLinearLayout(final Context context, //
										final AttributeSet attrs, //
										final int defStyle) {
		super(context, attrs, defStyle);
		
		final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioFrameLayout);
		final int widthRatio = array.getInt(R.styleable.FixedAspectRatioFrameLayout_aspectRatioWidth, 1);
		final int heightRatio = array.getInt(R.styleable.FixedAspectRatioFrameLayout_aspectRatioHeight, 1);
		
		aspectRatio = (double) widthRatio / heightRatio;
		// Recycled once both ints are read; the TypedArray must not be used after this.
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
	protected void onMeasure(final int widthMeasureSpec,final int heightMeasureSpec) {
		int newWidthMeasureSpec = widthMeasureSpec;
		int newHeightMeasureSpec = heightMeasureSpec;
		
		final int widthMode = MeasureSpec.getMode(newWidthMeasureSpec);
		final int width = widthMode == MeasureSpec.UNSPECIFIED ? 
						Integer.MAX_VALUE : MeasureSpec.getSize(newWidthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(newHeightMeasureSpec);
		final int height = heightMode == MeasureSpec.UNSPECIFIED ? 
						Integer.MAX_VALUE : MeasureSpec.getSize(newHeightMeasureSpec);
		
		int newWidth = width;
		int newHeight = height;
		
		// Both sides exact: the parent's sizes are kept even if they break the ratio.
		if (heightMode == MeasureSpec.EXACTLY && widthMode == MeasureSpec.EXACTLY) {
			//We received well defined sizes from parent: we will not request any modification.
		} else if (heightMode == MeasureSpec.EXACTLY) {
			newWidth = (int) Math.min(width, height * aspectRatio);
			newHeight = (int) (newWidth / aspectRatio);
		} else if (widthMode == MeasureSpec.EXACTLY) {
			// Width is fixed and height follows it, but not past the limit: ratio 0.5, width
			// exactly 100 and height at most 150 give height 150, then width 75.
			newHeight = (int) Math.min(height, width / aspectRatio);
			newWidth = (int) (newHeight * aspectRatio);
		} else {
			// Neither side exact: with ratio 1 within 200 by 500, width 200 is not above 500, so
			// the result is 200 by 200.
			if (width > height * aspectRatio) {
				newWidth = (int) (height * aspectRatio);
				newHeight = height;
			}
			else {
				newWidth = width;
				newHeight = (int) (newWidth / aspectRatio);
			}
		}

		newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, newWidth),MeasureSpec.EXACTLY);
		newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, newHeight), MeasureSpec.EXACTLY);
		
		super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
	}
	
}
