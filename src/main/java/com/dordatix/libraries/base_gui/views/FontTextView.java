/*
 * TextView that applies a typeface named by the fontName attribute and can parse its layout text
 * as HTML. Both happen once, during construction, and are skipped in the layout editor preview and
 * when there are no attributes.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordatix.libraries.base_gui.R;
import com.dordatix.libraries.base_gui.helpers.FontCtrl;

/**
 * Replacement of the textView to support custom font and html text directly in the layout xml.
 */
public class FontTextView extends TextView {

	/**************************************
	 *
	 *
	 *
	 * 						CONSTRUCTORS
	 *
	 *
	 *
	 ***************************************/
	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(context, attrs);
	}

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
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

	/**
	 * Apply custom font from "fontName" attribute on TextView tag.
	 * @param context
	 * @param attributeSet
	 */
	private void applyFont(Context context, AttributeSet attributeSet) {
		if (attributeSet != null && !isInEditMode()) {
			TypedArray typedArray = context.obtainStyledAttributes(
								attributeSet, R.styleable.TextView);

			String fontName = typedArray.getString(R.styleable.TextView_fontName);
			if (fontName != null) {
				// A name FontCtrl cannot resolve leaves the default typeface.
				Typeface typeface = FontCtrl.getInstance().getTypeface(context, fontName);
				if (typeface != null) {
					setTypeface(typeface);
				}
			}

			// Only the presence of htmlText matters: its value is not used, and the text already
			// set from the layout is what gets parsed.
			String htmlText = typedArray.getString(R.styleable.TextView_htmlText);
			if (htmlText != null) {
				// Html.fromHtml turns tags in that text into styled spans, replacing the plain
				// text.
				setText(Html.fromHtml(getText().toString()));
			}
			typedArray.recycle();
		}
	}
}
