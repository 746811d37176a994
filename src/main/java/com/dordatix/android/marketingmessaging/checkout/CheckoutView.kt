package com.dordatix.android.marketingmessaging.checkout

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import ui.clicks.ClickActionListener
import com.google.android.material.textfield.CheckoutOrDoneClickListener
import com.dordatix.android.marketingpayment.CheckoutProvider
import com.dordatix.dordatix.R
import androidx.core.view.ViewCompat
import app.checkout.CheckoutClickListener
import androidx.core.content.ContextCompat
import app.marketing.ResourceIds
import perf.tasks.FontLoader

/**
 * Displays the order header with the total price, the checkout button, eventual payment providers,
 * and the order details.
 */
open class CheckoutView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int = R.attr.mmMarketingMessagingStyle
) : LinearLayout(context, attrs, defStyle) {

    companion object {
        @JvmField val defaultValue = R.style.MarketingMessaging_Widgets_Default
    }

    /**
     * Implemented by clients of [CheckoutView] that are set as its listener.
     */
    interface OnCheckoutListener {
        /** A payment provider's button was tapped (the legacy CheckoutView.Listener's onPaymentCheckoutRequest). */
        fun onPaymentCheckoutRequest(checkoutProvider: CheckoutProvider)
    }

    init {
        // Inflation must come before the property initializers below, which run in declaration
        // order and look up these child views by id.
        LayoutInflater.from(context).inflate(R.layout.mm_checkout_view, this, true)
    }

    private val priceText: TextView = findViewById(R.id.price)
    private val priceLoader: ProgressBar = findViewById(R.id.price_loader)
    @JvmField
    val payButton: Button = findViewById(R.id.pay)
    private val payProviders: LinearLayout = findViewById(R.id.pay_providers)
    @JvmField // read by MessageDetailsActivity.renderCheckout as checkoutView.totalView / totalLinesView
    val totalView: TextView = findViewById(R.id.total)
    @JvmField
    val totalLinesView: CheckoutTotalLinesView = findViewById(R.id.total_lines)
    private val termsText: TextView = findViewById(R.id.terms)

    /**
     * The listener set by the clients of this view.
     */
    open var listener: OnCheckoutListener? = null

    init {
        orientation = VERTICAL
        // Animates the visibility swaps made in setTotalLoading.
        layoutTransition = LayoutTransition()

        val backgroundView = findViewById<View>(R.id.background)

        clipChildren = false
        isClickable = true

        // The string resource must carry no styling spans, or getText returns a non-String and the
        // cast fails. Entities are turned back into characters so Html.fromHtml sees real tags.
        termsText.text = Html.fromHtml((context.getText(R.string.mm_checkout_terms) as String).unescapeXmlHtml())
        termsText.setOnClickListener(ClickActionListener(context, 1))

        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.VALUES, defStyle, defaultValue)

        // Background color
        var typedValue = context.theme.obtainStyledAttributes(intArrayOf(
                R.attr.colorBackgroundFloating))
        // Falls back to mm_white when the theme defines no colorBackgroundFloating.
        backgroundView.setBackgroundColor(typedValue.getColor(0,
                ContextCompat.getColor(context, R.color.mm_white)))
        typedValue.recycle()

        // Prices text color
        val priceTextColor = ContextCompat.getColor(context, typedArray.getResourceId(1, R.color.mm_dark_text))
        priceText.setTextColor(priceTextColor)
        totalView.setTextColor(priceTextColor)

        // Loader color
        val loaderColor = ContextCompat.getColor(context, typedArray.getResourceId(12, R.color.mm_primary_color_default))
        priceLoader.indeterminateDrawable.setColorFilter(loaderColor, PorterDuff.Mode.SRC_IN)

        // Button color
        val drawable = ColorDrawable(loaderColor)
        ViewCompat.setBackground(payButton, drawable)

        if (typedArray.hasValue(7)) {
            // hasValue alone does not ensure a resource id; -1 means none was given, and the
            // button then keeps its typeface.
            typedArray.getResourceId(7, -1).takeIf { it != -1 }?.let {
                payButton.typeface = FontLoader.load(it, context)
            }
        }
        typedArray.recycle()
    }

    /**
     * Display the total cost of the order. If loading is true, a spinner is displayed instead.
     */
    open fun setTotalLoading(loading: Boolean) {
        // While loading, price and total lines are hidden and provider views stop taking clicks,
        // so no provider can be chosen before the total is shown.
        if (loading) {
            priceText.visibility = GONE
            priceLoader.visibility = VISIBLE
            totalLinesView.visibility = GONE
            (0 until payProviders.childCount).forEach { payProviders.getChildAt(it).isClickable = false }
        } else {
            totalLinesView.visibility = VISIBLE
            priceText.visibility = VISIBLE
            priceLoader.visibility = GONE
            (0 until payProviders.childCount).forEach { payProviders.getChildAt(it).isClickable = true }
        }
    }

    /**
     * Set the payment view model containing the data used to display the payment button.
     */
    open fun setViewModel(providers: List<CheckoutProvider>) {
        // With fewer than 3 providers, each gets its own view and the pay button is hidden. An
        // empty list still hides the button and shows an empty provider area. With 3 or more, the
        // single pay button handles them all.
        if (providers.size < 3) {
            payButton.visibility = GONE
            addProviders(providers)
        } else {
            payButton.setOnClickListener(CheckoutClickListener(this, providers))
        }
    }

    /**
     * Appends to any existing provider views; calling it twice shows each provider twice.
     */
    fun addProviders(providers: List<CheckoutProvider>) {
        // One listener instance is shared by every provider view.
        val listener = CheckoutOrDoneClickListener(this, 1)
        providers.forEach { provider ->
            if (payProviders.childCount != 0) {
                val space = Space(context)
                space.minimumHeight = context.resources.getDimensionPixelSize(R.dimen.mm_default_padding_half)
                payProviders.addView(space)
            }
            payProviders.addView(CheckoutProviderView(context, null)
                    .also {
                        it.setViewModel(provider)
                        it.setOnClickListener(listener)
                    })
        }
        payProviders.visibility = View.VISIBLE
    }
}

/**
 * Replaces the `&amp;`, `&apos;`, `&quot;`, `&lt;` and `&gt;` entities with the characters they stand for.
 */
private fun String.unescapeXmlHtml(): String {
    val builder = StringBuilder(length)
    var index = 0
    while (index < length) {
        val char = this[index]
        // An '&' that starts none of the five entities is copied unchanged, e.g. "&nbsp;" stays.
        // Each entity is replaced once, so "&amp;lt;" becomes "&lt;", not "<".
        if (char == '&') {
            if (startsWith("&amp;", index)) {
                builder.append('&')
                index += 5
                continue
            }
            if (startsWith("&apos;", index)) {
                builder.append('\'')
                index += 6
                continue
            }
            if (startsWith("&quot;", index)) {
                builder.append('"')
                index += 6
                continue
            }
            if (startsWith("&lt;", index)) {
                builder.append('<')
                index += 4
                continue
            }
            if (startsWith("&gt;", index)) {
                builder.append('>')
                index += 4
                continue
            }
        }
        builder.append(char)
        index++
    }
    return builder.toString()
}
