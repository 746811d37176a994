/*
 * Shows one marketing product as a card with a title, thumbnail, price, an optional struck-through
 * old price, a learn-more link, and either an add-to-cart button or a quantity spinner with a
 * clear button. The constructor inflates the layout, applies colors from the style and wires the
 * click and selection handlers. bindProduct then fills the views for a product and quantity.
 * Quantity picks flow from the spinner through QuantityChangeListener, which reads this view's
 * public fields and reports to the ProductListener given to setListener. bindProduct stores
 * currentQuantity before moving the spinner, so selecting the bound quantity again is not reported
 * as a change.
 */
package com.dordatix.android.marketingmessaging.message.details.product;

import app.ui.handlers.ViewClickHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.velreto.DialogActionClickListener;
import app.velreto.ProductActionClickListener;
import app.marketing.ResourceIds;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import com.dordatix.dordatix.R;

import androidx.core.view.ViewCompat;

import androidx.core.content.ContextCompat;

import java.util.Currency;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProductView extends ConstraintLayout {

    /**
     * Callbacks to the host; onQuantityChanged is raised by QuantityChangeListener with the newly
     * picked quantity.
     */
    public interface ProductListener {

        void onQuantityChanged(final MarketingProduct product, final int quantity);

        void onAddToCartClicked(final MarketingProduct product);

        void onProductClicked(final MarketingProduct product);

        void onLearnMoreClicked(final MarketingProduct product);
    }


    public final AppCompatImageButton clearQuantityButton;
    public final AppCompatSpinner quantitySpinner;
    public final TextView titleView;
    public final ImageView imageView;
    public final TextView priceView;
    public final TextView oldPriceView;
    public final AppCompatImageButton addToCartButton;
    public final TextView learnMoreView;

    /**
     * Must be set before the spinner reports a different quantity, because QuantityChangeListener
     * calls it without a null check.
     */
    public ProductListener listener;
    /**
     * Last quantity bound or reported; 0 shows the add-to-cart button instead of the spinner.
     */
    public int currentQuantity = 0;
    public MarketingProduct product;
    /**
     * Starts true, is set true while bindProduct updates the views, and is set false at its end.
     */
    public final AtomicBoolean isUpdating = new AtomicBoolean(true);

    /**
     * Backs the spinner adapter; position i holds i + 1, so quantity q sits at position q - 1.
     */
    public final Integer[] quantityOptions;


    /**
     * Uses the library's theme attribute as the default style source.
     */
    public ProductView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mmMarketingMessagingStyle);
    }

    public ProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Selectable quantities 1 to 99
        quantityOptions = new Integer[99];
        for (int i = 0; i < 99; i++) {
            quantityOptions[i] = i + 1;
        }

        // Attaching to this view puts the layout's children directly inside it, so the
        // findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(R.layout.mm_product_view, this, true);

        setBackgroundColor(ContextCompat.getColor(context, R.color.mm_white));

        // When no layout params are set yet, the view defaults to full width and content height.
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        }
        setLayoutParams(layoutParams);

        clearQuantityButton = findViewById(R.id.marketing_product_clear_quantity);
        quantitySpinner = findViewById(R.id.marketing_product_edit_quantity);

        titleView = findViewById(R.id.marketing_product_title);
        imageView = findViewById(R.id.marketing_product_image);
        priceView = findViewById(R.id.marketing_product_price);
        oldPriceView = findViewById(R.id.marketing_product_old_price);
        addToCartButton = findViewById(R.id.marketing_product_cta);
        learnMoreView = findViewById(R.id.marketing_product_learn_more);

        // Attributes not set in XML or the theme fall back to the library's default widget style.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                ResourceIds.VALUES,
                defStyleAttr,
                R.style.MarketingMessaging_Widgets_Default);

        // The add-to-cart button is tinted with the style's color at index 12, or with the default
        // primary color when that is unset.
        int buttonBackgroundColorSafe = typedArray.getResourceId(12, R.color.mm_primary_color_default);
        final ColorStateList stateList = ColorStateList.valueOf(ContextCompat.getColor(context, buttonBackgroundColorSafe));
        ViewCompat.setBackgroundTintList(addToCartButton, stateList);

        // Falls back to the primary color when no light color is set
        int titleColor = typedArray.getResourceId(13, -1);
        if (titleColor == -1) {
            titleColor = typedArray.getResourceId(12, R.color.mm_primary_color_default);
        }
        learnMoreView.setTextColor(ContextCompat.getColor(context, titleColor));

        typedArray.recycle();

        ArrayAdapter spinnerAdapter = new ArrayAdapter(getContext(), R.layout.mm_product_quantity_spinner_item, quantityOptions);
        quantitySpinner.setAdapter(spinnerAdapter);
        quantitySpinner.setOnItemSelectedListener(new QuantityChangeListener(this));
        // Clicks are handed to separate handler objects, each built with this view and the code 1.
        clearQuantityButton.setOnClickListener(new ProductActionClickListener(this, 1));
        addToCartButton.setOnClickListener(new DialogActionClickListener(this, 1));
        learnMoreView.setOnClickListener(new ViewClickHandler(this, 1));
    }

    public void setListener(ProductListener listener) {
        this.listener = listener;
    }

    /**
     * Fills every view for the product; currency supplies only the symbol appended after the
     * prices. A quantity of 0 shows the add-to-cart button, and any other value shows the spinner
     * and clear button.
     */
    public final void bindProduct(MarketingProduct product, final int quantity, final Currency currency) {
        currentQuantity = quantity;
        this.product = product;
        String title = product.getTitle();
        // Debuggable builds show the SKU below the title
        if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            title += "\n[" + product.getSku() + "]";
        }
        titleView.setText(title);
        // Two decimals in the default locale with the symbol appended: 4.5 with symbol € gives
        // 4.50€, or 4,50€ in a locale that uses a decimal comma.
        priceView.setText(String.format(Locale.getDefault(), "%.2f%s", product.getPrice(), currency.getSymbol()));

        // A missing old price or one of 0.0 hides the field; only a nonzero value is shown, struck
        // through.
        if (product.getOldPrice() == null || product.getOldPrice() == 0.0) {
            oldPriceView.setVisibility(View.GONE);
        } else {
            oldPriceView.setVisibility(View.VISIBLE);
            oldPriceView.setText(String.format(Locale.getDefault(), "%.2f%s", product.getOldPrice(), currency.getSymbol()));
            // ORing keeps the existing paint flags and adds strike-through.
            oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The dark gray placeholder shows until Picasso delivers the thumbnail into imageView.
        RequestCreator request = Picasso.get().load(product.getThumbnailUrl());
        request.placeholder(android.R.color.darker_gray);
        request.into(imageView);
        isUpdating.set(true);

        if (product.isProductInfoAvailable()) {
            learnMoreView.setVisibility(View.VISIBLE);
        } else {
            learnMoreView.setVisibility(View.GONE);
        }

        if (quantity == 0) {
            // Resets the hidden spinner to quantity 1 without animation; QuantityChangeListener
            // ignores selections while the spinner is not visible.
            quantitySpinner.setSelection(0, false);
            addToCartButton.setVisibility(View.VISIBLE);
            quantitySpinner.setVisibility(View.GONE);
            clearQuantityButton.setVisibility(View.GONE);
        } else {
            // Quantities above 99 are clamped to the last position, so 150 selects 99. Quantity 3
            // selects position 2, whose value equals currentQuantity, so no change is reported.
            int quantityPosition = quantity - 1;
            if (quantityPosition >= quantityOptions.length) {
                quantityPosition = quantityOptions.length - 1;
            }
            quantitySpinner.setSelection(quantityPosition, false);
            quantitySpinner.setVisibility(View.VISIBLE);
            clearQuantityButton.setVisibility(View.VISIBLE);
            addToCartButton.setVisibility(View.GONE);
        }

        isUpdating.set(false);
    }

    /**
     * Disables the three cart controls and dims the whole card to 60% opacity; the learn-more link
     * stays enabled.
     */
    public void setEnableAddToCart(boolean enabled) {
        addToCartButton.setEnabled(enabled);
        clearQuantityButton.setEnabled(enabled);
        quantitySpinner.setEnabled(enabled);
        if (enabled) {
            this.setAlpha(1.0f);
        } else {
            this.setAlpha(0.6f);
        }
    }
}
