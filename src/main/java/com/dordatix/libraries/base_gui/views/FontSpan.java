/*
 * Text span that sets one given Typeface on the paint for both drawing and measuring, so measured
 * width matches what is drawn.
 */
package com.dordatix.libraries.base_gui.views;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class FontSpan extends TypefaceSpan {

	private Typeface typeface;
	
	protected FontSpan(Typeface typeface) {
		super((String) null);
		this.typeface = typeface;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setTypeface(typeface);
	}
	
	@Override
	public void updateMeasureState(TextPaint paint) {
		paint.setTypeface(typeface);
	}

}
