/*
 * Button that takes its typeface from a fontName attribute in the layout, looked up through
 * FontCtrl when the button is inflated.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.dordatix.libraries.base_gui.R;
import com.dordatix.libraries.base_gui.helpers.FontCtrl;

/**
 * Extention of the button to support custom font directly in the layout xml.
 **/
public class FontButton extends Button {

	/**********************************************
	* 
	* 
	* 				CONSTRUCTORS
	* 
	* 
	**********************************************/
	
	public FontButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(context, attrs);
	}

	public FontButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(context, attrs);
	}

	/**********************************************
	* 
	* 
	* 				PRIVATE METHODS
	* 
	* 
	**********************************************/
	
	/**
	 * Apply custom font from "fontName" attribute on button tag.
	 * @param context
	 * @param attributeSet
	 */
	private void applyFont(Context context, AttributeSet attributeSet) {
		
		  // Skipped without attributes and in the layout editor preview, where the text keeps its
		  // default typeface.
		  if (attributeSet != null && !isInEditMode()) {
			   TypedArray typedArray = context.obtainStyledAttributes(
					   attributeSet, R.styleable.TextView);

			   // The attribute comes from the TextView styleable, which the other font views read
			   // as well.
			   String fontName = typedArray.getString(R.styleable.TextView_fontName);
			   if (fontName != null) {
				   // A name with no matching typeface leaves the current one in place.
				   Typeface typeface = FontCtrl.getInstance().getTypeface(context, fontName);
				   if (typeface != null) {
					   setTypeface(typeface);
				   }
			   }

			   // Recycled on every path through the block, after the last read.
			   typedArray.recycle();
		  }
	}
	
}
