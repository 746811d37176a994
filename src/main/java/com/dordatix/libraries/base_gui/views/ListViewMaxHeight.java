/*
 * ListView whose measured height is capped by a maxHeight attribute, keeping the parent's measure
 * mode.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.dordatix.libraries.base_gui.R;

/**
 * Extend the ListView to handle a max height.
 **/
public class ListViewMaxHeight extends ListView {

	private final int maxHeight;
	
	/**************************************
	 * 
	 * 
	 * 					CONSTRUCTORS
	 * 
	 * 
	 ***************************************/
		
	public ListViewMaxHeight(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ListViewMaxHeight(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		// With attributes the cap defaults to Integer.MAX_VALUE when unset; without attributes it
		// is 0, which onMeasure treats as no cap.
		if (attrs != null) {
			final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.ListViewMaxHeight);
			maxHeight = styledAttributes.getDimensionPixelSize(R.styleable.ListViewMaxHeight_maxHeight, Integer.MAX_VALUE);
			styledAttributes.recycle();
		} 
		else {
			maxHeight = 0;	
		}
	}
	
	/**************************************
	 * 
	 * 
	 * 					PUBLIC METHODS
	 * 
	 * 
	 ***************************************/
	
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		int newHeightSpec = heightMeasureSpec;
		
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Only a spec size above the cap is lowered: maxHeight 300 under AT_MOST 500 becomes
		// AT_MOST 300, while a spec size of 200 is left as is.
		if (maxHeight > 0 && maxHeight < heightSize) {
			final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			// The mode is kept, so AT_MOST still lets the list be shorter than the cap.
			newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode);
		}
		
		super.onMeasure(widthMeasureSpec, newHeightSpec);
	}

}
