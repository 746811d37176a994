/*
 * Adds fontName typeface support to DordatixEditText, so the icon-only error mode stays available
 * alongside the custom font.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.R;
import com.dordatix.libraries.base_gui.helpers.FontCtrl;

/**
 * EditText with DordatixEditText's error handling plus support for the fontName attribute.
 */
public class FontEditText extends DordatixEditText {
	
	/**************************************
	 * 
	 * 
	 * 
	 * 						CONSTRUCTORS
	 * 
	 * 
	 * 
	 ***************************************/
	 public FontEditText(Context context, AttributeSet attrs) {
		  super(context, attrs);
		  applyFont(context, attrs);
	 }
	 
	 public FontEditText(Context context, AttributeSet attrs, int defStyle) {
		  super(context, attrs, defStyle);
		  applyFont(context, attrs);
	 }
	 
	/**************************************
	 * 
	 * 
	 * 
	 * 						PRIVATE METHODS
	 * 
	 * 
	 * 
	 ***************************************/
	 
	 private void applyFont(Context context, AttributeSet attributeSet) {
		  // Nothing happens for views built without attributes or in the layout editor preview.
		  if (attributeSet != null && !isInEditMode()) {
			   TypedArray typedArray = context.obtainStyledAttributes(
					   attributeSet, R.styleable.TextView);

			   String fontName = typedArray.getString(R.styleable.TextView_fontName);
			   if (fontName != null) {
				   // Lookup goes through the shared FontCtrl instance; a null result keeps the
				   // default typeface.
				   Typeface typeface = FontCtrl.getInstance().getTypeface(context, fontName);
				   if (typeface != null) {
					   setTypeface(typeface);
				   }
			   }

			   // Recycled after the font name has been read; the array must not be used
			   // afterwards.
			   typedArray.recycle();
		  }
	 }
}
