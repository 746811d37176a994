/*
 * A header row for a product list, which inflates its own layout into this ConstraintLayout and
 * caches the text view that setText writes to.
 */
package com.dordatix.android.marketingmessaging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

class HeaderProductView extends ConstraintLayout {

  private AppCompatTextView textView;

  public HeaderProductView(Context context) {
    this(context, null);
  }

  public HeaderProductView(Context context, AttributeSet attrs) {
    // No default style attribute is applied here, unlike in the checkout views.
    this(context, attrs, 0);
  }

  public HeaderProductView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    LayoutInflater.from(context).inflate(R.layout.mm_view_header_product, this, true);

    this.textView = findViewById(R.id.text);
  }

  public void setText(String text) {
    textView.setText(text);
  }
}
