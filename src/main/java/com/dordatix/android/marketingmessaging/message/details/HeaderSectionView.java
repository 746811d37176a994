/*
 * Inflates the section header layout as this view's own children and keeps its text view for
 * callers to set. Unlike the message views, it reads no styled attributes and defaults the style
 * attribute to 0.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.dordatix.R;

class HeaderSectionView extends ConstraintLayout {

  public final AppCompatTextView textView;

  public HeaderSectionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HeaderSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.mm_view_header_section, this, true);
    textView = (AppCompatTextView) findViewById(R.id.text);
  }
}
