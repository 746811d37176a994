/*
 * EditText whose setError can show just the icon as its right compound drawable, skipping the
 * standard error popup, when errorAsCompoundDrawable is true.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

public class DordatixEditText extends EditText {

	public boolean errorAsCompoundDrawable = false;


	public DordatixEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DordatixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setError(CharSequence error, Drawable icon) {
		if (errorAsCompoundDrawable) {
				// Drops the error text and clears the other three sides; the icon needs its bounds
				// already set.
				setCompoundDrawables(null, null, icon, null);
		} else {
			super.setError(error, icon);
		}
	}
}
