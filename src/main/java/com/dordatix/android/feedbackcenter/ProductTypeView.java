/*
 * Centered, padded text button for one product type, given the primary button background and
 * colors when it is created. Its click handler reports the bound productType to listener when one
 * is set; the adapter sets productType on each bind.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/*package*/ class ProductTypeView extends AppCompatTextView {
    /*package*/ Listener listener;
    /*package*/ ProductType productType;

    /*package*/ ProductTypeView(Context context) {
        super(context, null, 0);
        var resources = context.getResources();

        var padding = resources.getDimensionPixelOffset(R.dimen.fl_default_padding_half);

        this.setGravity(Gravity.CENTER);
        this.setPadding(padding, padding, padding, padding);

        this.setBackgroundDrawable(ResourceUtils.createPrimaryButtonBackground(context));
        this.setTextColor(ResourceUtils.createButtonColorStateList(context));
        // The pixel size from resources is applied as raw pixels so it is not scaled again.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.fl_rating_view_text_size));

        this.setOnClickListener(this::onClick);
    }

    private void onClick(View view) {
        if (listener != null) {
            listener.onProductTypeClicked(this.productType);
        }
    }

    /*package*/ interface Listener {
        void onProductTypeClicked(ProductType productType);
    }
}
