/*
 * Shows one marketing product as a card with title, price, struck-through old price and a Picasso
 * thumbnail. It shows either an add button (quantity 0) or a spinner of quantities 1 to 10 with a
 * clear button. setViewModel binds the data and can be called again on the same view. User actions
 * go to the Listener: the add button, the clear button and spinner changes each call their own
 * method. defaultQuantity remembers the last known quantity, so a spinner selection that only
 * restores it is not reported.
 */
package com.dordatix.android.marketingmessaging;

import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.squareup.picasso.Picasso;

import java.util.Currency;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProductView extends ConstraintLayout {

    /**
     * Callbacks receive the bound product; the view does not change any cart itself.
     */
    public interface Listener {
        void onProductQuantityEdited(MarketingProduct product, int newEditedQuantity);
        void onProductBuyClicked(MarketingProduct product);
        void onRemoveProductFromCartClicked(MarketingProduct product);
    }

    @SuppressWarnings({"CanBeFinal"})
    private AtomicBoolean ignoreTextChangedEvents;

    private Listener listener;

    private AppCompatImageButton clearQuantity;

    private TextView title;

    private TextView oldPrice;

    private TextView price;

    /**
     * Spinner position i stands for quantity productQuantityItems[i], that is i + 1.
     */
    private AppCompatSpinner editQuantity;

    /**
     * Displays the product thumbnail
     */
    private ImageView image;

    /**
     * Add product to cart button
     */
    private AppCompatImageButton cta;

    /**
     * Marketing product with all information
     */
    private MarketingProduct product;

    /**
     * Product default quantity in cart
     */
    private int defaultQuantity = 0;

    /**
     * List of all product possible quantity item
     */
    private Integer[] productQuantityItems = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    public ProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ignoreTextChangedEvents = new AtomicBoolean(true);
        initialize(context, attrs, defStyleAttr);
    }

    public ProductView(Context context) {
        this(context, null);
    }

    public ProductView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mmMarketingMessagingStyle);
    }

    /**
     * Setup UI from given {@link MarketingProduct}
     *
     * @param product item data
     */
    public void setViewModel(MarketingProduct product, int quantity, Currency currency) {
        this.defaultQuantity = quantity;
        this.product = product;

        title.setText(product.getTitle());
        // Uses the default locale and puts the symbol right after the number: a price of 4.5 with
        // "$" gives "4.50$" in a US locale, or "4,50$" in a French one.
        price.setText(String.format(Locale.getDefault(), "%.2f%s", product.getPrice(), currency.getSymbol()));

        // display old price only when product can have a discount, or hide it
        if (product.getOldPrice() != null && product.getOldPrice() != 0) {
            oldPrice.setVisibility(VISIBLE);
            oldPrice.setText(String.format(Locale.getDefault(), "%.2f%s", product.getOldPrice(), currency.getSymbol()));
            // ORing the flag keeps the other paint flags, such as anti-aliasing.
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            oldPrice.setVisibility(GONE);
        }

        // fit() makes Picasso wait until the image view has been measured, then scales the image
        // to its size.
        Picasso.get()
                .load(product.getThumbnailUrl())
                .fit()
                .into(image, null);

        ignoreTextChangedEvents.set(true);
        // A quantity of 0 means the product is not in the cart. The spinner is reset to its first
        // item while being hidden, and onItemSelected ignores hidden spinners.
        if (quantity == 0) {
            editQuantity.setSelection(0, false);
            cta.setVisibility(VISIBLE);
            editQuantity.setVisibility(GONE);
            clearQuantity.setVisibility(GONE);
        } else {
            // Quantities beyond the list are clamped. A quantity of 14 gives index 13, which
            // becomes 9, so the spinner shows 10 and defaultQuantity is set to 10. A later
            // selection event for that item is then not reported as an edit.
            int index = quantity - 1;
            if (index >= productQuantityItems.length) {
                index = productQuantityItems.length - 1;
                defaultQuantity = productQuantityItems[index];
            }
            editQuantity.setSelection(index, false);
            editQuantity.setVisibility(VISIBLE);
            clearQuantity.setVisibility(VISIBLE);
            cta.setVisibility(GONE);
        }
        ignoreTextChangedEvents.set(false);
    }

    /**
     * Set action button click listener
     *
     * @param listener gives the click event to the presenter
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Custom view initialization
     *
     * @param context   view context
     * @param attrs     custom attributes
     * @param defStyle  default style
     */
    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        // attachToRoot adds the inflated children directly to this layout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.mm_product_view, this, true);

        setBackgroundColor(ContextCompat.getColor(context, R.color.mm_white));

        LayoutParams generatedLayoutParams = (LayoutParams) getLayoutParams();
        // When the view is built in code and has no params yet, it gets full width and content
        // height.
        setLayoutParams(generatedLayoutParams == null ? new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : generatedLayoutParams);

        clearQuantity = findViewById(R.id.marketing_product_clear_quantity);
        editQuantity = findViewById(R.id.marketing_product_edit_quantity);
        title = findViewById(R.id.marketing_product_title);
        image = findViewById(R.id.marketing_product_image);
        price = findViewById(R.id.marketing_product_price);
        oldPrice = findViewById(R.id.marketing_product_old_price);
        cta = findViewById(R.id.marketing_product_cta);

        TypedArray styledAttributes = context.obtainStyledAttributes(
                attrs, R.styleable.MarketingMessagingStyle, defStyle, R.style.MarketingMessaging_Widgets_Default);

        // The attribute must be a colour resource reference; otherwise the default colour resource
        // is used.
        int primaryColorResId = styledAttributes.getResourceId(
                R.styleable.MarketingMessagingStyle_mm_primary_color, R.color.mm_primary_color_default);

        int accentColor = ContextCompat.getColor(context, primaryColorResId);
        ViewCompat.setBackgroundTintList(cta, ColorStateList.valueOf(accentColor));

        styledAttributes.recycle();

        // The adapter shows the fixed quantity list, so positions line up with
        // productQuantityItems.
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(getContext(), R.layout.mm_product_quantity_spinner_item, productQuantityItems);

        editQuantity.setAdapter(adapter);
        editQuantity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections made while the spinner is hidden are ignored, for example the reset
                // to position 0 when the quantity is 0.
                if (editQuantity.getVisibility() != VISIBLE) {
                    return;
                }
                int selectedQuantity = productQuantityItems[position];

                // Only real changes are reported; product and listener are used here without
                // checks, so both must be set before the spinner is visible.
                if (defaultQuantity != selectedQuantity){
                    listener.onProductQuantityEdited(product, selectedQuantity);
                    // Updating defaultQuantity keeps a repeated selection of the same item from
                    // reporting again.
                    defaultQuantity = selectedQuantity;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        clearQuantity.setOnClickListener(v -> {
            // Taps that come before setViewModel or setListener are ignored.
            if (product == null || listener == null) { return; }

            // The spinner goes back to its first item without animation before the removal is
            // reported.
            editQuantity.setSelection(0, false);
            listener.onRemoveProductFromCartClicked(product);
        });

        // The add button is visible only when the bound quantity is 0.
        cta.setOnClickListener(v -> {
            if (product == null || listener == null) { return; }
            listener.onProductBuyClicked(product);
        });
    }

}
