/*
 * Font text view whose text is rebuilt into spans with coloured, optionally underlined links that
 * react to clicks. Link colour and underlining come from layout attributes read after the
 * superclass constructors; each non-null setText with a SPANNABLE buffer then runs the text
 * through UtilsSpannable with those settings. A click passes the URL to the registered link
 * loader, or opens it with an ACTION_VIEW intent when no loader is set.
 */
package com.dordatix.libraries.base_gui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.dordatix.interfaces.GenericListener;
import com.dordatix.libraries.base_gui.R;
import com.dordatix.library.utils.UtilsSpannable;
import com.dordatix.library.utils.log.Log;

/**
 * Font text view whose links are highlighted and open on click.
 */
@SuppressWarnings("ALL")
public class FontTextViewHighlightLink extends FontTextView {

	private FontTextViewLinkLoader linkLoader = null;
	private String smallUrl;

	public interface FontTextViewLinkLoader{
		void onLinkClicked(Uri data);
	}

	/**
	 * Black unless the underlineColor attribute sets another colour.
	 */
	int highlightColor = Color.BLACK;
	private boolean underlineLink = false;


	/**
	 *
	 * CONSTRUCTORS
	 *******************************************************************************************************/

	public FontTextViewHighlightLink(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(context, attrs);
	}

	public FontTextViewHighlightLink(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		applyFont(context, attrs);
	}

	/** GETTERS / SETTERS
	 *******************************************************************************************************/

	public void setSmallUrl(String smallUrl) {
		this.smallUrl = smallUrl;
	}

	public String getSmallUrl() {
		return smallUrl;
	}

	/**
	 * Read the link colour and underline attributes and make the links clickable.
	 * @param context
	 * @param attributeSet
	 */
	private void applyFont(Context context, AttributeSet attributeSet) {
		// Without attributes the defaults stay, but link handling is still installed below.
		if (attributeSet != null) {
			final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
							attributeSet,
							R.styleable.FontTextViewHighlightLink,
							0, -1);
			highlightColor= typedArray.getColor(R.styleable.FontTextViewHighlightLink_underlineColor, Color.BLACK);
			underlineLink = typedArray.getBoolean(R.styleable.FontTextViewHighlightLink_underlineLink, false);
			typedArray.recycle();
		}
		// LinkMovementMethod makes the link spans react to taps.
		setMovementMethod(LinkMovementMethod.getInstance());
		setSelectAllOnFocus(false);
		setSelected(false);
		setBackgroundResource(R.drawable.xml_selector_empty);
		// Setting the text again after the attributes are read rebuilds its links with the
		// configured colour and underline.
		setText(getText(), BufferType.SPANNABLE);
	}

	@Override
	public void setText(final CharSequence text, final BufferType type) {
		CharSequence newText = text;
		new StringBuilder("text:").append(text).append(" ,type:").append(type)
				.append(" hightlightedLinkColor:").append(highlightColor);
		// Colour (and optionally underline) the links; a click goes to the link loader or opens the link
		if (text != null && type == BufferType.SPANNABLE) {
			// Any failure while building the spans is logged, and the unconverted text is set
			// instead.
			try {
				newText = UtilsSpannable.linkifySpans(UtilsSpannable.htmlToSpanned(text.toString()),
						highlightColor,
						underlineLink,
						new GenericListener() {
							@Override
							public final void onEvent(final Object data) {
								String url = (String) data;
								// Without a link loader, the URL opens through ACTION_VIEW, in a new
								// task when the context is not an Activity.
								if(linkLoader == null){
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
									if (!(getContext() instanceof Activity)) {
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									}
									getContext().startActivity(intent);
								}
								else{
									linkLoader.onLinkClicked(Uri.parse(url));
								}
							}
						});
			} catch (Exception e) {
				Log.e(e);
			}
		}

		// Text that is null or not SPANNABLE reaches TextView unchanged.
		super.setText(newText, type);
	}

	/**
	 * The loader is read at click time, so it can be set after the text; null brings back the
	 * default intent.
	 */
	public void setLinkLoader(FontTextViewLinkLoader linkLoader) {
		this.linkLoader = linkLoader;
	}
}
