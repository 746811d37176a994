/*
 * Renders one marketing message as a card with an image, a title and a subtitle, using a font from
 * the styled attributes when one is given. The layout is inflated first so that the view
 * properties can look up its children. Assigning message then fills those children and marks
 * unseen messages with a badge. Taps go to a MessageCardClickListener built around this card,
 * while listener is left for callers such as the adapter's view holder to set.
 */
package com.dordatix.android.marketingmessaging.message.inmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dordatix.android.marketingmessaging.MarketingMessage
import com.dordatix.dordatix.R
import androidx.appcompat.content.res.AppCompatResources
import app.messages.MessageCardClickListener
import com.squareup.picasso.Picasso
import app.marketing.ResourceIds
import perf.tasks.FontLoader

/**
 * Displays a card representation of a Marketing message.
 */
class MessageCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.mmMarketingMessagingStyle
) : FrameLayout(context, attrs, defStyle) {

    companion object {
        /**
         * Fallback style passed as defStyleRes, used when neither attrs nor the theme attribute in
         * defStyle supplies a value.
         */
        private val defaultStyle = R.style.MarketingMessaging_Widgets_Default
    }

    interface OnMessageClickListener {
        fun onMessageClick(message: MarketingMessage)
    }

    /**
     * This block must stay above the view properties: their initializers run in declaration order
     * and need the inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.mm_view_message_card, this)
    }

    private val imageView: ImageView = findViewById(R.id.message_card_image)
    private val titleView: TextView = findViewById(R.id.message_card_title)
    private val subtitleView: TextView = findViewById(R.id.message_card_subtitle)

    var listener: OnMessageClickListener? = null

    init {
        setOnClickListener(MessageCardClickListener(this))

        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.VALUES, defStyle, defaultStyle)

        if (typedArray.hasValue(4)) {
            // A resource id of -1 means no font was given, so the default typefaces are kept.
            typedArray.getResourceId(4, -1).takeIf { it != -1 }?.let {
                val typeface = FontLoader.load(it, context)
                titleView.typeface = typeface
                subtitleView.typeface = typeface
            }
        }

        typedArray.recycle()
    }

    var message: MarketingMessage? = null
        set(value) {
            field = value
            value?.let {
                titleView.text = it.campaign.title
                subtitleView.text = it.campaign.subtitle
                val request = Picasso.get().load(it.campaign.imageUrl.toString())
                request.placeholder(R.color.mm_gray_text_light)
                request.into(imageView)

                // The adapter reuses cards, so the seen branch must clear a badge left by an
                // earlier unseen message.
                if (!it.seen) {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(
                            AppCompatResources.getDrawable(context, R.drawable.mm_ic_card_read_badge), null, null, null)
                } else {
                    titleView.setCompoundDrawables(null, null, null, null)
                }
            }
        }
}
